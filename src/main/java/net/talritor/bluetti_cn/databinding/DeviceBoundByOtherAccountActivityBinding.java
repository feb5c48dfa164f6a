/*
 * Binds the four children of the device_bound_by_other_account_activity layout to typed fields
 * under a LinearLayout root. inflate builds the tree and delegates to bind, which looks up each ID
 * in turn. bind stops at the first missing view and throws a NullPointerException carrying its
 * resource name.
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
 * Holds the views of device_bound_by_other_account_activity; every field is non-null once bind returns.
 */
public final class DeviceBoundByOtherAccountActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final HeadTopView headTopView;

    /**
     * tvBoundAccount and tvDeviceSn share the TextView type, so only the constructor's argument
     * order keeps each on the matching ID.
     */
    @NonNull
    public final TextView tvBoundAccount;

    @NonNull
    public final TextView tvDeviceSn;

    private DeviceBoundByOtherAccountActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm, @NonNull HeadTopView headTopView, @NonNull TextView tvBoundAccount, @NonNull TextView tvDeviceSn) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.headTopView = headTopView;
        this.tvBoundAccount = tvBoundAccount;
        this.tvDeviceSn = tvDeviceSn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceBoundByOtherAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceBoundByOtherAccountActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; the addView below attaches only when asked and needs a
        // non-null parent to do so.
        View root = inflater.inflate(R.layout.device_bound_by_other_account_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceBoundByOtherAccountActivityBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks to the error path with id still set to the ID that returned
        // null.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.headTopView;
            HeadTopView headTopView = rootView.findViewById(id);
            if (headTopView == null) {
                break missingId;
            }

            id = R.id.tv_bound_account;
            TextView tvBoundAccount = rootView.findViewById(id);
            if (tvBoundAccount == null) {
                break missingId;
            }

            id = R.id.tv_device_sn;
            TextView tvDeviceSn = rootView.findViewById(id);
            if (tvDeviceSn == null) {
                break missingId;
            }

            // Reached only when all four views exist; the cast requires a LinearLayout root.
            return new DeviceBoundByOtherAccountActivityBinding((LinearLayout) rootView, btnConfirm, headTopView, tvBoundAccount, tvDeviceSn);
        }
        // For example, a missing tv_bound_account means btn_confirm and headTopView were found,
        // and tv_device_sn is never looked up; the message ends with id/tv_bound_account.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
