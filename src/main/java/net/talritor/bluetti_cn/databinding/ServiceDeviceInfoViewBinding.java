/*
 * Exposes the four child views of a service_device_info_view layout, a ShapeableImageView and
 * three TextViews, as final fields. inflate creates the tree, optionally adds it to a parent, then
 * passes it to bind. bind finds each child by id and either returns a new instance or throws,
 * naming the missing one.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.talritor.bluetti_cn.R;

public final class ServiceDeviceInfoViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivDeviceCover;

    @NonNull
    public final TextView tvDeviceModel;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvDeviceSn;

    /**
     * Private, and every argument has been checked non-null in bind beforehand.
     */
    private ServiceDeviceInfoViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivDeviceCover, @NonNull TextView tvDeviceModel,
            @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceSn) {
        this.rootView = rootView;
        this.ivDeviceCover = ivDeviceCover;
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
    public static ServiceDeviceInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, the only workable pairing when no
        // parent exists.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServiceDeviceInfoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent goes to the inflater only for layout params. Attaching happens in the next step
        // and requires parent to be non-null.
        View root = inflater.inflate(R.layout.service_device_info_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServiceDeviceInfoViewBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labelled block skips the return and lands on the error path with id
        // still set. With a layout lacking tv_device_sn, the first three lookups succeed, id
        // becomes R.id.tv_device_sn, its lookup returns null, and the message names that id.
        missingId: {
            id = R.id.iv_device_cover;
            ShapeableImageView ivDeviceCover = (ShapeableImageView) rootView.findViewById(id);
            if (ivDeviceCover == null) {
                break missingId;
            }

            id = R.id.tv_device_model;
            TextView tvDeviceModel = (TextView) rootView.findViewById(id);
            if (tvDeviceModel == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = (TextView) rootView.findViewById(id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_device_sn;
            TextView tvDeviceSn = (TextView) rootView.findViewById(id);
            if (tvDeviceSn == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a ConstraintLayout, and any other
            // type throws ClassCastException here.
            return new ServiceDeviceInfoViewBinding((ConstraintLayout) rootView, ivDeviceCover,
                    tvDeviceModel, tvDeviceName, tvDeviceSn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
