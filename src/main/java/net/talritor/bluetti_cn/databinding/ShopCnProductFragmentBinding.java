/*
 * Binds a shop_cn_product_fragment layout, exposing one ImageView looked up by iv_goods under a
 * ConstraintLayout root. Both inflate forms build the tree and pass it to bind, which returns an
 * instance only when that view exists.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class ShopCnProductFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Non-null after bind returns, so callers may use it without checks.
     */
    @NonNull
    public final ImageView ivGoods;

    private ShopCnProductFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivGoods) {
        this.rootView = rootView;
        this.ivGoods = ivGoods;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopCnProductFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopCnProductFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaches through addView rather than the inflater, so a true flag with a null parent
        // throws there.
        View root = inflater.inflate(R.layout.shop_cn_product_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopCnProductFragmentBinding bind(@NonNull View rootView) {
        int id;
        // One lookup only, and its failure leaves id as R.id.iv_goods for the message below.
        missingId: {
            id = R.id.iv_goods;
            ImageView ivGoods = (ImageView) rootView.findViewById(id);
            if (ivGoods == null) {
                break missingId;
            }

            // The cast needs the passed view to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new ShopCnProductFragmentBinding((ConstraintLayout) rootView, ivGoods);
        }
        // The resource name replaces the raw int in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
