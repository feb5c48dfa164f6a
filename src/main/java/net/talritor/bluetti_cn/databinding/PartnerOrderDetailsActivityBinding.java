/*
 * Gives typed access to the sixteen child views of partner_order_details_activity: eight
 * KeyValueView rows for contact, order and service fields, three action controls, an image list, a
 * device info view, a title bar, a container and a reason text. inflate turns the layout into a
 * tree and bind resolves each id in the order the fields are declared, stopping at the first
 * absent one. The constructor is private, so a binding exists only after every lookup has returned
 * a non-null view. Each field's class must match the view in the layout, or the assignment in bind
 * fails at run time.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.ui.service.view.ServiceDeviceInfoView;
import net.talritor.bluetti_cn.widget.HeadTopView;
import net.talritor.bluetti_cn.widget.KeyValueView;

public final class PartnerOrderDetailsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, like btnRequestHelp and unlike btnPostpone, so only TextView members are
   * available on it without a cast.
   */
  @NonNull
  public final TextView btnFulfilled;

  @NonNull
  public final Button btnPostpone;

  @NonNull
  public final TextView btnRequestHelp;

  @NonNull
  public final KeyValueView contactAddress;

  @NonNull
  public final KeyValueView contactEmail;

  @NonNull
  public final KeyValueView contactName;

  @NonNull
  public final KeyValueView contactPhone;

  @NonNull
  public final ServiceDeviceInfoView deviceInfoView;

  @NonNull
  public final LinearLayout llServiceOrderDetails;

  @NonNull
  public final KeyValueView orderTime;

  /**
   * bind sets no adapter or layout manager on this RecyclerView; the caller must attach them
   * before any items can show.
   */
  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final KeyValueView serviceNumber;

  @NonNull
  public final KeyValueView serviceReason;

  @NonNull
  public final KeyValueView serviceType;

  @NonNull
  public final HeadTopView titleBar;

  @NonNull
  public final TextView tvReasonDesc;

  /**
   * The argument order must match the call in bind; eight parameters share the type KeyValueView,
   * so swapping two of them compiles and silently binds the wrong rows.
   */
  private PartnerOrderDetailsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFulfilled, @NonNull Button btnPostpone,
      @NonNull TextView btnRequestHelp, @NonNull KeyValueView contactAddress,
      @NonNull KeyValueView contactEmail, @NonNull KeyValueView contactName,
      @NonNull KeyValueView contactPhone, @NonNull ServiceDeviceInfoView deviceInfoView,
      @NonNull LinearLayout llServiceOrderDetails, @NonNull KeyValueView orderTime,
      @NonNull RecyclerView rvImages, @NonNull KeyValueView serviceNumber,
      @NonNull KeyValueView serviceReason, @NonNull KeyValueView serviceType,
      @NonNull HeadTopView titleBar, @NonNull TextView tvReasonDesc) {
    this.rootView = rootView;
    this.btnFulfilled = btnFulfilled;
    this.btnPostpone = btnPostpone;
    this.btnRequestHelp = btnRequestHelp;
    this.contactAddress = contactAddress;
    this.contactEmail = contactEmail;
    this.contactName = contactName;
    this.contactPhone = contactPhone;
    this.deviceInfoView = deviceInfoView;
    this.llServiceOrderDetails = llServiceOrderDetails;
    this.orderTime = orderTime;
    this.rvImages = rvImages;
    this.serviceNumber = serviceNumber;
    this.serviceReason = serviceReason;
    this.serviceType = serviceType;
    this.titleBar = titleBar;
    this.tvReasonDesc = tvReasonDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not resolved and the view stays
   * detached.
   */
  @NonNull
  public static PartnerOrderDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerOrderDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to the following step.
    View root = inflater.inflate(R.layout.partner_order_details_activity, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerOrderDetailsActivityBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the id of the first view not
    // found.
    int id;
    // A null from any lookup jumps past the return to the exception below; no partial binding is
    // ever built.
    missingId: {
      id = R.id.btn_fulfilled;
      TextView btnFulfilled = rootView.findViewById(id);
      if (btnFulfilled == null) {
        break missingId;
      }

      id = R.id.btn_postpone;
      Button btnPostpone = rootView.findViewById(id);
      if (btnPostpone == null) {
        break missingId;
      }

      id = R.id.btn_request_help;
      TextView btnRequestHelp = rootView.findViewById(id);
      if (btnRequestHelp == null) {
        break missingId;
      }

      id = R.id.contact_address;
      KeyValueView contactAddress = rootView.findViewById(id);
      if (contactAddress == null) {
        break missingId;
      }

      id = R.id.contact_email;
      KeyValueView contactEmail = rootView.findViewById(id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contact_name;
      KeyValueView contactName = rootView.findViewById(id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_phone;
      KeyValueView contactPhone = rootView.findViewById(id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.device_info_view;
      // Custom view classes resolve the same way; if the view with this id is of another class,
      // the assignment throws ClassCastException.
      ServiceDeviceInfoView deviceInfoView = rootView.findViewById(id);
      if (deviceInfoView == null) {
        break missingId;
      }

      id = R.id.ll_service_order_details;
      LinearLayout llServiceOrderDetails = rootView.findViewById(id);
      if (llServiceOrderDetails == null) {
        break missingId;
      }

      id = R.id.order_time;
      KeyValueView orderTime = rootView.findViewById(id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = rootView.findViewById(id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.service_number;
      KeyValueView serviceNumber = rootView.findViewById(id);
      if (serviceNumber == null) {
        break missingId;
      }

      id = R.id.service_reason;
      KeyValueView serviceReason = rootView.findViewById(id);
      if (serviceReason == null) {
        break missingId;
      }

      id = R.id.service_type;
      KeyValueView serviceType = rootView.findViewById(id);
      if (serviceType == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HeadTopView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_reason_desc;
      TextView tvReasonDesc = rootView.findViewById(id);
      if (tvReasonDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // after all sixteen lookups succeed.
      return new PartnerOrderDetailsActivityBinding((ConstraintLayout) rootView, btnFulfilled,
          btnPostpone, btnRequestHelp, contactAddress, contactEmail, contactName, contactPhone,
          deviceInfoView, llServiceOrderDetails, orderTime, rvImages, serviceNumber, serviceReason,
          serviceType, titleBar, tvReasonDesc);
    }
    // Example: when every view up to order_time is found but rv_images is not, id equals
    // R.id.rv_images here and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
