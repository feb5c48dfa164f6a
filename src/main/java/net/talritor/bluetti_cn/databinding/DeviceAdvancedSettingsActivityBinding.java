/*
 * Gives typed access to the device_advanced_settings_activity layout: a HeadTopView and five
 * SettingItemView rows under a LinearLayout root. The inflate overloads build the tree and
 * delegate to bind. bind finds each child by ID in a fixed order and passes them to the private
 * constructor. A missing ID stops the search and is reported as a NullPointerException that names
 * the resource.
 */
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
 * Holds the views of device_advanced_settings_activity; every field is non-null once bind returns.
 */
public final class DeviceAdvancedSettingsActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Five fields share the SettingItemView type, so only the constructor's argument order ties
     * each field to the row with the matching ID.
     */
    @NonNull
    public final SettingItemView currentFault;

    @NonNull
    public final SettingItemView energyStatistics;

    @NonNull
    public final SettingItemView faultHistory;

    @NonNull
    public final HeadTopView headTopView;

    @NonNull
    public final SettingItemView networkSettings;

    @NonNull
    public final SettingItemView smartAuto;

    private DeviceAdvancedSettingsActivityBinding(@NonNull LinearLayout rootView, @NonNull SettingItemView currentFault, @NonNull SettingItemView energyStatistics, @NonNull SettingItemView faultHistory, @NonNull HeadTopView headTopView, @NonNull SettingItemView networkSettings, @NonNull SettingItemView smartAuto) {
        this.rootView = rootView;
        this.currentFault = currentFault;
        this.energyStatistics = energyStatistics;
        this.faultHistory = faultHistory;
        this.headTopView = headTopView;
        this.networkSettings = networkSettings;
        this.smartAuto = smartAuto;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceAdvancedSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceAdvancedSettingsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is always passed to the inflater as false; the manual addView below does
        // the attach, and it needs a non-null parent when an attach is requested.
        View root = inflater.inflate(R.layout.device_advanced_settings_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceAdvancedSettingsActivityBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block instead of nested ifs: every failed lookup breaks to the same error
        // path, with id left at the last ID tried.
        missingId: {
            id = R.id.current_fault;
            SettingItemView currentFault = rootView.findViewById(id);
            if (currentFault == null) {
                break missingId;
            }

            id = R.id.energy_statistics;
            SettingItemView energyStatistics = rootView.findViewById(id);
            if (energyStatistics == null) {
                break missingId;
            }

            id = R.id.fault_history;
            SettingItemView faultHistory = rootView.findViewById(id);
            if (faultHistory == null) {
                break missingId;
            }

            id = R.id.head_top_view;
            HeadTopView headTopView = rootView.findViewById(id);
            if (headTopView == null) {
                break missingId;
            }

            id = R.id.network_settings;
            SettingItemView networkSettings = rootView.findViewById(id);
            if (networkSettings == null) {
                break missingId;
            }

            id = R.id.smart_auto;
            SettingItemView smartAuto = rootView.findViewById(id);
            if (smartAuto == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a LinearLayout; otherwise a
            // ClassCastException is thrown here instead of the missing-view error.
            return new DeviceAdvancedSettingsActivityBinding((LinearLayout) rootView, currentFault, energyStatistics, faultHistory, headTopView, networkSettings, smartAuto);
        }
        // getResourceName turns the numeric ID into a readable name. For example, if smart_auto is
        // missing after the other five were found, the message ends with id/smart_auto.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
