/*
 * Binds the address_manager_activity layout: a text view, a RecyclerView, a HeadTopView and an
 * included placeholder section exposed as its own nested binding. inflate builds the tree and
 * hands the root to bind. bind looks up each ID in order, delegating the placeholder to
 * LayoutPlaceHolderViewBinding.bind. It then constructs the binding or throws a
 * NullPointerException naming the first missing ID.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class AddressManagerActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addAddress;

    @NonNull
    public final RecyclerView content;

    /**
     * A nested binding rather than a plain view, so the placeholder's own children are reached
     * through this field.
     */
    @NonNull
    public final LayoutPlaceHolderViewBinding layoutDataEmpty;

    @NonNull
    public final HeadTopView titleBar;

    /**
     * Private, so instances come only from bind once every lookup has succeeded.
     */
    private AddressManagerActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addAddress,
            @NonNull RecyclerView content, @NonNull LayoutPlaceHolderViewBinding layoutDataEmpty,
            @NonNull HeadTopView titleBar) {
        this.rootView = rootView;
        this.addAddress = addAddress;
        this.content = content;
        this.layoutDataEmpty = layoutDataEmpty;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressManagerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching, so the inflated root is returned; the manual
        // addView then requires parent to be non-null.
        View root = inflater.inflate(R.layout.address_manager_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressManagerActivityBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.add_address;
            TextView addAddress = rootView.findViewById(id);
            if (addAddress == null) {
                break missingId;
            }

            id = R.id.content;
            RecyclerView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.layout_data_empty;
            // Fetched as a plain View because only the nested binding below needs its concrete
            // type.
            View layoutDataEmpty = rootView.findViewById(id);
            if (layoutDataEmpty == null) {
                break missingId;
            }
            // Any exception thrown inside the nested bind propagates out of this method unchanged,
            // before the title_bar lookup is reached.
            LayoutPlaceHolderViewBinding binding_layoutDataEmpty = LayoutPlaceHolderViewBinding
                    .bind(layoutDataEmpty);

            // If title_bar is missing, the nested binding already built above is dropped and the
            // message names title_bar.
            id = R.id.title_bar;
            HeadTopView titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs
            // only after all lookups succeed.
            return new AddressManagerActivityBinding((ConstraintLayout) rootView, addAddress, content,
                    binding_layoutDataEmpty, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
