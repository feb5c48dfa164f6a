/*
 * Holds a shop_article_first_item root together with its image view and title text view. inflate
 * builds the tree, optionally attaches it, and defers to bind, which must find both children
 * before the constructor runs.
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

public final class ShopArticleFirstItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView imageView;

    /**
     * Set once in the constructor, so it can be read without null checks after bind returns.
     */
    @NonNull
    public final TextView tvTitle;

    private ShopArticleFirstItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView imageView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopArticleFirstItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopArticleFirstItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and calling addView separately means the same bind
        // path runs whether or not the view is attached.
        View root = inflater.inflate(R.layout.shop_article_first_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopArticleFirstItemBinding bind(@NonNull View rootView) {
        int id;
        // The image is looked up first, so if both ids are absent the exception names imageView,
        // not tv_title.
        missingId: {
            id = R.id.imageView;
            ShapeableImageView imageView = (ShapeableImageView) rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ShopArticleFirstItemBinding((ConstraintLayout) rootView, imageView, tvTitle);
        }
        // Converts the int id that failed into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
