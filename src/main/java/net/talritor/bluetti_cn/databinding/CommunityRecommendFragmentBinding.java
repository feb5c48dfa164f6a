/*
 * Connects the views of the community_recommend_fragment layout to fourteen public fields plus a
 * private root. inflate creates the tree and passes its root to bind. bind finds each child by id
 * in a fixed order and wraps the layout_empty include in its own binding. It then either
 * constructs the binding or throws a NullPointerException that names the first id it could not
 * find. getRoot returns the top view to place on screen, and the fields give typed access to each
 * child.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.ui.community.widget.RecyclerViewAtVP;

public final class CommunityRecommendFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clHot;

  @NonNull
  public final HorizontalScrollView hscView;

  @NonNull
  public final HorizontalScrollView hscView2;

  @NonNull
  public final ImageView imgFloat;

  @NonNull
  public final LayoutPlaceHolderViewBinding layoutEmpty;

  @NonNull
  public final LinearLayout llImageIcon;

  @NonNull
  public final LinearLayout llImageIconTopic;

  @NonNull
  public final NestedScrollView nsView;

  /**
   * Declared as the project's RecyclerViewAtVP, so the element with id rv_hot must be of that
   * class or a subclass, or the assignment in bind throws ClassCastException. The same holds for
   * rvHotUser.
   */
  @NonNull
  public final RecyclerViewAtVP rvHot;

  @NonNull
  public final RecyclerViewAtVP rvHotUser;

  @NonNull
  public final RecyclerView ryView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLy;

  @NonNull
  public final View vwTop;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private CommunityRecommendFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull ConstraintLayout clHot, @NonNull HorizontalScrollView hscView,
      @NonNull HorizontalScrollView hscView2, @NonNull ImageView imgFloat,
      @NonNull LayoutPlaceHolderViewBinding layoutEmpty, @NonNull LinearLayout llImageIcon,
      @NonNull LinearLayout llImageIconTopic, @NonNull NestedScrollView nsView,
      @NonNull RecyclerViewAtVP rvHot, @NonNull RecyclerViewAtVP rvHotUser,
      @NonNull RecyclerView ryView, @NonNull SwipeRefreshLayout swipeRefreshLy, @NonNull View vwTop) {
    this.rootView = rootView;
    this.banner = banner;
    this.clHot = clHot;
    this.hscView = hscView;
    this.hscView2 = hscView2;
    this.imgFloat = imgFloat;
    this.layoutEmpty = layoutEmpty;
    this.llImageIcon = llImageIcon;
    this.llImageIconTopic = llImageIconTopic;
    this.nsView = nsView;
    this.rvHot = rvHot;
    this.rvHotUser = rvHotUser;
    this.ryView = ryView;
    this.swipeRefreshLy = swipeRefreshLy;
    this.vwTop = vwTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityRecommendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. The root's layout parameters are then not resolved
    // against any container, and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityRecommendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root comes back. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.community_recommend_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityRecommendFragmentBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the resource id that could not be found.
    int id;
    // The lookups run in the order below and stop at the first failure, so ids after a missing one
    // are never searched and only one missing id is ever reported.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cl_hot;
      ConstraintLayout clHot = rootView.findViewById(id);
      if (clHot == null) {
        break missingId;
      }

      id = R.id.hscView;
      HorizontalScrollView hscView = rootView.findViewById(id);
      if (hscView == null) {
        break missingId;
      }

      id = R.id.hscView2;
      HorizontalScrollView hscView2 = rootView.findViewById(id);
      if (hscView2 == null) {
        break missingId;
      }

      id = R.id.imgFloat;
      ImageView imgFloat = rootView.findViewById(id);
      if (imgFloat == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The include's root is handed to LayoutPlaceHolderViewBinding.bind, and the field keeps the
      // returned binding rather than the view.
      LayoutPlaceHolderViewBinding binding_layoutEmpty = LayoutPlaceHolderViewBinding.bind(layoutEmpty);

      id = R.id.llImageIcon;
      LinearLayout llImageIcon = rootView.findViewById(id);
      if (llImageIcon == null) {
        break missingId;
      }

      id = R.id.llImageIconTopic;
      LinearLayout llImageIconTopic = rootView.findViewById(id);
      if (llImageIconTopic == null) {
        break missingId;
      }

      id = R.id.nsView;
      NestedScrollView nsView = rootView.findViewById(id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.rv_hot;
      RecyclerViewAtVP rvHot = rootView.findViewById(id);
      if (rvHot == null) {
        break missingId;
      }

      id = R.id.rv_hot_user;
      RecyclerViewAtVP rvHotUser = rootView.findViewById(id);
      if (rvHotUser == null) {
        break missingId;
      }

      id = R.id.ryView;
      RecyclerView ryView = rootView.findViewById(id);
      if (ryView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLy;
      SwipeRefreshLayout swipeRefreshLy = rootView.findViewById(id);
      if (swipeRefreshLy == null) {
        break missingId;
      }

      id = R.id.vwTop;
      // Declared as plain View, so an element of any view type with this id is accepted.
      View vwTop = rootView.findViewById(id);
      if (vwTop == null) {
        break missingId;
      }

      return new CommunityRecommendFragmentBinding((ConstraintLayout) rootView, banner, clHot,
          hscView, hscView2, imgFloat, binding_layoutEmpty, llImageIcon, llImageIconTopic, nsView,
          rvHot, rvHotUser, ryView, swipeRefreshLy, vwTop);
    }
    // Worked example: if only llImageIcon is absent, the first six lookups succeed and id becomes
    // R.id.llImageIcon. The break then skips the constructor, and getResourceName turns that id
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
