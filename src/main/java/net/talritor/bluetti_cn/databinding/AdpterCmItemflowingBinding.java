/*
 * Binds the adpter_cm_itemflowing layout to typed fields for an image, three text views and the
 * root ConstraintLayout, which is also exposed as clView. inflate builds the tree and hands the
 * root to bind. bind casts the root up front, then finds each child by ID in a fixed order. It
 * builds the binding only when all children are found, and otherwise throws a NullPointerException
 * naming the first missing one.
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

public final class AdpterCmItemflowingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the root itself, so it is the same object getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout clView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTag;

    /**
     * Private, so instances exist only after bind has checked each child.
     */
    private AdpterCmItemflowingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clView,
            @NonNull ImageView imgIcon, @NonNull TextView tvFollow, @NonNull TextView tvName,
            @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.clView = clView;
        this.imgIcon = imgIcon;
        this.tvFollow = tvFollow;
        this.tvName = tvName;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdpterCmItemflowingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the returned tree is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdpterCmItemflowingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so root is the inflated view; the manual addView that
        // follows needs a non-null parent.
        View root = inflater.inflate(R.layout.adpter_cm_itemflowing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdpterCmItemflowingBinding bind(@NonNull View rootView) {
        // A root of any other type throws ClassCastException here, before any child lookup.
        ConstraintLayout clView = (ConstraintLayout) rootView;

        // id is updated before each lookup, so a break leaves it on the failing ID.
        int id;
        missingId: {
            id = R.id.imgIcon;
            ImageView imgIcon = rootView.findViewById(id);
            if (imgIcon == null) {
                break missingId;
            }

            // If both tvFollow and tvTag are absent, only tvFollow is reported, since the lookups
            // stop at the first miss.
            id = R.id.tvFollow;
            TextView tvFollow = rootView.findViewById(id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTag;
            TextView tvTag = rootView.findViewById(id);
            if (tvTag == null) {
                break missingId;
            }

            // The second cast of rootView repeats one that already succeeded, so it cannot fail at
            // this point.
            return new AdpterCmItemflowingBinding((ConstraintLayout) rootView, clView, imgIcon, tvFollow, tvName,
                    tvTag);
        }
        // getResourceName turns the failing ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
