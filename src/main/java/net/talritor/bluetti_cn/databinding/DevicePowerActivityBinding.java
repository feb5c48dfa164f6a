/*
 * Holds typed references to six views of the device_power_activity layout, among them a TabLayout,
 * a ViewPager2 and a TextView, plus the ConstraintLayout root. Both inflate overloads funnel into
 * bind. bind checks each ID from bottomLayout through viewPager and throws for the first one
 * absent, so a returned instance has every field set.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class DevicePowerActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final HeadTopView headTopView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvPowerValue;

  @NonNull
  public final ViewPager2 viewPager;

  private DevicePowerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull HeadTopView headTopView,
      @NonNull ImageView imgBg, @NonNull TabLayout tabLayout, @NonNull TextView tvPowerValue,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.headTopView = headTopView;
    this.imgBg = imgBg;
    this.tabLayout = tabLayout;
    this.tvPowerValue = tvPowerValue;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent: nothing is attached and no parent layout parameters are
   * applied to the root.
   */
  @NonNull
  public static DevicePowerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicePowerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so layout parameters are resolved against it
    // while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.device_power_activity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicePowerActivityBinding bind(@NonNull View rootView) {
    int id;
    // bind stops at the first failure, so if both imgBg and viewPager are missing only imgBg is
    // reported, because it is looked up first.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.headTopView;
      HeadTopView headTopView = rootView.findViewById(id);
      if (headTopView == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      // The tabLayout ID is also used by the phase info layout; the search is confined to this
      // rootView's subtree, so only a match inside this layout counts.
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvPowerValue;
      TextView tvPowerValue = rootView.findViewById(id);
      if (tvPowerValue == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must still be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new DevicePowerActivityBinding((ConstraintLayout) rootView, bottomLayout, headTopView,
          imgBg, tabLayout, tvPowerValue, viewPager);
    }
    // id still names the failing view here because every step assigned it before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
