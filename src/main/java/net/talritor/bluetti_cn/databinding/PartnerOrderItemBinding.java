/*
 * Gives typed access to the thirteen child views of partner_order_item: three contact KeyValueView
 * rows, a service type row, a device cover image, text views for model, order number, time and
 * status, a confirm control, a contact container and two plain View instances. inflate turns the
 * layout into a tree and bind resolves each id in declaration order, stopping at the first absent
 * one. The private constructor means a binding exists only once all thirteen are found. The root
 * must be a ConstraintLayout.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.KeyValueView;

public final class PartnerOrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final KeyValueView contactAddress;

  @NonNull
  public final KeyValueView contactEmail;

  @NonNull
  public final KeyValueView contactPhone;

  @NonNull
  public final ShapeableImageView ivDeviceCover;

  @NonNull
  public final KeyValueView kvServiceType;

  /**
   * Typed as plain View, like line2, so only View members are available and the layout may use any
   * view class here.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * findViewById searches every depth, so the contact rows are found whether or not they are
   * nested inside this container.
   */
  @NonNull
  public final LinearLayoutCompat lyContactInfo;

  @NonNull
  public final TextView tvAccomplished;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvTime;

  /**
   * The argument order must match the call in bind; runs of KeyValueView and TextView parameters
   * can be swapped without a compile error.
   */
  private PartnerOrderItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull KeyValueView contactAddress, @NonNull KeyValueView contactEmail,
      @NonNull KeyValueView contactPhone, @NonNull ShapeableImageView ivDeviceCover,
      @NonNull KeyValueView kvServiceType, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayoutCompat lyContactInfo, @NonNull TextView tvAccomplished,
      @NonNull TextView tvDeviceModel, @NonNull TextView tvOrderNo, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.contactAddress = contactAddress;
    this.contactEmail = contactEmail;
    this.contactPhone = contactPhone;
    this.ivDeviceCover = ivDeviceCover;
    this.kvServiceType = kvServiceType;
    this.line1 = line1;
    this.line2 = line2;
    this.lyContactInfo = lyContactInfo;
    this.tvAccomplished = tvAccomplished;
    this.tvDeviceModel = tvDeviceModel;
    this.tvOrderNo = tvOrderNo;
    this.tvTime = tvTime;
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
  public static PartnerOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is handled by the next step.
    View root = inflater.inflate(R.layout.partner_order_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerOrderItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the first id that was not found.
    int id;
    // Any null lookup breaks out of this block to the exception below, skipping the return.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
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

      id = R.id.contact_phone;
      KeyValueView contactPhone = rootView.findViewById(id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.iv_device_cover;
      ShapeableImageView ivDeviceCover = rootView.findViewById(id);
      if (ivDeviceCover == null) {
        break missingId;
      }

      id = R.id.kv_service_type;
      KeyValueView kvServiceType = rootView.findViewById(id);
      if (kvServiceType == null) {
        break missingId;
      }

      id = R.id.line1;
      // A lookup typed as plain View accepts any view class, so this check guards only presence,
      // not type.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ly_contact_info;
      LinearLayoutCompat lyContactInfo = rootView.findViewById(id);
      if (lyContactInfo == null) {
        break missingId;
      }

      id = R.id.tv_accomplished;
      TextView tvAccomplished = rootView.findViewById(id);
      if (tvAccomplished == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = rootView.findViewById(id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = rootView.findViewById(id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new PartnerOrderItemBinding((ConstraintLayout) rootView, btnConfirm, contactAddress,
          contactEmail, contactPhone, ivDeviceCover, kvServiceType, line1, line2, lyContactInfo,
          tvAccomplished, tvDeviceModel, tvOrderNo, tvTime);
    }
    // Example: if line1 is found but line2 is not, id equals R.id.line2 here and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
