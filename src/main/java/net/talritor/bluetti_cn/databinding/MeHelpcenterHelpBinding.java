/*
 * Inflates or binds the help-center screen layout, exposing its title bar, arrows, category list,
 * tab layout, scroll container and question list. It also wraps two placeholder sub-layouts in
 * bindings of their own. The inflate overloads build the tree from R.layout.me_helpcenter_help and
 * delegate to bind. bind resolves each child by id, creates a LayoutPlaceHolderViewBinding for
 * each placeholder view, and constructs the binding only when every lookup succeeds. A missing id
 * ends binding with a NullPointerException naming it.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class MeHelpcenterHelpBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout, handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadTopView headTopView;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivSpread;

  /**
   * Holds a nested binding, not a plain view, so the placeholder's inner views are reached through
   * this object's own fields.
   */
  @NonNull
  public final LayoutPlaceHolderViewBinding layoutEmpty;

  /**
   * A second, independent binding of the same placeholder type. Its lookups ran only inside the
   * layout_network_error subtree, so it never shares views with layoutEmpty.
   */
  @NonNull
  public final LayoutPlaceHolderViewBinding layoutNetworkError;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after every view lookup and both nested bindings have completed.
   */
  private MeHelpcenterHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeadTopView headTopView, @NonNull ImageView ivLeftArrow,
      @NonNull ImageView ivRightArrow, @NonNull ImageView ivSpread,
      @NonNull LayoutPlaceHolderViewBinding layoutEmpty,
      @NonNull LayoutPlaceHolderViewBinding layoutNetworkError, @NonNull LinearLayout llCategory,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout rl,
      @NonNull RecyclerView rvQuestion, @NonNull RecyclerView rvType, @NonNull TabLayout tabLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.headTopView = headTopView;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.ivSpread = ivSpread;
    this.layoutEmpty = layoutEmpty;
    this.layoutNetworkError = layoutNetworkError;
    this.llCategory = llCategory;
    this.nestedScrollView = nestedScrollView;
    this.rl = rl;
    this.rvQuestion = rvQuestion;
    this.rvType = rvType;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static MeHelpcenterHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeHelpcenterHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself. addView then attaches it
    // when requested, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.me_helpcenter_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves ids in a fixed order and stops at the first missing one. The two placeholder bindings
   * are created along the way, so a later missing id discards them.
   */
  @NonNull
  public static MeHelpcenterHelpBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.headTopView;
      HeadTopView headTopView = rootView.findViewById(id);
      if (headTopView == null) {
        break missingId;
      }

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

      id = R.id.iv_spread;
      ImageView ivSpread = rootView.findViewById(id);
      if (ivSpread == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested bind searches only within the layoutEmpty view, so ids inside the placeholder
      // do not clash with ids elsewhere in this layout. Anything that call throws is not routed
      // through the missingId block.
      LayoutPlaceHolderViewBinding binding_layoutEmpty = LayoutPlaceHolderViewBinding.bind(layoutEmpty);

      id = R.id.layout_network_error;
      View layoutNetworkError = rootView.findViewById(id);
      if (layoutNetworkError == null) {
        break missingId;
      }
      // Built the same way as the empty-state binding, but from the network-error view, giving it
      // a separate set of inner view references.
      LayoutPlaceHolderViewBinding binding_layoutNetworkError = LayoutPlaceHolderViewBinding.bind(layoutNetworkError);

      id = R.id.ll_category;
      LinearLayout llCategory = rootView.findViewById(id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rv_question;
      RecyclerView rvQuestion = rootView.findViewById(id);
      if (rvQuestion == null) {
        break missingId;
      }

      id = R.id.rv_type;
      RecyclerView rvType = rootView.findViewById(id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the nested bindings rather than the raw placeholder views. The root is cast to
      // ConstraintLayout here, so any other root type throws a ClassCastException.
      return new MeHelpcenterHelpBinding((ConstraintLayout) rootView, headTopView, ivLeftArrow,
          ivRightArrow, ivSpread, binding_layoutEmpty, binding_layoutNetworkError, llCategory,
          nestedScrollView, rl, rvQuestion, rvType, tabLayout, tvTitle);
    }
    // Translates the failing id into its package:type/name resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
