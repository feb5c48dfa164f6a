/*
 * Binds the device_bind_success_activity layout's two buttons, HeadTopView and TextView to fields
 * under a LinearLayout root. inflate builds the tree and delegates to bind, which looks up the
 * four IDs in order and throws a NullPointerException naming the first one it cannot find.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

/**
 * Holds the views of device_bind_success_activity; every field is non-null once bind returns.
 */
public final class DeviceBindSuccessActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * btnDone and btnNetworkSetting share the Button type, so swapping them in the constructor
     * call would still compile; only the argument order keeps each field on its own ID.
     */
    @NonNull
    public final Button btnDone;

    @NonNull
    public final Button btnNetworkSetting;

    @NonNull
    public final HeadTopView headTopView;

    @NonNull
    public final TextView tvDeviceSn;

    private DeviceBindSuccessActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone, @NonNull Button btnNetworkSetting, @NonNull HeadTopView headTopView, @NonNull TextView tvDeviceSn) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.btnNetworkSetting = btnNetworkSetting;
        this.headTopView = headTopView;
        this.tvDeviceSn = tvDeviceSn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceBindSuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceBindSuccessActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; the addView below does, and it requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.device_bind_success_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceBindSuccessActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id left at that lookup's ID, so the error path needs
        // no separate record of which view was missing.
        missingId: {
            id = R.id.btn_done;
            Button btnDone = rootView.findViewById(id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.btn_network_setting;
            Button btnNetworkSetting = rootView.findViewById(id);
            if (btnNetworkSetting == null) {
                break missingId;
            }

            id = R.id.headTopView;
            HeadTopView headTopView = rootView.findViewById(id);
            if (headTopView == null) {
                break missingId;
            }

            id = R.id.tv_device_sn;
            TextView tvDeviceSn = rootView.findViewById(id);
            if (tvDeviceSn == null) {
                break missingId;
            }

            // Reached only after all four views were found; the root cast requires a LinearLayout.
            return new DeviceBindSuccessActivityBinding((LinearLayout) rootView, btnDone, btnNetworkSetting, headTopView, tvDeviceSn);
        }
        // For example, if only tv_device_sn is absent, three lookups succeed, id ends as
        // R.id.tv_device_sn, and the message ends with id/tv_device_sn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
