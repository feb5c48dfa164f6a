/*
 * Holds direct references to the connect button and tips text of the
 * device_dialog_before_bluetooth_connect layout, under a ConstraintLayout root. Either inflate
 * overload funnels into bind, which looks both views up once and throws if either is missing, so
 * an instance always carries both.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class DeviceDialogBeforeBluetoothConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnConnect;

  @NonNull
  public final TextView tvTips;

  private DeviceDialogBeforeBluetoothConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnConnect, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDialogBeforeBluetoothConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDialogBeforeBluetoothConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; parent only supplies layout params here, and
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.device_dialog_before_bluetooth_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDialogBeforeBluetoothConnectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // btn_connect is checked before tvTips, so if both are absent the message names btn_connect.
    missingId: {
      id = R.id.btn_connect;
      LinearLayout btnConnect = rootView.findViewById(id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new DeviceDialogBeforeBluetoothConnectBinding((ConstraintLayout) rootView, btnConnect,
          tvTips);
    }
    // id names the view that was not found, converted to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
