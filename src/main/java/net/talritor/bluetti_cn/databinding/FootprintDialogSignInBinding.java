/*
 * Binds the views of the footprint_dialog_sign_in layout to typed, final fields. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up eleven child views by id
 * in a fixed order, casts the root to RoundConstraintLayout and hands everything to the private
 * constructor. A built instance therefore holds only non-null views, and a layout that lacks any
 * id fails inside bind, not at a later use.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.RoundConstraintLayout;
import net.talritor.bluetti_cn.widget.edittext.ClearEditText;

public final class FootprintDialogSignInBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached through getRoot. Its type fixes both the
   * cast in bind and getRoot's return type.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Each public field below holds the child found under the id of matching name, for example
   * etContent from R.id.et_content. None of them changes after construction.
   */
  @NonNull
  public final ClearEditText etContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIconCamera;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final MaterialButton tvCommit;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRequest;

  @NonNull
  public final TextView tvRequestContent;

  @NonNull
  public final TextView tvReverse;

  @NonNull
  public final TextView tvUpload;

  /**
   * Private, so an instance comes only from bind, after every lookup has returned non-null.
   */
  private FootprintDialogSignInBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ClearEditText etContent, @NonNull ImageView ivClose, @NonNull ImageView ivIconCamera,
      @NonNull ImageView ivImg, @NonNull RelativeLayout rlClose, @NonNull MaterialButton tvCommit,
      @NonNull TextView tvContent, @NonNull TextView tvRequest, @NonNull TextView tvRequestContent,
      @NonNull TextView tvReverse, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivClose = ivClose;
    this.ivIconCamera = ivIconCamera;
    this.ivImg = ivImg;
    this.rlClose = rlClose;
    this.tvCommit = tvCommit;
    this.tvContent = tvContent;
    this.tvRequest = tvRequest;
    this.tvRequestContent = tvRequestContent;
    this.tvReverse = tvReverse;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach. With a null parent, the root's layout_ attributes
   * produce no layout params.
   */
  @NonNull
  public static FootprintDialogSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootprintDialogSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches here, so the parent can still shape the root's
    // layout params. Attaching stays a separate step below, which means attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.footprint_dialog_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all the required ids. findViewById searches the given view
   * and all of its descendants.
   */
  @NonNull
  public static FootprintDialogSignInBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_content;
      ClearEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon_camera;
      ImageView ivIconCamera = rootView.findViewById(id);
      if (ivIconCamera == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = rootView.findViewById(id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      MaterialButton tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_request;
      TextView tvRequest = rootView.findViewById(id);
      if (tvRequest == null) {
        break missingId;
      }

      id = R.id.tv_request_content;
      TextView tvRequestContent = rootView.findViewById(id);
      if (tvRequestContent == null) {
        break missingId;
      }

      id = R.id.tv_reverse;
      TextView tvReverse = rootView.findViewById(id);
      if (tvReverse == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed. A root of another type throws
      // ClassCastException here, not the missing-view exception.
      return new FootprintDialogSignInBinding((RoundConstraintLayout) rootView, etContent, ivClose,
          ivIconCamera, ivImg, rlClose, tvCommit, tvContent, tvRequest, tvRequestContent, tvReverse,
          tvUpload);
    }
    // Reached only through a break, with id holding the first id not found. Example: if et_content
    // is found but iv_close is not, the message ends with iv_close's full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
