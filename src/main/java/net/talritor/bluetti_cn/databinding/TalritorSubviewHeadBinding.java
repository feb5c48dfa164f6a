/*
 * Wraps talritor_subview_head, whose FrameLayout root holds a plain View, two images and three
 * texts. bind checks these six child ids in order and throws with the first missing one's resource
 * name. topLayout is not looked up; it is the root itself cast to FrameLayout, so topLayout and
 * getRoot always refer to the same object. Callers can inflate a new copy or pass an existing root
 * of this layout to bind.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

/**
 * Binding for talritor_subview_head, whose root is a FrameLayout rather than a ConstraintLayout.
 */
public final class TalritorSubviewHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private TalritorSubviewHeadBinding(@NonNull FrameLayout rootView, @NonNull View bottomLine,
      @NonNull ImageView imgLeft, @NonNull ImageView imgRight, @NonNull FrameLayout topLayout,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.topLayout = topLayout;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalritorSubviewHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalritorSubviewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result must be the layout's own root because bind casts it to FrameLayout. Inflating
    // with attachToRoot true would return parent instead.
    View root = inflater.inflate(R.layout.talritor_subview_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalritorSubviewHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.imgLeft;
      ImageView imgLeft = rootView.findViewById(id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      // This line sits between lookups but touches no id. A wrong root type therefore throws
      // ClassCastException only after bottom_line, imgLeft and imgRight have been found.
      FrameLayout topLayout = (FrameLayout) rootView;

      id = R.id.tvLeft;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TalritorSubviewHeadBinding((FrameLayout) rootView, bottomLine, imgLeft, imgRight,
          topLayout, tvLeft, tvRight, tvTitle);
    }
    // For example, if tvRight is absent, the lookups from bottom_line through tvLeft succeed and
    // id equals R.id.tvRight. tvTitle is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
