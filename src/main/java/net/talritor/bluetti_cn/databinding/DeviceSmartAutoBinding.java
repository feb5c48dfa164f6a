/*
 * Wraps the device_smart_auto layout so callers get typed references to its header view and two
 * image views without searching the view tree themselves. Either inflate overload builds the
 * layout and hands the root to bind. bind can also be called directly on a root that is already
 * inflated. It resolves each child by ID once, stores it in a final field, and aborts on the first
 * ID it cannot find, with an exception naming that ID.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class DeviceSmartAutoBinding implements ViewBinding {
	private final LinearLayout rootView;

	public final HeadTopView headTopView;

	public final ImageView imgBottom;

	public final ImageView imgTop;

	private DeviceSmartAutoBinding(final LinearLayout rootView, final HeadTopView headTopView, final ImageView imgBottom, final ImageView imgTop) {
		this.rootView = rootView;
		this.headTopView = headTopView;
		this.imgBottom = imgBottom;
		this.imgTop = imgTop;
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	public static DeviceSmartAutoBinding inflate(final LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static DeviceSmartAutoBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
												 final boolean attachToParent) {
		// Inflates without attaching, so a given parent still supplies layout parameters;
		// attachment happens below only when asked, and a null parent with attachToParent true
		// fails at addView.
		View root = inflater.inflate(R.layout.device_smart_auto, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static DeviceSmartAutoBinding bind(final View rootView) {
		int id;
		// id always holds the last ID looked up, so breaking out of this block leaves it pointing
		// at the missing view for the error message.
		missingId:
		{
			id = R.id.headTopView;
			HeadTopView headTopView = (HeadTopView) rootView.findViewById(id);
			if (headTopView == null) {
				break missingId;
			}

			id = R.id.imgBottom;
			ImageView imgBottom = (ImageView) rootView.findViewById(id);
			if (imgBottom == null) {
				break missingId;
			}

			id = R.id.imgTop;
			ImageView imgTop = (ImageView) rootView.findViewById(id);
			if (imgTop == null) {
				break missingId;
			}

			return new DeviceSmartAutoBinding((LinearLayout) rootView, headTopView, imgBottom, imgTop);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
