/*
 * Binds the device_list_item row, one image and three text views in a ConstraintLayout, to final
 * fields. Both inflate overloads end in bind, which resolves every id once. Code holding this
 * object can then refresh a row by writing to the fields without searching the tree again.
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

/**
 * Holds the views of device_list_item; every field is non-null once bind returns.
 */
public final class DeviceListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final TextView tvDeviceModel;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvDeviceSn;

    private DeviceListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDevice, @NonNull TextView tvDeviceModel, @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceSn) {
        this.rootView = rootView;
        this.ivDevice = ivDevice;
        this.tvDeviceModel = tvDeviceModel;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceSn = tvDeviceSn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching; the root then carries
        // no layout params from the XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.device_list_item, parent, false);
        // Reached only with attachToParent true, so parent is required here; a null parent throws
        // NullPointerException on this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceListItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves id at the id being searched. The name in the exception is
        // therefore the first absent view in the order iv_device, tv_device_model, tv_device_name,
        // tv_device_sn.
        missingId: {
            id = R.id.iv_device;
            ImageView ivDevice = rootView.findViewById(id);
            if (ivDevice == null) {
                break missingId;
            }

            id = R.id.tv_device_model;
            TextView tvDeviceModel = rootView.findViewById(id);
            if (tvDeviceModel == null) {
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

            return new DeviceListItemBinding((ConstraintLayout) rootView, ivDevice, tvDeviceModel, tvDeviceName, tvDeviceSn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is thrown, never returned as null, so bind's result can be used without a check.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
