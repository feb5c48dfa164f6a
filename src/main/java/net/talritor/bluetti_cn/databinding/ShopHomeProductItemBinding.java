/*
 * Holds the views of the shop_home_product_item layout so callers reach the picture, price and
 * title views through fields instead of repeated lookups. Either inflate overload inflates the
 * layout and passes its root to bind. bind resolves the three ids in turn and builds an instance
 * only when all are found; otherwise it throws a NullPointerException naming the first absent id.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

/**
 * Generated binding class for layout shop_home_product_item.xml.
 *
 * Binds views by id: ic_goods_picture, tv_goods_price, tv_title.
 *
 * Throws NullPointerException from bind() if any required view is missing.
 */
public final class ShopHomeProductItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView icGoodsPicture;

  public final TextView tvGoodsPrice;

  public final TextView tvTitle;

  private ShopHomeProductItemBinding(ConstraintLayout rootView, ImageView icGoodsPicture,
      TextView tvGoodsPrice, TextView tvTitle) {
    this.rootView = rootView;
    this.icGoodsPicture = icGoodsPicture;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShopHomeProductItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShopHomeProductItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // without attaching, and makes inflate return the layout's own root, not parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.shop_home_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShopHomeProductItemBinding bind(View rootView) {
    int id;
    // id always holds the last id looked up, so a break leaves it naming the first view not found.
    // For example, if tv_goods_price is absent, the second check breaks and the message ends with
    // id/tv_goods_price.
    missingId: {
      id = R.id.ic_goods_picture;
      ImageView icGoodsPicture = (ImageView) rootView.findViewById(id);
      if (icGoodsPicture == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = (TextView) rootView.findViewById(id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root class throws
      // ClassCastException here, after all three lookups succeeded.
      return new ShopHomeProductItemBinding((ConstraintLayout) rootView, icGoodsPicture,
          tvGoodsPrice, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
