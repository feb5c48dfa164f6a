/*
 * Binds the signin_score_activity layout, rooted at a ConstraintLayout, by finding 12 views by id
 * and keeping each in a final public field. Both inflate overloads end in bind. bind checks the
 * lookups in order, throws a NullPointerException naming the first missing id, and only then
 * builds the object through the private constructor.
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

public final class SigninScoreActivityBinding implements ViewBinding {
  /**
   * Same object bind received; getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final HeadTopView titleBar;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRanks;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreRank;

  @NonNull
  public final TextView tvScores;

  /**
   * Reached only from bind after every lookup succeeded, so no argument is null.
   */
  private SigninScoreActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clName,
      @NonNull ImageView ivGold, @NonNull ImageView ivTop, @NonNull RecyclerView rvList,
      @NonNull HeadTopView titleBar, @NonNull TextView tvPhone, @NonNull TextView tvRank,
      @NonNull TextView tvRanks, @NonNull TextView tvScore, @NonNull TextView tvScoreRank,
      @NonNull TextView tvScores) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clName = clName;
    this.ivGold = ivGold;
    this.ivTop = ivTop;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvPhone = tvPhone;
    this.tvRank = tvRank;
    this.tvRanks = tvRanks;
    this.tvScore = tvScore;
    this.tvScoreRank = tvScoreRank;
    this.tvScores = tvScores;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninScoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so nothing is attached and the root's layout_* attributes are
    // not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninScoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested; a non-null parent still provides layout
    // parameters, and addView below does the attach.
    View root = inflater.inflate(R.layout.signin_score_activity, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninScoreActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order matters only for reporting: if both cl_name and tv_scores are absent, the break
    // happens at cl_name and only that name appears in the message.
    missingId: {
      id = R.id.cl_bottom;
      // findViewById casts to the declared type here, so a view with this id but a different class
      // throws ClassCastException instead of breaking out.
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_name;
      ConstraintLayout clName = rootView.findViewById(id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.iv_gold;
      ImageView ivGold = rootView.findViewById(id);
      if (ivGold == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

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

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_ranks;
      TextView tvRanks = rootView.findViewById(id);
      if (tvRanks == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_rank;
      TextView tvScoreRank = rootView.findViewById(id);
      if (tvScoreRank == null) {
        break missingId;
      }

      id = R.id.tv_scores;
      TextView tvScores = rootView.findViewById(id);
      if (tvScores == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, after all 12 lookups succeeded.
      return new SigninScoreActivityBinding((ConstraintLayout) rootView, clBottom, clName, ivGold,
          ivTop, rvList, titleBar, tvPhone, tvRank, tvRanks, tvScore, tvScoreRank, tvScores);
    }
    // getResourceName turns the failed id into a readable name ending in :id/ plus the entry, so
    // the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
