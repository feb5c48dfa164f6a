/*
 * Binds the tab_fragment_device layout, a ConstraintLayout root holding a HeadTopView header, a
 * banner image, a device RecyclerView, a SwipeRefreshLayout and an included empty-state layout.
 * Both inflate overloads end in bind, which finds five ids under the root in a fixed order and
 * throws on the first one missing. The empty-state view is not exposed directly: bind wraps it in
 * a nested LayoutPlaceHolderViewBinding, so its own children are reached through layoutDataEmpty.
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

import com.google.android.material.imageview.ShapeableImageView;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class TabFragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadTopView headTopView;

  @NonNull
  public final ShapeableImageView ivBanner;

  /**
   * A nested binding rather than a plain view, built in bind from the view with id
   * layout_data_empty.
   */
  @NonNull
  public final LayoutPlaceHolderViewBinding layoutDataEmpty;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private TabFragmentDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeadTopView headTopView, @NonNull ShapeableImageView ivBanner,
      @NonNull LayoutPlaceHolderViewBinding layoutDataEmpty, @NonNull RecyclerView rvDeviceList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.headTopView = headTopView;
    this.ivBanner = ivBanner;
    this.layoutDataEmpty = layoutDataEmpty;
    this.rvDeviceList = rvDeviceList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabFragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabFragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent. The inflater gets false so that addView
    // below is the single place the root is attached.
    View root = inflater.inflate(R.layout.tab_fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabFragmentDeviceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.headTopView;
      HeadTopView headTopView = rootView.findViewById(id);
      if (headTopView == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ShapeableImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.layout_data_empty;
      // Looked up as a plain View because only the nested binding is kept, not the view itself.
      View layoutDataEmpty = rootView.findViewById(id);
      if (layoutDataEmpty == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it never receives a null view. Any
      // exception thrown inside it propagates out of this method.
      LayoutPlaceHolderViewBinding binding_layoutDataEmpty = LayoutPlaceHolderViewBinding.bind(layoutDataEmpty);

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = rootView.findViewById(id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TabFragmentDeviceBinding((ConstraintLayout) rootView, headTopView, ivBanner,
          binding_layoutDataEmpty, rvDeviceList, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
