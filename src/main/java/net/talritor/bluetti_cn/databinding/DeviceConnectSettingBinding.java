/*
 * Binds the device_connect_setting layout: eighteen child views, thirteen of them SettingItemView
 * rows, under a LinearLayout root. The inflate overloads build the view tree and delegate to bind.
 * bind looks up every ID in a fixed order and hands the results to the private constructor in the
 * same order. The first ID that is not found stops the lookups and becomes a NullPointerException
 * naming that resource, so a returned binding never holds a missing view.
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
import net.talritor.bluetti_cn.ui.device.view.DeviceInfoView;
import net.talritor.bluetti_cn.widget.HeadTopView;
import net.talritor.bluetti_cn.widget.SettingItemView;

/**
 * Holds the views of device_connect_setting; every field is non-null once bind returns.
 */
public final class DeviceConnectSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Thirteen fields share the SettingItemView type, including the tv-prefixed ones, so a swapped
     * argument in the constructor call would compile and silently pair a field with the wrong row.
     */
    @NonNull
    public final SettingItemView advancedSettings;

    @NonNull
    public final Button btnDelDevice;

    @NonNull
    public final DeviceInfoView deviceInfoView;

    @NonNull
    public final SettingItemView factoryReset;

    @NonNull
    public final HeadTopView headTopView;

    /**
     * A LinearLayout found by ID inside the tree, separate from the root, which is the private
     * rootView.
     */
    @NonNull
    public final LinearLayout layoutWorkingMode;

    @NonNull
    public final SettingItemView lcdScreenTime;

    @NonNull
    public final SettingItemView socSetting;

    @NonNull
    public final SettingItemView timeSetting;

    @NonNull
    public final SettingItemView tvAbout;

    @NonNull
    public final SettingItemView tvChargeTime;

    @NonNull
    public final SettingItemView tvDischargeTime;

    @NonNull
    public final SettingItemView tvGridSwitch;

    @NonNull
    public final SettingItemView tvLedControl;

    @NonNull
    public final SettingItemView tvTimeControl;

    @NonNull
    public final SettingItemView tvUpgrade;

    @NonNull
    public final SettingItemView tvUpsMode;

    /**
     * The only TextView here; the tv-prefixed fields above are SettingItemView rows, not
     * TextViews.
     */
    @NonNull
    public final TextView workingMode;

    /**
     * Takes the root plus eighteen views, in the same order bind finds them, and only assigns
     * them.
     */
    private DeviceConnectSettingBinding(@NonNull LinearLayout rootView, @NonNull SettingItemView advancedSettings, @NonNull Button btnDelDevice, @NonNull DeviceInfoView deviceInfoView, @NonNull SettingItemView factoryReset, @NonNull HeadTopView headTopView, @NonNull LinearLayout layoutWorkingMode, @NonNull SettingItemView lcdScreenTime, @NonNull SettingItemView socSetting, @NonNull SettingItemView timeSetting, @NonNull SettingItemView tvAbout, @NonNull SettingItemView tvChargeTime, @NonNull SettingItemView tvDischargeTime, @NonNull SettingItemView tvGridSwitch, @NonNull SettingItemView tvLedControl, @NonNull SettingItemView tvTimeControl, @NonNull SettingItemView tvUpgrade, @NonNull SettingItemView tvUpsMode, @NonNull TextView workingMode) {
        this.rootView = rootView;
        this.advancedSettings = advancedSettings;
        this.btnDelDevice = btnDelDevice;
        this.deviceInfoView = deviceInfoView;
        this.factoryReset = factoryReset;
        this.headTopView = headTopView;
        this.layoutWorkingMode = layoutWorkingMode;
        this.lcdScreenTime = lcdScreenTime;
        this.socSetting = socSetting;
        this.timeSetting = timeSetting;
        this.tvAbout = tvAbout;
        this.tvChargeTime = tvChargeTime;
        this.tvDischargeTime = tvDischargeTime;
        this.tvGridSwitch = tvGridSwitch;
        this.tvLedControl = tvLedControl;
        this.tvTimeControl = tvTimeControl;
        this.tvUpgrade = tvUpgrade;
        this.tvUpsMode = tvUpsMode;
        this.workingMode = workingMode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceConnectSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceConnectSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always off during inflation; the parent only supplies layout params, and
        // addView attaches afterwards, requiring a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.device_connect_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceConnectSettingBinding bind(@NonNull View rootView) {
        int id;
        // Eighteen lookups run in a fixed order, each setting id before it runs, so any break
        // leaves id naming the view that was missing and skips the rest.
        missingId: {
            id = R.id.advanced_settings;
            SettingItemView advancedSettings = rootView.findViewById(id);
            if (advancedSettings == null) {
                break missingId;
            }

            id = R.id.btn_del_device;
            Button btnDelDevice = rootView.findViewById(id);
            if (btnDelDevice == null) {
                break missingId;
            }

            id = R.id.device_info_view;
            // Typed as DeviceInfoView, so the view under this ID must be that class or a subclass,
            // or the assignment fails with a cast error.
            DeviceInfoView deviceInfoView = rootView.findViewById(id);
            if (deviceInfoView == null) {
                break missingId;
            }

            id = R.id.factory_reset;
            SettingItemView factoryReset = rootView.findViewById(id);
            if (factoryReset == null) {
                break missingId;
            }

            id = R.id.head_top_view;
            HeadTopView headTopView = rootView.findViewById(id);
            if (headTopView == null) {
                break missingId;
            }

            id = R.id.layout_working_mode;
            // A nested LinearLayout under this ID; if the view here is another type, the
            // assignment fails with a cast error, not the missing-view error.
            LinearLayout layoutWorkingMode = rootView.findViewById(id);
            if (layoutWorkingMode == null) {
                break missingId;
            }

            id = R.id.lcd_screen_time;
            SettingItemView lcdScreenTime = rootView.findViewById(id);
            if (lcdScreenTime == null) {
                break missingId;
            }

            id = R.id.soc_setting;
            SettingItemView socSetting = rootView.findViewById(id);
            if (socSetting == null) {
                break missingId;
            }

            id = R.id.time_setting;
            SettingItemView timeSetting = rootView.findViewById(id);
            if (timeSetting == null) {
                break missingId;
            }

            id = R.id.tv_about;
            SettingItemView tvAbout = rootView.findViewById(id);
            if (tvAbout == null) {
                break missingId;
            }

            id = R.id.tv_charge_time;
            SettingItemView tvChargeTime = rootView.findViewById(id);
            if (tvChargeTime == null) {
                break missingId;
            }

            id = R.id.tv_discharge_time;
            SettingItemView tvDischargeTime = rootView.findViewById(id);
            if (tvDischargeTime == null) {
                break missingId;
            }

            id = R.id.tv_grid_switch;
            SettingItemView tvGridSwitch = rootView.findViewById(id);
            if (tvGridSwitch == null) {
                break missingId;
            }

            id = R.id.tv_led_control;
            SettingItemView tvLedControl = rootView.findViewById(id);
            if (tvLedControl == null) {
                break missingId;
            }

            id = R.id.tv_time_control;
            SettingItemView tvTimeControl = rootView.findViewById(id);
            if (tvTimeControl == null) {
                break missingId;
            }

            id = R.id.tv_upgrade;
            SettingItemView tvUpgrade = rootView.findViewById(id);
            if (tvUpgrade == null) {
                break missingId;
            }

            id = R.id.tv_ups_mode;
            SettingItemView tvUpsMode = rootView.findViewById(id);
            if (tvUpsMode == null) {
                break missingId;
            }

            id = R.id.working_mode;
            TextView workingMode = rootView.findViewById(id);
            if (workingMode == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded; the cast requires the layout's
            // root to be a LinearLayout.
            return new DeviceConnectSettingBinding((LinearLayout) rootView, advancedSettings, btnDelDevice, deviceInfoView, factoryReset, headTopView, layoutWorkingMode, lcdScreenTime, socSetting, timeSetting, tvAbout, tvChargeTime, tvDischargeTime, tvGridSwitch, tvLedControl, tvTimeControl, tvUpgrade, tvUpsMode, workingMode);
        }
        // Example: if tv_upgrade is missing, the fifteen lookups before it succeed, id holds
        // R.id.tv_upgrade, tv_ups_mode and working_mode are never looked up, and the message ends
        // with id/tv_upgrade.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
