/*
 * Binds the device_product_info_item layout, under a LinearLayout root: a RecyclerView and a title
 * area wrapped in a nested DeviceLayoutBlockTitleBinding. bind resolves rv_content before title. A
 * layout missing both reports rv_content, and a nested binding is built only once rv_content has
 * been found.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class DeviceProductInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * A binding object, not a view: bind creates it from whatever view carries R.id.title.
   */
  @NonNull
  public final DeviceLayoutBlockTitleBinding title;

  private DeviceProductInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvContent, @NonNull DeviceLayoutBlockTitleBinding title) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceProductInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceProductInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attachToParent set to true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.device_product_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceProductInfoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.title;
      // Taken as a plain View because it is only handed to the nested bind, and any exception
      // thrown there propagates out of this method.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      DeviceLayoutBlockTitleBinding binding_title = DeviceLayoutBlockTitleBinding.bind(title);

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have succeeded.
      return new DeviceProductInfoItemBinding((LinearLayout) rootView, rvContent, binding_title);
    }
    // Reached only through a break, with id naming either rv_content or title, whichever was
    // missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
