/*
 * Connects the views of the community_moments_fragment layout to typed fields. inflate builds the
 * view tree from that layout and passes its root to bind. bind looks up each required child by id
 * and returns a binding that holds them, or it throws and names the first id it could not find.
 * Callers get the top view from getRoot and the children from the public fields.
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

public final class CommunityMomentsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutPlaceHolderViewBinding layoutEmpty;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLy;

  private CommunityMomentsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutPlaceHolderViewBinding layoutEmpty, @NonNull RecyclerView rvContent,
      @NonNull SwipeRefreshLayout swipeRefreshLy) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.rvContent = rvContent;
    this.swipeRefreshLy = swipeRefreshLy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityMomentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container from which to build layout parameters for
    // the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityMomentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root rather
    // than the parent. Attaching is then done by hand. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.community_moments_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityMomentsFragmentBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the resource id that could not be found.
    int id;
    missingId: {
      id = R.id.layout_empty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      LayoutPlaceHolderViewBinding binding_layoutEmpty = LayoutPlaceHolderViewBinding.bind(layoutEmpty);

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLy;
      SwipeRefreshLayout swipeRefreshLy = rootView.findViewById(id);
      if (swipeRefreshLy == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new CommunityMomentsFragmentBinding((ConstraintLayout) rootView, binding_layoutEmpty,
          rvContent, swipeRefreshLy);
    }
    // Reached only through a break. For example, if rv_content is absent, id still equals
    // R.id.rv_content, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
