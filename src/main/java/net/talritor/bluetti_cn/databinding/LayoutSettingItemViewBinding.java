/*
 * Collects the views of a settings row under a ConstraintLayout root: start and end TextViews, an
 * end ImageView, an arrow icon and an underline View. inflate creates the row from
 * layout_setting_item_view. bind then finds the five children in a fixed order and returns a fully
 * populated binding, or throws NullPointerException with the first missing ID.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class LayoutSettingItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowIcon;

  @NonNull
  public final ImageView ivEnd;

  /**
   * Same object as the root from getRoot; it is not a child looked up by ID.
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
    // The parameter parent here is the container and is unrelated to the field of the same name.
    // It only supplies layout params, since the inflater never attaches.
    View root = inflater.inflate(R.layout.layout_setting_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingItemViewBinding bind(@NonNull View rootView) {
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

      // Taken from the root by cast, so it sits between the ID lookups without changing id. If
      // tvEnd is then not found, the message still reports tvEnd.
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

      id = R.id.underline;
      View underline = rootView.findViewById(id);
      if (underline == null) {
        break missingId;
      }

      return new LayoutSettingItemViewBinding((ConstraintLayout) rootView, ivArrowIcon, ivEnd,
          parent, tvEnd, tvStart, underline);
    }
    // For example, if ivArrowIcon, ivEnd and tvEnd are found but tvStart is not, id was last set
    // to R.id.tvStart and the message names tvStart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
