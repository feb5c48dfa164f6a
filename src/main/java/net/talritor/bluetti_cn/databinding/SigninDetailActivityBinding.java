/*
 * Holds typed references to the views of the signin_detail_activity layout so callers can use each
 * widget without looking it up. An instance comes either from inflate, which builds the layout and
 * then passes its root to bind, or from bind on a view tree that already exists. bind looks up 33
 * ids under the root in a fixed order. It stops at the first one that finds nothing and throws a
 * NullPointerException naming it; only when every lookup succeeds does it call the private
 * constructor. The object keeps no state beyond these view references, all set once.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

/**
 * All fields are final and assigned once, so a binding stays tied to the one view tree it was
 * built from; a freshly inflated layout needs a new binding.
 */
public final class SigninDetailActivityBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the view it is given to ConstraintLayout, so
   * this is the same object the caller passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout clBgBottom;

  /**
   * Typed as plain View, so whatever view class carries this id passes bind; the same holds for
   * the View fields at the end of the class.
   */
  @NonNull
  public final View dashedLine;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEggs;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivSpread;

  @NonNull
  public final LinearLayout llEggs;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as the app's HeadTopView, so the view with id title_bar must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HeadTopView titleBar;

  @NonNull
  public final TextView tvEggs;

  @NonNull
  public final TextView tvEggsContent;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRadius;

  @NonNull
  public final TextView tvRequire;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final TextView tvSignin;

  @NonNull
  public final TextView tvSigninPlace;

  @NonNull
  public final TextView tvSigninPlaces;

  @NonNull
  public final TextView tvSigninRecord;

  @NonNull
  public final TextView tvSigninScore;

  @NonNull
  public final TextView tvSigninScores;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View viewCirclePlace;

  @NonNull
  public final View viewCircleScore;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLines;

  @NonNull
  public final View viewMargin;

  /**
   * Private, so instances come only from bind, which passes views it has already found non-null;
   * the constructor copies them into fields and checks nothing itself.
   */
  private SigninDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull ConstraintLayout clBgBottom, @NonNull View dashedLine,
      @NonNull ImageView ivBg, @NonNull ImageView ivEggs, @NonNull ImageView ivNavigation,
      @NonNull ImageView ivSign, @NonNull ImageView ivSpread, @NonNull LinearLayout llEggs,
      @NonNull NestedScrollView scrollView, @NonNull HeadTopView titleBar,
      @NonNull TextView tvEggs, @NonNull TextView tvEggsContent, @NonNull TextView tvFailed,
      @NonNull TextView tvIntro, @NonNull TextView tvMsg, @NonNull TextView tvName,
      @NonNull TextView tvRadius, @NonNull TextView tvRequire, @NonNull TextView tvRule,
      @NonNull TextView tvRules, @NonNull TextView tvSignin, @NonNull TextView tvSigninPlace,
      @NonNull TextView tvSigninPlaces, @NonNull TextView tvSigninRecord,
      @NonNull TextView tvSigninScore, @NonNull TextView tvSigninScores,
      @NonNull TextView tvTips, @NonNull View viewCirclePlace, @NonNull View viewCircleScore,
      @NonNull View viewLine, @NonNull View viewLines, @NonNull View viewMargin) {
    this.rootView = rootView;
    this.cl = cl;
    this.clBgBottom = clBgBottom;
    this.dashedLine = dashedLine;
    this.ivBg = ivBg;
    this.ivEggs = ivEggs;
    this.ivNavigation = ivNavigation;
    this.ivSign = ivSign;
    this.ivSpread = ivSpread;
    this.llEggs = llEggs;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvEggs = tvEggs;
    this.tvEggsContent = tvEggsContent;
    this.tvFailed = tvFailed;
    this.tvIntro = tvIntro;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
    this.tvRadius = tvRadius;
    this.tvRequire = tvRequire;
    this.tvRule = tvRule;
    this.tvRules = tvRules;
    this.tvSignin = tvSignin;
    this.tvSigninPlace = tvSigninPlace;
    this.tvSigninPlaces = tvSigninPlaces;
    this.tvSigninRecord = tvSigninRecord;
    this.tvSigninScore = tvSigninScore;
    this.tvSigninScores = tvSigninScores;
    this.tvTips = tvTips;
    this.viewCirclePlace = viewCirclePlace;
    this.viewCircleScore = viewCircleScore;
    this.viewLine = viewLine;
    this.viewLines = viewLines;
    this.viewMargin = viewMargin;
  }

  /**
   * Returns the top view of the bound tree, the one every field was found under.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root instead of
    // the parent; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.signin_detail_activity, parent, false);
    // Attaching is done by hand, so attachToParent true with a null parent fails with a
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static SigninDetailActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Ids are checked in this order, so when several views are absent only the first of them in
    // this sequence is reported.
    missingId: {
      id = R.id.cl;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id; the ConstraintLayout type is checked by the cast at this assignment, not by the
      // lookup.
      ConstraintLayout cl = rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.cl_bg_bottom;
      ConstraintLayout clBgBottom = rootView.findViewById(id);
      if (clBgBottom == null) {
        break missingId;
      }

      id = R.id.dashed_line;
      View dashedLine = rootView.findViewById(id);
      if (dashedLine == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_eggs;
      ImageView ivEggs = rootView.findViewById(id);
      if (ivEggs == null) {
        break missingId;
      }

      id = R.id.iv_navigation;
      ImageView ivNavigation = rootView.findViewById(id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = rootView.findViewById(id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.iv_spread;
      ImageView ivSpread = rootView.findViewById(id);
      if (ivSpread == null) {
        break missingId;
      }

      id = R.id.ll_eggs;
      LinearLayout llEggs = rootView.findViewById(id);
      if (llEggs == null) {
        break missingId;
      }

      // The id here is scrollView in camel case, unlike the underscore ids around it, so the
      // layout must keep that exact spelling for this lookup to succeed.
      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HeadTopView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_eggs;
      TextView tvEggs = rootView.findViewById(id);
      if (tvEggs == null) {
        break missingId;
      }

      id = R.id.tv_eggs_content;
      TextView tvEggsContent = rootView.findViewById(id);
      if (tvEggsContent == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      TextView tvFailed = rootView.findViewById(id);
      if (tvFailed == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_radius;
      TextView tvRadius = rootView.findViewById(id);
      if (tvRadius == null) {
        break missingId;
      }

      id = R.id.tv_require;
      TextView tvRequire = rootView.findViewById(id);
      if (tvRequire == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_rules;
      TextView tvRules = rootView.findViewById(id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tv_signin;
      TextView tvSignin = rootView.findViewById(id);
      if (tvSignin == null) {
        break missingId;
      }

      id = R.id.tv_signin_place;
      TextView tvSigninPlace = rootView.findViewById(id);
      if (tvSigninPlace == null) {
        break missingId;
      }

      id = R.id.tv_signin_places;
      TextView tvSigninPlaces = rootView.findViewById(id);
      if (tvSigninPlaces == null) {
        break missingId;
      }

      id = R.id.tv_signin_record;
      TextView tvSigninRecord = rootView.findViewById(id);
      if (tvSigninRecord == null) {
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

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_circle_place;
      View viewCirclePlace = rootView.findViewById(id);
      if (viewCirclePlace == null) {
        break missingId;
      }

      id = R.id.view_circle_score;
      View viewCircleScore = rootView.findViewById(id);
      if (viewCircleScore == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_lines;
      View viewLines = rootView.findViewById(id);
      if (viewLines == null) {
        break missingId;
      }

      id = R.id.view_margin;
      View viewMargin = rootView.findViewById(id);
      if (viewMargin == null) {
        break missingId;
      }

      // Reached only after all 33 lookups succeed; the cast of rootView still throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new SigninDetailActivityBinding((ConstraintLayout) rootView, cl, clBgBottom,
          dashedLine, ivBg, ivEggs, ivNavigation, ivSign, ivSpread, llEggs, scrollView, titleBar,
          tvEggs, tvEggsContent, tvFailed, tvIntro, tvMsg, tvName, tvRadius, tvRequire, tvRule,
          tvRules, tvSignin, tvSigninPlace, tvSigninPlaces, tvSigninRecord, tvSigninScore,
          tvSigninScores, tvTips, viewCirclePlace, viewCircleScore, viewLine, viewLines, viewMargin);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a layout
    // lacking iv_sign yields a message ending in id/iv_sign rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind for every path out of
    // the method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
