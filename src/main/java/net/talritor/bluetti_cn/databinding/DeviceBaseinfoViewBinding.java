/*
 * Binds the five children of the device_baseinfo_view layout, whose root is a ConstraintLayout, to
 * typed fields. inflate builds the tree and calls bind, which looks up each child by ID and gives
 * up at the first one missing. A missing child raises a NullPointerException carrying the ID's
 * resource name.
 */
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
import net.talritor.bluetti_cn.widget.SettingItemView;

/**
 * Holds the views of device_baseinfo_view; every field is non-null once bind returns.
 */
public final class DeviceBaseinfoViewBinding implements ViewBinding {
    /**
     * ConstraintLayout here, unlike the LinearLayout roots of the activity bindings, so getRoot
     * returns that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDevice;

    /**
     * Kept as a plain View, so bind accepts any view type under this ID.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvDeviceSn;

    /**
     * A SettingItemView despite its tv prefix; findViewById's result is cast on assignment, so a
     * different view type under this ID fails with ClassCastException, not the missing-view error.
     */
    @NonNull
    public final SettingItemView tvNetStatus;

    private DeviceBaseinfoViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDevice, @NonNull View line, @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceSn, @NonNull SettingItemView tvNetStatus) {
        this.rootView = rootView;
        this.ivDevice = ivDevice;
        this.line = line;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceSn = tvDeviceSn;
        this.tvNetStatus = tvNetStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceBaseinfoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceBaseinfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; attaching happens through addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.device_baseinfo_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceBaseinfoViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order, and id always holds the ID being tried, which the error
        // path below reports.
        missingId: {
            id = R.id.iv_device;
            ImageView ivDevice = rootView.findViewById(id);
            if (ivDevice == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = rootView.findViewById(id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_device_sn;
            TextView tvDeviceSn = rootView.findViewById(id);
            if (tvDeviceSn == null) {
                break missingId;
            }

            id = R.id.tv_net_status;
            SettingItemView tvNetStatus = rootView.findViewById(id);
            if (tvNetStatus == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null views.
            return new DeviceBaseinfoViewBinding((ConstraintLayout) rootView, ivDevice, line, tvDeviceName, tvDeviceSn, tvNetStatus);
        }
        // For example, if tv_device_sn is missing, the first three lookups succeed, id is
        // R.id.tv_device_sn, and tv_net_status is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
