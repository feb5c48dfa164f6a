/*
 * Binds the three child views of the gv_filter_image layout: a ShapeableImageView, an ImageView
 * and an UploadAddView. inflate creates the tree and calls bind. bind finds each id in order,
 * throws on the first one that is absent, and otherwise casts the root to ConstraintLayout and
 * builds the binding with all three views.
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

public final class GvFilterImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.imageView, an id written in camel case, unlike the snake-case ids of the
   * other two fields.
   */
  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final UploadAddView viewAdd;

  /**
   * Only bind creates instances, after confirming that all three views exist.
   */
  private GvFilterImageBinding(@NonNull ConstraintLayout rootView,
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
  public static GvFilterImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GvFilterImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gv_filter_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GvFilterImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView;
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

      // The root cast comes after the lookups, so a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new GvFilterImageBinding((ConstraintLayout) rootView, imageView, ivDel, viewAdd);
    }
    // id names the first missing view, for instance iv_del when imageView was found but iv_del was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
