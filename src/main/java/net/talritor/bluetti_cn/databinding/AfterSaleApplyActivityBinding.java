/*
 * Wraps the layout R.layout.after_sale_apply_activity and exposes typed, final references to its
 * root ConstraintLayout and fourteen of its child views. Both inflate overloads end in bind. bind
 * looks up every child by id in a fixed order and calls the private constructor only after all
 * fourteen are found; otherwise it throws a NullPointerException naming the first id it could not
 * find. Any instance therefore holds non-null references to all fourteen views, and it keeps no
 * other state.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.ui.service.view.ServiceDeviceInfoView;
import net.talritor.bluetti_cn.widget.HeadTopView;
import net.talritor.bluetti_cn.widget.SettingItemView;

public final class AfterSaleApplyActivityBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind fills it by casting the view it receives, so it is
   * the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ServiceDeviceInfoView deviceInfoView;

  @NonNull
  public final AppCompatEditText edtDesc;

  @NonNull
  public final LinearLayout lyAddress;

  @NonNull
  public final LinearLayout lyRepairReason;

  @NonNull
  public final RecyclerView rvReasonImages;

  @NonNull
  public final RecyclerView rvShoppingVoucher;

  @NonNull
  public final SettingItemView selectApplyReason;

  @NonNull
  public final TextView selectLocate;

  @NonNull
  public final TextView serviceAgreement;

  @NonNull
  public final HeadTopView titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvNoteApply;

  @NonNull
  public final TextView tvReasonTips;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check; the
   * parameters follow the order of the lookups in bind.
   */
  private AfterSaleApplyActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubmit, @NonNull ServiceDeviceInfoView deviceInfoView,
      @NonNull AppCompatEditText edtDesc, @NonNull LinearLayout lyAddress,
      @NonNull LinearLayout lyRepairReason, @NonNull RecyclerView rvReasonImages,
      @NonNull RecyclerView rvShoppingVoucher, @NonNull SettingItemView selectApplyReason,
      @NonNull TextView selectLocate, @NonNull TextView serviceAgreement,
      @NonNull HeadTopView titleBar, @NonNull TextView tvAddress, @NonNull TextView tvNoteApply,
      @NonNull TextView tvReasonTips) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.deviceInfoView = deviceInfoView;
    this.edtDesc = edtDesc;
    this.lyAddress = lyAddress;
    this.lyRepairReason = lyRepairReason;
    this.rvReasonImages = rvReasonImages;
    this.rvShoppingVoucher = rvShoppingVoucher;
    this.selectApplyReason = selectApplyReason;
    this.selectLocate = selectLocate;
    this.serviceAgreement = serviceAgreement;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvNoteApply = tvNoteApply;
    this.tvReasonTips = tvReasonTips;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast to use
   * layout-specific methods on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a container and is
   * not attached, so the caller must place getRoot into a hierarchy itself.
   */
  @NonNull
  public static AfterSaleApplyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterSaleApplyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from parent
    // while still returning the new root; with true it would return parent instead, and bind would
    // search from the wrong view.
    View root = inflater.inflate(R.layout.after_sale_apply_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterSaleApplyActivityBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    // Lookups run in id-name order, so only the first gap is reported: if both edt_desc and
    // tv_address are absent, the block is left at the third check and edt_desc is named.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.device_info_view;
      ServiceDeviceInfoView deviceInfoView = rootView.findViewById(id);
      if (deviceInfoView == null) {
        break missingId;
      }

      id = R.id.edt_desc;
      AppCompatEditText edtDesc = rootView.findViewById(id);
      if (edtDesc == null) {
        break missingId;
      }

      id = R.id.ly_address;
      LinearLayout lyAddress = rootView.findViewById(id);
      if (lyAddress == null) {
        break missingId;
      }

      id = R.id.ly_repair_reason;
      LinearLayout lyRepairReason = rootView.findViewById(id);
      if (lyRepairReason == null) {
        break missingId;
      }

      id = R.id.rv_reason_images;
      RecyclerView rvReasonImages = rootView.findViewById(id);
      if (rvReasonImages == null) {
        break missingId;
      }

      id = R.id.rv_shopping_voucher;
      RecyclerView rvShoppingVoucher = rootView.findViewById(id);
      if (rvShoppingVoucher == null) {
        break missingId;
      }

      id = R.id.select_apply_reason;
      SettingItemView selectApplyReason = rootView.findViewById(id);
      if (selectApplyReason == null) {
        break missingId;
      }

      id = R.id.select_locate;
      TextView selectLocate = rootView.findViewById(id);
      if (selectLocate == null) {
        break missingId;
      }

      id = R.id.service_agreement;
      TextView serviceAgreement = rootView.findViewById(id);
      if (serviceAgreement == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HeadTopView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_note_apply;
      TextView tvNoteApply = rootView.findViewById(id);
      if (tvNoteApply == null) {
        break missingId;
      }

      id = R.id.tv_reason_tips;
      TextView tvReasonTips = rootView.findViewById(id);
      if (tvReasonTips == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all fourteen children were found.
      return new AfterSaleApplyActivityBinding((ConstraintLayout) rootView, btnSubmit,
          deviceInfoView, edtDesc, lyAddress, lyRepairReason, rvReasonImages, rvShoppingVoucher,
          selectApplyReason, selectLocate, serviceAgreement, titleBar, tvAddress, tvNoteApply,
          tvReasonTips);
    }
    // getResourceName returns the full "package:type/entry" form, so a missing btn_submit yields a
    // message ending in ":id/btn_submit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
