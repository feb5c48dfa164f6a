/*
 * Binds the device_four_view layout, a ConstraintLayout holding three image views, to typed
 * fields. inflate builds the view tree, optionally attaches it and passes its root to bind. bind
 * resolves the three ids in order and builds the object only when all of them are present.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

/**
 * Holds the views of device_four_view; every field is non-null once bind returns.
 */
public final class DeviceFourViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgAc;

    @NonNull
    public final ImageView imgGrid;

    @NonNull
    public final ImageView imgPv;

    private DeviceFourViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAc, @NonNull ImageView imgGrid, @NonNull ImageView imgPv) {
        this.rootView = rootView;
        this.imgAc = imgAc;
        this.imgGrid = imgGrid;
        this.imgPv = imgPv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceFourViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceFourViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The third argument stays false so the returned view is the inflated ConstraintLayout
        // itself. Attaching is then done by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.device_four_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceFourViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a jump: any failed lookup breaks out with id still set to that
        // view's id, so the message names it. For example, a layout lacking img_grid reports
        // img_grid even though img_ac was found.
        missingId: {
            id = R.id.img_ac;
            ImageView imgAc = rootView.findViewById(id);
            if (imgAc == null) {
                break missingId;
            }

            id = R.id.img_grid;
            ImageView imgGrid = rootView.findViewById(id);
            if (imgGrid == null) {
                break missingId;
            }

            id = R.id.img_pv;
            ImageView imgPv = rootView.findViewById(id);
            if (imgPv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a
            // ConstraintLayout.
            return new DeviceFourViewBinding((ConstraintLayout) rootView, imgAc, imgGrid, imgPv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
