package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.lib_common_ui.edittext.PinEntryEditText;

/**
 * The type Device dialog login binding.
 */
public final class DeviceDialogLoginBinding implements ViewBinding {
    /**
     * Root of the inflated layout. getRoot returns it, and bind accepts only a root that is a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Btn login.
     */
    @NonNull
    public final Button btnLogin;

    /**
     * The Close.
     */
    @NonNull
    public final ImageView close;

    /**
     * The Edt password.
     */
    @NonNull
    public final PinEntryEditText edtPassword;

    /**
     * The Forgot password.
     */
    @NonNull
    public final TextView forgotPassword;

    /**
     * The Register.
     */
    @NonNull
    public final TextView register;

    /**
     * The Tv password title.
     */
    @NonNull
    public final TextView tvPasswordTitle;

    /**
     * The Tv tips.
     */
    @NonNull
    public final TextView tvTips;

    /**
     * Private, so instances come only from bind, which has already checked that every view is
     * present.
     */
    private DeviceDialogLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
            @NonNull ImageView close, @NonNull PinEntryEditText edtPassword,
            @NonNull TextView forgotPassword, @NonNull TextView register,
            @NonNull TextView tvPasswordTitle, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.close = close;
        this.edtPassword = edtPassword;
        this.forgotPassword = forgotPassword;
        this.register = register;
        this.tvPasswordTitle = tvPasswordTitle;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate device dialog login binding.
     *
     * @param inflater the inflater
     * @return the device dialog login binding
     */
    @NonNull
    public static DeviceDialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to build LayoutParams from,
        // so the caller must supply them when adding the view.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate device dialog login binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the device dialog login binding
     */
    @NonNull
    public static DeviceDialogLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent but never attaching lets the parent build the root's LayoutParams.
        // Attaching here would return the parent instead of the layout root, so it is done
        // separately below.
        View root = inflater.inflate(R.layout.device_dialog_login, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind device dialog login binding.
     *
     * @param rootView the root view
     * @return the device dialog login binding
     */
    @NonNull
    public static DeviceDialogLoginBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // Lookups run in a fixed order and the first null leaves the block, so only the first
        // missing id is reported.
        missingId: {
            id = R.id.btn_login;
            Button btnLogin = rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.edt_password;
            // If the view with this id is not a PinEntryEditText, the assignment throws
            // ClassCastException.
            PinEntryEditText edtPassword = rootView.findViewById(id);
            if (edtPassword == null) {
                break missingId;
            }

            id = R.id.forgot_password;
            TextView forgotPassword = rootView.findViewById(id);
            if (forgotPassword == null) {
                break missingId;
            }

            id = R.id.register;
            TextView register = rootView.findViewById(id);
            if (register == null) {
                break missingId;
            }

            id = R.id.tv_password_title;
            TextView tvPasswordTitle = rootView.findViewById(id);
            if (tvPasswordTitle == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a ConstraintLayout.
            return new DeviceDialogLoginBinding((ConstraintLayout) rootView, btnLogin, close,
                    edtPassword, forgotPassword, register, tvPasswordTitle, tvTips);
        }
        // Turns the numeric id into its resource name so the message names the view that is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
