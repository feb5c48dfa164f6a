/*
 * Binds the checkout status popup. Its LinearLayout root holds three LinearLayout panels
 * (layoutLoading, layoutSuccess, layoutFailure), a ProgressBar, two MaterialButtons and a close
 * ImageView. The binding only stores references and sets no visibility, so the code that holds it
 * decides which panel is shown at any time. Both inflate methods go through bind, which checks the
 * seven ids in order and throws on the first one it cannot find.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.talritor.bluetti_cn.R;

public final class ShopPopupCheckoutStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnToOrder;

  @NonNull
  public final MaterialButton btnTryAgain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutFailure;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutSuccess;

  /**
   * Bound separately from layoutLoading; bind only requires the loading id to exist somewhere
   * beneath the root, not inside any particular panel.
   */
  @NonNull
  public final ProgressBar loading;

  /**
   * Private, so fields are filled only after bind has found all seven views.
   */
  private ShopPopupCheckoutStatusBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnToOrder, @NonNull MaterialButton btnTryAgain,
      @NonNull ImageView ivClose, @NonNull LinearLayout layoutFailure,
      @NonNull LinearLayout layoutLoading, @NonNull LinearLayout layoutSuccess,
      @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.btnToOrder = btnToOrder;
    this.btnTryAgain = btnTryAgain;
    this.ivClose = ivClose;
    this.layoutFailure = layoutFailure;
    this.layoutLoading = layoutLoading;
    this.layoutSuccess = layoutSuccess;
    this.loading = loading;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopPopupCheckoutStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_* size attributes are ignored, and a later addView without
    // explicit parameters gives the root default ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPopupCheckoutStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is always the layout's own
    // LinearLayout; attachToParent set to true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.shop_popup_checkout_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopPopupCheckoutStatusBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error below.
    int id;
    missingId: {
      // The checks run from btn_to_order through loading; if both btn_to_order and loading are
      // absent, only btn_to_order appears in the exception.
      id = R.id.btn_to_order;
      MaterialButton btnToOrder = rootView.findViewById(id);
      if (btnToOrder == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      MaterialButton btnTryAgain = rootView.findViewById(id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_failure;
      LinearLayout layoutFailure = rootView.findViewById(id);
      if (layoutFailure == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_success;
      LinearLayout layoutSuccess = rootView.findViewById(id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // every child view was found.
      return new ShopPopupCheckoutStatusBinding((LinearLayout) rootView, btnToOrder, btnTryAgain,
          ivClose, layoutFailure, layoutLoading, layoutSuccess, loading);
    }
    // id still holds the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
