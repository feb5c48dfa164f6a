/*
 * Binds activity_start to its two buttons. inflate produces the root, and bind looks up
 * btn_connect and then btn_login. It returns a binding only if both exist and otherwise throws,
 * naming the first ID not found.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

/**
 * Holds the views of activity_start; every field is non-null once bind returns.
 */
public final class ActivityStartBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout, which getRoot returns unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnConnect;

    @NonNull
    public final Button btnLogin;

    private ActivityStartBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConnect, @NonNull Button btnLogin) {
        this.rootView = rootView;
        this.btnConnect = btnConnect;
        this.btnLogin = btnLogin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params and no attachment, so the caller adds the
        // root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStartBinding bind(@NonNull View rootView) {
        int id;
        // Leaving the block by break skips the return, so reaching the code after it always means
        // a lookup failed. If btn_connect is missing, btn_login is never searched.
        missingId: {
            id = R.id.btn_connect;
            Button btnConnect = rootView.findViewById(id);
            if (btnConnect == null) {
                break missingId;
            }

            id = R.id.btn_login;
            Button btnLogin = rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            return new ActivityStartBinding((ConstraintLayout) rootView, btnConnect, btnLogin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
