/*
 * Wraps a shop_category_goods_item view with its picture ImageView and name TextView. bind locates
 * the two children by id and throws a NullPointerException naming the first absent one. The
 * inflate methods create the tree and route it through bind.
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

public final class ShopCategoryGoodsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Plain ImageView, so any ImageView subclass with this id passes the cast.
     */
    @NonNull
    public final ImageView ivGoodsPicture;

    @NonNull
    public final TextView tvName;

    private ShopCategoryGoodsItemBinding(@NonNull ConstraintLayout rootView,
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
    public static ShopCategoryGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached tree for callers that add the view themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopCategoryGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The following branch does the attaching and
        // needs parent to be non-null.
        View root = inflater.inflate(R.layout.shop_category_goods_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopCategoryGoodsItemBinding bind(@NonNull View rootView) {
        int id;
        // Two lookups run in order, and a missing picture stops the search before tv_name is
        // tried.
        missingId: {
            id = R.id.iv_goods_picture;
            ImageView ivGoodsPicture = (ImageView) rootView.findViewById(id);
            if (ivGoodsPicture == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
            return new ShopCategoryGoodsItemBinding((ConstraintLayout) rootView, ivGoodsPicture, tvName);
        }
        // Turns the failing id into its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
