/*
 * Binds change_pwd_activity to three EditTextWithTitle fields, a HeadTopView and a save button.
 * inflate builds the tree, and bind finds each ID beneath the root in field order. Only a complete
 * set of five produces a binding; the first missing ID throws a NullPointerException that names
 * it.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;
import net.talritor.bluetti_cn.widget.edittext.EditTextWithTitle;

/**
 * Holds the views of change_pwd_activity; every field is non-null once bind returns.
 */
public final class ChangePwdActivityBinding implements ViewBinding {
    /**
     * The root passed to bind, which casts it to ConstraintLayout. getRoot returns it so the
     * layout can be attached.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditTextWithTitle edtNewPwd;

    @NonNull
    public final EditTextWithTitle edtNewPwdConfirm;

    @NonNull
    public final EditTextWithTitle edtOldPwd;

    @NonNull
    public final HeadTopView headTopView;

    @NonNull
    public final Button save;

    private ChangePwdActivityBinding(@NonNull ConstraintLayout rootView, @NonNull EditTextWithTitle edtNewPwd, @NonNull EditTextWithTitle edtNewPwdConfirm, @NonNull EditTextWithTitle edtOldPwd, @NonNull HeadTopView headTopView, @NonNull Button save) {
        this.rootView = rootView;
        this.edtNewPwd = edtNewPwd;
        this.edtNewPwdConfirm = edtNewPwdConfirm;
        this.edtOldPwd = edtOldPwd;
        this.headTopView = headTopView;
        this.save = save;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangePwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangePwdActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only to build the root's layout params, and the explicit addView below
        // does the attaching. attachToParent true therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.change_pwd_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangePwdActivityBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow field order, so edt_new_pwd and edt_new_pwd_confirm are searched before
        // edt_old_pwd. If both new-password fields exist but edt_old_pwd does not, id is
        // R.id.edt_old_pwd at the break and the message names it.
        missingId: {
            id = R.id.edt_new_pwd;
            // The variable's type is the cast target. An element of another class under this ID
            // therefore throws ClassCastException here instead of returning null.
            EditTextWithTitle edtNewPwd = rootView.findViewById(id);
            if (edtNewPwd == null) {
                break missingId;
            }

            id = R.id.edt_new_pwd_confirm;
            EditTextWithTitle edtNewPwdConfirm = rootView.findViewById(id);
            if (edtNewPwdConfirm == null) {
                break missingId;
            }

            id = R.id.edt_old_pwd;
            EditTextWithTitle edtOldPwd = rootView.findViewById(id);
            if (edtOldPwd == null) {
                break missingId;
            }

            id = R.id.headTopView;
            HeadTopView headTopView = rootView.findViewById(id);
            if (headTopView == null) {
                break missingId;
            }

            id = R.id.save;
            Button save = rootView.findViewById(id);
            if (save == null) {
                break missingId;
            }

            return new ChangePwdActivityBinding((ConstraintLayout) rootView, edtNewPwd, edtNewPwdConfirm, edtOldPwd, headTopView, save);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
