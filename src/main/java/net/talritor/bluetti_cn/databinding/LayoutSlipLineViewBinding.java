/*
 * Gives typed access to the views of a slip-line layout under a ConstraintLayout root: a
 * background line View and four TextViews labelled top, bottom, max and min. Callers get a binding
 * through inflate, which builds layout_slip_line_view and passes the root to bind, or they call
 * bind on a root they already have. bind checks the five IDs in sequence, and a binding exists
 * only when each one was found.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class LayoutSlipLineViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgLine;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvTop;

  private LayoutSlipLineViewBinding(@NonNull ConstraintLayout rootView, @NonNull View bgLine,
      @NonNull TextView tvBottom, @NonNull TextView tvMax, @NonNull TextView tvMin,
      @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.bgLine = bgLine;
    this.tvBottom = tvBottom;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlipLineViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root whose layout params are not set by any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlipLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_slip_line_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlipLineViewBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in the order bg_line, tvBottom, tv_max, tv_min, tvTop. This order decides
    // which missing ID is reported when several are absent.
    missingId: {
      id = R.id.bg_line;
      View bgLine = rootView.findViewById(id);
      if (bgLine == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      TextView tvBottom = rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = rootView.findViewById(id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = rootView.findViewById(id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views; the root cast is the one
      // remaining point of failure.
      return new LayoutSlipLineViewBinding((ConstraintLayout) rootView, bgLine, tvBottom, tvMax,
          tvMin, tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
