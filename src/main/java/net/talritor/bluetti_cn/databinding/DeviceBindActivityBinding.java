/*
 * Binds the three children of the device_bind_activity layout to typed fields under a LinearLayout
 * root. inflate builds the tree and calls bind, which looks each view up by ID and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;
import net.talritor.bluetti_cn.widget.edittext.ClearEditText;

/**
 * Holds the views of device_bind_activity; every field is non-null once bind returns.
 */
public final class DeviceBindActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBind;

    /**
     * Typed as ClearEditText, so the view under this ID must be that class or a subclass, or the
     * assignment in bind fails with a cast error.
     */
    @NonNull
    public final ClearEditText edtSn;

    @NonNull
    public final HeadTopView headTopView;

    private DeviceBindActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnBind, @NonNull ClearEditText edtSn, @NonNull HeadTopView headTopView) {
        this.rootView = rootView;
        this.btnBind = btnBind;
        this.edtSn = edtSn;
        this.headTopView = headTopView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceBindActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceBindActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.device_bind_activity, parent, false);
        // Attaching is done by hand after inflating with attach off; a null parent with
        // attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceBindActivityBinding bind(@NonNull View rootView) {
        int id;
        // Any break skips to the error path with id still set to the ID whose lookup returned
        // null.
        missingId: {
            id = R.id.btn_bind;
            Button btnBind = rootView.findViewById(id);
            if (btnBind == null) {
                break missingId;
            }

            id = R.id.edt_sn;
            ClearEditText edtSn = rootView.findViewById(id);
            if (edtSn == null) {
                break missingId;
            }

            id = R.id.headTopView;
            HeadTopView headTopView = rootView.findViewById(id);
            if (headTopView == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new DeviceBindActivityBinding((LinearLayout) rootView, btnBind, edtSn, headTopView);
        }
        // For example, a missing headTopView after the other two were found gives a message ending
        // with id/headTopView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
