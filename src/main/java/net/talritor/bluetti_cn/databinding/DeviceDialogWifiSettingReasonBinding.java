package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

/**
 * The type Device dialog wifi setting reason binding.
 */
public final class DeviceDialogWifiSettingReasonBinding implements ViewBinding {
    /**
     * Root returned by getRoot. It must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Btn confirm.
     */
    @NonNull
    public final TextView btnConfirm;

    /**
     * The Tv tips 1.
     */
    @NonNull
    public final TextView tvTips1;

    /**
     * The Tv tips 2.
     */
    @NonNull
    public final TextView tvTips2;

    /**
     * Private. bind calls it only after all three views are found.
     */
    private DeviceDialogWifiSettingReasonBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnConfirm, @NonNull TextView tvTips1, @NonNull TextView tvTips2) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.tvTips1 = tvTips1;
        this.tvTips2 = tvTips2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate device dialog wifi setting reason binding.
     *
     * @param inflater the inflater
     * @return the device dialog wifi setting reason binding
     */
    @NonNull
    public static DeviceDialogWifiSettingReasonBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate device dialog wifi setting reason binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the device dialog wifi setting reason binding
     */
    @NonNull
    public static DeviceDialogWifiSettingReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached here, so the view passed to bind is the layout root rather than the parent.
        View root = inflater.inflate(R.layout.device_dialog_wifi_setting_reason, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind device dialog wifi setting reason binding.
     *
     * @param rootView the root view
     * @return the device dialog wifi setting reason binding
     */
    @NonNull
    public static DeviceDialogWifiSettingReasonBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // The first lookup that returns null breaks out, and id then holds that view's id.
        missingId: {
            id = R.id.btn_confirm;
            TextView btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.tvTips1;
            TextView tvTips1 = rootView.findViewById(id);
            if (tvTips1 == null) {
                break missingId;
            }

            id = R.id.tvTips2;
            TextView tvTips2 = rootView.findViewById(id);
            if (tvTips2 == null) {
                break missingId;
            }

            // ClassCastException if the layout root is not a ConstraintLayout.
            return new DeviceDialogWifiSettingReasonBinding((ConstraintLayout) rootView,
                    btnConfirm, tvTips1, tvTips2);
        }
        // The resource name makes the message point at the id missing from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
