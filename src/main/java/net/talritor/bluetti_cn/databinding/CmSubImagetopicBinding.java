/*
 * Binds R.layout.cm_sub_imagetopic, a ConstraintLayout root that holds a RoundImageView and three
 * TextViews. inflate builds the tree and calls bind. bind resolves imgIcon, tv_device_name, tvName
 * and tvThump in turn and returns a binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first absent id.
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
import net.talritor.bluetti_cn.ui.community.widget.RoundImageView;

public final class CmSubImagetopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as RoundImageView. The view under R.id.imgIcon in this layout must be that
   * class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundImageView imgIcon;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvThump;

  private CmSubImagetopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView imgIcon, @NonNull TextView tvDeviceName, @NonNull TextView tvName,
      @NonNull TextView tvThump) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvDeviceName = tvDeviceName;
    this.tvName = tvName;
    this.tvThump = tvThump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmSubImagetopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmSubImagetopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params but the root is not attached. Only attachToParent true adds
    // it, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_sub_imagetopic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmSubImagetopicBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // If only tvThump is absent, the first three lookups succeed and id ends as R.id.tvThump. The
    // thrown message then names that resource.
    missingId: {
      id = R.id.imgIcon;
      RoundImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvThump;
      TextView tvThump = rootView.findViewById(id);
      if (tvThump == null) {
        break missingId;
      }

      return new CmSubImagetopicBinding((ConstraintLayout) rootView, imgIcon, tvDeviceName, tvName,
          tvThump);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
