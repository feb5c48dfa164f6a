/*
 * Wraps one after-sale order row. inflate builds the view tree from its layout, then bind finds
 * the six child views by id and passes them, with the ConstraintLayout root, to the private
 * constructor. Callers fill the row through the public final fields and display getRoot. The
 * fields are final, so they point at the same views for the life of the binding.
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

public final class AfterSaleOrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only by bind after a non-null lookup, so this field and every other view field here can be
   * used without null checks.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvServiceType;

  @NonNull
  public final TextView tvStatusMsg;

  @NonNull
  public final ServiceDeviceInfoView viewDeviceInfo;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AfterSaleOrderItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAction,
      @NonNull View dividerLine, @NonNull TextView tvOrderId, @NonNull TextView tvServiceType,
      @NonNull TextView tvStatusMsg, @NonNull ServiceDeviceInfoView viewDeviceInfo) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.dividerLine = dividerLine;
    this.tvOrderId = tvOrderId;
    this.tvServiceType = tvServiceType;
    this.tvStatusMsg = tvStatusMsg;
    this.viewDeviceInfo = viewDeviceInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterSaleOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterSaleOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root; a given parent only supplies
    // layout params for it. Attaching is done by the explicit addView below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.after_sale_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterSaleOrderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the first view
    // not found, and later views are never searched. Example: if btn_action and divider_line are
    // found but tv_order_id is not, id ends as R.id.tv_order_id.
    missingId: {
      id = R.id.btn_action;
      TextView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = rootView.findViewById(id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_service_type;
      TextView tvServiceType = rootView.findViewById(id);
      if (tvServiceType == null) {
        break missingId;
      }

      id = R.id.tv_status_msg;
      TextView tvStatusMsg = rootView.findViewById(id);
      if (tvStatusMsg == null) {
        break missingId;
      }

      id = R.id.view_device_info;
      ServiceDeviceInfoView viewDeviceInfo = rootView.findViewById(id);
      if (viewDeviceInfo == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new AfterSaleOrderItemBinding((ConstraintLayout) rootView, btnAction, dividerLine,
          tvOrderId, tvServiceType, tvStatusMsg, viewDeviceInfo);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
