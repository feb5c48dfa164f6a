/*
 * Binds the shop_order_details_activity layout: a ConstraintLayout root with action buttons,
 * status and order rows, address, price and shipping text, a title bar and a WebView. A caller
 * either inflates through an inflate overload or passes an already inflated root to bind. bind
 * resolves all thirty-two ids one after another and returns an instance holding every view as a
 * public final field. Lookup stops at the first absent id and throws a NullPointerException naming
 * that id's resource, so a partly filled instance is never returned.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;
import net.talritor.bluetti_cn.widget.SettingItemView;

/**
 * Generated binding class for layout shop_order_details_activity.xml.
 *
 * Binds views by id: btn_apply_aftersale, btn_apply_invoice, btn_cancel, btn_payment, cl_info, iv_goods_picture, iv_order_status, line2, logistics_company, logistics_no, lyt_action, lyt_status, order_info, order_no, order_time, pay_web_view, title_address, titleBar, title_shipping, title_subtotal, title_total_pay, tv_address_info, tv_contact, tv_order_status, tv_price, tv_quantity, tv_shipping_amount, tv_sku_info, tv_status_time, tv_subtotal, tv_title, tv_total_pay.
 *
 * Throws NullPointerException from bind() if any required view is missing.
 */
public final class ShopOrderDetailsActivityBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot returns it unchanged on every
   * call.
   */
  private final ConstraintLayout rootView;

  public final TextView btnApplyAftersale;

  public final TextView btnApplyInvoice;

  public final TextView btnCancel;

  public final TextView btnPayment;

  /**
   * One of three ConstraintLayout containers bound here, with lytAction and lytStatus. Views
   * inside them are still found from the root, because findViewById searches the whole tree below
   * the view it is called on.
   */
  public final ConstraintLayout clInfo;

  public final ImageView ivGoodsPicture;

  public final ImageView ivOrderStatus;

  /**
   * Typed as plain View and looked up in bind without a cast, so any view class carrying the id
   * line2 is accepted.
   */
  public final View line2;

  /**
   * SettingItemView comes from the app's widget package. logistics_company, logistics_no, order_no
   * and order_time must all be that class (or a subclass) in the layout, or the cast in bind
   * throws ClassCastException instead of the missing-view NullPointerException.
   */
  public final SettingItemView logisticsCompany;

  public final SettingItemView logisticsNo;

  public final ConstraintLayout lytAction;

  public final ConstraintLayout lytStatus;

  public final TextView orderInfo;

  public final SettingItemView orderNo;

  public final SettingItemView orderTime;

  /**
   * Held like any other required view; nothing in this binding loads a page into it or changes its
   * settings.
   */
  public final WebView payWebView;

  public final TextView titleAddress;

  /**
   * Its id is the camel-case titleBar, unlike the underscored ids around it, so bind uses the
   * constant R.id.titleBar.
   */
  public final HeadTopView titleBar;

  public final TextView titleShipping;

  public final TextView titleSubtotal;

  public final TextView titleTotalPay;

  public final TextView tvAddressInfo;

  public final TextView tvContact;

  public final TextView tvOrderStatus;

  public final TextView tvPrice;

  public final TextView tvQuantity;

  public final TextView tvShippingAmount;

  public final TextView tvSkuInfo;

  public final TextView tvStatusTime;

  public final TextView tvSubtotal;

  public final TextView tvTitle;

  public final TextView tvTotalPay;

  /**
   * Many neighbouring parameters share the TextView type. An argument moved out of order in the
   * call from bind would still compile and quietly store a view in the wrong field, so the call
   * must follow this parameter order exactly.
   */
  private ShopOrderDetailsActivityBinding(ConstraintLayout rootView, TextView btnApplyAftersale,
      TextView btnApplyInvoice, TextView btnCancel, TextView btnPayment, ConstraintLayout clInfo,
      ImageView ivGoodsPicture, ImageView ivOrderStatus, View line2,
      SettingItemView logisticsCompany, SettingItemView logisticsNo, ConstraintLayout lytAction,
      ConstraintLayout lytStatus, TextView orderInfo, SettingItemView orderNo,
      SettingItemView orderTime, WebView payWebView, TextView titleAddress, HeadTopView titleBar,
      TextView titleShipping, TextView titleSubtotal, TextView titleTotalPay,
      TextView tvAddressInfo, TextView tvContact, TextView tvOrderStatus, TextView tvPrice,
      TextView tvQuantity, TextView tvShippingAmount, TextView tvSkuInfo, TextView tvStatusTime,
      TextView tvSubtotal, TextView tvTitle, TextView tvTotalPay) {
    this.rootView = rootView;
    this.btnApplyAftersale = btnApplyAftersale;
    this.btnApplyInvoice = btnApplyInvoice;
    this.btnCancel = btnCancel;
    this.btnPayment = btnPayment;
    this.clInfo = clInfo;
    this.ivGoodsPicture = ivGoodsPicture;
    this.ivOrderStatus = ivOrderStatus;
    this.line2 = line2;
    this.logisticsCompany = logisticsCompany;
    this.logisticsNo = logisticsNo;
    this.lytAction = lytAction;
    this.lytStatus = lytStatus;
    this.orderInfo = orderInfo;
    this.orderNo = orderNo;
    this.orderTime = orderTime;
    this.payWebView = payWebView;
    this.titleAddress = titleAddress;
    this.titleBar = titleBar;
    this.titleShipping = titleShipping;
    this.titleSubtotal = titleSubtotal;
    this.titleTotalPay = titleTotalPay;
    this.tvAddressInfo = tvAddressInfo;
    this.tvContact = tvContact;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
    this.tvShippingAmount = tvShippingAmount;
    this.tvSkuInfo = tvSkuInfo;
    this.tvStatusTime = tvStatusTime;
    this.tvSubtotal = tvSubtotal;
    this.tvTitle = tvTitle;
    this.tvTotalPay = tvTotalPay;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShopOrderDetailsActivityBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from. The
    // layout_ attributes on the layout's root element are therefore not turned into LayoutParams,
    // and the root stays unattached.
    return inflate(inflater, null, false);
  }

  public static ShopOrderDetailsActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, because a true value would make
    // inflate return parent rather than the layout root that bind must cast.
    View root = inflater.inflate(R.layout.shop_order_details_activity, parent, false);
    // parent must be non-null whenever attachToParent is true; a null parent here throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShopOrderDetailsActivityBinding bind(View rootView) {
    // id is reassigned before each lookup, so when a check breaks it still holds the id that was
    // not found, and the code after the block can name it.
    int id;
    // Every break leaves the block and skips the return, so the lines after the block run only
    // when some required view was not found.
    missingId: {
      // Checks run in the order written and the first failure ends them. If both cl_info and
      // tv_total_pay were absent, the fifth check breaks first and the message names cl_info only.
      id = R.id.btn_apply_aftersale;
      // findViewById returns the first matching view in the tree. If an id appears twice, only one
      // of those views is bound. A view found with the right id but a different class throws
      // ClassCastException at the cast.
      TextView btnApplyAftersale = (TextView) rootView.findViewById(id);
      if (btnApplyAftersale == null) {
        break missingId;
      }

      id = R.id.btn_apply_invoice;
      TextView btnApplyInvoice = (TextView) rootView.findViewById(id);
      if (btnApplyInvoice == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_payment;
      TextView btnPayment = (TextView) rootView.findViewById(id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.cl_info;
      ConstraintLayout clInfo = (ConstraintLayout) rootView.findViewById(id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.iv_goods_picture;
      ImageView ivGoodsPicture = (ImageView) rootView.findViewById(id);
      if (ivGoodsPicture == null) {
        break missingId;
      }

      id = R.id.iv_order_status;
      ImageView ivOrderStatus = (ImageView) rootView.findViewById(id);
      if (ivOrderStatus == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.logistics_company;
      SettingItemView logisticsCompany = (SettingItemView) rootView.findViewById(id);
      if (logisticsCompany == null) {
        break missingId;
      }

      id = R.id.logistics_no;
      SettingItemView logisticsNo = (SettingItemView) rootView.findViewById(id);
      if (logisticsNo == null) {
        break missingId;
      }

      id = R.id.lyt_action;
      ConstraintLayout lytAction = (ConstraintLayout) rootView.findViewById(id);
      if (lytAction == null) {
        break missingId;
      }

      id = R.id.lyt_status;
      ConstraintLayout lytStatus = (ConstraintLayout) rootView.findViewById(id);
      if (lytStatus == null) {
        break missingId;
      }

      id = R.id.order_info;
      TextView orderInfo = (TextView) rootView.findViewById(id);
      if (orderInfo == null) {
        break missingId;
      }

      id = R.id.order_no;
      SettingItemView orderNo = (SettingItemView) rootView.findViewById(id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.order_time;
      SettingItemView orderTime = (SettingItemView) rootView.findViewById(id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.pay_web_view;
      WebView payWebView = (WebView) rootView.findViewById(id);
      if (payWebView == null) {
        break missingId;
      }

      id = R.id.title_address;
      TextView titleAddress = (TextView) rootView.findViewById(id);
      if (titleAddress == null) {
        break missingId;
      }

      id = R.id.titleBar;
      HeadTopView titleBar = (HeadTopView) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_shipping;
      TextView titleShipping = (TextView) rootView.findViewById(id);
      if (titleShipping == null) {
        break missingId;
      }

      id = R.id.title_subtotal;
      TextView titleSubtotal = (TextView) rootView.findViewById(id);
      if (titleSubtotal == null) {
        break missingId;
      }

      id = R.id.title_total_pay;
      TextView titleTotalPay = (TextView) rootView.findViewById(id);
      if (titleTotalPay == null) {
        break missingId;
      }

      id = R.id.tv_address_info;
      TextView tvAddressInfo = (TextView) rootView.findViewById(id);
      if (tvAddressInfo == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = (TextView) rootView.findViewById(id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = (TextView) rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = (TextView) rootView.findViewById(id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_shipping_amount;
      TextView tvShippingAmount = (TextView) rootView.findViewById(id);
      if (tvShippingAmount == null) {
        break missingId;
      }

      id = R.id.tv_sku_info;
      TextView tvSkuInfo = (TextView) rootView.findViewById(id);
      if (tvSkuInfo == null) {
        break missingId;
      }

      id = R.id.tv_status_time;
      TextView tvStatusTime = (TextView) rootView.findViewById(id);
      if (tvStatusTime == null) {
        break missingId;
      }

      id = R.id.tv_subtotal;
      TextView tvSubtotal = (TextView) rootView.findViewById(id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_pay;
      TextView tvTotalPay = (TextView) rootView.findViewById(id);
      if (tvTotalPay == null) {
        break missingId;
      }

      // Reached only after all thirty-two lookups returned non-null, so every field of the new
      // binding is non-null.
      return new ShopOrderDetailsActivityBinding((ConstraintLayout) rootView, btnApplyAftersale,
          btnApplyInvoice, btnCancel, btnPayment, clInfo, ivGoodsPicture, ivOrderStatus, line2,
          logisticsCompany, logisticsNo, lytAction, lytStatus, orderInfo, orderNo, orderTime,
          payWebView, titleAddress, titleBar, titleShipping, titleSubtotal, titleTotalPay,
          tvAddressInfo, tvContact, tvOrderStatus, tvPrice, tvQuantity, tvShippingAmount, tvSkuInfo,
          tvStatusTime, tvSubtotal, tvTitle, tvTotalPay);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Code that wants to handle a layout lacking a required view must catch NullPointerException;
    // the message carries the name built on the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
