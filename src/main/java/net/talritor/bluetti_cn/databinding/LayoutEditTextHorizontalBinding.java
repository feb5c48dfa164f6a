/*
 * Wraps an inflated horizontal edit-text row so callers reach its title TextView, XEditText input,
 * arrow ImageView and bottom line View through typed fields instead of repeated lookups. Both
 * inflate methods build the tree from layout_edit_text_horizontal and hand the root to bind, which
 * finds each child once and stores it in an immutable instance. bind can also be called on a view
 * that was inflated elsewhere. A missing child makes bind throw before any instance exists, so
 * every field of a returned binding is non-null.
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
import net.talritor.bluetti_cn.widget.edittext.XEditText;

public final class LayoutEditTextHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final XEditText edtContent;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvTitle;

  private LayoutEditTextHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull XEditText edtContent, @NonNull ImageView ivArrow,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.edtContent = edtContent;
    this.ivArrow = ivArrow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditTextHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditTextHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout params and addView does
    // the attaching; this is why attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_edit_text_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditTextHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before testing it, so breaking out leaves id naming the
    // first missing view. For example, if bottom_line is found but edt_content is not, the message
    // names edt_content.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.edt_content;
      XEditText edtContent = rootView.findViewById(id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutEditTextHorizontalBinding((ConstraintLayout) rootView, bottomLine,
          edtContent, ivArrow, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
