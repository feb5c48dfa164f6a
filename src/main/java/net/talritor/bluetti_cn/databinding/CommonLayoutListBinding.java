/*
 * Binds R.layout.common_layout_list: a ConstraintLayout root with a RecyclerView and an included
 * placeholder view. The placeholder is exposed as a nested LayoutPlaceHolderViewBinding rather
 * than a bare view. inflate builds the tree and calls bind. bind resolves page_status_view, wraps
 * it, and then resolves rv_content.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class CommonLayoutListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the result of LayoutPlaceHolderViewBinding.bind applied to the view found under
   * R.id.page_status_view on this root.
   */
  @NonNull
  public final LayoutPlaceHolderViewBinding pageStatusView;

  @NonNull
  public final RecyclerView rvContent;

  private CommonLayoutListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutPlaceHolderViewBinding pageStatusView, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.pageStatusView = pageStatusView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching waits for attachToParent. A true
    // value with a null parent fails at addView.
    View root = inflater.inflate(R.layout.common_layout_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.page_status_view;
      View pageStatusView = rootView.findViewById(id);
      if (pageStatusView == null) {
        break missingId;
      }
      // The nested bind runs before rv_content is looked up. So anything it throws comes before
      // rv_content is checked, and a successful result is discarded if rv_content turns out to be
      // missing.
      LayoutPlaceHolderViewBinding binding_pageStatusView = LayoutPlaceHolderViewBinding.bind(pageStatusView);

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      return new CommonLayoutListBinding((ConstraintLayout) rootView, binding_pageStatusView,
          rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
