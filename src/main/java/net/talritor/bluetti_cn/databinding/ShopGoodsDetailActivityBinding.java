/*
 * Binds the goods-detail screen. Its ConstraintLayout root holds an app bar, a Banner, a buy
 * button, a coordinator layout, a WebView, tabs, a title bar, four text views and a ViewPager2.
 * inflate builds the tree from shop_goods_detail_activity and hands it to bind. bind looks up all
 * twelve children by id in a fixed order and fails on the first one absent. The resulting holder
 * exposes each view as a public final field and the root through getRoot.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class ShopGoodsDetailActivityBinding implements ViewBinding {
  /**
   * Kept private. Callers reach the root only through getRoot, which returns it typed as
   * ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final WebView payWebView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final HeadTopView titleBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ViewPager2 viewPage2;

  /**
   * Private so that only bind creates instances, which means each of the twelve fields refers to a
   * view that was found.
   */
  private ShopGoodsDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Banner banner, @NonNull Button btnBuy,
      @NonNull CoordinatorLayout coordinator, @NonNull WebView payWebView,
      @NonNull TabLayout tabLayout, @NonNull HeadTopView titleBar, @NonNull TextView tvName,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice, @NonNull TextView tvTips,
      @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.btnBuy = btnBuy;
    this.coordinator = coordinator;
    this.payWebView = payWebView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvName = tvName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvTips = tvTips;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopGoodsDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must place the returned root
    // into a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopGoodsDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false and handled below, so inflate returns the layout root
    // rather than the parent. With a null parent and attachToParent true, the addView call would
    // throw.
    View root = inflater.inflate(R.layout.shop_goods_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopGoodsDetailActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each step overwrites id before its lookup, so when a break exits the block, id names exactly
    // the view that was missing. Views later in the order are never looked up. For instance, if
    // pay_web_view is absent, tabLayout onward are skipped.
    missingId: {
      id = R.id.appBarLayout;
      // The found view is cast to the declared type on assignment. A different widget type under
      // this id throws ClassCastException.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      Button btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.pay_web_view;
      WebView payWebView = rootView.findViewById(id);
      if (payWebView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      HeadTopView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.viewPage2;
      ViewPager2 viewPage2 = rootView.findViewById(id);
      if (viewPage2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root cast fails with ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new ShopGoodsDetailActivityBinding((ConstraintLayout) rootView, appBarLayout, banner,
          btnBuy, coordinator, payWebView, tabLayout, titleBar, tvName, tvOriginalPrice, tvPrice,
          tvTips, viewPage2);
    }
    // getResourceName yields the full package:id/entry name, so the NullPointerException message
    // identifies the layout element at fault, for example one ending in id/tv_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
