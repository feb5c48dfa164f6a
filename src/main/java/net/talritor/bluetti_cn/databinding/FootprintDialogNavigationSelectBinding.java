/*
 * Binds the footprint_dialog_navigation_select layout, a RoundConstraintLayout root with a close
 * ImageView, a cancel TextView and three option TextViews. inflate builds the tree, and bind
 * resolves the five ids in order from btn_cancel to tv_tencent. The resulting immutable holder
 * gives direct access to each view.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.RoundConstraintLayout;

public final class FootprintDialogNavigationSelectBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Declared as a TextView despite its btn prefix, so the view in the layout must be one.
   */
  @NonNull
  public final TextView btnCancel;

  /**
   * The only ImageView here; the other four children are TextViews.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBaidu;

  @NonNull
  public final TextView tvGaode;

  @NonNull
  public final TextView tvTencent;

  private FootprintDialogNavigationSelectBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull ImageView ivClose, @NonNull TextView tvBaidu,
      @NonNull TextView tvGaode, @NonNull TextView tvTencent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivClose = ivClose;
    this.tvBaidu = tvBaidu;
    this.tvGaode = tvGaode;
    this.tvTencent = tvTencent;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootprintDialogNavigationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootprintDialogNavigationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the inflater returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.footprint_dialog_navigation_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootprintDialogNavigationSelectBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // If several views are missing, only the first in this order, starting with btn_cancel, is
      // reported, because each failed lookup leaves the block at once.
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_baidu;
      TextView tvBaidu = rootView.findViewById(id);
      if (tvBaidu == null) {
        break missingId;
      }

      id = R.id.tv_gaode;
      TextView tvGaode = rootView.findViewById(id);
      if (tvGaode == null) {
        break missingId;
      }

      id = R.id.tv_tencent;
      TextView tvTencent = rootView.findViewById(id);
      if (tvTencent == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new FootprintDialogNavigationSelectBinding((RoundConstraintLayout) rootView, btnCancel,
          ivClose, tvBaidu, tvGaode, tvTencent);
    }
    // Example: a layout lacking tv_gaode produces a message ending in id/tv_gaode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
