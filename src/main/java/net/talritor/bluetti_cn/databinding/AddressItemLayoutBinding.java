/*
 * Binds the address_item_layout tree, whose root is a ConstraintLayout, to typed fields for its
 * edit button and three text views. inflate creates the tree and passes it to bind, which finds
 * each child by ID in a fixed order. bind returns a binding only if every child exists; otherwise
 * it throws a NullPointerException naming the first missing ID.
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

public final class AddressItemLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnAddressEdit;

    @NonNull
    public final TextView email;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView tvAddressDetail;

    /**
     * Private, so a binding is obtained only through inflate or bind, after each view has been
     * checked.
     */
    private AddressItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAddressEdit,
            @NonNull TextView email, @NonNull TextView name, @NonNull TextView tvAddressDetail) {
        this.rootView = rootView;
        this.btnAddressEdit = btnAddressEdit;
        this.email = email;
        this.name = name;
        this.tvAddressDetail = tvAddressDetail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, giving a detached tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater always gets false, so it returns the new root; attaching, when requested,
        // happens through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.address_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressItemLayoutBinding bind(@NonNull View rootView) {
        // id follows each lookup, so the break path below still knows which view was not found.
        int id;
        missingId: {
            id = R.id.btn_address_edit;
            ImageView btnAddressEdit = rootView.findViewById(id);
            if (btnAddressEdit == null) {
                break missingId;
            }

            id = R.id.email;
            TextView email = rootView.findViewById(id);
            if (email == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tv_address_detail;
            TextView tvAddressDetail = rootView.findViewById(id);
            if (tvAddressDetail == null) {
                break missingId;
            }

            // The root cast runs only after all four lookups, and fails with ClassCastException if
            // the root is not a ConstraintLayout.
            return new AddressItemLayoutBinding((ConstraintLayout) rootView, btnAddressEdit, email, name,
                    tvAddressDetail);
        }
        // Example: with email missing, id was last set to R.id.email, so the message names email
        // even if name or tv_address_detail are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
