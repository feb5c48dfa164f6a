/*
 * Gives typed access to the four setting rows of the device_solar_charge_fragment layout: input
 * current, power and voltage, and output voltage. Inflation and binding follow one path. inflate
 * builds the view tree, and bind looks each row up by ID in a fixed order and passes them with the
 * root to the private constructor. Lookups stop at the first missing ID, so a binding exists only
 * when every row was found.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.SettingItemView;

public final class DeviceSolarChargeFragmentBinding implements ViewBinding {
	private final LinearLayout rootView;

	public final SettingItemView inputCurrent;

	public final SettingItemView inputPower;

	public final SettingItemView inputVoltage;

	public final SettingItemView outputVoltage;

	private DeviceSolarChargeFragmentBinding(final LinearLayout rootView, final SettingItemView inputCurrent,
											 final SettingItemView inputPower, final SettingItemView inputVoltage,
											 final SettingItemView outputVoltage) {
		this.rootView = rootView;
		this.inputCurrent = inputCurrent;
		this.inputPower = inputPower;
		this.inputVoltage = inputVoltage;
		this.outputVoltage = outputVoltage;
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	public static DeviceSolarChargeFragmentBinding inflate(final LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static DeviceSolarChargeFragmentBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
														   final boolean attachToParent) {
		// Passing false keeps the inflater from adding the root itself; the explicit addView below
		// is the only attachment, and it needs a non-null parent.
		View root = inflater.inflate(R.layout.device_solar_charge_fragment, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static DeviceSolarChargeFragmentBinding bind(final View rootView) {
		int id;
		missingId:
		{
			// Lookups run in field order; if input_current and output_voltage were both absent,
			// the error would name input_current, since the break happens at the first null.
			id = R.id.input_current;
			SettingItemView inputCurrent = (SettingItemView) rootView.findViewById(id);
			if (inputCurrent == null) {
				break missingId;
			}

			id = R.id.input_power;
			SettingItemView inputPower = (SettingItemView) rootView.findViewById(id);
			if (inputPower == null) {
				break missingId;
			}

			id = R.id.input_voltage;
			SettingItemView inputVoltage = (SettingItemView) rootView.findViewById(id);
			if (inputVoltage == null) {
				break missingId;
			}

			id = R.id.output_voltage;
			SettingItemView outputVoltage = (SettingItemView) rootView.findViewById(id);
			if (outputVoltage == null) {
				break missingId;
			}

			// The root must itself be a LinearLayout, otherwise this cast throws
			// ClassCastException even though every child was found.
			return new DeviceSolarChargeFragmentBinding((LinearLayout) rootView, inputCurrent, inputPower, inputVoltage, outputVoltage);
		}
		// Reached only by a break, so id is the ID whose lookup returned null; getResourceName
		// turns it into a readable name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
