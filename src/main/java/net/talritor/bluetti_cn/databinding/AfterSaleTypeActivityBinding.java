/*
 * Binds the screen for choosing an after-sale service type: a ServiceDeviceInfoView, four
 * SettingItemView entries and a HeadTopView header. inflate creates the view tree from its layout,
 * and bind looks up the six children. A binding exists only when every one of them is present.
 * Callers then work through the fields and show getRoot.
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
import net.talritor.bluetti_cn.ui.service.view.ServiceDeviceInfoView;
import net.talritor.bluetti_cn.widget.HeadTopView;
import net.talritor.bluetti_cn.widget.SettingItemView;

public final class AfterSaleTypeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same custom view type as viewDeviceInfo in the order row, but looked up here under the id
   * device_info_view.
   */
  @NonNull
  public final ServiceDeviceInfoView deviceInfoView;

  @NonNull
  public final SettingItemView serviceExchange;

  @NonNull
  public final SettingItemView serviceInstall;

  @NonNull
  public final SettingItemView serviceRepair;

  @NonNull
  public final SettingItemView serviceReturn;

  @NonNull
  public final HeadTopView titleBar;

  private AfterSaleTypeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ServiceDeviceInfoView deviceInfoView, @NonNull SettingItemView serviceExchange,
      @NonNull SettingItemView serviceInstall, @NonNull SettingItemView serviceRepair,
      @NonNull SettingItemView serviceReturn, @NonNull HeadTopView titleBar) {
    this.rootView = rootView;
    this.deviceInfoView = deviceInfoView;
    this.serviceExchange = serviceExchange;
    this.serviceInstall = serviceInstall;
    this.serviceRepair = serviceRepair;
    this.serviceReturn = serviceReturn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterSaleTypeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; layout params come only from the layout
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterSaleTypeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params here. Attaching happens below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.after_sale_type_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterSaleTypeActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only the first missing view is reported. If service_repair and service_return are both
    // absent, the exchange and install items are found, id becomes R.id.service_repair and the
    // block is left. The message names service_repair alone.
    missingId: {
      id = R.id.device_info_view;
      ServiceDeviceInfoView deviceInfoView = rootView.findViewById(id);
      if (deviceInfoView == null) {
        break missingId;
      }

      id = R.id.service_exchange;
      SettingItemView serviceExchange = rootView.findViewById(id);
      if (serviceExchange == null) {
        break missingId;
      }

      id = R.id.service_install;
      SettingItemView serviceInstall = rootView.findViewById(id);
      if (serviceInstall == null) {
        break missingId;
      }

      id = R.id.service_repair;
      SettingItemView serviceRepair = rootView.findViewById(id);
      if (serviceRepair == null) {
        break missingId;
      }

      id = R.id.service_return;
      SettingItemView serviceReturn = rootView.findViewById(id);
      if (serviceReturn == null) {
        break missingId;
      }

      // R.id values are app-wide integers shared across layouts, but findViewById searches only
      // this root and its descendants, so it finds this screen's title_bar.
      id = R.id.title_bar;
      HeadTopView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new AfterSaleTypeActivityBinding((ConstraintLayout) rootView, deviceInfoView,
          serviceExchange, serviceInstall, serviceRepair, serviceReturn, titleBar);
    }
    // getResourceName yields a package:id/entry string, which is appended to the fixed message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
