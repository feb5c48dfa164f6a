/*
 * Binds a page-navigation layout, rooted in a ConstraintLayout, to three TextViews: next, previous
 * and the current page label. inflate reads the layout and hands the root to bind. bind finds the
 * three labels by id in a fixed order and builds the binding only when all exist. Callers get the
 * root from getRoot and update or listen to the labels through the public fields.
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

public final class DevicePageNabigationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pageNext;

  @NonNull
  public final TextView pagePrevious;

  @NonNull
  public final TextView tvCurrentPage;

  private DevicePageNabigationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pageNext, @NonNull TextView pagePrevious, @NonNull TextView tvCurrentPage) {
    this.rootView = rootView;
    this.pageNext = pageNext;
    this.pagePrevious = pagePrevious;
    this.tvCurrentPage = tvCurrentPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicePageNabigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicePageNabigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is attached separately below. The
    // binding therefore wraps the layout root, and a true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.device_page_nabigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicePageNabigationViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run next, previous, then current page. When several are missing, the exception
      // names the earliest in that order.
      id = R.id.page_next;
      TextView pageNext = (TextView) rootView.findViewById(id);
      if (pageNext == null) {
        break missingId;
      }

      id = R.id.page_previous;
      TextView pagePrevious = (TextView) rootView.findViewById(id);
      if (pagePrevious == null) {
        break missingId;
      }

      id = R.id.tv_current_page;
      TextView tvCurrentPage = (TextView) rootView.findViewById(id);
      if (tvCurrentPage == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout, or this cast throws ClassCastException.
      return new DevicePageNabigationViewBinding((ConstraintLayout) rootView, pageNext, pagePrevious,
          tvCurrentPage);
    }
    // Reached only after a failed lookup. For example, if page_next and page_previous exist but
    // tv_current_page does not, the message names that last id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
