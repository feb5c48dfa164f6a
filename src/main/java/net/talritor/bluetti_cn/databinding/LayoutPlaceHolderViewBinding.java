/*
 * Binds the placeholder layout, an image and message text inside a ConstraintLayout, to one
 * immutable object. inflate builds it, and bind finds iv_placeholder and tv_msg. If either is
 * absent, bind throws with the missing ID.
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

public final class LayoutPlaceHolderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlaceholder;

  /**
   * Refers to the same object as the root returned by getRoot, because bind assigns the root view
   * itself to this field.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvMsg;

  private LayoutPlaceHolderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlaceholder, @NonNull ConstraintLayout layout, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.ivPlaceholder = ivPlaceholder;
    this.layout = layout;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceHolderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaceHolderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_place_holder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaceHolderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_placeholder;
      ImageView ivPlaceholder = rootView.findViewById(id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      // No lookup is done for layout, because the root is cast directly. This step cannot reach
      // the missing-ID path, but it throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      return new LayoutPlaceHolderViewBinding((ConstraintLayout) rootView, ivPlaceholder, layout,
          tvMsg);
    }
    // id still holds whichever of iv_placeholder or tv_msg was being looked up when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
