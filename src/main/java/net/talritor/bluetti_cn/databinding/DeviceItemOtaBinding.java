/*
 * Binds the device_item_ota layout: a ConstraintLayout with a download button, a name, and title
 * and value text views for the current and new version. inflate builds the tree and hands the root
 * to bind. bind looks up the six ids in a fixed order and either returns a fully populated binding
 * or throws, never a partly filled one.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

/**
 * Holds the views of device_item_ota; every field is non-null once bind returns.
 */
public final class DeviceItemOtaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnDownload;

    @NonNull
    public final TextView titleCurrVersion;

    @NonNull
    public final TextView titleNewVersion;

    @NonNull
    public final TextView tvCurrVersion;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNewVersion;

    private DeviceItemOtaBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDownload, @NonNull TextView titleCurrVersion, @NonNull TextView titleNewVersion, @NonNull TextView tvCurrVersion, @NonNull TextView tvName, @NonNull TextView tvNewVersion) {
        this.rootView = rootView;
        this.btnDownload = btnDownload;
        this.titleCurrVersion = titleCurrVersion;
        this.titleNewVersion = titleNewVersion;
        this.tvCurrVersion = tvCurrVersion;
        this.tvName = tvName;
        this.tvNewVersion = tvNewVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceItemOtaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceItemOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated against parent but not attached, so it gets layout params suited to
        // parent while the call still returns the item's own root for bind.
        View root = inflater.inflate(R.layout.device_item_ota, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceItemOtaBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the id
        // of the lookup that failed.
        int id;
        missingId: {
            // Lookups run in declaration order and stop at the first miss: if both tv_name and
            // tv_new_version were absent, only tv_name would be reported.
            id = R.id.btn_download;
            Button btnDownload = rootView.findViewById(id);
            if (btnDownload == null) {
                break missingId;
            }

            id = R.id.title_curr_version;
            TextView titleCurrVersion = rootView.findViewById(id);
            if (titleCurrVersion == null) {
                break missingId;
            }

            id = R.id.title_new_version;
            TextView titleNewVersion = rootView.findViewById(id);
            if (titleNewVersion == null) {
                break missingId;
            }

            id = R.id.tv_curr_version;
            TextView tvCurrVersion = rootView.findViewById(id);
            if (tvCurrVersion == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_new_version;
            TextView tvNewVersion = rootView.findViewById(id);
            if (tvNewVersion == null) {
                break missingId;
            }

            // A ClassCastException results here if the root is not a ConstraintLayout.
            return new DeviceItemOtaBinding((ConstraintLayout) rootView, btnDownload, titleCurrVersion, titleNewVersion, tvCurrVersion, tvName, tvNewVersion);
        }
        // getResourceName turns the integer id into its full name, with package, type and entry,
        // so the exception text shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
