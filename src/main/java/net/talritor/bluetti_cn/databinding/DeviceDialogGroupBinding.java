/*
 * Binds the device_dialog_group layout, whose root is a FrameLayout rather than a
 * ConstraintLayout, holding two text views. bind finds tvDelGroup and then tvInviteMember and
 * throws naming the first absent one; both inflate overloads end in bind.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class DeviceDialogGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDelGroup;

  @NonNull
  public final TextView tvInviteMember;

  private DeviceDialogGroupBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDelGroup,
      @NonNull TextView tvInviteMember) {
    this.rootView = rootView;
    this.tvDelGroup = tvDelGroup;
    this.tvInviteMember = tvInviteMember;
  }

  /**
   * Returns FrameLayout to match the cast in bind; a root of any other class makes bind throw
   * ClassCastException.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDialogGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDialogGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent; attaching happens in the addView
    // call below.
    View root = inflater.inflate(R.layout.device_dialog_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDialogGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tvDelGroup;
      TextView tvDelGroup = rootView.findViewById(id);
      if (tvDelGroup == null) {
        break missingId;
      }

      id = R.id.tvInviteMember;
      TextView tvInviteMember = rootView.findViewById(id);
      if (tvInviteMember == null) {
        break missingId;
      }

      // Reached only when both views exist.
      return new DeviceDialogGroupBinding((FrameLayout) rootView, tvDelGroup, tvInviteMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
