/*
 * Gives typed access to a shop_article_item row: one ShapeableImageView and two TextViews under a
 * ConstraintLayout root. inflate creates the tree, attaches it only on request, and passes it to
 * bind, which verifies each id in order before constructing. It uses the same imageView and
 * tv_title ids as the first-item layout, but looks them up only within its own root.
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

public final class ShopArticleItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final TextView tvCreateTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Field order here matches the order in which bind looks the views up.
     */
    private ShopArticleItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView imageView, @NonNull TextView tvCreateTime,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.tvCreateTime = tvCreateTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopArticleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Calling with attachToParent true and a null parent fails at addView with
        // NullPointerException.
        View root = inflater.inflate(R.layout.shop_article_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopArticleItemBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup so the fallthrough path knows which view was missing. For
        // instance, a null tv_create_time leaves id at R.id.tv_create_time and skips the tv_title
        // search.
        missingId: {
            id = R.id.imageView;
            ShapeableImageView imageView = (ShapeableImageView) rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.tv_create_time;
            TextView tvCreateTime = (TextView) rootView.findViewById(id);
            if (tvCreateTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting rootView assumes the caller passed the layout's own root, not one of its
            // children.
            return new ShopArticleItemBinding((ConstraintLayout) rootView, imageView, tvCreateTime,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
