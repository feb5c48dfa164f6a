/*
 * Gives typed access to the views of the device_dialog_change_password layout: title, close icon,
 * yes and no buttons, and two labelled PinEntryEditText fields for the old and new password. Both
 * inflate overloads end in bind, which looks up all eight views in field order and throws on the
 * first missing one, so a returned instance has every field filled. The fields are final and set
 * once in the private constructor.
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
import net.talritor.lib_common_ui.edittext.PinEntryEditText;

public final class DeviceDialogChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final ImageView close;

  @NonNull
  public final PinEntryEditText edtNewPassword;

  @NonNull
  public final PinEntryEditText edtOldPassword;

  @NonNull
  public final TextView newPassword;

  @NonNull
  public final TextView oldPassword;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after every argument has been checked for null.
   */
  private DeviceDialogChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNo, @NonNull TextView btnYes, @NonNull ImageView close,
      @NonNull PinEntryEditText edtNewPassword, @NonNull PinEntryEditText edtOldPassword,
      @NonNull TextView newPassword, @NonNull TextView oldPassword, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.close = close;
    this.edtNewPassword = edtNewPassword;
    this.edtOldPassword = edtOldPassword;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when parent is given it only shapes the root's layout params,
    // and addView below attaches on request, throwing NullPointerException if attachToParent is
    // true with a null parent.
    View root = inflater.inflate(R.layout.device_dialog_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDialogChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Ids such as close, tv_title, btn_no and btn_yes are also looked up by other bindings;
    // because each search is confined to this root, the same id in another layout does not
    // interfere.
    missingId: {
      id = R.id.btn_no;
      TextView btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      TextView btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.edt_new_password;
      // Both PinEntryEditText lookups cast to that class, so a view of another class under these
      // ids makes the assignment throw ClassCastException instead of breaking out.
      PinEntryEditText edtNewPassword = rootView.findViewById(id);
      if (edtNewPassword == null) {
        break missingId;
      }

      id = R.id.edt_old_password;
      PinEntryEditText edtOldPassword = rootView.findViewById(id);
      if (edtOldPassword == null) {
        break missingId;
      }

      id = R.id.new_password;
      TextView newPassword = rootView.findViewById(id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.old_password;
      TextView oldPassword = rootView.findViewById(id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DeviceDialogChangePasswordBinding((ConstraintLayout) rootView, btnNo, btnYes,
          close, edtNewPassword, edtOldPassword, newPassword, oldPassword, tvTitle);
    }
    // Example: if edt_old_password is missing but every earlier view exists, id still holds
    // R.id.edt_old_password and the message ends in id/edt_old_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
