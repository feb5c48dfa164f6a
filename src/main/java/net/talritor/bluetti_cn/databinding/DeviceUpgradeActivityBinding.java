/*
 * Provides typed fields for the device_upgrade_activity layout: a header view, an upgrade icon, a
 * plain divider view and a RecyclerView for the version list. The inflate overloads build the
 * layout and defer to bind. bind finds every child by ID, fails on the first absent one and
 * otherwise wraps them with the ConstraintLayout root.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class DeviceUpgradeActivityBinding implements ViewBinding {
	private final ConstraintLayout rootView;

	public final HeadTopView headTopView;

	public final ImageView icUpgrade;

	/**
	 * Kept as a plain View, since only its presence is bound, not any subtype behaviour.
	 */
	public final View line;

	public final RecyclerView rvVersionList;

	private DeviceUpgradeActivityBinding(final ConstraintLayout rootView, final HeadTopView headTopView,
										 final ImageView icUpgrade, final View line,
										 final RecyclerView rvVersionList) {
		this.rootView = rootView;
		this.headTopView = headTopView;
		this.icUpgrade = icUpgrade;
		this.line = line;
		this.rvVersionList = rvVersionList;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static DeviceUpgradeActivityBinding inflate(final LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static DeviceUpgradeActivityBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
													   final boolean attachToParent) {
		// Inflating without attaching lets a given parent supply layout parameters while leaving
		// attachment to the check below.
		View root = inflater.inflate(R.layout.device_upgrade_activity, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static DeviceUpgradeActivityBinding bind(final View rootView) {
		int id;
		missingId:
		{
			id = R.id.headTopView;
			HeadTopView headTopView = (HeadTopView) rootView.findViewById(id);
			if (headTopView == null) {
				break missingId;
			}

			id = R.id.ic_upgrade;
			ImageView icUpgrade = (ImageView) rootView.findViewById(id);
			if (icUpgrade == null) {
				break missingId;
			}

			id = R.id.line;
			// No cast here, so any view type carrying this ID satisfies the lookup.
			View line = rootView.findViewById(id);
			if (line == null) {
				break missingId;
			}

			id = R.id.rv_version_list;
			RecyclerView rvVersionList = (RecyclerView) rootView.findViewById(id);
			if (rvVersionList == null) {
				break missingId;
			}

			return new DeviceUpgradeActivityBinding((ConstraintLayout) rootView, headTopView, icUpgrade, line,
					rvVersionList);
		}
		// id still holds the ID of the lookup that returned null, so the message names the missing
		// view, for example rv_version_list when only the version list is absent.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
