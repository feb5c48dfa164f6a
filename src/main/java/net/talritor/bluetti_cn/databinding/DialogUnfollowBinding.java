/*
 * Binds the dialog_unfollow layout, a ConstraintLayout holding two TextViews, tv_cancel and
 * tv_unfollow. inflate makes the tree, and bind resolves both ids in order and builds the
 * immutable holder. Callers reach the views through its public final fields.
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

public final class DialogUnfollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null in any binding returned by bind, which checks it first.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvUnfollow;

  private DialogUnfollowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvUnfollow) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvUnfollow = tvUnfollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnfollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnfollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false whatever the caller asked, so the returned view is this layout's
    // root. Attaching follows as a separate step.
    View root = inflater.inflate(R.layout.dialog_unfollow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnfollowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Checked only after tv_cancel was found, so if both are missing, tv_cancel is reported.
      id = R.id.tv_unfollow;
      TextView tvUnfollow = rootView.findViewById(id);
      if (tvUnfollow == null) {
        break missingId;
      }

      return new DialogUnfollowBinding((ConstraintLayout) rootView, tvCancel, tvUnfollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message combines the fixed prefix with the full resource name, in package:id/tv_unfollow
    // form for this view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
