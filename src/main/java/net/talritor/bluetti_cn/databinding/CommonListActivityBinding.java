/*
 * Binds R.layout.common_list_activity, a ConstraintLayout root. The root holds a title bar, a
 * SwipeRefreshLayout, a RecyclerView and an included placeholder view, which is exposed as a
 * nested LayoutPlaceHolderViewBinding. The single-argument inflate passes no parent and leaves the
 * root unattached. bind resolves layout_data_empty, rv_content, swipeRefreshLayout and titleBar in
 * that order and returns the binding only when all four are present.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class CommonListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the result of LayoutPlaceHolderViewBinding.bind applied to the view under
   * R.id.layout_data_empty.
   */
  @NonNull
  public final LayoutPlaceHolderViewBinding layoutDataEmpty;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final HeadTopView titleBar;

  private CommonListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutPlaceHolderViewBinding layoutDataEmpty, @NonNull RecyclerView rvContent,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull HeadTopView titleBar) {
    this.rootView = rootView;
    this.layoutDataEmpty = layoutDataEmpty;
    this.rvContent = rvContent;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching waits for attachToParent. A true value
    // with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.common_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonListActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Suppose layout_data_empty is found but rv_content is not. The nested bind has already run
    // and its result is dropped, and id holds R.id.rv_content for the message.
    missingId: {
      id = R.id.layout_data_empty;
      View layoutDataEmpty = rootView.findViewById(id);
      if (layoutDataEmpty == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found and before any later lookup. Anything
      // it throws therefore comes before the checks on the remaining three views.
      LayoutPlaceHolderViewBinding binding_layoutDataEmpty = LayoutPlaceHolderViewBinding.bind(layoutDataEmpty);

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // titleBar is typed as HeadTopView, so the view under R.id.titleBar must be that class or
      // this assignment throws ClassCastException.
      HeadTopView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new CommonListActivityBinding((ConstraintLayout) rootView, binding_layoutDataEmpty,
          rvContent, swipeRefreshLayout, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
