/*
 * Binds the tab_fragment_shop_cn layout, a ConstraintLayout root, to a HeadTopView title bar, a
 * TabLayout, a LinearLayout named tabParentLayout, two arrow ImageViews and a ViewPager2. inflate
 * creates the layout and feeds its root to bind. bind looks up six ids in order and returns a
 * binding only when all are present, throwing on the first missing one. Here the ids are
 * snake_case, tab_layout and title_bar, unlike the tabLayout and titleBar ids bound in
 * TabFragmentCommunityBinding.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class TabFragmentShopCnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Bound as its own field alongside tabLayout; bind does not check that either view contains the
   * other.
   */
  @NonNull
  public final LinearLayout tabParentLayout;

  @NonNull
  public final HeadTopView titleBar;

  @NonNull
  public final ViewPager2 viewPage2;

  private TabFragmentShopCnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLeftArrow, @NonNull ImageView ivRightArrow,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout tabParentLayout,
      @NonNull HeadTopView titleBar, @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.tabLayout = tabLayout;
    this.tabParentLayout = tabParentLayout;
    this.titleBar = titleBar;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabFragmentShopCnBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabFragmentShopCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that addView below is the only place the root is attached. A true
    // flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.tab_fragment_shop_cn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabFragmentShopCnBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Search order decides the reported id: with iv_left_arrow and tab_layout both missing, the
      // message names iv_left_arrow.
      id = R.id.iv_left_arrow;
      ImageView ivLeftArrow = rootView.findViewById(id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_parent_layout;
      LinearLayout tabParentLayout = rootView.findViewById(id);
      if (tabParentLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HeadTopView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // viewPage2 keeps its camelCase id, unlike the snake_case ids above.
      id = R.id.viewPage2;
      ViewPager2 viewPage2 = rootView.findViewById(id);
      if (viewPage2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new TabFragmentShopCnBinding((ConstraintLayout) rootView, ivLeftArrow, ivRightArrow,
          tabLayout, tabParentLayout, titleBar, viewPage2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
