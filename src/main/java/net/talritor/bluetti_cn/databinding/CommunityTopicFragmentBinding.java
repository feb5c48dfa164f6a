/*
 * Connects the views of the community_topic_fragment layout to typed fields. inflate builds the
 * tree and passes its root to bind. bind looks up the layout_empty include, the rv_topics list and
 * the swipeRefreshLy container in that order. It returns a binding that holds all three, or throws
 * and names the first id not found. The layout_empty include is exposed as its own nested binding
 * rather than as a raw view.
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

public final class CommunityTopicFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutPlaceHolderViewBinding layoutEmpty;

  @NonNull
  public final RecyclerView rvTopics;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLy;

  /**
   * Private so that instances come only from bind, after each child has been found.
   */
  private CommunityTopicFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutPlaceHolderViewBinding layoutEmpty, @NonNull RecyclerView rvTopics,
      @NonNull SwipeRefreshLayout swipeRefreshLy) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.rvTopics = rvTopics;
    this.swipeRefreshLy = swipeRefreshLy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityTopicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container is used to build the root's layout parameters, and
    // the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityTopicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root and not the parent.
    // attachToParent then decides whether to add it; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.community_topic_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityTopicFragmentBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the resource id that could not be found.
    int id;
    missingId: {
      id = R.id.layout_empty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      LayoutPlaceHolderViewBinding binding_layoutEmpty = LayoutPlaceHolderViewBinding.bind(layoutEmpty);

      id = R.id.rv_topics;
      RecyclerView rvTopics = rootView.findViewById(id);
      if (rvTopics == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLy;
      SwipeRefreshLayout swipeRefreshLy = rootView.findViewById(id);
      if (swipeRefreshLy == null) {
        break missingId;
      }

      // The top element of the layout must be a ConstraintLayout; any other type throws
      // ClassCastException at this cast.
      return new CommunityTopicFragmentBinding((ConstraintLayout) rootView, binding_layoutEmpty,
          rvTopics, swipeRefreshLy);
    }
    // For example, if swipeRefreshLy is absent after the first two lookups succeed, id holds
    // R.id.swipeRefreshLy, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
