/*
 * Binds the purchase options popup: a ConstraintLayout root with a confirm Button, close and goods
 * images, add and subtract icons around a quantity TextView, a RecyclerView of options, price
 * labels and two plain Views. Besides the inflate methods, ShopPopupCheckoutBinding calls bind on
 * a nested view, so the same twelve-id check serves both the standalone popup and the part
 * embedded in the checkout layout. bind resolves the ids in field order and reports the first
 * missing one by name; otherwise it stores every reference in final fields that never change
 * afterwards.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class ShopPopupConfirmPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivGoodsPicture;

  @NonNull
  public final ImageView quantityAdd;

  @NonNull
  public final ImageView quantitySub;

  /**
   * Only the RecyclerView itself is bound here; no adapter or layout manager is set, so the list
   * contents come from whoever holds the binding.
   */
  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView titleQuantity;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final View viewTransparent;

  @NonNull
  public final View viewWhite;

  private ShopPopupConfirmPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull ImageView close, @NonNull ImageView ivGoodsPicture,
      @NonNull ImageView quantityAdd, @NonNull ImageView quantitySub,
      @NonNull RecyclerView rvOptions, @NonNull TextView titleQuantity,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice, @NonNull TextView tvQuantity,
      @NonNull View viewTransparent, @NonNull View viewWhite) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.close = close;
    this.ivGoodsPicture = ivGoodsPicture;
    this.quantityAdd = quantityAdd;
    this.quantitySub = quantitySub;
    this.rvOptions = rvOptions;
    this.titleQuantity = titleQuantity;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
    this.viewTransparent = viewTransparent;
    this.viewWhite = viewWhite;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopPopupConfirmPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout size attributes are ignored until the view is added
    // somewhere with parameters of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPopupConfirmPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation, so root is the layout's own ConstraintLayout; a
    // true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.shop_popup_confirm_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from ShopPopupCheckoutBinding, rootView is the nested part rather than the whole
   * popup, so lookups stay inside it and ids repeated in the order confirmation part, such as
   * tv_price and view_white, cannot match there.
   */
  @NonNull
  public static ShopPopupConfirmPurchaseBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error below.
    int id;
    missingId: {
      // btn_confirm is read here as a Button, while ShopPopupOrderConfirmBinding reads the same id
      // as a TextView; a Button satisfies both assignments, but a plain TextView satisfies only
      // the other one and throws ClassCastException here.
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_goods_picture;
      ImageView ivGoodsPicture = rootView.findViewById(id);
      if (ivGoodsPicture == null) {
        break missingId;
      }

      id = R.id.quantity_add;
      ImageView quantityAdd = rootView.findViewById(id);
      if (quantityAdd == null) {
        break missingId;
      }

      id = R.id.quantity_sub;
      ImageView quantitySub = rootView.findViewById(id);
      if (quantitySub == null) {
        break missingId;
      }

      // The assignment to RecyclerView succeeds for a RecyclerView or any subclass of it; a view
      // of another class with this id throws before the null check.
      id = R.id.rv_options;
      RecyclerView rvOptions = rootView.findViewById(id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.title_quantity;
      TextView titleQuantity = rootView.findViewById(id);
      if (titleQuantity == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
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

      id = R.id.view_transparent;
      View viewTransparent = rootView.findViewById(id);
      if (viewTransparent == null) {
        break missingId;
      }

      id = R.id.view_white;
      View viewWhite = rootView.findViewById(id);
      if (viewWhite == null) {
        break missingId;
      }

      // Casting to ConstraintLayout is also why ShopPopupCheckoutBinding needs its
      // layout_confirm_purchase view to be a ConstraintLayout.
      return new ShopPopupConfirmPurchaseBinding((ConstraintLayout) rootView, btnConfirm, close,
          ivGoodsPicture, quantityAdd, quantitySub, rvOptions, titleQuantity, tvOriginalPrice,
          tvPrice, tvQuantity, viewTransparent, viewWhite);
    }
    // The message names the first absent id in field order, for example one ending in
    // id/rv_options when the options list is missing but every earlier view is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
