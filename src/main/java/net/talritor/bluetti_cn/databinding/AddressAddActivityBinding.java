/*
 * Holds typed, non-null references to the nine views that bind finds in the address_add_activity
 * layout, most of them EditTextHorizontal inputs, under a ConstraintLayout root. The inflate
 * overloads build the tree and pass its root to bind. bind checks the IDs one at a time in a fixed
 * order and creates the binding only when every lookup returns a view. The first missing ID ends
 * the search, and bind throws a NullPointerException naming it.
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

import com.google.android.material.button.MaterialButton;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;
import net.talritor.bluetti_cn.widget.edittext.EditTextHorizontal;

public final class AddressAddActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditTextHorizontal addressArea;

    @NonNull
    public final EditTextHorizontal addressDetail;

    @NonNull
    public final EditTextHorizontal addressEmail;

    @NonNull
    public final EditTextHorizontal addressName;

    @NonNull
    public final EditTextHorizontal addressPhone;

    @NonNull
    public final EditTextHorizontal addressZipCode;

    @NonNull
    public final MaterialButton btnSave;

    @NonNull
    public final TextView setDefault;

    @NonNull
    public final HeadTopView titleBar;

    /**
     * Private, so every instance comes from bind after each field has passed its null check.
     */
    private AddressAddActivityBinding(@NonNull ConstraintLayout rootView, @NonNull EditTextHorizontal addressArea,
            @NonNull EditTextHorizontal addressDetail, @NonNull EditTextHorizontal addressEmail,
            @NonNull EditTextHorizontal addressName, @NonNull EditTextHorizontal addressPhone,
            @NonNull EditTextHorizontal addressZipCode, @NonNull MaterialButton btnSave,
            @NonNull TextView setDefault, @NonNull HeadTopView titleBar) {
        this.rootView = rootView;
        this.addressArea = addressArea;
        this.addressDetail = addressDetail;
        this.addressEmail = addressEmail;
        this.addressName = addressName;
        this.addressPhone = addressPhone;
        this.addressZipCode = addressZipCode;
        this.btnSave = btnSave;
        this.setDefault = setDefault;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressAddActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false makes the call return the new root, not parent; the
        // view is added afterwards only when asked. With attachToParent true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.address_add_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressAddActivityBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that, after a break, it still holds the ID that
        // failed.
        int id;
        missingId: {
            // The lookups run in this order, so when several views are missing the exception
            // reports only the earliest one; for example, a missing address_area hides a missing
            // btn_save.
            id = R.id.address_area;
            EditTextHorizontal addressArea = rootView.findViewById(id);
            if (addressArea == null) {
                break missingId;
            }

            id = R.id.address_detail;
            EditTextHorizontal addressDetail = rootView.findViewById(id);
            if (addressDetail == null) {
                break missingId;
            }

            id = R.id.address_email;
            EditTextHorizontal addressEmail = rootView.findViewById(id);
            if (addressEmail == null) {
                break missingId;
            }

            id = R.id.address_name;
            EditTextHorizontal addressName = rootView.findViewById(id);
            if (addressName == null) {
                break missingId;
            }

            id = R.id.address_phone;
            EditTextHorizontal addressPhone = rootView.findViewById(id);
            if (addressPhone == null) {
                break missingId;
            }

            id = R.id.address_zip_code;
            EditTextHorizontal addressZipCode = rootView.findViewById(id);
            if (addressZipCode == null) {
                break missingId;
            }

            id = R.id.btn_save;
            MaterialButton btnSave = rootView.findViewById(id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.set_default;
            TextView setDefault = rootView.findViewById(id);
            if (setDefault == null) {
                break missingId;
            }

            id = R.id.title_bar;
            HeadTopView titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new AddressAddActivityBinding((ConstraintLayout) rootView, addressArea, addressDetail,
                    addressEmail, addressName, addressPhone, addressZipCode, btnSave, setDefault, titleBar);
        }
        // getResourceName turns the failing ID into its full resource name for the message. An ID
        // unknown to the resources would throw Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
