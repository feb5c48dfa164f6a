/*
 * Binds a security_center_layout view tree to five typed fields, including SettingItemView and
 * HeadTopView widgets and a MaterialButton. Callers either inflate the layout through one of the
 * two inflate methods or hand an existing root to bind. Both paths end in bind, which checks each
 * id and throws if any is absent. The resulting object only holds references and adds no behaviour
 * of its own.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;
import net.talritor.bluetti_cn.widget.SettingItemView;

public final class SecurityCenterLayoutBinding implements ViewBinding {
    /**
     * The same view passed to bind, cast to ConstraintLayout, and getRoot narrows the ViewBinding
     * return type to it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SettingItemView changePwd;

    @NonNull
    public final MaterialButton deleteAccount;

    @NonNull
    public final HeadTopView headTopView;

    @NonNull
    public final SettingItemView securityEmail;

    @NonNull
    public final SettingItemView securityPhone;

    /**
     * Reached only from bind after all five lookups succeeded, so none of these fields can hold
     * null.
     */
    private SecurityCenterLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull SettingItemView changePwd, @NonNull MaterialButton deleteAccount,
            @NonNull HeadTopView headTopView, @NonNull SettingItemView securityEmail,
            @NonNull SettingItemView securityPhone) {
        this.rootView = rootView;
        this.changePwd = changePwd;
        this.deleteAccount = deleteAccount;
        this.headTopView = headTopView;
        this.securityEmail = securityEmail;
        this.securityPhone = securityPhone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SecurityCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree, and the caller adds getRoot() to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SecurityCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the inflater from attaching, and the conditional addView below
        // does it instead. That step needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.security_center_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SecurityCenterLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order: change_pwd, delete_account, headTopView, security_email,
        // security_phone. findViewById searches the root and its descendants. A view of the wrong
        // class under one of these ids raises ClassCastException at the cast rather than reaching
        // the null check.
        missingId: {
            id = R.id.change_pwd;
            SettingItemView changePwd = (SettingItemView) rootView.findViewById(id);
            if (changePwd == null) {
                break missingId;
            }

            id = R.id.delete_account;
            MaterialButton deleteAccount = (MaterialButton) rootView.findViewById(id);
            if (deleteAccount == null) {
                break missingId;
            }

            id = R.id.headTopView;
            HeadTopView headTopView = (HeadTopView) rootView.findViewById(id);
            if (headTopView == null) {
                break missingId;
            }

            id = R.id.security_email;
            SettingItemView securityEmail = (SettingItemView) rootView.findViewById(id);
            if (securityEmail == null) {
                break missingId;
            }

            id = R.id.security_phone;
            SettingItemView securityPhone = (SettingItemView) rootView.findViewById(id);
            if (securityPhone == null) {
                break missingId;
            }

            return new SecurityCenterLayoutBinding((ConstraintLayout) rootView, changePwd,
                    deleteAccount, headTopView, securityEmail, securityPhone);
        }
        // Only reached through a break, when id holds the id whose lookup came back null, and it
        // becomes the readable name in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
