/*
 * Binds the vertical title-plus-input layout layout_edit_text_with_title to typed references for
 * its title TextView, XEditText and bottom line, with a LinearLayout as root. inflate builds the
 * tree and passes it to bind, which finds each child once. A binding exists only when all three
 * children were found, so its fields are never null.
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
import net.talritor.bluetti_cn.widget.edittext.XEditText;

public final class LayoutEditTextWithTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final XEditText edtContent;

  @NonNull
  public final TextView tvTitle;

  private LayoutEditTextWithTitleBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull XEditText edtContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.edtContent = edtContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditTextWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditTextWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent, if given, only shapes the root's layout
    // params, and addView attaches the root when asked.
    View root = inflater.inflate(R.layout.layout_edit_text_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditTextWithTitleBinding bind(@NonNull View rootView) {
    int id;
    // Views are found in the order bottom_line, edt_content, tv_title. The first null ends the
    // block with id still set to that view's ID, which the error message then uses.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.edt_content;
      XEditText edtContent = rootView.findViewById(id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a LinearLayout, even
      // when all three children were found.
      return new LayoutEditTextWithTitleBinding((LinearLayout) rootView, bottomLine, edtContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
