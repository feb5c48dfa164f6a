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

/**
 * The type Device dialog power off count down binding.
 */
public final class DeviceDialogPowerOffCountDownBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind requires it to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Btn cancel.
     */
    @NonNull
    public final TextView btnCancel;

    /**
     * The Btn yes.
     */
    @NonNull
    public final TextView btnYes;

    /**
     * The Image view.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * The Iv close.
     */
    @NonNull
    public final ImageView ivClose;

    /**
     * The Tips 1.
     */
    @NonNull
    public final TextView tips1;

    /**
     * The Tips 2.
     */
    @NonNull
    public final TextView tips2;

    /**
     * The Tv count down.
     */
    @NonNull
    public final TextView tvCountDown;

    /**
     * Only bind calls this, after every view has been found, so no field is ever null.
     */
    private DeviceDialogPowerOffCountDownBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnCancel, @NonNull TextView btnYes, @NonNull ImageView imageView,
            @NonNull ImageView ivClose, @NonNull TextView tips1, @NonNull TextView tips2,
            @NonNull TextView tvCountDown) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnYes = btnYes;
        this.imageView = imageView;
        this.ivClose = ivClose;
        this.tips1 = tips1;
        this.tips2 = tips2;
        this.tvCountDown = tvCountDown;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate device dialog power off count down binding.
     *
     * @param inflater the inflater
     * @return the device dialog power off count down binding
     */
    @NonNull
    public static DeviceDialogPowerOffCountDownBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied. Whoever adds the view
        // must give it LayoutParams.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate device dialog power off count down binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the device dialog power off count down binding
     */
    @NonNull
    public static DeviceDialogPowerOffCountDownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps the returned view as the layout
        // root while still honouring its layout_ attributes.
        View root = inflater.inflate(R.layout.device_dialog_power_off_count_down, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, otherwise
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind device dialog power off count down binding.
     *
     * @param rootView the root view
     * @return the device dialog power off count down binding
     */
    @NonNull
    public static DeviceDialogPowerOffCountDownBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // Each step sets id before the lookup, so on a break id still names the view that was not
        // found. Later views are not checked.
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_yes;
            TextView btnYes = rootView.findViewById(id);
            if (btnYes == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tips1;
            TextView tips1 = rootView.findViewById(id);
            if (tips1 == null) {
                break missingId;
            }

            id = R.id.tips2;
            TextView tips2 = rootView.findViewById(id);
            if (tips2 == null) {
                break missingId;
            }

            id = R.id.tv_count_down;
            TextView tvCountDown = rootView.findViewById(id);
            if (tvCountDown == null) {
                break missingId;
            }

            // ClassCastException here means the layout root is not a ConstraintLayout.
            return new DeviceDialogPowerOffCountDownBinding((ConstraintLayout) rootView, btnCancel,
                    btnYes, imageView, ivClose, tips1, tips2, tvCountDown);
        }
        // Resolves the id to its resource name for the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
