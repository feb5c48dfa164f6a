/*
 * Binds R.layout.common_refresh_list_layout, whose root is itself a SwipeRefreshLayout. The root
 * contains a RecyclerView and an included placeholder view, exposed as a nested
 * LayoutPlaceHolderViewBinding. inflate builds the tree and calls bind. bind resolves
 * page_status_view, wraps it, takes the root as the refresh layout, and then resolves rv_content.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class CommonRefreshListLayoutBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LayoutPlaceHolderViewBinding pageStatusView;

  /**
   * This is the same object as rootView, since bind fills both from the root view. So getRoot()
   * and refreshLayout return one SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContent;

  private CommonRefreshListLayoutBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LayoutPlaceHolderViewBinding pageStatusView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.pageStatusView = pageStatusView;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRefreshListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRefreshListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is added to it only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_refresh_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRefreshListLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.page_status_view;
      View pageStatusView = rootView.findViewById(id);
      if (pageStatusView == null) {
        break missingId;
      }
      LayoutPlaceHolderViewBinding binding_pageStatusView = LayoutPlaceHolderViewBinding.bind(pageStatusView);

      // No lookup is made for the refresh layout, so id is not updated here. This step can fail
      // only by ClassCastException, when the root is not a SwipeRefreshLayout.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      return new CommonRefreshListLayoutBinding((SwipeRefreshLayout) rootView, binding_pageStatusView,
          refreshLayout, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
