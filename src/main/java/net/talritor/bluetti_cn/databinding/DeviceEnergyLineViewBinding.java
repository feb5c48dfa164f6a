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
 * The type Device energy line view binding.
 */
public final class DeviceEnergyLineViewBinding implements ViewBinding {
    /**
     * Backs getRoot. The public rootView field below holds the same object.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * The Four view.
     */
    @NonNull
    public final DeviceFourViewBinding fourView;

    /**
     * The Point left bottom.
     */
    @NonNull
    public final ImageView pointLeftBottom;

    /**
     * The Point left top.
     */
    @NonNull
    public final ImageView pointLeftTop;

    /**
     * The Point right bottom.
     */
    @NonNull
    public final ImageView pointRightBottom;

    /**
     * The Point right top.
     */
    @NonNull
    public final ImageView pointRightTop;

    /**
     * The Root.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * root and rootView receive the same ConstraintLayout from bind.
     */
    private DeviceEnergyLineViewBinding(@NonNull ConstraintLayout root,
            @NonNull DeviceFourViewBinding fourView, @NonNull ImageView pointLeftBottom,
            @NonNull ImageView pointLeftTop, @NonNull ImageView pointRightBottom,
            @NonNull ImageView pointRightTop, @NonNull ConstraintLayout rootView) {
        this.root = root;
        this.fourView = fourView;
        this.pointLeftBottom = pointLeftBottom;
        this.pointLeftTop = pointLeftTop;
        this.pointRightBottom = pointRightBottom;
        this.pointRightTop = pointRightTop;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflate device energy line view binding.
     *
     * @param inflater the inflater
     * @return the device energy line view binding
     */
    @NonNull
    public static DeviceEnergyLineViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes do not become LayoutParams.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate device energy line view binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the device energy line view binding
     */
    @NonNull
    public static DeviceEnergyLineViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams. Adding to it happens below, so bind gets the
        // layout root.
        View root = inflater.inflate(R.layout.device_energy_line_view, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind device energy line view binding.
     *
     * @param rootView the root view
     * @return the device energy line view binding
     */
    @NonNull
    public static DeviceEnergyLineViewBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        missingId: {
            // This id is checked like the others. The found view is then bound by
            // DeviceFourViewBinding, and anything that bind throws leaves this method directly
            // rather than through the missing-id message below.
            id = R.id.four_view;
            View fourView = rootView.findViewById(id);
            if (fourView == null) {
                break missingId;
            }
            DeviceFourViewBinding binding_fourView = DeviceFourViewBinding.bind(fourView);

            id = R.id.point_left_bottom;
            ImageView pointLeftBottom = rootView.findViewById(id);
            if (pointLeftBottom == null) {
                break missingId;
            }

            id = R.id.point_left_top;
            ImageView pointLeftTop = rootView.findViewById(id);
            if (pointLeftTop == null) {
                break missingId;
            }

            id = R.id.point_right_bottom;
            ImageView pointRightBottom = rootView.findViewById(id);
            if (pointRightBottom == null) {
                break missingId;
            }

            id = R.id.point_right_top;
            ImageView pointRightTop = rootView.findViewById(id);
            if (pointRightTop == null) {
                break missingId;
            }

            // Same object as the root. It is exposed publicly as rootView while getRoot returns
            // the private root.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new DeviceEnergyLineViewBinding((ConstraintLayout) rootView, binding_fourView,
                    pointLeftBottom, pointLeftTop, pointRightBottom, pointRightTop, rootView_);
        }
        // Names the first missing id in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
