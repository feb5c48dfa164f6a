/*
 * Gives typed access to partner_order_list_layout, whose root is a SwipeRefreshLayout containing a
 * RecyclerView, a NestedScrollView and a placeholder view. bind finds each by id, wraps the
 * placeholder in its own LayoutPlaceHolderViewBinding, and reuses the root itself as
 * refreshLayout, so getRoot and refreshLayout return the same object. Any absent id, or a root of
 * another type, makes bind throw.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class PartnerOrderListLayoutBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Holds a nested binding rather than a view; the placeholder's own views are reached through
   * this object.
   */
  @NonNull
  public final LayoutPlaceHolderViewBinding pageStatusView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final NestedScrollView scrollView;

  private PartnerOrderListLayoutBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LayoutPlaceHolderViewBinding pageStatusView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvContent,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.pageStatusView = pageStatusView;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerOrderListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerOrderListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching, when asked for, happens on the next step and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.partner_order_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerOrderListLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the first view not found.
    int id;
    missingId: {
      id = R.id.page_status_view;
      View pageStatusView = rootView.findViewById(id);
      if (pageStatusView == null) {
        break missingId;
      }
      // The nested binding's bind is called on the found view; an exception raised there
      // propagates directly and does not pass through this method's missingId message.
      LayoutPlaceHolderViewBinding binding_pageStatusView = LayoutPlaceHolderViewBinding.bind(pageStatusView);

      // The root view doubles as the refresh layout.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      // The cast just above runs first, so a root that is not a SwipeRefreshLayout throws
      // ClassCastException before this lookup.
      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      return new PartnerOrderListLayoutBinding((SwipeRefreshLayout) rootView, binding_pageStatusView,
          refreshLayout, rvContent, scrollView);
    }
    // Example: if page_status_view is found but rv_content is not, id equals R.id.rv_content here
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
