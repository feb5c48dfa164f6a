/*
 * Exposes three views of the device_product_info_activity layout, a SettingItemView, a HeadTopView
 * and a RecyclerView, together with its LinearLayout root. Instances come only from bind, called
 * directly or through inflate. bind resolves device_model, headTopView and rv_content in that
 * order and throws on the first one that is absent.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;
import net.talritor.bluetti_cn.widget.SettingItemView;

public final class DeviceProductInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView deviceModel;

  @NonNull
  public final HeadTopView headTopView;

  @NonNull
  public final RecyclerView rvContent;

  private DeviceProductInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView deviceModel, @NonNull HeadTopView headTopView,
      @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.deviceModel = deviceModel;
    this.headTopView = headTopView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root is detached and has no container layout parameters
   * until the caller adds it somewhere.
   */
  @NonNull
  public static DeviceProductInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceProductInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; attaching happens only in the addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.device_product_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceProductInfoActivityBinding bind(@NonNull View rootView) {
    int id;
    // For example, with device_model present but headTopView missing, the second check breaks out
    // with id equal to R.id.headTopView, and rv_content is never searched.
    missingId: {
      id = R.id.device_model;
      SettingItemView deviceModel = rootView.findViewById(id);
      if (deviceModel == null) {
        break missingId;
      }

      id = R.id.headTopView;
      HeadTopView headTopView = rootView.findViewById(id);
      if (headTopView == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, matching the type getRoot returns, or the cast
      // throws ClassCastException.
      return new DeviceProductInfoActivityBinding((LinearLayout) rootView, deviceModel, headTopView,
          rvContent);
    }
    // Converts the failing int ID to its resource name so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
