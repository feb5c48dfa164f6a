/*
 * Binds a shop_category_menu_item row, exposing its arrow ImageView and category name TextView.
 * Every instance comes from bind, called directly or from inflate after optional attachment. bind
 * refuses to build an instance unless both ids resolve.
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

public final class ShopCategoryMenuItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvCategoryName;

    /**
     * Only bind calls this, after both views were found.
     */
    private ShopCategoryMenuItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivArrow, @NonNull TextView tvCategoryName) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvCategoryName = tvCategoryName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopCategoryMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopCategoryMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView below rather than by the inflater, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.shop_category_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopCategoryMenuItemBinding bind(@NonNull View rootView) {
        int id;
        // iv_arrow is checked before tv_category_name, which decides which id the error names when
        // both are gone.
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_category_name;
            TextView tvCategoryName = (TextView) rootView.findViewById(id);
            if (tvCategoryName == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new ShopCategoryMenuItemBinding((ConstraintLayout) rootView, ivArrow,
                    tvCategoryName);
        }
        // Reached only by a break, with id still holding the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
