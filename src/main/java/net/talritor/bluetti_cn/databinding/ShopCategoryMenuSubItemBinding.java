/*
 * Binds a shop_category_menu_sub_item view, holding its root and one TextView found by the
 * tv_category_name id. inflate creates the tree, attaches it only on request, and hands it to
 * bind.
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

import net.talritor.bluetti_cn.R;

public final class ShopCategoryMenuSubItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Uses the same id as the menu item layout, but bind resolves it within this root only.
     */
    @NonNull
    public final TextView tvCategoryName;

    private ShopCategoryMenuSubItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvCategoryName) {
        this.rootView = rootView;
        this.tvCategoryName = tvCategoryName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopCategoryMenuSubItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a tree without a parent, so no layout params are taken from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopCategoryMenuSubItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed for layout params, while attachment waits for the flag check below.
        View root = inflater.inflate(R.layout.shop_category_menu_sub_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopCategoryMenuSubItemBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the only failure case is a missing tv_category_name, and the
        // message names it.
        missingId: {
            id = R.id.tv_category_name;
            TextView tvCategoryName = (TextView) rootView.findViewById(id);
            if (tvCategoryName == null) {
                break missingId;
            }

            // Assumes the root is a ConstraintLayout, and another type throws ClassCastException
            // here.
            return new ShopCategoryMenuSubItemBinding((ConstraintLayout) rootView, tvCategoryName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the package:type/entry name of tv_category_name rather than its int
        // value.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
