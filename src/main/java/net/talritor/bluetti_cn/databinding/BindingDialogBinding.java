/*
 * Binds a dialog layout with two EditText inputs, a MaterialButton, an ImageView, a RelativeLayout
 * and four TextViews under a ConstraintLayout root. inflate builds the tree, bind resolves the
 * nine children in declaration order, and the private constructor stores them. The result is built
 * only when every child is found; otherwise bind throws and names the first missing id.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.talritor.bluetti_cn.R;

public final class BindingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBindPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivPhone;

  /**
   * Typed as RelativeLayout, so the view carrying this id must be a RelativeLayout or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNotBind;

  @NonNull
  public final TextView tvTips;

  /**
   * Private so that only bind, after checking every lookup, can create a binding.
   */
  private BindingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBindPhone, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull ImageView ivPhone, @NonNull RelativeLayout rlClose, @NonNull TextView tvCode,
      @NonNull TextView tvContent, @NonNull TextView tvNotBind, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnBindPhone = btnBindPhone;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivPhone = ivPhone;
    this.rlClose = rlClose;
    this.tvCode = tvCode;
    this.tvContent = tvContent;
    this.tvNotBind = tvNotBind;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come only from its own layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the root. The addView below does that when
    // asked, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.binding_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindingDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so on a break it names the view that was not found.
    // Example: if iv_phone is missing, btn_bind_phone, et_code and et_phone are found, id is set
    // to R.id.iv_phone, and rl_close and the rest are never searched.
    missingId: {
      id = R.id.btn_bind_phone;
      MaterialButton btnBindPhone = rootView.findViewById(id);
      if (btnBindPhone == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      // If this id appears more than once in the tree, findViewById returns the first match it
      // finds.
      id = R.id.rl_close;
      RelativeLayout rlClose = rootView.findViewById(id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_not_bind;
      TextView tvNotBind = rootView.findViewById(id);
      if (tvNotBind == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only with all nine views present; the root must be a ConstraintLayout for the cast
      // to succeed.
      return new BindingDialogBinding((ConstraintLayout) rootView, btnBindPhone, etCode, etPhone,
          ivPhone, rlClose, tvCode, tvContent, tvNotBind, tvTips);
    }
    // Converts the failing id to a package:id/entry string so the exception shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
