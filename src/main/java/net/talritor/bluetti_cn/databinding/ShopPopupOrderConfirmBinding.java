/*
 * Binds the order confirmation popup: a ConstraintLayout root with fifteen views covering an
 * address block, the goods picture with name, options, price and quantity, a total price, a
 * ClearEditText for an invitation code, a confirm TextView, a close image and two plain Views.
 * bind is called from both inflate methods and also from ShopPopupCheckoutBinding, which passes it
 * the nested view carrying layout_order_confirm. Lookups run in field order and stop at the first
 * absent id, which becomes the exception message. Otherwise the private constructor fills fifteen
 * final fields plus the root.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.edittext.ClearEditText;

public final class ShopPopupOrderConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView close;

  /**
   * Typed as ClearEditText, so the view under edt_invitation_code must be that class or a
   * subclass; a stock EditText with this id fails at its assignment in bind.
   */
  @NonNull
  public final ClearEditText edtInvitationCode;

  @NonNull
  public final ImageView ivGoodsPicture;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final TextView titleAddress;

  @NonNull
  public final TextView tvAddressInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOptions;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final View viewTransparent;

  @NonNull
  public final View viewWhite;

  /**
   * Private, so the only way to obtain an instance is through bind, which has checked every
   * argument for null.
   */
  private ShopPopupOrderConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ImageView close,
      @NonNull ClearEditText edtInvitationCode, @NonNull ImageView ivGoodsPicture,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout llAddress,
      @NonNull TextView titleAddress, @NonNull TextView tvAddressInfo, @NonNull TextView tvName,
      @NonNull TextView tvOptions, @NonNull TextView tvPrice, @NonNull TextView tvQuantity,
      @NonNull TextView tvTotalPrice, @NonNull View viewTransparent, @NonNull View viewWhite) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.close = close;
    this.edtInvitationCode = edtInvitationCode;
    this.ivGoodsPicture = ivGoodsPicture;
    this.layoutBottom = layoutBottom;
    this.llAddress = llAddress;
    this.titleAddress = titleAddress;
    this.tvAddressInfo = tvAddressInfo;
    this.tvName = tvName;
    this.tvOptions = tvOptions;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
    this.tvTotalPrice = tvTotalPrice;
    this.viewTransparent = viewTransparent;
    this.viewWhite = viewWhite;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopPopupOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout size attributes unused; callers that add the view to
    // a container should pass that container to the other overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPopupOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own ConstraintLayout; passing true
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.shop_popup_order_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When ShopPopupCheckoutBinding calls this, rootView is only the nested confirmation part, so
   * shared ids such as close or iv_goods_picture resolve inside that part and not in the sibling
   * purchase options part.
   */
  @NonNull
  public static ShopPopupOrderConfirmBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error below.
    int id;
    missingId: {
      // Bound as a TextView here, while ShopPopupConfirmPurchaseBinding expects a Button under the
      // same id; a Button under this id passes both bindings, but a plain TextView passes only
      // this one.
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.edt_invitation_code;
      // The implicit cast to ClearEditText happens at this assignment, so a view of the wrong
      // class throws ClassCastException before the null check below.
      ClearEditText edtInvitationCode = rootView.findViewById(id);
      if (edtInvitationCode == null) {
        break missingId;
      }

      id = R.id.iv_goods_picture;
      ImageView ivGoodsPicture = rootView.findViewById(id);
      if (ivGoodsPicture == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      // Each lookup searches the whole tree below rootView, so bind does not check nesting, for
      // example whether title_address or tv_address_info sit inside ll_address.
      id = R.id.ll_address;
      LinearLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.title_address;
      TextView titleAddress = rootView.findViewById(id);
      if (titleAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_info;
      TextView tvAddressInfo = rootView.findViewById(id);
      if (tvAddressInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_options;
      TextView tvOptions = rootView.findViewById(id);
      if (tvOptions == null) {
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

      id = R.id.tv_total_price;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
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

      // The root must be a ConstraintLayout, which is also required of the layout_order_confirm
      // view that ShopPopupCheckoutBinding passes in.
      return new ShopPopupOrderConfirmBinding((ConstraintLayout) rootView, btnConfirm, close,
          edtInvitationCode, ivGoodsPicture, layoutBottom, llAddress, titleAddress, tvAddressInfo,
          tvName, tvOptions, tvPrice, tvQuantity, tvTotalPrice, viewTransparent, viewWhite);
    }
    // With every view present except edt_invitation_code, the message ends in
    // id/edt_invitation_code, because the three earlier lookups succeeded and the check stopped
    // there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
