/*
 * Wraps rv_item_signin_list, exposing a plain View, two images and three texts as typed fields.
 * bind resolves dashed_line, iv_place, iv_sign, tv_more, tv_name and tv_score in that order. The
 * first absent view stops the search and becomes the id named in the thrown exception, so a
 * returned binding never holds a null view. getRoot gives back the ConstraintLayout root passed to
 * the constructor.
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
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class RvItemSigninListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so widget-specific calls on it need a cast.
   */
  @NonNull
  public final View dashedLine;

  @NonNull
  public final ImageView ivPlace;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  private RvItemSigninListBinding(@NonNull ConstraintLayout rootView, @NonNull View dashedLine,
      @NonNull ImageView ivPlace, @NonNull ImageView ivSign, @NonNull TextView tvMore,
      @NonNull TextView tvName, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.dashedLine = dashedLine;
    this.ivPlace = ivPlace;
    this.ivSign = ivSign;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSigninListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters stay unresolved. A caller adding getRoot to a
    // container must supply parameters or accept the defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSigninListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_signin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSigninListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dashed_line;
      // This view is looked up first, so if it is absent the exception names dashed_line even when
      // later views are also missing.
      View dashedLine = rootView.findViewById(id);
      if (dashedLine == null) {
        break missingId;
      }

      id = R.id.iv_place;
      ImageView ivPlace = rootView.findViewById(id);
      if (ivPlace == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = rootView.findViewById(id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      return new RvItemSigninListBinding((ConstraintLayout) rootView, dashedLine, ivPlace, ivSign,
          tvMore, tvName, tvScore);
    }
    // For example, a layout lacking both tv_more and tv_score fails at tv_more, the fourth lookup.
    // The block exits there before tv_score is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
