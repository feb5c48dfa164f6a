/*
 * Looks up thirteen child views of the device_phase_data_fragment layout by ID and keeps them,
 * with the FrameLayout root, in final typed fields, so callers avoid repeated findViewById calls.
 * Ten of the fields are SettingItemView and three are LinearLayout. Callers can inflate the layout
 * through either inflate overload, both of which end in bind, or pass an already inflated root
 * straight to bind. bind checks every required ID in a fixed order. It either returns a fully
 * populated instance or throws, so no public field is ever null.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.SettingItemView;

public final class DevicePhaseDataFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed FrameLayout because bind casts the view it receives to that
   * class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SettingItemView gridCurrent;

  @NonNull
  public final SettingItemView gridFreq;

  @NonNull
  public final SettingItemView gridPower;

  @NonNull
  public final SettingItemView gridVoltage;

  @NonNull
  public final SettingItemView inverterCurrent;

  @NonNull
  public final SettingItemView inverterPower;

  @NonNull
  public final SettingItemView inverterVoltage;

  @NonNull
  public final LinearLayout llGrid;

  @NonNull
  public final LinearLayout llInverter;

  @NonNull
  public final LinearLayout llLoad;

  @NonNull
  public final SettingItemView loadCurrent;

  @NonNull
  public final SettingItemView loadPower;

  @NonNull
  public final SettingItemView outputFreq;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor only stores references and does no lookups.
   */
  private DevicePhaseDataFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SettingItemView gridCurrent, @NonNull SettingItemView gridFreq,
      @NonNull SettingItemView gridPower, @NonNull SettingItemView gridVoltage,
      @NonNull SettingItemView inverterCurrent, @NonNull SettingItemView inverterPower,
      @NonNull SettingItemView inverterVoltage, @NonNull LinearLayout llGrid,
      @NonNull LinearLayout llInverter, @NonNull LinearLayout llLoad,
      @NonNull SettingItemView loadCurrent, @NonNull SettingItemView loadPower,
      @NonNull SettingItemView outputFreq) {
    this.rootView = rootView;
    this.gridCurrent = gridCurrent;
    this.gridFreq = gridFreq;
    this.gridPower = gridPower;
    this.gridVoltage = gridVoltage;
    this.inverterCurrent = inverterCurrent;
    this.inverterPower = inverterPower;
    this.inverterVoltage = inverterVoltage;
    this.llGrid = llGrid;
    this.llInverter = llInverter;
    this.llLoad = llLoad;
    this.loadCurrent = loadCurrent;
    this.loadPower = loadPower;
    this.outputFreq = outputFreq;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static DevicePhaseDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicePhaseDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so the parent only supplies layout parameters and
    // attaching is a separate step; passing true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.device_phase_data_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks any required ID fails at inflation time
    // rather than later.
    return bind(root);
  }

  @NonNull
  public static DevicePhaseDataFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed; each step assigns id before searching.
    int id;
    // A break out of this block is the only way to reach the exception below, and the return
    // inside runs only when all thirteen lookups succeed. Lookups run in field order, so if
    // grid_freq and ll_load are both absent, id holds R.id.grid_freq and only that ID is reported.
    missingId: {
      id = R.id.grid_current;
      // findViewById searches rootView and its descendants and infers its return type from the
      // local variable. A view with this ID but another class throws ClassCastException here
      // instead of returning null.
      SettingItemView gridCurrent = rootView.findViewById(id);
      if (gridCurrent == null) {
        break missingId;
      }

      id = R.id.grid_freq;
      SettingItemView gridFreq = rootView.findViewById(id);
      if (gridFreq == null) {
        break missingId;
      }

      id = R.id.grid_power;
      SettingItemView gridPower = rootView.findViewById(id);
      if (gridPower == null) {
        break missingId;
      }

      id = R.id.grid_voltage;
      SettingItemView gridVoltage = rootView.findViewById(id);
      if (gridVoltage == null) {
        break missingId;
      }

      id = R.id.inverter_current;
      SettingItemView inverterCurrent = rootView.findViewById(id);
      if (inverterCurrent == null) {
        break missingId;
      }

      id = R.id.inverter_power;
      SettingItemView inverterPower = rootView.findViewById(id);
      if (inverterPower == null) {
        break missingId;
      }

      id = R.id.inverter_voltage;
      SettingItemView inverterVoltage = rootView.findViewById(id);
      if (inverterVoltage == null) {
        break missingId;
      }

      id = R.id.ll_grid;
      LinearLayout llGrid = rootView.findViewById(id);
      if (llGrid == null) {
        break missingId;
      }

      id = R.id.ll_inverter;
      LinearLayout llInverter = rootView.findViewById(id);
      if (llInverter == null) {
        break missingId;
      }

      id = R.id.ll_load;
      LinearLayout llLoad = rootView.findViewById(id);
      if (llLoad == null) {
        break missingId;
      }

      id = R.id.load_current;
      SettingItemView loadCurrent = rootView.findViewById(id);
      if (loadCurrent == null) {
        break missingId;
      }

      id = R.id.load_power;
      SettingItemView loadPower = rootView.findViewById(id);
      if (loadPower == null) {
        break missingId;
      }

      id = R.id.output_freq;
      SettingItemView outputFreq = rootView.findViewById(id);
      if (outputFreq == null) {
        break missingId;
      }

      // The root passed to bind must be a FrameLayout; any other class throws ClassCastException
      // here even when every child ID was found.
      return new DevicePhaseDataFragmentBinding((FrameLayout) rootView, gridCurrent, gridFreq,
          gridPower, gridVoltage, inverterCurrent, inverterPower, inverterVoltage, llGrid,
          llInverter, llLoad, loadCurrent, loadPower, outputFreq);
    }
    // getResourceName turns the failing int ID into its full package:type/entry name, so a missing
    // grid_freq yields a message ending in id/grid_freq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
