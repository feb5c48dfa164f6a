/*
 * Wraps the layout R.layout.after_sale_apply_item with typed references to its root
 * ConstraintLayout, a TextView, a plain View and a ServiceDeviceInfoView. Both inflate overloads
 * reach bind. bind finds the three children by id and builds the binding only when all three
 * exist; otherwise it throws a NullPointerException naming the first absent id.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.ui.service.view.ServiceDeviceInfoView;

public final class AfterSaleApplyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnApply;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final ServiceDeviceInfoView viewDeviceInfo;

  private AfterSaleApplyItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnApply,
      @NonNull View dividerLine, @NonNull ServiceDeviceInfoView viewDeviceInfo) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.dividerLine = dividerLine;
    this.viewDeviceInfo = viewDeviceInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterSaleApplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterSaleApplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the item root itself rather than parent, which is
    // what bind needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.after_sale_apply_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterSaleApplyItemBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    // Checked in the order btn_apply, divider_line, view_device_info; if the last two are both
    // missing, the message names divider_line.
    missingId: {
      id = R.id.btn_apply;
      TextView btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.view_device_info;
      ServiceDeviceInfoView viewDeviceInfo = rootView.findViewById(id);
      if (viewDeviceInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new AfterSaleApplyItemBinding((ConstraintLayout) rootView, btnApply, dividerLine,
          viewDeviceInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
