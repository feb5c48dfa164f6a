/*
 * Holds typed references to the single-image upload cell: a ShapeableImageView for the picture, a
 * delete ImageView and an UploadAddView. inflate creates the tree from layout_image_upload_single
 * and passes it to bind. bind finds the three children in order and builds the binding only when
 * all are present; otherwise it reports the first missing ID.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.UploadAddView;

public final class LayoutImageUploadSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final UploadAddView viewAdd;

  private LayoutImageUploadSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageView, @NonNull ImageView ivDel,
      @NonNull UploadAddView viewAdd) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivDel = ivDel;
    this.viewAdd = viewAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageUploadSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageUploadSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_image_upload_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageUploadSingleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      // findViewById searches the root and its descendants and casts the result to the declared
      // type. A view with this ID but of another class raises ClassCastException here rather than
      // returning null.
      ShapeableImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.view_add;
      UploadAddView viewAdd = rootView.findViewById(id);
      if (viewAdd == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root class fails on this cast after
      // all three children were found.
      return new LayoutImageUploadSingleBinding((ConstraintLayout) rootView, imageView, ivDel,
          viewAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
