/*
 * Binds the device_bms_pack_activity layout: a HeadTopView, a RecyclerView and an included
 * placeholder layout under a LinearLayout root. inflate builds the tree and calls bind, which
 * finds the views in order and wraps the include in its own LayoutPlaceHolderViewBinding. The
 * first missing ID ends the lookups with a NullPointerException naming it.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

/**
 * Holds the views of device_bms_pack_activity; every field is non-null once bind returns.
 */
public final class DeviceBmsPackActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeadTopView headTopView;

    /**
     * Held as a nested binding, so the placeholder's inner views are reached through this field
     * rather than by ID.
     */
    @NonNull
    public final LayoutPlaceHolderViewBinding layoutDataEmpty;

    @NonNull
    public final RecyclerView rvBmsPack;

    private DeviceBmsPackActivityBinding(@NonNull LinearLayout rootView, @NonNull HeadTopView headTopView, @NonNull LayoutPlaceHolderViewBinding layoutDataEmpty, @NonNull RecyclerView rvBmsPack) {
        this.rootView = rootView;
        this.headTopView = headTopView;
        this.layoutDataEmpty = layoutDataEmpty;
        this.rvBmsPack = rvBmsPack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceBmsPackActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceBmsPackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching is done by addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.device_bms_pack_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceBmsPackActivityBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it naming the view that was not
        // found.
        missingId: {
            id = R.id.head_top_view;
            HeadTopView headTopView = rootView.findViewById(id);
            if (headTopView == null) {
                break missingId;
            }

            id = R.id.layout_data_empty;
            View layoutDataEmpty = rootView.findViewById(id);
            if (layoutDataEmpty == null) {
                break missingId;
            }
            // Created only after the null check, so the nested bind never receives null.
            LayoutPlaceHolderViewBinding binding_layoutDataEmpty = LayoutPlaceHolderViewBinding.bind(layoutDataEmpty);

            id = R.id.rv_bms_pack;
            RecyclerView rvBmsPack = rootView.findViewById(id);
            if (rvBmsPack == null) {
                break missingId;
            }

            // All three lookups succeeded; the root cast requires a LinearLayout.
            return new DeviceBmsPackActivityBinding((LinearLayout) rootView, headTopView, binding_layoutDataEmpty, rvBmsPack);
        }
        // For example, if rv_bms_pack is missing, the header and include were found and already
        // bound, and the message ends with id/rv_bms_pack.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
