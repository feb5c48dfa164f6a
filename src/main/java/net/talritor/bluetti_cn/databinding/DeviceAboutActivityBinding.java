/*
 * Connects the device_about_activity layout, whose top element is a LinearLayout, to a HeadTopView
 * header and eleven SettingItemView rows. inflate builds the tree and passes its root to bind.
 * bind looks up each row by id in a fixed order and stops at the first one missing. It then either
 * returns a binding holding all twelve children or throws a NullPointerException that names that
 * id.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;
import net.talritor.bluetti_cn.widget.SettingItemView;

public final class DeviceAboutActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadTopView headTopView;

  /**
   * Field names follow the layout ids, with underscores turned into camel case; for example,
   * tv_sever_status maps to tvSeverStatus and product_info maps to productInfo. Ids without
   * underscores, such as networkRssi, keep their spelling.
   */
  @NonNull
  public final SettingItemView networkRssi;

  @NonNull
  public final SettingItemView productInfo;

  @NonNull
  public final SettingItemView tvDeviceName;

  @NonNull
  public final SettingItemView tvIotSn;

  @NonNull
  public final SettingItemView tvIp;

  @NonNull
  public final SettingItemView tvMac;

  @NonNull
  public final SettingItemView tvNetstatus;

  @NonNull
  public final SettingItemView tvSeverStatus;

  @NonNull
  public final SettingItemView tvSn;

  @NonNull
  public final SettingItemView tvTimezone;

  @NonNull
  public final SettingItemView tvWifiName;

  /**
   * Private so that instances come only from bind, which passes all twelve children only after
   * each has been found.
   */
  private DeviceAboutActivityBinding(@NonNull LinearLayout rootView,
      @NonNull HeadTopView headTopView, @NonNull SettingItemView networkRssi,
      @NonNull SettingItemView productInfo, @NonNull SettingItemView tvDeviceName,
      @NonNull SettingItemView tvIotSn, @NonNull SettingItemView tvIp,
      @NonNull SettingItemView tvMac, @NonNull SettingItemView tvNetstatus,
      @NonNull SettingItemView tvSeverStatus, @NonNull SettingItemView tvSn,
      @NonNull SettingItemView tvTimezone, @NonNull SettingItemView tvWifiName) {
    this.rootView = rootView;
    this.headTopView = headTopView;
    this.networkRssi = networkRssi;
    this.productInfo = productInfo;
    this.tvDeviceName = tvDeviceName;
    this.tvIotSn = tvIotSn;
    this.tvIp = tvIp;
    this.tvMac = tvMac;
    this.tvNetstatus = tvNetstatus;
    this.tvSeverStatus = tvSeverStatus;
    this.tvSn = tvSn;
    this.tvTimezone = tvTimezone;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceAboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container is used to resolve the root's layout parameters and the
    // root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the LinearLayout root itself is returned. attachToParent
    // true then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.device_about_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceAboutActivityBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the resource id that could not be found.
    int id;
    // Lookups follow the order below and end at the first failure, so a layout missing several
    // rows reports only the earliest one in this sequence.
    missingId: {
      id = R.id.headTopView;
      HeadTopView headTopView = rootView.findViewById(id);
      if (headTopView == null) {
        break missingId;
      }

      id = R.id.networkRssi;
      // Every row after the header must be a SettingItemView or a subclass; a view of another type
      // with a matching id throws ClassCastException at its assignment.
      SettingItemView networkRssi = rootView.findViewById(id);
      if (networkRssi == null) {
        break missingId;
      }

      id = R.id.product_info;
      SettingItemView productInfo = rootView.findViewById(id);
      if (productInfo == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      SettingItemView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvIotSn;
      SettingItemView tvIotSn = rootView.findViewById(id);
      if (tvIotSn == null) {
        break missingId;
      }

      id = R.id.tvIp;
      SettingItemView tvIp = rootView.findViewById(id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tvMac;
      SettingItemView tvMac = rootView.findViewById(id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tvNetstatus;
      SettingItemView tvNetstatus = rootView.findViewById(id);
      if (tvNetstatus == null) {
        break missingId;
      }

      id = R.id.tv_sever_status;
      SettingItemView tvSeverStatus = rootView.findViewById(id);
      if (tvSeverStatus == null) {
        break missingId;
      }

      id = R.id.tvSn;
      SettingItemView tvSn = rootView.findViewById(id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tvTimezone;
      SettingItemView tvTimezone = rootView.findViewById(id);
      if (tvTimezone == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      SettingItemView tvWifiName = rootView.findViewById(id);
      if (tvWifiName == null) {
        break missingId;
      }

      // The LinearLayout cast matches the root type declared for getRoot. A layout with a
      // different top element fails here even when all twelve children were found.
      return new DeviceAboutActivityBinding((LinearLayout) rootView, headTopView, networkRssi,
          productInfo, tvDeviceName, tvIotSn, tvIp, tvMac, tvNetstatus, tvSeverStatus, tvSn,
          tvTimezone, tvWifiName);
    }
    // Worked example: if tvIp and tvSn are both absent, the first five lookups succeed and id
    // becomes R.id.tvIp. The break ends the search, so the message names tvIp, and tvSn is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
