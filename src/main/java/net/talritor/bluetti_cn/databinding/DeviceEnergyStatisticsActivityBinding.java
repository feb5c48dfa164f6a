package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;
import net.talritor.bluetti_cn.widget.SettingItemView;

/**
 * The type Device energy statistics activity binding.
 */
public final class DeviceEnergyStatisticsActivityBinding implements ViewBinding {
    /**
     * Root returned by getRoot. This layout's root must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Head top view.
     */
    @NonNull
    public final HeadTopView headTopView;

    /**
     * The Power feedback.
     */
    @NonNull
    public final SettingItemView powerFeedback;

    /**
     * The Power load.
     */
    @NonNull
    public final SettingItemView powerLoad;

    /**
     * The Power purchased.
     */
    @NonNull
    public final SettingItemView powerPurchased;

    /**
     * The Power pv.
     */
    @NonNull
    public final SettingItemView powerPv;

    /**
     * Only bind calls this, after all five views are found.
     */
    private DeviceEnergyStatisticsActivityBinding(@NonNull LinearLayout rootView,
            @NonNull HeadTopView headTopView, @NonNull SettingItemView powerFeedback,
            @NonNull SettingItemView powerLoad, @NonNull SettingItemView powerPurchased,
            @NonNull SettingItemView powerPv) {
        this.rootView = rootView;
        this.headTopView = headTopView;
        this.powerFeedback = powerFeedback;
        this.powerLoad = powerLoad;
        this.powerPurchased = powerPurchased;
        this.powerPv = powerPv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate device energy statistics activity binding.
     *
     * @param inflater the inflater
     * @return the device energy statistics activity binding
     */
    @NonNull
    public static DeviceEnergyStatisticsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate device energy statistics activity binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the device energy statistics activity binding
     */
    @NonNull
    public static DeviceEnergyStatisticsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for LayoutParams only. The return value stays the layout
        // root that bind needs.
        View root = inflater.inflate(R.layout.device_energy_statistics_activity, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind device energy statistics activity binding.
     *
     * @param rootView the root view
     * @return the device energy statistics activity binding
     */
    @NonNull
    public static DeviceEnergyStatisticsActivityBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // Ids are checked in order. The first absent one breaks out and is the only one reported.
        missingId: {
            id = R.id.headTopView;
            HeadTopView headTopView = rootView.findViewById(id);
            if (headTopView == null) {
                break missingId;
            }

            id = R.id.power_feedback;
            // The four SettingItemView lookups differ only by id. Swapping ids binds each field to
            // a different row without any error.
            SettingItemView powerFeedback = rootView.findViewById(id);
            if (powerFeedback == null) {
                break missingId;
            }

            id = R.id.power_load;
            SettingItemView powerLoad = rootView.findViewById(id);
            if (powerLoad == null) {
                break missingId;
            }

            id = R.id.power_purchased;
            SettingItemView powerPurchased = rootView.findViewById(id);
            if (powerPurchased == null) {
                break missingId;
            }

            id = R.id.power_pv;
            SettingItemView powerPv = rootView.findViewById(id);
            if (powerPv == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new DeviceEnergyStatisticsActivityBinding((LinearLayout) rootView, headTopView,
                    powerFeedback, powerLoad, powerPurchased, powerPv);
        }
        // Resolves the id to its name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
