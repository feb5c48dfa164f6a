/*
 * Binds a checkout popup whose FrameLayout root holds two nested parts, each wrapped in its own
 * binding class: the purchase options part and the order confirmation part. bind finds each nested
 * root by id and passes it to that part's own bind, so the outer binding is built only after both
 * inner bindings exist. An exception from an inner bind is thrown before any later outer lookup
 * runs.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class ShopPopupCheckoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShopPopupConfirmPurchaseBinding layoutConfirmPurchase;

  @NonNull
  public final ShopPopupOrderConfirmBinding layoutOrderConfirm;

  private ShopPopupCheckoutBinding(@NonNull FrameLayout rootView,
      @NonNull ShopPopupConfirmPurchaseBinding layoutConfirmPurchase,
      @NonNull ShopPopupOrderConfirmBinding layoutOrderConfirm) {
    this.rootView = rootView;
    this.layoutConfirmPurchase = layoutConfirmPurchase;
    this.layoutOrderConfirm = layoutOrderConfirm;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopPopupCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPopupCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shop_popup_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopPopupCheckoutBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.layout_confirm_purchase;
      // findViewById can return the view that carries this id itself; the inner bind then treats
      // that view as its root and casts it to ConstraintLayout, so the element with id
      // layout_confirm_purchase must be one.
      View layoutConfirmPurchase = rootView.findViewById(id);
      if (layoutConfirmPurchase == null) {
        break missingId;
      }
      // The inner bind searches only beneath this view, so ids that both parts share, such as
      // btn_confirm or tv_price, resolve to the views in this part; if one of its twelve views is
      // missing, the exception names that inner id, e.g. close, and layout_order_confirm is never
      // checked.
      ShopPopupConfirmPurchaseBinding binding_layoutConfirmPurchase = ShopPopupConfirmPurchaseBinding.bind(layoutConfirmPurchase);

      id = R.id.layout_order_confirm;
      View layoutOrderConfirm = rootView.findViewById(id);
      if (layoutOrderConfirm == null) {
        break missingId;
      }
      // The same steps apply to the confirmation part, whose bind needs all fifteen of its own ids
      // beneath this view.
      ShopPopupOrderConfirmBinding binding_layoutOrderConfirm = ShopPopupOrderConfirmBinding.bind(layoutOrderConfirm);

      return new ShopPopupCheckoutBinding((FrameLayout) rootView, binding_layoutConfirmPurchase,
          binding_layoutOrderConfirm);
    }
    // Reached only when one of the two outer ids is absent, so the message names
    // layout_confirm_purchase or layout_order_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
