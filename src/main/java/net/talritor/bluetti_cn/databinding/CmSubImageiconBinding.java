/*
 * Binds R.layout.cm_sub_imageicon, a ConstraintLayout root, and exposes four of its children: a
 * plain ImageView, two AppCompatImageViews and a TextView. Either inflate overload builds the tree
 * and calls bind. bind checks imgFlag, imgIcon, iv_certification and tvName in that order and
 * builds the binding only when all four are found. Every field is final and is set once, in a
 * private constructor that only bind calls.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class CmSubImageiconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final AppCompatImageView ivCertification;

  @NonNull
  public final TextView tvName;

  private CmSubImageiconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgFlag,
      @NonNull AppCompatImageView imgIcon, @NonNull AppCompatImageView ivCertification,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
    this.imgIcon = imgIcon;
    this.ivCertification = ivCertification;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmSubImageiconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmSubImageiconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the root take its layout params from the
    // parent without joining it. The addView step below then attaches it only on request, and
    // needs a non-null parent when it does.
    View root = inflater.inflate(R.layout.cm_sub_imageicon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmSubImageiconBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // The checks run in order and stop at the first miss. So a layout lacking both imgIcon and
    // tvName reports only imgIcon, and tvName is never looked up.
    missingId: {
      id = R.id.imgFlag;
      ImageView imgFlag = rootView.findViewById(id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      // findViewById is generic, so its result is assigned straight to AppCompatImageView. A view
      // of another type under this id throws ClassCastException here instead of being reported as
      // missing.
      AppCompatImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.iv_certification;
      AppCompatImageView ivCertification = rootView.findViewById(id);
      if (ivCertification == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new CmSubImageiconBinding((ConstraintLayout) rootView, imgFlag, imgIcon,
          ivCertification, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
