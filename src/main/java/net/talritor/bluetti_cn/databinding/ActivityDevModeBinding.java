/*
 * Binds the activity_dev_mode layout to four Button and four EditText fields in one pass. inflate
 * reads the layout resource and hands its root to bind, which finds each view by ID in field order
 * and builds the binding only when all eight are present. The first missing ID aborts with a
 * NullPointerException that names it. Callers reach the views through the public fields and use
 * getRoot as the content view.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

/**
 * Holds the views of activity_dev_mode; every field is non-null once bind returns.
 */
public final class ActivityDevModeBinding implements ViewBinding {
    /**
     * Typed LinearLayout because bind casts the view it receives. A root of another type makes
     * bind throw ClassCastException after all eight lookups succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnDevMode;

    @NonNull
    public final Button btnProMode;

    @NonNull
    public final Button btnTestMode;

    @NonNull
    public final Button btnUatMode;

    @NonNull
    public final EditText edtApi;

    @NonNull
    public final EditText edtDeviceId;

    @NonNull
    public final EditText edtLot;

    @NonNull
    public final EditText edtSso;

    private ActivityDevModeBinding(@NonNull LinearLayout rootView, @NonNull Button btnDevMode, @NonNull Button btnProMode, @NonNull Button btnTestMode, @NonNull Button btnUatMode, @NonNull EditText edtApi, @NonNull EditText edtDeviceId, @NonNull EditText edtLot, @NonNull EditText edtSso) {
        this.rootView = rootView;
        this.btnDevMode = btnDevMode;
        this.btnProMode = btnProMode;
        this.btnTestMode = btnTestMode;
        this.btnUatMode = btnUatMode;
        this.edtApi = edtApi;
        this.edtDeviceId = edtDeviceId;
        this.edtLot = edtLot;
        this.edtSso = edtSso;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDevModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false gives a root with no parent and no layout params from a
        // container, so the caller must attach it itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDevModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which is the view bind needs. Attaching, when asked for, happens afterwards through
        // addView.
        View root = inflater.inflate(R.layout.activity_dev_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDevModeBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup exits the labeled block early, so code past it runs only on a miss,
        // and id then holds the ID that was being looked for. If edt_lot is absent, for example,
        // the four buttons, edtApi and edtDeviceId are found, id is R.id.edt_lot at the break, and
        // the error names that entry.
        missingId: {
            id = R.id.btn_dev_mode;
            Button btnDevMode = rootView.findViewById(id);
            if (btnDevMode == null) {
                break missingId;
            }

            id = R.id.btn_pro_mode;
            Button btnProMode = rootView.findViewById(id);
            if (btnProMode == null) {
                break missingId;
            }

            id = R.id.btn_test_mode;
            Button btnTestMode = rootView.findViewById(id);
            if (btnTestMode == null) {
                break missingId;
            }

            id = R.id.btn_uat_mode;
            Button btnUatMode = rootView.findViewById(id);
            if (btnUatMode == null) {
                break missingId;
            }

            id = R.id.edt_api;
            EditText edtApi = rootView.findViewById(id);
            if (edtApi == null) {
                break missingId;
            }

            id = R.id.edt_device_id;
            EditText edtDeviceId = rootView.findViewById(id);
            if (edtDeviceId == null) {
                break missingId;
            }

            id = R.id.edt_lot;
            EditText edtLot = rootView.findViewById(id);
            if (edtLot == null) {
                break missingId;
            }

            id = R.id.edt_sso;
            EditText edtSso = rootView.findViewById(id);
            if (edtSso == null) {
                break missingId;
            }

            return new ActivityDevModeBinding((LinearLayout) rootView, btnDevMode, btnProMode, btnTestMode, btnUatMode, edtApi, edtDeviceId, edtLot, edtSso);
        }
        // getResourceName gives the fully qualified name, such as
        // net.talritor.bluetti_cn:id/edt_sso, so the message identifies the view rather than
        // showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
