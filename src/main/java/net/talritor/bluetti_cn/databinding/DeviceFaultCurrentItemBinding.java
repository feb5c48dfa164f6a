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
 * The type Device fault current item binding.
 */
public final class DeviceFaultCurrentItemBinding implements ViewBinding {
    /**
     * Root returned by getRoot. It must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Iv icon.
     */
    @NonNull
    public final ImageView ivIcon;

    /**
     * The Tv info.
     */
    @NonNull
    public final TextView tvInfo;

    /**
     * The Tv type.
     */
    @NonNull
    public final TextView tvType;

    /**
     * Private. Only bind creates instances, after all three views are present.
     */
    private DeviceFaultCurrentItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivIcon, @NonNull TextView tvInfo, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvInfo = tvInfo;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate device fault current item binding.
     *
     * @param inflater the inflater
     * @return the device fault current item binding
     */
    @NonNull
    public static DeviceFaultCurrentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes do not produce LayoutParams.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate device fault current item binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the device fault current item binding
     */
    @NonNull
    public static DeviceFaultCurrentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent builds LayoutParams, but the root is added to it only below, if asked.
        View root = inflater.inflate(R.layout.device_fault_current_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind device fault current item binding.
     *
     * @param rootView the root view
     * @return the device fault current item binding
     */
    @NonNull
    public static DeviceFaultCurrentItemBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // Checked in order, and only the first missing id is reported.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = rootView.findViewById(id);
            if (tvType == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new DeviceFaultCurrentItemBinding((ConstraintLayout) rootView, ivIcon, tvInfo,
                    tvType);
        }
        // Turns the id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
