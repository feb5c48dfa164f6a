/*
 * Gives typed, non-null references to the views of the add_dialog layout, so callers avoid
 * repeated findViewById calls. Both inflate overloads build the view tree and hand its root to
 * bind. bind resolves each child by ID and then either builds the binding or throws an exception
 * naming the first view it could not find.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.RoundConstraintLayout;
import net.talritor.bluetti_cn.widget.edittext.ClearEditText;

public final class AddDialogBinding implements ViewBinding {
    @NonNull
    private final RoundConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnConfirm;

    @NonNull
    public final ClearEditText etContent;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout rlClose;

    @NonNull
    public final TextView tvTips;

    /**
     * Private, so instances come only from bind, which has already null-checked every view passed
     * in.
     */
    private AddDialogBinding(@NonNull RoundConstraintLayout rootView, @NonNull MaterialButton btnConfirm,
            @NonNull ClearEditText etContent, @NonNull ImageView ivClose, @NonNull RelativeLayout rlClose,
            @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.etContent = etContent;
        this.ivClose = ivClose;
        this.rlClose = rlClose;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public RoundConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates a tree with no parent, so the result is not attached to any view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here and adding the view by hand below lets the inflater use parent for
        // layout params while still returning the inflated root. With attachToParent true and a
        // null parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.add_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddDialogBinding bind(@NonNull View rootView) {
        // id holds the ID most recently looked up, so after a break it names the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.btn_confirm;
            MaterialButton btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.et_content;
            ClearEditText etContent = rootView.findViewById(id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rl_close;
            RelativeLayout rlClose = rootView.findViewById(id);
            if (rlClose == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a
            // RoundConstraintLayout; it runs only after all five lookups succeed.
            return new AddDialogBinding((RoundConstraintLayout) rootView, btnConfirm, etContent, ivClose, rlClose,
                    tvTips);
        }
        // Example: if btn_confirm is found but et_content is not, the break leaves id at
        // R.id.et_content, and the message ends with that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
