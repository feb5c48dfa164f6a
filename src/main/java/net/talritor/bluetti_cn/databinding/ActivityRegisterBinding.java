/*
 * Binds activity_register to twelve views: text, image, button, progress and edit fields plus a
 * HeadTopView. inflate creates the hierarchy, and bind resolves every ID under the root in a fixed
 * order, returning a binding only when all twelve are found. On the first miss it stops searching
 * and throws a NullPointerException carrying the resource name, so a partly built binding is never
 * returned. The fields are final and public, so callers read the views directly once the binding
 * exists.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

/**
 * Holds the views of activity_register; every field is non-null once bind returns.
 */
public final class ActivityRegisterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed TextView although named like a button, so only TextView methods are available here
     * without a cast.
     */
    @NonNull
    public final TextView btnGetCaptcha;

    @NonNull
    public final Button btnRegister;

    @NonNull
    public final ImageView checkUserAgreement;

    @NonNull
    public final EditText edtCaptcha;

    @NonNull
    public final EditText edtConfirmPassword;

    @NonNull
    public final EditText edtEmail;

    @NonNull
    public final EditText edtPassword;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView registerAgreement;

    @NonNull
    public final HeadTopView titleBar;

    @NonNull
    public final TextView tvStart;

    @NonNull
    public final TextView tvTips;

    /**
     * Private, so instances come only from bind, called directly or through either inflate
     * overload.
     */
    private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnGetCaptcha, @NonNull Button btnRegister, @NonNull ImageView checkUserAgreement, @NonNull EditText edtCaptcha, @NonNull EditText edtConfirmPassword, @NonNull EditText edtEmail, @NonNull EditText edtPassword, @NonNull ProgressBar progressBar, @NonNull TextView registerAgreement, @NonNull HeadTopView titleBar, @NonNull TextView tvStart, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.btnGetCaptcha = btnGetCaptcha;
        this.btnRegister = btnRegister;
        this.checkUserAgreement = checkUserAgreement;
        this.edtCaptcha = edtCaptcha;
        this.edtConfirmPassword = edtConfirmPassword;
        this.edtEmail = edtEmail;
        this.edtPassword = edtPassword;
        this.progressBar = progressBar;
        this.registerAgreement = registerAgreement;
        this.titleBar = titleBar;
        this.tvStart = tvStart;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container, so the caller
        // must attach it itself, for instance as an activity's content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind requires;
        // passing true would return the parent instead. Attaching happens below and only when
        // requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first null. id is reassigned before each one
        // so that, on a break, it still names the view that was not found. If tv_start is absent,
        // for example, the ten earlier views have been found, id equals R.id.tv_start, and the
        // message names that entry.
        missingId: {
            id = R.id.btn_get_captcha;
            // findViewById returns the type the variable asks for. If the element under this ID is
            // of an incompatible class, this line throws ClassCastException rather than returning
            // null.
            TextView btnGetCaptcha = rootView.findViewById(id);
            if (btnGetCaptcha == null) {
                break missingId;
            }

            id = R.id.btn_register;
            Button btnRegister = rootView.findViewById(id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.check_user_agreement;
            ImageView checkUserAgreement = rootView.findViewById(id);
            if (checkUserAgreement == null) {
                break missingId;
            }

            id = R.id.edt_captcha;
            EditText edtCaptcha = rootView.findViewById(id);
            if (edtCaptcha == null) {
                break missingId;
            }

            id = R.id.edt_confirm_password;
            EditText edtConfirmPassword = rootView.findViewById(id);
            if (edtConfirmPassword == null) {
                break missingId;
            }

            id = R.id.edt_email;
            EditText edtEmail = rootView.findViewById(id);
            if (edtEmail == null) {
                break missingId;
            }

            id = R.id.edt_password;
            EditText edtPassword = rootView.findViewById(id);
            if (edtPassword == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.register_agreement;
            TextView registerAgreement = rootView.findViewById(id);
            if (registerAgreement == null) {
                break missingId;
            }

            id = R.id.title_bar;
            HeadTopView titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_start;
            TextView tvStart = rootView.findViewById(id);
            if (tvStart == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout, and the twelve
            // lookups do not check the root's own type.
            return new ActivityRegisterBinding((ConstraintLayout) rootView, btnGetCaptcha, btnRegister, checkUserAgreement, edtCaptcha, edtConfirmPassword, edtEmail, edtPassword, progressBar, registerAgreement, titleBar, tvStart, tvTips);
        }
        // The name comes back in package:type/entry form, for example
        // net.talritor.bluetti_cn:id/edt_email, which is easier to trace than the numeric ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
