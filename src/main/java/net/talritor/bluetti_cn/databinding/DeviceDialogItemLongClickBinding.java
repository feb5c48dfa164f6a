/*
 * Binds the device_dialog_item_long_click layout: a ConstraintLayout root with delete and
 * power_off text views. Either inflate path ends in bind, which checks delete before power_off and
 * throws on the first one it cannot find, so a returned instance has both fields set.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class DeviceDialogItemLongClickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView powerOff;

  /**
   * Private; bind is the only caller, and it passes views already confirmed non-null.
   */
  private DeviceDialogItemLongClickBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView delete, @NonNull TextView powerOff) {
    this.rootView = rootView;
    this.delete = delete;
    this.powerOff = powerOff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDialogItemLongClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDialogItemLongClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; with attachToParent true, addView attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.device_dialog_item_long_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDialogItemLongClickBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.power_off;
      TextView powerOff = rootView.findViewById(id);
      if (powerOff == null) {
        break missingId;
      }

      return new DeviceDialogItemLongClickBinding((ConstraintLayout) rootView, delete, powerOff);
    }
    // If only power_off is missing, id holds R.id.power_off and the message ends in id/power_off.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
