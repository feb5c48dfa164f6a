/*
 * Builds a typed holder of references to the views in the device_connection_activity_v2 layout, so
 * callers reach its menu button, power-off controls, circle and energy-line views, ac and dc
 * switches and status texts without repeated lookups. Callers either inflate the layout through
 * one of the inflate overloads, both of which end in bind, or pass an already inflated root
 * straight to bind. bind resolves twenty views in a fixed order and fails on the first one absent,
 * so a returned instance has every field set. The fields are final and do not change afterwards.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.ui.device.view.DeviceEnergyLineView;
import net.talritor.bluetti_cn.ui.device.view.EquipmentCircleView;
import net.talritor.bluetti_cn.widget.HeadTopView;

/**
 * Instances are created only by bind, through the private constructor, so every public field is
 * non-null once a caller holds one.
 */
public final class DeviceConnectionActivityV2Binding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot; bind casts the given root to
   * ConstraintLayout, so a root of any other class throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnMenu;

  @NonNull
  public final ImageView btnPowerOff;

  @NonNull
  public final EquipmentCircleView circleView;

  @NonNull
  public final DeviceEnergyLineView energyLineView;

  @NonNull
  public final HeadTopView headTopView;

  @NonNull
  public final ImageView ivEmission;

  @NonNull
  public final ImageView ivSocOutside;

  @NonNull
  public final ConstraintLayout layoutAccumulative;

  @NonNull
  public final LinearLayout layoutPowerOff;

  @NonNull
  public final ConstraintLayout layoutSwitch;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llAc;

  @NonNull
  public final LinearLayout llDc;

  @NonNull
  public final ImageView switchAc;

  @NonNull
  public final ImageView switchDc;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvPowerOff;

  @NonNull
  public final TextView tvReduceCarbon;

  /**
   * Only stores the references; all checks that the views exist happen in bind before this runs,
   * which is what makes the NonNull annotations hold.
   */
  private DeviceConnectionActivityV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnMenu, @NonNull ImageView btnPowerOff,
      @NonNull EquipmentCircleView circleView, @NonNull DeviceEnergyLineView energyLineView,
      @NonNull HeadTopView headTopView, @NonNull ImageView ivEmission,
      @NonNull ImageView ivSocOutside, @NonNull ConstraintLayout layoutAccumulative,
      @NonNull LinearLayout layoutPowerOff, @NonNull ConstraintLayout layoutSwitch,
      @NonNull View line1, @NonNull View line2, @NonNull LinearLayout llAc,
      @NonNull LinearLayout llDc, @NonNull ImageView switchAc, @NonNull ImageView switchDc,
      @NonNull TextView tvConnectStatus, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvPowerOff, @NonNull TextView tvReduceCarbon) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.btnPowerOff = btnPowerOff;
    this.circleView = circleView;
    this.energyLineView = energyLineView;
    this.headTopView = headTopView;
    this.ivEmission = ivEmission;
    this.ivSocOutside = ivSocOutside;
    this.layoutAccumulative = layoutAccumulative;
    this.layoutPowerOff = layoutPowerOff;
    this.layoutSwitch = layoutSwitch;
    this.line1 = line1;
    this.line2 = line2;
    this.llAc = llAc;
    this.llDc = llDc;
    this.switchAc = switchAc;
    this.switchDc = switchDc;
    this.tvConnectStatus = tvConnectStatus;
    this.tvDeviceModel = tvDeviceModel;
    this.tvPowerOff = tvPowerOff;
    this.tvReduceCarbon = tvReduceCarbon;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when the parent's params matter.
   */
  @NonNull
  public static DeviceConnectionActivityV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceConnectionActivityV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; passing parent
    // still lets it build layout params for the root, and attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.device_connection_activity_v2, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view still throws even though the root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static DeviceConnectionActivityV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup first stores its id in id, then breaks out if the view is absent; the checks
    // follow the order of the fields, so when several views are missing the error names the
    // earliest one, e.g. with circleView and line1 both absent the message names circleView.
    missingId: {
      id = R.id.btn_menu;
      // findViewById searches rootView and its descendants; the result is cast to the declared
      // type, so a view with this id of an incompatible class throws ClassCastException rather
      // than breaking out.
      AppCompatImageView btnMenu = rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_power_off;
      ImageView btnPowerOff = rootView.findViewById(id);
      if (btnPowerOff == null) {
        break missingId;
      }

      id = R.id.circleView;
      EquipmentCircleView circleView = rootView.findViewById(id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.energyLineView;
      DeviceEnergyLineView energyLineView = rootView.findViewById(id);
      if (energyLineView == null) {
        break missingId;
      }

      id = R.id.headTopView;
      HeadTopView headTopView = rootView.findViewById(id);
      if (headTopView == null) {
        break missingId;
      }

      id = R.id.iv_emission;
      ImageView ivEmission = rootView.findViewById(id);
      if (ivEmission == null) {
        break missingId;
      }

      id = R.id.iv_soc_outside;
      ImageView ivSocOutside = rootView.findViewById(id);
      if (ivSocOutside == null) {
        break missingId;
      }

      id = R.id.layout_accumulative;
      ConstraintLayout layoutAccumulative = rootView.findViewById(id);
      if (layoutAccumulative == null) {
        break missingId;
      }

      id = R.id.layout_power_off;
      LinearLayout layoutPowerOff = rootView.findViewById(id);
      if (layoutPowerOff == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      ConstraintLayout layoutSwitch = rootView.findViewById(id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.line1;
      // line1 and line2 are taken as plain View, so any view class with these ids satisfies the
      // lookup.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_ac;
      LinearLayout llAc = rootView.findViewById(id);
      if (llAc == null) {
        break missingId;
      }

      id = R.id.ll_dc;
      LinearLayout llDc = rootView.findViewById(id);
      if (llDc == null) {
        break missingId;
      }

      id = R.id.switch_ac;
      ImageView switchAc = rootView.findViewById(id);
      if (switchAc == null) {
        break missingId;
      }

      id = R.id.switch_dc;
      ImageView switchDc = rootView.findViewById(id);
      if (switchDc == null) {
        break missingId;
      }

      id = R.id.tv_connect_status;
      TextView tvConnectStatus = rootView.findViewById(id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tvDeviceModel;
      TextView tvDeviceModel = rootView.findViewById(id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_power_off;
      TextView tvPowerOff = rootView.findViewById(id);
      if (tvPowerOff == null) {
        break missingId;
      }

      id = R.id.tvReduceCarbon;
      TextView tvReduceCarbon = rootView.findViewById(id);
      if (tvReduceCarbon == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view; the arguments must follow the
      // constructor's parameter order, since two views of the same type in swapped positions would
      // still compile.
      return new DeviceConnectionActivityV2Binding((ConstraintLayout) rootView, btnMenu,
          btnPowerOff, circleView, energyLineView, headTopView, ivEmission, ivSocOutside,
          layoutAccumulative, layoutPowerOff, layoutSwitch, line1, line2, llAc, llDc, switchAc,
          switchDc, tvConnectStatus, tvDeviceModel, tvPowerOff, tvReduceCarbon);
    }
    // id still holds the id that failed; getResourceName turns it into the full package:type/name
    // form for the message, e.g. ending in id/circleView.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never see a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
