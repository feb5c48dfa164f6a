package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.ui.device.view.DevicePageNavigationView;

/**
 * The type Device fault history fragment binding.
 */
public final class DeviceFaultHistoryFragmentBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind requires a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Page navigation view.
     */
    @NonNull
    public final DevicePageNavigationView pageNavigationView;

    /**
     * The Place holder view.
     */
    @NonNull
    public final LayoutPlaceHolderViewBinding placeHolderView;

    /**
     * The Rv content.
     */
    @NonNull
    public final RecyclerView rvContent;

    /**
     * Only bind calls this, with the nested placeholder binding already built.
     */
    private DeviceFaultHistoryFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull DevicePageNavigationView pageNavigationView,
            @NonNull LayoutPlaceHolderViewBinding placeHolderView,
            @NonNull RecyclerView rvContent) {
        this.rootView = rootView;
        this.pageNavigationView = pageNavigationView;
        this.placeHolderView = placeHolderView;
        this.rvContent = rvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate device fault history fragment binding.
     *
     * @param inflater the inflater
     * @return the device fault history fragment binding
     */
    @NonNull
    public static DeviceFaultHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate device fault history fragment binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the device fault history fragment binding
     */
    @NonNull
    public static DeviceFaultHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for LayoutParams only, so bind receives the layout root.
        View root = inflater.inflate(R.layout.device_fault_history_fragment, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind device fault history fragment binding.
     *
     * @param rootView the root view
     * @return the device fault history fragment binding
     */
    @NonNull
    public static DeviceFaultHistoryFragmentBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // Lookups run in order. A null ends the block, and id names the view that was not found.
        missingId: {
            id = R.id.pageNavigationView;
            DevicePageNavigationView pageNavigationView = rootView.findViewById(id);
            if (pageNavigationView == null) {
                break missingId;
            }

            // The found view is bound by LayoutPlaceHolderViewBinding. Anything that bind throws
            // propagates directly, not through the missing-id message.
            id = R.id.place_holder_view;
            View placeHolderView = rootView.findViewById(id);
            if (placeHolderView == null) {
                break missingId;
            }
            LayoutPlaceHolderViewBinding binding_placeHolderView = LayoutPlaceHolderViewBinding.bind(placeHolderView);

            id = R.id.rv_content;
            RecyclerView rvContent = rootView.findViewById(id);
            if (rvContent == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout, or this cast throws.
            return new DeviceFaultHistoryFragmentBinding((ConstraintLayout) rootView,
                    pageNavigationView, binding_placeHolderView, rvContent);
        }
        // Reports the first missing id by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
