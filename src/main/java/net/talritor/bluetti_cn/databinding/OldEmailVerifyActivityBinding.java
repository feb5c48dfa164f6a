/*
 * Binds the old email verification screen layout, a ConstraintLayout root with six required
 * children: a HeadTopView, four TextViews and a PinEntryEditText. inflate builds the tree from
 * R.layout.old_email_verify_activity, and bind looks up each child by id before the private
 * constructor stores them all. If any lookup returns null, bind throws NullPointerException naming
 * that id, so a returned binding always has every field set.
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
import net.talritor.bluetti_cn.widget.HeadTopView;
import net.talritor.lib_common_ui.edittext.PinEntryEditText;

public final class OldEmailVerifyActivityBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; unlike the item layouts, no public field also holds the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  public @NonNull final HeadTopView headTopView;

  public @NonNull final TextView resend;

  public @NonNull final TextView tvContent;

  public @NonNull final TextView tvNotReceive;

  public @NonNull final TextView tvTips;

  /**
   * findViewById infers this type, so a view with this id but another class fails in bind with
   * ClassCastException.
   */
  public @NonNull final PinEntryEditText txtPinEntry;

  private OldEmailVerifyActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeadTopView headTopView, @NonNull TextView resend, @NonNull TextView tvContent,
      @NonNull TextView tvNotReceive, @NonNull TextView tvTips,
      @NonNull PinEntryEditText txtPinEntry) {
    this.rootView = rootView;
    this.headTopView = headTopView;
    this.resend = resend;
    this.tvContent = tvContent;
    this.tvNotReceive = tvNotReceive;
    this.tvTips = tvTips;
    this.txtPinEntry = txtPinEntry;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  public static @NonNull OldEmailVerifyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull OldEmailVerifyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is this layout's root and not the parent; when
    // attaching is asked for, addView does it separately.
    View root = inflater.inflate(R.layout.old_email_verify_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull OldEmailVerifyActivityBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups run top to bottom, so when several views are missing, the first absent one from
      // headTopView onward is reported.
      id = R.id.headTopView;
      HeadTopView headTopView = rootView.findViewById(id);
      if (headTopView == null) {
        break missingId;
      }

      id = R.id.resend;
      TextView resend = rootView.findViewById(id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_not_receive;
      TextView tvNotReceive = rootView.findViewById(id);
      if (tvNotReceive == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.txt_pin_entry;
      PinEntryEditText txtPinEntry = rootView.findViewById(id);
      if (txtPinEntry == null) {
        break missingId;
      }

      return new OldEmailVerifyActivityBinding((ConstraintLayout) rootView, headTopView, resend,
          tvContent, tvNotReceive, tvTips, txtPinEntry);
    }
    // Turns the int id into its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
