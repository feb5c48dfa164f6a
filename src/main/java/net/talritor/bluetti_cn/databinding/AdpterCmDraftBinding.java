/*
 * Binds the adpter_cm_draft layout, a ConstraintLayout holding two AppCompatButtons and two text
 * views, to typed non-null fields. inflate builds the tree and passes its root to bind. bind looks
 * up each child by ID in a fixed order and either returns the binding or throws a
 * NullPointerException naming the first missing view.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class AdpterCmDraftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnDel;

    @NonNull
    public final AppCompatButton btnEdit;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final TextView tvTime;

    /**
     * Private, so bindings are made only by bind after all four views are found.
     */
    private AdpterCmDraftBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnDel,
            @NonNull AppCompatButton btnEdit, @NonNull TextView tvText, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnDel = btnDel;
        this.btnEdit = btnEdit;
        this.tvText = tvText;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdpterCmDraftBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached tree by passing a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdpterCmDraftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so root is the inflated view itself; when
        // attachToParent is true, the view is added here, which requires a non-null parent.
        View root = inflater.inflate(R.layout.adpter_cm_draft, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdpterCmDraftBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so on a break it holds the ID that returned null.
        int id;
        missingId: {
            // Order matters only for reporting: if btnDel and tvTime are both missing, the message
            // names btnDel.
            id = R.id.btnDel;
            AppCompatButton btnDel = rootView.findViewById(id);
            if (btnDel == null) {
                break missingId;
            }

            id = R.id.btnEdit;
            AppCompatButton btnEdit = rootView.findViewById(id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.tvText;
            TextView tvText = rootView.findViewById(id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // Runs once all four lookups succeed; the cast throws ClassCastException if the root
            // is not a ConstraintLayout.
            return new AdpterCmDraftBinding((ConstraintLayout) rootView, btnDel, btnEdit, tvText, tvTime);
        }
        // getResourceName converts the failing ID into its full resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
