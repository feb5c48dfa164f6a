/*
 * Binds a recommended-goods card: a ShapeableImageView, a name text view and a price text view
 * inside a ConstraintLayout root. inflate builds the tree, and bind resolves the three children by
 * id, failing on the first missing one before any holder exists.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.talritor.bluetti_cn.R;

public final class ShopGoodsRecommendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivGoodsPicture;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ShopGoodsRecommendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivGoodsPicture, @NonNull TextView tvName,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivGoodsPicture = ivGoodsPicture;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopGoodsRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the caller must add the returned root wherever it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopGoodsRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachment is never done by the inflater. Adding to the
    // parent is done by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.shop_goods_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopGoodsRecommendItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_goods_picture;
      // The image must be a ShapeableImageView. A plain ImageView under iv_goods_picture would
      // throw ClassCastException on this assignment.
      ShapeableImageView ivGoodsPicture = rootView.findViewById(id);
      if (ivGoodsPicture == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ShopGoodsRecommendItemBinding((ConstraintLayout) rootView, ivGoodsPicture, tvName,
          tvPrice);
    }
    // id still holds the lookup that failed. Since checks run image, name, price, a missing image
    // is reported ahead of a missing price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
