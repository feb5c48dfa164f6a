/*
 * Wraps the goods-details fragment layout: a ConstraintLayout root around one RecyclerView.
 * inflate builds the tree, and bind verifies the RecyclerView is present before handing back the
 * holder.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class ShopGoodsDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvGoodsDetails;

  private ShopGoodsDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvGoodsDetails) {
    this.rootView = rootView;
    this.rvGoodsDetails = rvGoodsDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopGoodsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopGoodsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout parameters. Attachment is done by hand below and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shop_goods_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopGoodsDetailsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rv_goods_details;
      RecyclerView rvGoodsDetails = rootView.findViewById(id);
      if (rvGoodsDetails == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ShopGoodsDetailsFragmentBinding((ConstraintLayout) rootView, rvGoodsDetails);
    }
    // Only rv_goods_details is looked up, so any failure here names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
