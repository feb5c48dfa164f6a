/*
 * Binds the adpter_cm_postedit layout, whose root is the single bound view: an AppCompatEditText
 * exposed as edtTag. inflate builds the view and passes it to bind. bind performs no ID lookups;
 * it only checks for null and casts the root.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class AdpterCmPosteditBinding implements ViewBinding {
    @NonNull
    private final AppCompatEditText rootView;

    @NonNull
    public final AppCompatEditText edtTag;

    /**
     * Private, so bind is the only entry point.
     */
    private AdpterCmPosteditBinding(@NonNull AppCompatEditText rootView, @NonNull AppCompatEditText edtTag) {
        this.rootView = rootView;
        this.edtTag = edtTag;
    }

    @Override
    @NonNull
    public AppCompatEditText getRoot() {
        return rootView;
    }

    @NonNull
    public static AdpterCmPosteditBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdpterCmPosteditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the edit text itself is returned; attaching needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.adpter_cm_postedit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdpterCmPosteditBinding bind(@NonNull View rootView) {
        // Casting null never throws, so without this check a null root would produce a binding
        // whose fields are both null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // edtTag and rootView are the same object; a root of another type throws
        // ClassCastException here.
        AppCompatEditText edtTag = (AppCompatEditText) rootView;
        return new AdpterCmPosteditBinding((AppCompatEditText) rootView, edtTag);
    }
}
