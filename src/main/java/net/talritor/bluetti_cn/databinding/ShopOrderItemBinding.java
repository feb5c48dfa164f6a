/*
 * Holds the root ConstraintLayout of one shop order row together with direct references to its
 * thirteen child views, so callers can reach them without repeated lookups. Both inflate methods
 * create the root view and pass it to bind. bind is the only place in the class that looks views
 * up and checks them, and it can also be called on a view that was inflated elsewhere. bind
 * resolves the ids in a fixed order, and the first id missing from the tree stops the lookup and
 * becomes an exception naming that id. All references are final and are set once in the private
 * constructor, so a binding never changes after bind returns.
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

public final class ShopOrderItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows its return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPayment;

  @NonNull
  public final TextView btnView;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView ivGoodsPicture;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvSku;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewOrder;

  /**
   * Private, so each instance comes from bind, which has already checked that none of these
   * references is null.
   */
  private ShopOrderItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPayment,
      @NonNull TextView btnView, @NonNull ConstraintLayout clInfo, @NonNull View dividerLine,
      @NonNull ImageView ivGoodsPicture, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvOrderTime, @NonNull TextView tvPrice,
      @NonNull TextView tvQuantity, @NonNull TextView tvSku, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewOrder) {
    this.rootView = rootView;
    this.btnPayment = btnPayment;
    this.btnView = btnView;
    this.clInfo = clInfo;
    this.dividerLine = dividerLine;
    this.ivGoodsPicture = ivGoodsPicture;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTime = tvOrderTime;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
    this.tvSku = tvSku;
    this.tvTitle = tvTitle;
    this.viewOrder = viewOrder;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's
    // layout_width and layout_height attributes are ignored; use the three-argument form when the
    // row is going into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root rather than
    // parent, which is the view bind needs; parent is still used to resolve the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.shop_order_item, parent, false);
    // Passing true for attachToParent requires a non-null parent, because with a null parent
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopOrderItemBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error below.
    int id;
    missingId: {
      // findViewById also matches rootView itself and searches its whole subtree; the result is
      // assigned straight to the declared type, so a view with this id but an incompatible class
      // throws ClassCastException here instead of reaching the null check.
      id = R.id.btn_payment;
      TextView btnPayment = rootView.findViewById(id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.btn_view;
      TextView btnView = rootView.findViewById(id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.cl_info;
      ConstraintLayout clInfo = rootView.findViewById(id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_goods_picture;
      ImageView ivGoodsPicture = rootView.findViewById(id);
      if (ivGoodsPicture == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = rootView.findViewById(id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = rootView.findViewById(id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_order;
      ConstraintLayout viewOrder = rootView.findViewById(id);
      if (viewOrder == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of another class gets
      // this far only if all thirteen ids are found beneath it, and then throws
      // ClassCastException.
      return new ShopOrderItemBinding((ConstraintLayout) rootView, btnPayment, btnView, clInfo,
          dividerLine, ivGoodsPicture, tvOrderNumber, tvOrderStatus, tvOrderTime, tvPrice,
          tvQuantity, tvSku, tvTitle, viewOrder);
    }
    // getResourceName gives the package:type/entry form of the id, so if tv_sku is missing the
    // message ends in id/tv_sku.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull return of bind true; because
    // the checks run in field order, only the first missing view is reported, so btn_payment is
    // named before btn_view if both are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
