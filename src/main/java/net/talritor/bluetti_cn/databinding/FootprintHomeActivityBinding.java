/*
 * Gives typed access to the thirteen child views of the footprint_home_activity layout, among them
 * a Baidu MapView, a FootprintMapMenu and a HeadTopView title bar. inflate creates the tree, then
 * delegates to bind. bind resolves the ids one by one and stops at the first one that is absent.
 * Only when all thirteen are found does it cast the root to ConstraintLayout and build the
 * binding, so every public field is guaranteed non-null and final.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.imageview.ShapeableImageView;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.ui.footprint.view.FootprintMapMenu;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class FootprintHomeActivityBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot under the same ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public child views, each filled from the id of the same name in snake case, such as
   * btnRequestLocation from R.id.btn_request_location.
   */
  @NonNull
  public final TextView btnMe;

  @NonNull
  public final AppCompatImageView btnMenu;

  @NonNull
  public final AppCompatImageView btnRequestLocation;

  @NonNull
  public final TextView btnSitesIntro;

  @NonNull
  public final AppCompatImageView ivCollapseControl;

  @NonNull
  public final AppCompatImageView ivExpandControl;

  @NonNull
  public final ShapeableImageView ivTopicBanner;

  @NonNull
  public final AppCompatImageView ivTopicLogo;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final HeadTopView titleBar;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final FootprintMapMenu viewMenu;

  /**
   * Only bind calls this constructor, and it stores the arguments unchanged.
   */
  private FootprintHomeActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnMe,
      @NonNull AppCompatImageView btnMenu, @NonNull AppCompatImageView btnRequestLocation,
      @NonNull TextView btnSitesIntro, @NonNull AppCompatImageView ivCollapseControl,
      @NonNull AppCompatImageView ivExpandControl, @NonNull ShapeableImageView ivTopicBanner,
      @NonNull AppCompatImageView ivTopicLogo, @NonNull LinearLayout llBottom,
      @NonNull MapView mapView, @NonNull HeadTopView titleBar, @NonNull TextView tvShop,
      @NonNull FootprintMapMenu viewMenu) {
    this.rootView = rootView;
    this.btnMe = btnMe;
    this.btnMenu = btnMenu;
    this.btnRequestLocation = btnRequestLocation;
    this.btnSitesIntro = btnSitesIntro;
    this.ivCollapseControl = ivCollapseControl;
    this.ivExpandControl = ivExpandControl;
    this.ivTopicBanner = ivTopicBanner;
    this.ivTopicLogo = ivTopicLogo;
    this.llBottom = llBottom;
    this.mapView = mapView;
    this.titleBar = titleBar;
    this.tvShop = tvShop;
    this.viewMenu = viewMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the root, for
   * example as an activity's content view.
   */
  @NonNull
  public static FootprintHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootprintHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, because attachToRoot is false. The explicit
    // addView below attaches when asked, and it dereferences parent, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.footprint_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding wraps this same root, so getRoot returns the view just inflated.
    return bind(root);
  }

  /**
   * Can also bind a tree inflated by other means, as long as every id below exists somewhere under
   * rootView.
   */
  @NonNull
  public static FootprintHomeActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_me;
      // Each assignment casts findViewById's result to the local's type. If the view under an id
      // is of an incompatible class, this throws ClassCastException rather than breaking out.
      TextView btnMe = rootView.findViewById(id);
      if (btnMe == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      AppCompatImageView btnMenu = rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_request_location;
      AppCompatImageView btnRequestLocation = rootView.findViewById(id);
      if (btnRequestLocation == null) {
        break missingId;
      }

      id = R.id.btn_sites_intro;
      TextView btnSitesIntro = rootView.findViewById(id);
      if (btnSitesIntro == null) {
        break missingId;
      }

      id = R.id.iv_collapse_control;
      AppCompatImageView ivCollapseControl = rootView.findViewById(id);
      if (ivCollapseControl == null) {
        break missingId;
      }

      id = R.id.iv_expand_control;
      AppCompatImageView ivExpandControl = rootView.findViewById(id);
      if (ivExpandControl == null) {
        break missingId;
      }

      id = R.id.iv_topic_banner;
      ShapeableImageView ivTopicBanner = rootView.findViewById(id);
      if (ivTopicBanner == null) {
        break missingId;
      }

      id = R.id.iv_topic_logo;
      AppCompatImageView ivTopicLogo = rootView.findViewById(id);
      if (ivTopicLogo == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HeadTopView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      TextView tvShop = rootView.findViewById(id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.view_menu;
      FootprintMapMenu viewMenu = rootView.findViewById(id);
      if (viewMenu == null) {
        break missingId;
      }

      // The root cast happens last, after every child lookup. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FootprintHomeActivityBinding((ConstraintLayout) rootView, btnMe, btnMenu,
          btnRequestLocation, btnSitesIntro, ivCollapseControl, ivExpandControl, ivTopicBanner,
          ivTopicLogo, llBottom, mapView, titleBar, tvShop, viewMenu);
    }
    // id still holds the value set just before the failed lookup. If btn_me through map_view are
    // all found but title_bar is missing, the exception names title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
