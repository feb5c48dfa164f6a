/*
 * Binds the dialog_cm_draft layout: a ConstraintLayout root with two Buttons and a text view.
 * inflate builds the tree and forwards it to bind. bind finds btnCancel, btnsure and tvTest by ID
 * in that order and stops at the first missing one with a NullPointerException naming it.
 * Otherwise it returns a binding whose three fields are non-null.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class DialogCmDraftBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed as Button, so unlike the text buttons of the alert dialogs, the view with this ID must
     * be a Button or the cast fails.
     */
    public final Button btnCancel;

    public final Button btnsure;

    public final TextView tvTest;

    private DialogCmDraftBinding(final ConstraintLayout rootView, final Button btnCancel, final Button btnsure,
                                 final TextView tvTest) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnsure = btnsure;
        this.tvTest = tvTest;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogCmDraftBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCmDraftBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
                                               final boolean attachToParent) {
        // Inflation leaves the root detached; it is added to the parent only when attachToParent
        // is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_cm_draft, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCmDraftBinding bind(final View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the return to the shared error path
        // with id still set.
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = (Button) rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnsure;
            Button btnsure = (Button) rootView.findViewById(id);
            if (btnsure == null) {
                break missingId;
            }

            id = R.id.tvTest;
            TextView tvTest = (TextView) rootView.findViewById(id);
            if (tvTest == null) {
                break missingId;
            }

            return new DialogCmDraftBinding((ConstraintLayout) rootView, btnCancel, btnsure, tvTest);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is thrown instead of returning a partial binding, so callers never see
        // null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
