/*
 * Gives typed access to the views of the partner_home_activity_v2 layout so callers reach them
 * without repeated lookups. Both inflate overloads turn the layout resource into a view tree and
 * pass its root to bind. bind looks up ten child views by id in a fixed order and hands them to
 * the private constructor. The object holds only final references, so it reflects the tree as it
 * was when bind ran. A root that is not a CoordinatorLayout, or any absent id, makes bind throw
 * rather than return a partial binding.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import net.talritor.bluetti_cn.R;

public final class PartnerHomeActivityV2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows ViewBinding's return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final AppBarLayout lyAppBar;

  @NonNull
  public final ConstraintLayout lyPartnerInfo;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvBarTitle;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPartnerName;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private PartnerHomeActivityV2Binding(@NonNull CoordinatorLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView ivAvatar, @NonNull AppBarLayout lyAppBar,
      @NonNull ConstraintLayout lyPartnerInfo, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolBar, @NonNull TextView tvBarTitle, @NonNull TextView tvEmail,
      @NonNull TextView tvPartnerName, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivAvatar = ivAvatar;
    this.lyAppBar = lyAppBar;
    this.lyPartnerInfo = lyPartnerInfo;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.tvBarTitle = tvBarTitle;
    this.tvEmail = tvEmail;
    this.tvPartnerName = tvPartnerName;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the view stays detached.
   */
  @NonNull
  public static PartnerHomeActivityV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerHomeActivityV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that fit parent without
    // attaching; any attachment happens on the next step.
    View root = inflater.inflate(R.layout.partner_home_activity_v2, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerHomeActivityV2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Each lookup leaves this labeled block early on null; the return inside it runs only when all
    // ten succeed.
    missingId: {
      id = R.id.btn_back;
      // findViewById searches rootView and all its descendants, so the view may sit at any depth.
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ly_app_bar;
      AppBarLayout lyAppBar = rootView.findViewById(id);
      if (lyAppBar == null) {
        break missingId;
      }

      id = R.id.ly_partner_info;
      ConstraintLayout lyPartnerInfo = rootView.findViewById(id);
      if (lyPartnerInfo == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_bar_title;
      TextView tvBarTitle = rootView.findViewById(id);
      if (tvBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_partner_name;
      TextView tvPartnerName = rootView.findViewById(id);
      if (tvPartnerName == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is of any other type, even when
      // all children were found.
      return new PartnerHomeActivityV2Binding((CoordinatorLayout) rootView, btnBack, ivAvatar,
          lyAppBar, lyPartnerInfo, tabLayout, toolBar, tvBarTitle, tvEmail, tvPartnerName,
          viewpager);
    }
    // Example: if btn_back is found but iv_avatar is not, id still equals R.id.iv_avatar here, so
    // the message names that entry in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
