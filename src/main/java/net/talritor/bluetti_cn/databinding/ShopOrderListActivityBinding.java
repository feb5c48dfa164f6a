/*
 * Holds the order list screen's root ConstraintLayout with its TabLayout, HeadTopView title bar
 * and ViewPager2, each looked up once so callers can reach it directly. The inflate methods create
 * the root and pass it to bind, which looks up the three ids in order and throws on the first one
 * that is absent, naming that id. On success the private constructor stores the four references in
 * final fields.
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
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class ShopOrderListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final HeadTopView titleBar;

  @NonNull
  public final ViewPager2 viewPage2;

  private ShopOrderListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull HeadTopView titleBar, @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPage2 = viewPage2;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopOrderListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout size attributes are not turned into LayoutParams, which
    // is fine when the caller sets the root as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopOrderListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards makes the returned object the
    // layout root that bind expects; passing true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.shop_order_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopOrderListActivityBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error below.
    int id;
    missingId: {
      // The lookups run tab_layout, title_bar, viewPage2, and this order decides which id the
      // error names when more than one is absent.
      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HeadTopView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPage2;
      ViewPager2 viewPage2 = rootView.findViewById(id);
      if (viewPage2 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all three lookups have succeeded.
      return new ShopOrderListActivityBinding((ConstraintLayout) rootView, tabLayout, titleBar,
          viewPage2);
    }
    // Reached only through the early break, at which point id still holds the one id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
