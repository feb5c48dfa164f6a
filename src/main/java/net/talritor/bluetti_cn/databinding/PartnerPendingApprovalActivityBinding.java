/*
 * Wraps the partner_pending_approval_activity layout so callers reach its background image,
 * confirm button, two tip texts and title bar through typed fields instead of repeated lookups.
 * Both inflate overloads end in bind, which resolves every child once, in a fixed order. It either
 * returns a fully populated binding or throws, naming the first id it could not find. The root
 * ConstraintLayout is held privately and exposed through getRoot, and the public layout field
 * refers to that same root.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class PartnerPendingApprovalActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final HeadTopView titleBar;

  private PartnerPendingApprovalActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImage, @NonNull Button btnConfirm,
      @NonNull ConstraintLayout layout, @NonNull TextView tips1, @NonNull TextView tips2,
      @NonNull HeadTopView titleBar) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.btnConfirm = btnConfirm;
    this.layout = layout;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerPendingApprovalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerPendingApprovalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters for the root, while
    // the caller still decides whether to attach. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.partner_pending_approval_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerPendingApprovalActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bg_image;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // There is no lookup here because layout is the root itself. A layout with an unexpected
      // root type therefore fails with ClassCastException instead of the missing-id message.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tips1;
      TextView tips1 = rootView.findViewById(id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = rootView.findViewById(id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HeadTopView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new PartnerPendingApprovalActivityBinding((ConstraintLayout) rootView, bgImage,
          btnConfirm, layout, tips1, tips2, titleBar);
    }
    // id still holds the lookup that failed. For example, if bg_image is found but btn_confirm is
    // absent, the message ends with the full resource name of btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
