/*
 * Holds the views of the after-sale review screen: a rating bar, an edit field, several TextViews,
 * a divider, a nested container and a HeadTopView header. inflate reads the layout, and bind
 * resolves all eight child ids under the ConstraintLayout root before the constructor stores them.
 * A binding exists only if every view was found, so code that uses it never checks for null.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class AfterSaleReviewActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText edtReviewContent;

  /**
   * A ConstraintLayout nested under the root; it is found by id like any other child and is a
   * different view from rootView.
   */
  @NonNull
  public final ConstraintLayout lyContent;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final View reviewLine;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView submit;

  @NonNull
  public final HeadTopView titleBar;

  @NonNull
  public final TextView titleReview;

  private AfterSaleReviewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText edtReviewContent, @NonNull ConstraintLayout lyContent,
      @NonNull AppCompatRatingBar ratingBar, @NonNull View reviewLine, @NonNull TextView score,
      @NonNull TextView submit, @NonNull HeadTopView titleBar, @NonNull TextView titleReview) {
    this.rootView = rootView;
    this.edtReviewContent = edtReviewContent;
    this.lyContent = lyContent;
    this.ratingBar = ratingBar;
    this.reviewLine = reviewLine;
    this.score = score;
    this.submit = submit;
    this.titleBar = titleBar;
    this.titleReview = titleReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterSaleReviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-derived layout params and is not attached anywhere,
    // so the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterSaleReviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attachment out of the inflater; the explicit addView below does it instead, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.after_sale_review_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterSaleReviewActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null, with id still holding that view's id.
    // For a layout lacking score, the first four lookups succeed, the fifth sets id to R.id.score
    // and breaks, and submit, title_bar and title_review are never searched.
    missingId: {
      id = R.id.edt_review_content;
      AppCompatEditText edtReviewContent = rootView.findViewById(id);
      if (edtReviewContent == null) {
        break missingId;
      }

      id = R.id.ly_content;
      ConstraintLayout lyContent = rootView.findViewById(id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      // findViewById is generic, so this assignment casts the found view. If the view with this id
      // is not an AppCompatRatingBar, a ClassCastException is thrown here instead of a break.
      AppCompatRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.review_line;
      View reviewLine = rootView.findViewById(id);
      if (reviewLine == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HeadTopView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_review;
      TextView titleReview = rootView.findViewById(id);
      if (titleReview == null) {
        break missingId;
      }

      // All eight views are non-null at this point; the cast requires the layout root to be a
      // ConstraintLayout.
      return new AfterSaleReviewActivityBinding((ConstraintLayout) rootView, edtReviewContent,
          lyContent, ratingBar, reviewLine, score, submit, titleBar, titleReview);
    }
    // The numeric id becomes a package:id/entry name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
