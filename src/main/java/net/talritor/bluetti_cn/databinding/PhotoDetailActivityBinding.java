/*
 * Wraps photo_detail_activity, exposing two TextViews and a ViewPager as typed fields. bind
 * resolves the three children in order and returns the binding only if all of them exist.
 * Otherwise it throws with the name of the first missing id, so a returned binding never has an
 * absent view.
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
import androidx.viewpager.widget.ViewPager;

import net.talritor.bluetti_cn.R;

public final class PhotoDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final ViewPager viewpager;

  private PhotoDetailActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSave,
      @NonNull TextView tvSum, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.tvSave = tvSave;
    this.tvSum = tvSum;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is built detached and is attached, when requested, on the next line. A true
    // attachToParent with a null parent therefore fails there with NullPointerException.
    View root = inflater.inflate(R.layout.photo_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoDetailActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView tvSum = rootView.findViewById(id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // findViewById searches the root and all its descendants, so the ViewPager may sit at any
      // depth under the root.
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new PhotoDetailActivityBinding((ConstraintLayout) rootView, tvSave, tvSum, viewpager);
    }
    // Reached only through a break. For example, if tv_save and tv_sum exist but viewpager does
    // not, id equals R.id.viewpager and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
