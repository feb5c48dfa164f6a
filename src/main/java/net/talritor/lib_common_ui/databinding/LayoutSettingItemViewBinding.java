/*
 * Gives typed access to the views of layout_setting_item_view: start and end text, an end image,
 * an arrow icon and an underline. inflate builds the tree, attaches it only when asked and calls
 * bind, which finds five children by id in a fixed order. The parent field is not looked up but
 * taken from the root. A missing child makes bind throw NullPointerException naming it.
 */
package net.talritor.lib_common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.lib_common_ui.R;

public final class LayoutSettingItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowIcon;

  @NonNull
  public final ImageView ivEnd;

  /**
   * Same object as rootView, so changes made through it apply to the item's root view.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final View underline;

  private LayoutSettingItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowIcon, @NonNull ImageView ivEnd,
      @NonNull ConstraintLayout parent, @NonNull TextView tvEnd, @NonNull TextView tvStart,
      @NonNull View underline) {
    this.rootView = rootView;
    this.ivArrowIcon = ivArrowIcon;
    this.ivEnd = ivEnd;
    this.parent = parent;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.underline = underline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_setting_item_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivArrowIcon;
      ImageView ivArrowIcon = rootView.findViewById(id);
      if (ivArrowIcon == null) {
        break missingId;
      }

      id = R.id.ivEnd;
      ImageView ivEnd = rootView.findViewById(id);
      if (ivEnd == null) {
        break missingId;
      }

      // No lookup is done for parent, so it can never be the reported missing id; a root that is
      // not a ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tvEnd;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      // underline is checked last, so it is reported only when all other views were found.
      id = R.id.underline;
      View underline = rootView.findViewById(id);
      if (underline == null) {
        break missingId;
      }

      return new LayoutSettingItemViewBinding((ConstraintLayout) rootView, ivArrowIcon, ivEnd,
          parent, tvEnd, tvStart, underline);
    }
    // The message carries the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
