/*
 * Binds a scan result row with a LinearLayout root and two TextViews, deviceMac and deviceName.
 * inflate creates the row, and bind finds both children, throwing if either is missing.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class BleScanItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceMac;

  @NonNull
  public final TextView deviceName;

  private BleScanItemBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceMac,
      @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.deviceMac = deviceMac;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleScanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleScanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the row is attached to it only through the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ble_scan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleScanItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If device_mac is absent, id stays R.id.device_mac and device_name is never searched.
    missingId: {
      id = R.id.device_mac;
      TextView deviceMac = rootView.findViewById(id);
      if (deviceMac == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      // Unlike the other bindings, the root is cast to LinearLayout, the type getRoot returns, so
      // any other root type throws ClassCastException.
      return new BleScanItemBinding((LinearLayout) rootView, deviceMac, deviceName);
    }
    // The message names the first missing id as a package:id/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
