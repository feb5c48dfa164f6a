/*
 * Binds a picture item whose layout root is the ImageView itself, so there are no children to
 * search. bind casts the given root and stores that same object as both the root and
 * ivGoodsPicture.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class ShopGoodsPictureItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivGoodsPicture;

  private ShopGoodsPictureItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivGoodsPicture) {
    this.rootView = rootView;
    this.ivGoodsPicture = ivGoodsPicture;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopGoodsPictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopGoodsPictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the ImageView root itself and not the parent.
    View root = inflater.inflate(R.layout.shop_goods_picture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopGoodsPictureItemBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast without error, since casting null succeeds, and
    // would yield a holder with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not an ImageView. rootView and
    // ivGoodsPicture then refer to the same view.
    ImageView ivGoodsPicture = (ImageView) rootView;

    return new ShopGoodsPictureItemBinding((ImageView) rootView, ivGoodsPicture);
  }
}
