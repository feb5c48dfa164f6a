/*
 * Binds the fourteen views of the wifi_network_settings_activity layout, under a ConstraintLayout
 * root, to public final fields. Besides input fields, buttons, labels and a progress bar, it keeps
 * two container views, so callers can reach whole groups as well as single widgets. Construction
 * flows from inflate to bind, which looks up every ID in declaration order and builds the instance
 * only if all are found. The first absent ID ends the lookups and is reported by name in a
 * NullPointerException.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class WifiNetworkSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgRegister;

  @NonNull
  public final Button btnNetworkSetting;

  @NonNull
  public final Button btnSetup;

  @NonNull
  public final EditText edtWifiName;

  /**
   * Container views are bound alongside their contents. findViewById searches the root and every
   * descendant, so how deeply a view is nested does not affect any lookup.
   */
  @NonNull
  public final LinearLayout layoutNetworkSetting;

  @NonNull
  public final ConstraintLayout layoutSettingAlready;

  /**
   * Declared as AppCompatTextView, unlike the plain TextView labels, so the view with this ID must
   * be that class or a subclass, or its lookup throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView networkDiagnose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final HeadTopView titleBar;

  @NonNull
  public final TextView titleIp;

  @NonNull
  public final TextView titleWifiName;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final EditText wifiPassword;

  /**
   * All fifteen parameters, the root plus fourteen views, are non-null because bind passes only
   * views it found.
   */
  private WifiNetworkSettingsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgRegister, @NonNull Button btnNetworkSetting, @NonNull Button btnSetup,
      @NonNull EditText edtWifiName, @NonNull LinearLayout layoutNetworkSetting,
      @NonNull ConstraintLayout layoutSettingAlready,
      @NonNull AppCompatTextView networkDiagnose, @NonNull ProgressBar progressBar,
      @NonNull HeadTopView titleBar, @NonNull TextView titleIp, @NonNull TextView titleWifiName,
      @NonNull TextView tvIp, @NonNull TextView tvWifiName, @NonNull EditText wifiPassword) {
    this.rootView = rootView;
    this.bgRegister = bgRegister;
    this.btnNetworkSetting = btnNetworkSetting;
    this.btnSetup = btnSetup;
    this.edtWifiName = edtWifiName;
    this.layoutNetworkSetting = layoutNetworkSetting;
    this.layoutSettingAlready = layoutSettingAlready;
    this.networkDiagnose = networkDiagnose;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.titleIp = titleIp;
    this.titleWifiName = titleWifiName;
    this.tvIp = tvIp;
    this.tvWifiName = tvWifiName;
    this.wifiPassword = wifiPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiNetworkSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiNetworkSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate from returning the parent. Attaching happens separately, so
    // bind always gets the layout root.
    View root = inflater.inflate(R.layout.wifi_network_settings_activity, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiNetworkSettingsActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.bg_register;
      ImageView bgRegister = rootView.findViewById(id);
      if (bgRegister == null) {
        break missingId;
      }

      id = R.id.btn_network_setting;
      Button btnNetworkSetting = rootView.findViewById(id);
      if (btnNetworkSetting == null) {
        break missingId;
      }

      id = R.id.btn_setup;
      Button btnSetup = rootView.findViewById(id);
      if (btnSetup == null) {
        break missingId;
      }

      id = R.id.edt_wifi_name;
      EditText edtWifiName = rootView.findViewById(id);
      if (edtWifiName == null) {
        break missingId;
      }

      id = R.id.layout_network_setting;
      LinearLayout layoutNetworkSetting = rootView.findViewById(id);
      if (layoutNetworkSetting == null) {
        break missingId;
      }

      id = R.id.layout_setting_already;
      ConstraintLayout layoutSettingAlready = rootView.findViewById(id);
      if (layoutSettingAlready == null) {
        break missingId;
      }

      id = R.id.network_diagnose;
      AppCompatTextView networkDiagnose = rootView.findViewById(id);
      if (networkDiagnose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The same title_bar constant is used by UserAccountInfoActivityBinding. Each R.id value is
      // one integer shared across layouts, and this lookup searches only under this root.
      id = R.id.title_bar;
      HeadTopView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_ip;
      TextView titleIp = rootView.findViewById(id);
      if (titleIp == null) {
        break missingId;
      }

      id = R.id.title_wifi_name;
      TextView titleWifiName = rootView.findViewById(id);
      if (titleWifiName == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = rootView.findViewById(id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = rootView.findViewById(id);
      if (tvWifiName == null) {
        break missingId;
      }

      // Last lookup: a failure here means the thirteen earlier views were all present.
      id = R.id.wifi_password;
      EditText wifiPassword = rootView.findViewById(id);
      if (wifiPassword == null) {
        break missingId;
      }

      // The cast comes after all lookups. If the root is not a ConstraintLayout, a
      // ClassCastException is thrown instead of the missing-view message.
      return new WifiNetworkSettingsActivityBinding((ConstraintLayout) rootView, bgRegister,
          btnNetworkSetting, btnSetup, edtWifiName, layoutNetworkSetting, layoutSettingAlready,
          networkDiagnose, progressBar, titleBar, titleIp, titleWifiName, tvIp, tvWifiName,
          wifiPassword);
    }
    // Example: if bg_register and btn_network_setting are found but btn_setup is not, id holds
    // R.id.btn_setup and the text ends with that ID's resource name. The label and this String can
    // both be named missingId because Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
