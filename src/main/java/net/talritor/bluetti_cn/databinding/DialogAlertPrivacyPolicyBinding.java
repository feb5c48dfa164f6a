/*
 * Binds the dialog_alert_privacy_policy layout, whose FrameLayout root holds a title, a message,
 * and a ConstraintLayout with negative and positive text buttons. Callers inflate it through
 * either inflate overload or pass an existing root to bind. Both paths end in bind, which looks up
 * the five children by ID, stops at the first absent one with a NullPointerException naming it,
 * and otherwise builds the binding. DialogAlertPromptBinding looks up the same IDs with the same
 * types, so one view tree can satisfy either class.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class DialogAlertPrivacyPolicyBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * The buttons are bound as TextView, so the layout may use any TextView subtype for them,
     * while a non-TextView with this ID fails the cast.
     */
    public final TextView btnNegative;

    public final TextView btnPositive;

    /**
     * Looked up from the root like the buttons, so the buttons are found whether or not they sit
     * inside this container.
     */
    public final ConstraintLayout lyButton;

    public final TextView tvMessage;

    public final TextView tvTitle;

    private DialogAlertPrivacyPolicyBinding(final FrameLayout rootView, final TextView btnNegative,
                                            final TextView btnPositive, final ConstraintLayout lyButton,
                                            final TextView tvMessage, final TextView tvTitle) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.lyButton = lyButton;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogAlertPrivacyPolicyBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAlertPrivacyPolicyBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
                                                          final boolean attachToParent) {
        // The inflater does not attach the root; with attachToParent true the addView below does,
        // and a null parent then throws.
        View root = inflater.inflate(R.layout.dialog_alert_privacy_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAlertPrivacyPolicyBinding bind(final View rootView) {
        int id;
        missingId: {
            id = R.id.btn_negative;
            TextView btnNegative = (TextView) rootView.findViewById(id);
            if (btnNegative == null) {
                break missingId;
            }

            id = R.id.btn_positive;
            TextView btnPositive = (TextView) rootView.findViewById(id);
            if (btnPositive == null) {
                break missingId;
            }

            id = R.id.ly_button;
            ConstraintLayout lyButton = (ConstraintLayout) rootView.findViewById(id);
            if (lyButton == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = (TextView) rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogAlertPrivacyPolicyBinding((FrameLayout) rootView, btnNegative, btnPositive, lyButton,
                    tvMessage, tvTitle);
        }
        // Reached only through a break, with id set to the lookup that failed, for example
        // tv_message when the title and buttons exist but the message does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
