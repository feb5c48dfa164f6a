/*
 * Holds the views of one review entry: an avatar image, a RatingBar and five text views under a
 * ConstraintLayout root. inflate turns shop_goods_details_reviews_item into a view tree. bind
 * resolves the seven children in a fixed order and returns a holder only when all of them are
 * found; otherwise it throws with the first missing id.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class ShopGoodsDetailsReviewsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvLikedCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvReviewsContent;

  @NonNull
  public final TextView tvReviewsTime;

  /**
   * Private, so instances come only from bind, after all seven views have been checked for null.
   */
  private ShopGoodsDetailsReviewsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUserAvatar, @NonNull RatingBar ratingBar, @NonNull TextView tvLikedCount,
      @NonNull TextView tvName, @NonNull TextView tvReview, @NonNull TextView tvReviewsContent,
      @NonNull TextView tvReviewsTime) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.ratingBar = ratingBar;
    this.tvLikedCount = tvLikedCount;
    this.tvName = tvName;
    this.tvReview = tvReview;
    this.tvReviewsContent = tvReviewsContent;
    this.tvReviewsTime = tvReviewsTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopGoodsDetailsReviewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root's XML layout parameters are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopGoodsDetailsReviewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the call returns the layout root. The parent is then added to
    // only on request, and it must be non-null in that case.
    View root = inflater.inflate(R.layout.shop_goods_details_reviews_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopGoodsDetailsReviewsItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the failing view. Checks stop
    // at the first miss; for example, a missing ratingBar means tv_liked_count and the later views
    // are never searched.
    missingId: {
      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // Assigning to RatingBar casts the found view, so a different widget type under this id
      // throws ClassCastException.
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_liked_count;
      TextView tvLikedCount = rootView.findViewById(id);
      if (tvLikedCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = rootView.findViewById(id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tv_reviews_content;
      TextView tvReviewsContent = rootView.findViewById(id);
      if (tvReviewsContent == null) {
        break missingId;
      }

      id = R.id.tv_reviews_time;
      TextView tvReviewsTime = rootView.findViewById(id);
      if (tvReviewsTime == null) {
        break missingId;
      }

      return new ShopGoodsDetailsReviewsItemBinding((ConstraintLayout) rootView, ivUserAvatar,
          ratingBar, tvLikedCount, tvName, tvReview, tvReviewsContent, tvReviewsTime);
    }
    // Converts the remembered id to its package:id/entry name for the exception message, for
    // example one ending in id/tv_reviews_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
