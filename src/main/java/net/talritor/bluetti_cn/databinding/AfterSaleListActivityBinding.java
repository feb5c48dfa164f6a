/*
 * Binds R.layout.after_sale_list_activity, exposing its root ConstraintLayout plus a TextView, a
 * HeadTopView, a TabLayout and a ViewPager2 found by id. inflate creates the root without letting
 * LayoutInflater attach it, optionally adds it to parent, and passes it to bind. bind either
 * returns a binding with all four children or throws a NullPointerException naming the first id
 * not found.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class AfterSaleListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAddDevice;

  @NonNull
  public final HeadTopView headTopView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * tabLayout and viewPage2 are separate references; nothing in this class links them, so any
   * connection between tabs and pages must be made by the caller.
   */
  @NonNull
  public final ViewPager2 viewPage2;

  private AfterSaleListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddDevice, @NonNull HeadTopView headTopView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.headTopView = headTopView;
    this.tabLayout = tabLayout;
    this.viewPage2 = viewPage2;
  }

  /**
   * Returns the ConstraintLayout passed to bind, typed more narrowly than ViewBinding's View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterSaleListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterSaleListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than parent, so bind searches
    // the right view; parent still supplies layout params.
    View root = inflater.inflate(R.layout.after_sale_list_activity, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterSaleListActivityBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    // Tried in the order btn_add_device, headTopView, tabLayout, viewPage2; once one is missing,
    // the later ones are never looked up.
    missingId: {
      id = R.id.btn_add_device;
      TextView btnAddDevice = rootView.findViewById(id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.headTopView;
      HeadTopView headTopView = rootView.findViewById(id);
      if (headTopView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPage2;
      ViewPager2 viewPage2 = rootView.findViewById(id);
      if (viewPage2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new AfterSaleListActivityBinding((ConstraintLayout) rootView, btnAddDevice, headTopView,
          tabLayout, viewPage2);
    }
    // id here is always one of the R.id constants assigned above, so getResourceName has a real
    // resource to name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
