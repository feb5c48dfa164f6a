package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.ui.device.view.DeviceSliderLineView;

/**
 * The type Device dialog soc setting binding.
 */
public final class DeviceDialogSocSettingBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts the given view to ConstraintLayout to fill it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Btn setup.
     */
    @NonNull
    public final Button btnSetup;

    /**
     * The Soc slider view.
     */
    @NonNull
    public final DeviceSliderLineView socSliderView;

    /**
     * The Title soc setting.
     */
    @NonNull
    public final TextView titleSocSetting;

    /**
     * The Tv slide value.
     */
    @NonNull
    public final TextView tvSlideValue;

    /**
     * Reached only from bind, once all four views are known to be present.
     */
    private DeviceDialogSocSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnSetup, @NonNull DeviceSliderLineView socSliderView,
            @NonNull TextView titleSocSetting, @NonNull TextView tvSlideValue) {
        this.rootView = rootView;
        this.btnSetup = btnSetup;
        this.socSliderView = socSliderView;
        this.titleSocSetting = titleSocSetting;
        this.tvSlideValue = tvSlideValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate device dialog soc setting binding.
     *
     * @param inflater the inflater
     * @return the device dialog soc setting binding
     */
    @NonNull
    public static DeviceDialogSocSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no LayoutParams from its layout_ attributes.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate device dialog soc setting binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the device dialog soc setting binding
     */
    @NonNull
    public static DeviceDialogSocSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build LayoutParams. attachToParent decides separately whether
        // the root is added.
        View root = inflater.inflate(R.layout.device_dialog_soc_setting, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind device dialog soc setting binding.
     *
     * @param rootView the root view
     * @return the device dialog soc setting binding
     */
    @NonNull
    public static DeviceDialogSocSettingBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // Views are looked up in order. The first that is absent ends the block and is the only
        // one reported.
        missingId: {
            id = R.id.btn_setup;
            Button btnSetup = rootView.findViewById(id);
            if (btnSetup == null) {
                break missingId;
            }

            id = R.id.soc_slider_view;
            // If the view with this id is not a DeviceSliderLineView, the assignment throws
            // ClassCastException.
            DeviceSliderLineView socSliderView = rootView.findViewById(id);
            if (socSliderView == null) {
                break missingId;
            }

            id = R.id.title_soc_setting;
            TextView titleSocSetting = rootView.findViewById(id);
            if (titleSocSetting == null) {
                break missingId;
            }

            id = R.id.tv_slide_value;
            TextView tvSlideValue = rootView.findViewById(id);
            if (tvSlideValue == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws.
            return new DeviceDialogSocSettingBinding((ConstraintLayout) rootView, btnSetup,
                    socSliderView, titleSocSetting, tvSlideValue);
        }
        // Reports the missing view by resource name, not by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
