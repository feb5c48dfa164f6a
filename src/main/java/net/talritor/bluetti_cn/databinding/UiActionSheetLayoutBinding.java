/*
 * Binds the ui_action_sheet_layout layout, a LinearLayout root with a content container, a title
 * text, a plain View under action_sheet_title_line and a cancel text. bind resolves the four ids
 * in a fixed order and builds the binding only after all of them exist. inflate only builds the
 * layout and hands its root to bind. The content container is typed as LinearLayout, so ViewGroup
 * methods such as addView are available on it without a cast.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class UiActionSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionSheetContent;

  @NonNull
  public final TextView actionSheetTitle;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View actionSheetTitleLine;

  @NonNull
  public final TextView uiActionSheetCancel;

  private UiActionSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionSheetContent, @NonNull TextView actionSheetTitle,
      @NonNull View actionSheetTitleLine, @NonNull TextView uiActionSheetCancel) {
    this.rootView = rootView;
    this.actionSheetContent = actionSheetContent;
    this.actionSheetTitle = actionSheetTitle;
    this.actionSheetTitleLine = actionSheetTitleLine;
    this.uiActionSheetCancel = uiActionSheetCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. It is attached afterwards when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_action_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiActionSheetLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookup order sets the reported id: if action_sheet_title and ui_action_sheet_cancel are
      // both absent, the message names action_sheet_title.
      id = R.id.action_sheet_content;
      LinearLayout actionSheetContent = rootView.findViewById(id);
      if (actionSheetContent == null) {
        break missingId;
      }

      id = R.id.action_sheet_title;
      TextView actionSheetTitle = rootView.findViewById(id);
      if (actionSheetTitle == null) {
        break missingId;
      }

      id = R.id.action_sheet_title_line;
      View actionSheetTitleLine = rootView.findViewById(id);
      if (actionSheetTitleLine == null) {
        break missingId;
      }

      id = R.id.ui_action_sheet_cancel;
      TextView uiActionSheetCancel = rootView.findViewById(id);
      if (uiActionSheetCancel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new UiActionSheetLayoutBinding((LinearLayout) rootView, actionSheetContent,
          actionSheetTitle, actionSheetTitleLine, uiActionSheetCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
