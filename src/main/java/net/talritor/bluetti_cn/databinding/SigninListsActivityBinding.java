/*
 * Holds typed references to the views of the signin_lists_activity layout, including layoutEmpty,
 * which is itself a LayoutPlaceHolderViewBinding for the subtree under id layout_empty. inflate
 * builds the layout and passes the root to bind. bind finds the ids in order, binds the
 * layout_empty subtree as soon as it is found, and throws a NullPointerException naming the first
 * id that finds nothing. Only when every lookup and the nested bind succeed is the private
 * constructor called; the object holds nothing beyond view and binding references.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

/**
 * Fields are final and set once by the constructor, so the binding, including the nested
 * layoutEmpty binding, refers to a single view tree.
 */
public final class SigninListsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clIntro;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView ivIntro;

  @NonNull
  public final ImageView ivSpread;

  @NonNull
  public final ImageView ivTop;

  /**
   * Unlike the other fields this is a binding, not a view; callers reach the views under the
   * layout_empty id through it.
   */
  @NonNull
  public final LayoutPlaceHolderViewBinding layoutEmpty;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final HeadTopView titleBar;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvSigninNo;

  @NonNull
  public final TextView tvSigninNum;

  @NonNull
  public final TextView tvSigninScore;

  @NonNull
  public final TextView tvSigninScores;

  /**
   * Private and reached only from bind, after every view and the nested binding have been
   * obtained; it stores them without checks.
   */
  private SigninListsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clIntro,
      @NonNull CoordinatorLayout coordinator, @NonNull ImageView ivIntro,
      @NonNull ImageView ivSpread, @NonNull ImageView ivTop,
      @NonNull LayoutPlaceHolderViewBinding layoutEmpty, @NonNull RecyclerView rvList,
      @NonNull HeadTopView titleBar, @NonNull TextView tvProvince, @NonNull TextView tvSigninNo,
      @NonNull TextView tvSigninNum, @NonNull TextView tvSigninScore,
      @NonNull TextView tvSigninScores) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clIntro = clIntro;
    this.coordinator = coordinator;
    this.ivIntro = ivIntro;
    this.ivSpread = ivSpread;
    this.ivTop = ivTop;
    this.layoutEmpty = layoutEmpty;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvProvince = tvProvince;
    this.tvSigninNo = tvSigninNo;
    this.tvSigninNum = tvSigninNum;
    this.tvSigninScore = tvSigninScore;
    this.tvSigninScores = tvSigninScores;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninListsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninListsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, not the parent; a true
    // attachToParent requires a non-null parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.signin_lists_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninListsActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_intro;
      ConstraintLayout clIntro = rootView.findViewById(id);
      if (clIntro == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.iv_intro;
      ImageView ivIntro = rootView.findViewById(id);
      if (ivIntro == null) {
        break missingId;
      }

      id = R.id.iv_spread;
      ImageView ivSpread = rootView.findViewById(id);
      if (ivSpread == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // Looked up as a plain View because the field stores a binding made from it, not the view
      // itself.
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested bind runs right away, before rv_list and the later ids are looked up, so any
      // exception it throws surfaces first and is not turned into this method's missing-id
      // message.
      LayoutPlaceHolderViewBinding binding_layoutEmpty = LayoutPlaceHolderViewBinding.bind(layoutEmpty);

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HeadTopView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_province;
      TextView tvProvince = rootView.findViewById(id);
      if (tvProvince == null) {
        break missingId;
      }

      id = R.id.tv_signin_no;
      TextView tvSigninNo = rootView.findViewById(id);
      if (tvSigninNo == null) {
        break missingId;
      }

      id = R.id.tv_signin_num;
      TextView tvSigninNum = rootView.findViewById(id);
      if (tvSigninNum == null) {
        break missingId;
      }

      id = R.id.tv_signin_score;
      TextView tvSigninScore = rootView.findViewById(id);
      if (tvSigninScore == null) {
        break missingId;
      }

      id = R.id.tv_signin_scores;
      TextView tvSigninScores = rootView.findViewById(id);
      if (tvSigninScores == null) {
        break missingId;
      }

      // Passes binding_layoutEmpty, not the raw layout_empty view, in the layoutEmpty slot; the
      // cast of rootView throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SigninListsActivityBinding((ConstraintLayout) rootView, appBarLayout, clIntro,
          coordinator, ivIntro, ivSpread, ivTop, binding_layoutEmpty, rvList, titleBar, tvProvince,
          tvSigninNo, tvSigninNum, tvSigninScore, tvSigninScores);
    }
    // Turns the numeric id into its package:type/entry name for the message, so a missing list
    // shows a name ending in id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null, matching its @NonNull annotation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
