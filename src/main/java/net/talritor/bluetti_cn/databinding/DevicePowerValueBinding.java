/*
 * Wraps the device_power_value layout and exposes its HeadTopView and PowerPowerCurveView from a
 * ConstraintLayout root. An inflated or existing root goes through bind. bind fails fast with the
 * name of a missing ID instead of returning a partly filled object.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.ui.device.view.PowerPowerCurveView;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class DevicePowerValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadTopView headTopView;

  @NonNull
  public final PowerPowerCurveView powerCurveView;

  private DevicePowerValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeadTopView headTopView, @NonNull PowerPowerCurveView powerCurveView) {
    this.rootView = rootView;
    this.headTopView = headTopView;
    this.powerCurveView = powerCurveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicePowerValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicePowerValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching, when requested, is a separate
    // addView that requires parent to be non-null.
    View root = inflater.inflate(R.layout.device_power_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicePowerValueBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups: headTopView is checked first, so when both IDs are absent the error names
    // headTopView.
    missingId: {
      id = R.id.headTopView;
      HeadTopView headTopView = rootView.findViewById(id);
      if (headTopView == null) {
        break missingId;
      }

      id = R.id.powerCurveView;
      PowerPowerCurveView powerCurveView = rootView.findViewById(id);
      if (powerCurveView == null) {
        break missingId;
      }

      // Reached only when both checks pass; the root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new DevicePowerValueBinding((ConstraintLayout) rootView, headTopView, powerCurveView);
    }
    // id holds whichever of the two IDs failed, and getResourceName turns it into a full name such
    // as one ending in id/powerCurveView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
