/*
 * Collects the views of the device_phase_info_activity layout under a ConstraintLayout root. The
 * title_solar_charge child is wrapped in its own DeviceLayoutBlockTitleBinding rather than held as
 * a plain view. Both inflate paths lead into bind, which resolves the five IDs in order. It
 * returns a complete instance or throws, naming the first ID that is missing.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.ui.device.view.DeviceInfoView;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class DevicePhaseInfoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeviceInfoView deviceInfoView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final HeadTopView titleBar;

  /**
   * Holds a binding object, not a view: bind builds it from the view found under
   * title_solar_charge, and that view's children are reached through it.
   */
  @NonNull
  public final DeviceLayoutBlockTitleBinding titleSolarCharge;

  @NonNull
  public final ViewPager2 viewPage;

  private DevicePhaseInfoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceInfoView deviceInfoView, @NonNull TabLayout tabLayout,
      @NonNull HeadTopView titleBar, @NonNull DeviceLayoutBlockTitleBinding titleSolarCharge,
      @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.deviceInfoView = deviceInfoView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.titleSolarCharge = titleSolarCharge;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicePhaseInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicePhaseInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout parameters only; attaching is done separately below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.device_phase_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicePhaseInfoActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves the block with the failing
    // ID ready for the message below.
    missingId: {
      id = R.id.device_info_view;
      DeviceInfoView deviceInfoView = rootView.findViewById(id);
      if (deviceInfoView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HeadTopView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_solar_charge;
      // Kept as a plain View because its only use is being passed to
      // DeviceLayoutBlockTitleBinding.bind.
      View titleSolarCharge = rootView.findViewById(id);
      if (titleSolarCharge == null) {
        break missingId;
      }
      // Runs before the viewPage lookup, so any exception from the nested bind propagates out of
      // this method before viewPage is checked at all.
      DeviceLayoutBlockTitleBinding binding_titleSolarCharge = DeviceLayoutBlockTitleBinding.bind(titleSolarCharge);

      id = R.id.viewPage;
      ViewPager2 viewPage = rootView.findViewById(id);
      if (viewPage == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout or this cast throws ClassCastException.
      return new DevicePhaseInfoActivityBinding((ConstraintLayout) rootView, deviceInfoView,
          tabLayout, titleBar, binding_titleSolarCharge, viewPage);
    }
    // Reached only through a break: a root lacking tabLayout, for example, stops at that step with
    // id set to R.id.tabLayout, and the message ends in id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
