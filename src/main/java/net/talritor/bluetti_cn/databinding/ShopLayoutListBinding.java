/*
 * Wraps the shop_layout_list layout, whose root is a SwipeRefreshLayout, together with its
 * rv_content RecyclerView. inflate always ends in bind, which looks the list up by id and throws a
 * NullPointerException carrying that id's resource name when it is absent.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

/**
 * Generated binding class for layout shop_layout_list.xml.
 *
 * Binds views by id: rv_content.
 *
 * Throws NullPointerException from bind() if any required view is missing.
 */
public final class ShopLayoutListBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;

  public final RecyclerView rvContent;

  private ShopLayoutListBinding(SwipeRefreshLayout rootView, RecyclerView rvContent) {
    this.rootView = rootView;
    this.rvContent = rvContent;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static ShopLayoutListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShopLayoutListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.shop_layout_list, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    // The one-argument inflate passes false, so its null parent is never used.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShopLayoutListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rv_content;
      RecyclerView rvContent = (RecyclerView) rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      // Reached only when rv_content was found; the cast still throws ClassCastException if the
      // root handed to bind is not a SwipeRefreshLayout.
      return new ShopLayoutListBinding((SwipeRefreshLayout) rootView, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
