/*
 * Holds the image and name views of a favorites list item, along with its ConstraintLayout root.
 * inflate creates the view tree and passes it to bind. bind checks both children by id before
 * building the holder through its private constructor.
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

public final class ShopFavoritesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGoodsPicture;

  @NonNull
  public final TextView tvName;

  private ShopFavoritesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGoodsPicture, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivGoodsPicture = ivGoodsPicture;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFavoritesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the layout's root layout parameters are not resolved and the view is
    // not added to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFavoritesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root rather than the parent.
    // Attaching happens on the next lines, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.shop_favorites_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFavoritesItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_goods_picture;
      ImageView ivGoodsPicture = rootView.findViewById(id);
      if (ivGoodsPicture == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // both children were found.
      return new ShopFavoritesItemBinding((ConstraintLayout) rootView, ivGoodsPicture, tvName);
    }
    // id holds the view that triggered the break. getResourceName turns it into a package:id/entry
    // string, such as one ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
