/*
 * Wraps the help-center item layout, whose root is a LinearLayout, and exposes its child views as
 * final fields so callers need no lookups of their own. Either inflate overload inflates
 * R.layout.me_helpcenter_item, adds it to the parent if asked, and then passes the root to bind.
 * bind finds each required child by id and calls the private constructor only after all are found,
 * so it never returns a half-filled binding. A missing child makes it throw NullPointerException
 * instead.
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
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class MeHelpcenterItemBinding implements ViewBinding {
  /**
   * Same object as llItem, because bind casts the root view into both.
   */
  @NonNull
  private final LinearLayout rootView;

  public @NonNull final ImageView ivArrow;

  public @NonNull final ImageView ivQuestion;

  public @NonNull final LinearLayout llItem;

  public @NonNull final TextView tvQuestion;

  public @NonNull final View viewLine;

  private MeHelpcenterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivQuestion, @NonNull LinearLayout llItem, @NonNull TextView tvQuestion,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivQuestion = ivQuestion;
    this.llItem = llItem;
    this.tvQuestion = tvQuestion;
    this.viewLine = viewLine;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull MeHelpcenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull MeHelpcenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout params and
    // the call returns the item view itself rather than the parent; addView below does any
    // attaching.
    View root = inflater.inflate(R.layout.me_helpcenter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull MeHelpcenterItemBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Checks run in this order, so if iv_arrow and tv_question are both absent, the exception
      // names iv_arrow.
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = rootView.findViewById(id);
      if (ivQuestion == null) {
        break missingId;
      }

      // llItem is the root itself rather than a looked-up child, so it can never be missing.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.tv_question;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new MeHelpcenterItemBinding((LinearLayout) rootView, ivArrow, ivQuestion, llItem,
          tvQuestion, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
