/*
 * Binds the views of the signin_record_activity layout, rooted at a ConstraintLayout, into one
 * object with a final field per entry. Both inflate overloads end in bind, which looks up 16
 * entries by id in a fixed order and throws on the first absent one. The entry layout_empty is not
 * kept as a view. It is wrapped in its own LayoutPlaceHolderViewBinding, so its inner views are
 * reached through that nested object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class SigninRecordActivityBinding implements ViewBinding {
  /**
   * The root returned by getRoot, the same view bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clIntro;

  @NonNull
  public final ImageView ivSpread;

  @NonNull
  public final ImageView ivTop;

  /**
   * Built from the view found by R.id.layout_empty, so that part of the screen is reached through
   * this object's fields rather than through a View field here.
   */
  @NonNull
  public final LayoutPlaceHolderViewBinding layoutEmpty;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final HeadTopView titleBar;

  @NonNull
  public final TextView tvFinished;

  @NonNull
  public final TextView tvMyRecord;

  @NonNull
  public final TextView tvMyScore;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSigninNo;

  @NonNull
  public final TextView tvSigninNum;

  @NonNull
  public final TextView tvSigninScore;

  @NonNull
  public final TextView tvSigninScores;

  /**
   * Private; bind is the only caller, and it passes only non-null arguments.
   */
  private SigninRecordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clIntro,
      @NonNull ImageView ivSpread, @NonNull ImageView ivTop,
      @NonNull LayoutPlaceHolderViewBinding layoutEmpty, @NonNull RecyclerView rvList,
      @NonNull HeadTopView titleBar, @NonNull TextView tvFinished, @NonNull TextView tvMyRecord,
      @NonNull TextView tvMyScore, @NonNull TextView tvProvince, @NonNull TextView tvScore,
      @NonNull TextView tvSigninNo, @NonNull TextView tvSigninNum, @NonNull TextView tvSigninScore,
      @NonNull TextView tvSigninScores) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clIntro = clIntro;
    this.ivSpread = ivSpread;
    this.ivTop = ivTop;
    this.layoutEmpty = layoutEmpty;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvFinished = tvFinished;
    this.tvMyRecord = tvMyRecord;
    this.tvMyScore = tvMyScore;
    this.tvProvince = tvProvince;
    this.tvScore = tvScore;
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
  public static SigninRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes unresolved, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that a given parent only supplies layout parameters; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.signin_record_activity, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and all its descendants; the order below decides which id is
   * reported when several are missing.
   */
  @NonNull
  public static SigninRecordActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_intro;
      ConstraintLayout clIntro = rootView.findViewById(id);
      if (clIntro == null) {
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
      // Looked up as a plain View because it is only handed on to the nested binding; its class is
      // not checked here.
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested bind runs at once, before rv_list and the later ids are looked up, so anything
      // it raises surfaces ahead of a missing view further down this list.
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

      id = R.id.tv_finished;
      TextView tvFinished = rootView.findViewById(id);
      if (tvFinished == null) {
        break missingId;
      }

      id = R.id.tv_my_record;
      TextView tvMyRecord = rootView.findViewById(id);
      if (tvMyRecord == null) {
        break missingId;
      }

      id = R.id.tv_my_score;
      TextView tvMyScore = rootView.findViewById(id);
      if (tvMyScore == null) {
        break missingId;
      }

      id = R.id.tv_province;
      TextView tvProvince = rootView.findViewById(id);
      if (tvProvince == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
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

      // The cast to ConstraintLayout happens only after every lookup has passed, and it throws
      // ClassCastException if the root is of another type.
      return new SigninRecordActivityBinding((ConstraintLayout) rootView, clBottom, clIntro,
          ivSpread, ivTop, binding_layoutEmpty, rvList, titleBar, tvFinished, tvMyRecord, tvMyScore,
          tvProvince, tvScore, tvSigninNo, tvSigninNum, tvSigninScore, tvSigninScores);
    }
    // Converts the id of the failed lookup to its resource name, so a missing tv_province is
    // reported by a name ending in :id/tv_province.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
