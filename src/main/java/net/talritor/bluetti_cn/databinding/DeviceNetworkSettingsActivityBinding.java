/*
 * Binds the device network-settings screen, rooted in a ConstraintLayout, to twelve children: a
 * divider view, a setup Button, several TextViews and ImageViews, a nested ConstraintLayout, a
 * HeadTopView title bar and an AppCompatEditText for the password. Both inflate overloads produce
 * the layout root and pass it to bind. bind resolves all twelve children one by one in field order
 * and fails on the first one absent. The finished binding exposes each child as a final field and
 * returns the root from getRoot.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class DeviceNetworkSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLineWifiName;

  @NonNull
  public final Button btnSetup;

  @NonNull
  public final TextView changeWifi;

  @NonNull
  public final ImageView icPassword;

  @NonNull
  public final ImageView icWifiName;

  @NonNull
  public final ConstraintLayout layoutWifiInfo;

  @NonNull
  public final HeadTopView titleBar;

  @NonNull
  public final TextView tvMsg1;

  @NonNull
  public final TextView tvMsg2;

  @NonNull
  public final TextView tvShowReason;

  @NonNull
  public final TextView wifiName;

  @NonNull
  public final AppCompatEditText wifiPassword;

  private DeviceNetworkSettingsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLineWifiName, @NonNull Button btnSetup, @NonNull TextView changeWifi,
      @NonNull ImageView icPassword, @NonNull ImageView icWifiName,
      @NonNull ConstraintLayout layoutWifiInfo, @NonNull HeadTopView titleBar,
      @NonNull TextView tvMsg1, @NonNull TextView tvMsg2, @NonNull TextView tvShowReason,
      @NonNull TextView wifiName, @NonNull AppCompatEditText wifiPassword) {
    this.rootView = rootView;
    this.bottomLineWifiName = bottomLineWifiName;
    this.btnSetup = btnSetup;
    this.changeWifi = changeWifi;
    this.icPassword = icPassword;
    this.icWifiName = icWifiName;
    this.layoutWifiInfo = layoutWifiInfo;
    this.titleBar = titleBar;
    this.tvMsg1 = tvMsg1;
    this.tvMsg2 = tvMsg2;
    this.tvShowReason = tvShowReason;
    this.wifiName = wifiName;
    this.wifiPassword = wifiPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceNetworkSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceNetworkSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned root as the layout itself, while a
    // non-null parent supplies layout parameters. Attaching is done below, and a true flag with a
    // null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.device_network_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceNetworkSettingsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_line_wifi_name;
      // This lookup has no cast, so any view type under this id is accepted. Every later lookup is
      // cast and throws ClassCastException on a type mismatch.
      View bottomLineWifiName = rootView.findViewById(id);
      if (bottomLineWifiName == null) {
        break missingId;
      }

      id = R.id.btn_setup;
      Button btnSetup = (Button) rootView.findViewById(id);
      if (btnSetup == null) {
        break missingId;
      }

      id = R.id.change_wifi;
      TextView changeWifi = (TextView) rootView.findViewById(id);
      if (changeWifi == null) {
        break missingId;
      }

      id = R.id.ic_password;
      ImageView icPassword = (ImageView) rootView.findViewById(id);
      if (icPassword == null) {
        break missingId;
      }

      id = R.id.ic_wifi_name;
      ImageView icWifiName = (ImageView) rootView.findViewById(id);
      if (icWifiName == null) {
        break missingId;
      }

      // The nested ConstraintLayout is fetched from the root like the other children. findViewById
      // searches the whole hierarchy, so the views inside it are found the same way.
      id = R.id.layout_wifi_info;
      ConstraintLayout layoutWifiInfo = (ConstraintLayout) rootView.findViewById(id);
      if (layoutWifiInfo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The header is stored as titleBar here, even though its class is HeadTopView, as in the
      // other screens.
      HeadTopView titleBar = (HeadTopView) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvMsg1;
      TextView tvMsg1 = (TextView) rootView.findViewById(id);
      if (tvMsg1 == null) {
        break missingId;
      }

      id = R.id.tvMsg2;
      TextView tvMsg2 = (TextView) rootView.findViewById(id);
      if (tvMsg2 == null) {
        break missingId;
      }

      id = R.id.tv_show_reason;
      TextView tvShowReason = (TextView) rootView.findViewById(id);
      if (tvShowReason == null) {
        break missingId;
      }

      id = R.id.wifi_name;
      TextView wifiName = (TextView) rootView.findViewById(id);
      if (wifiName == null) {
        break missingId;
      }

      id = R.id.wifi_password;
      // A view with this id that is an EditText but not an AppCompatEditText fails this cast with
      // ClassCastException.
      AppCompatEditText wifiPassword = (AppCompatEditText) rootView.findViewById(id);
      if (wifiPassword == null) {
        break missingId;
      }

      // All twelve children are non-null by this point. The root must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new DeviceNetworkSettingsActivityBinding((ConstraintLayout) rootView,
          bottomLineWifiName, btnSetup, changeWifi, icPassword, icWifiName, layoutWifiInfo,
          titleBar, tvMsg1, tvMsg2, tvShowReason, wifiName, wifiPassword);
    }
    // id holds the last id assigned before the break. For example, if every view up to title_bar
    // exists but tvMsg1 does not, the message names R.id.tvMsg1, and the remaining four ids are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
