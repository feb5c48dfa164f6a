/*
 * Binds the seven child views of the footprint_map_info_window layout to final fields. Four of
 * them are MaterialButtons, and the rest are a picture and two text views. inflate builds the tree
 * and calls bind, which finds each id in order, fails on the first one missing, and otherwise
 * casts the root to ConstraintLayout and constructs the binding with every view present.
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

import com.google.android.material.button.MaterialButton;

import net.talritor.bluetti_cn.R;

public final class FootprintMapInfoWindowBinding implements ViewBinding {
  /**
   * Root view, hidden behind getRoot and typed to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public views, each taken from the id of the same name in snake case; viewTips, although named
   * as a view, is a MaterialButton.
   */
  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final MaterialButton btnDetails;

  @NonNull
  public final MaterialButton btnNavigation;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final MaterialButton viewTips;

  /**
   * Reachable only from bind, which supplies non-null views.
   */
  private FootprintMapInfoWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull MaterialButton btnDetails,
      @NonNull MaterialButton btnNavigation, @NonNull ImageView ivPicture,
      @NonNull TextView tvName, @NonNull TextView tvScore, @NonNull MaterialButton viewTips) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnDetails = btnDetails;
    this.btnNavigation = btnNavigation;
    this.ivPicture = ivPicture;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.viewTips = viewTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static FootprintMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootprintMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attaching is done by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.footprint_map_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind an already inflated tree, because lookups search rootView and all of its descendants.
   */
  @NonNull
  public static FootprintMapInfoWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_action;
      MaterialButton btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_details;
      MaterialButton btnDetails = rootView.findViewById(id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.btn_navigation;
      MaterialButton btnNavigation = rootView.findViewById(id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.view_tips;
      MaterialButton viewTips = rootView.findViewById(id);
      if (viewTips == null) {
        break missingId;
      }

      // Runs only when all seven lookups have succeeded. A root of another class than
      // ConstraintLayout throws ClassCastException here.
      return new FootprintMapInfoWindowBinding((ConstraintLayout) rootView, btnAction, btnDetails,
          btnNavigation, ivPicture, tvName, tvScore, viewTips);
    }
    // Turns the failing numeric id back into its resource name, for example the name of
    // btn_navigation when btn_action and btn_details were found but it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
