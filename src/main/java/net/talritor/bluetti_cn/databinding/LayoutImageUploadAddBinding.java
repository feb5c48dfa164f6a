/*
 * Exposes the camera icon and message text of the image-upload add layout as typed fields on one
 * immutable object. Both inflate methods go through bind. bind finds ic_camera and then tv_msg
 * under the root, and either returns a complete binding or throws NullPointerException naming the
 * first missing ID.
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

public final class LayoutImageUploadAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icCamera;

  @NonNull
  public final TextView tvMsg;

  private LayoutImageUploadAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icCamera, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.icCamera = icCamera;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageUploadAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageUploadAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so a true flag with
    // a null parent fails at that call.
    View root = inflater.inflate(R.layout.layout_image_upload_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageUploadAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_camera;
      ImageView icCamera = rootView.findViewById(id);
      if (icCamera == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      return new LayoutImageUploadAddBinding((ConstraintLayout) rootView, icCamera, tvMsg);
    }
    // getResourceName turns the stored numeric ID into a readable package:type/name string, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
