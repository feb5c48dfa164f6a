/*
 * Binds the adpter_cm_itemflow layout, whose root ConstraintLayout is exposed twice: privately for
 * getRoot and publicly as clView. inflate builds the tree and passes the root to bind. bind casts
 * the root first, then looks up four children by ID in order, throwing a NullPointerException that
 * names the first one missing.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class AdpterCmItemflowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so clView and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ImageView imgChoose;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  /**
   * Private, so bind is the only way in, after every lookup has passed.
   */
  private AdpterCmItemflowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clView, @NonNull ImageView imgChoose, @NonNull ImageView imgIcon,
      @NonNull TextView tvName, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.clView = clView;
    this.imgChoose = imgChoose;
    this.imgIcon = imgIcon;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdpterCmItemflowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdpterCmItemflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the new root is returned; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.adpter_cm_itemflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdpterCmItemflowBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before any missing ID can be reported.
    ConstraintLayout clView = (ConstraintLayout) rootView;

    // id follows each lookup so that the break path can name the view not found.
    int id;
    missingId: {
      id = R.id.imgChoose;
      ImageView imgChoose = rootView.findViewById(id);
      if (imgChoose == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // The repeated cast cannot fail here, because the same cast already succeeded above.
      return new AdpterCmItemflowBinding((ConstraintLayout) rootView, clView, imgChoose, imgIcon,
          tvName, tvTag);
    }
    // Example: with imgChoose present and imgIcon absent, id is R.id.imgIcon at the break, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
