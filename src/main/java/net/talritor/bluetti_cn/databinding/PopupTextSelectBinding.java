/*
 * Wraps popup_text_select, exposing a cancel TextView, a logo image and a LinearLayout of options.
 * Callers either use inflate or call bind on a view they already inflated. In both cases bind
 * checks btn_cancel, iv_logo and layout_options in that order and throws with the first missing
 * one's resource name, so every public field of a returned binding is non-null.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class PopupTextSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutOptions;

  private PopupTextSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull ImageView ivLogo, @NonNull LinearLayout layoutOptions) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivLogo = ivLogo;
    this.layoutOptions = layoutOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTextSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTextSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when not attaching so the inflater can build the root's layout
    // parameters from it. A null parent leaves those parameters unresolved.
    View root = inflater.inflate(R.layout.popup_text_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTextSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_options;
      // findViewById is generic, so the declared type must match the view in the layout. A
      // different widget class under layout_options throws ClassCastException at this assignment
      // instead of returning null.
      LinearLayout layoutOptions = rootView.findViewById(id);
      if (layoutOptions == null) {
        break missingId;
      }

      return new PopupTextSelectBinding((ConstraintLayout) rootView, btnCancel, ivLogo,
          layoutOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
