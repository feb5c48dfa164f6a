/*
 * Binds the device_working_time_item layout, a LinearLayout row with a charge/discharge radio
 * pair, their RadioGroup and a time setting view. inflate builds the row and calls bind. bind
 * resolves the four views by ID in order and fails on the first one that is absent, so each field
 * of a returned instance points at a real view.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.SettingItemView;

public final class DeviceWorkingTimeItemBinding implements ViewBinding {
	private final LinearLayout rootView;

	public final RadioButton rbCharge;

	public final RadioButton rbDischarge;

	public final RadioGroup rgType;

	public final SettingItemView tvTime;

	private DeviceWorkingTimeItemBinding(final LinearLayout rootView, final RadioButton rbCharge,
										 final RadioButton rbDischarge, final RadioGroup rgType,
										 final SettingItemView tvTime) {
		this.rootView = rootView;
		this.rbCharge = rbCharge;
		this.rbDischarge = rbDischarge;
		this.rgType = rgType;
		this.tvTime = tvTime;
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	public static DeviceWorkingTimeItemBinding inflate(final LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Passing a parent with attachToParent false gives the root that parent's layout parameters
	 * without adding it; true adds it here and requires a non-null parent.
	 */
	public static DeviceWorkingTimeItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
													   final boolean attachToParent) {
		View root = inflater.inflate(R.layout.device_working_time_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static DeviceWorkingTimeItemBinding bind(final View rootView) {
		int id;
		missingId:
		{
			// The radio buttons are found from the root, not through rgType, so they bind whether
			// or not they sit directly inside the group.
			id = R.id.rb_charge;
			RadioButton rbCharge = (RadioButton) rootView.findViewById(id);
			if (rbCharge == null) {
				break missingId;
			}

			id = R.id.rb_discharge;
			RadioButton rbDischarge = (RadioButton) rootView.findViewById(id);
			if (rbDischarge == null) {
				break missingId;
			}

			id = R.id.rg_type;
			RadioGroup rgType = (RadioGroup) rootView.findViewById(id);
			if (rgType == null) {
				break missingId;
			}

			id = R.id.tvTime;
			SettingItemView tvTime = (SettingItemView) rootView.findViewById(id);
			if (tvTime == null) {
				break missingId;
			}

			// The root must be a LinearLayout; a different root type passes every lookup and then
			// throws ClassCastException here.
			return new DeviceWorkingTimeItemBinding((LinearLayout) rootView, rbCharge, rbDischarge, rgType, tvTime);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
