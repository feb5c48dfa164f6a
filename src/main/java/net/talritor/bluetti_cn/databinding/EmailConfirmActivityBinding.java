/*
 * Binds the email_confirm_activity layout: a ConstraintLayout root holding a HeadTopView and three
 * TextViews. inflate creates the tree, and bind looks up email_confirm_btn, headTopView,
 * tv_confirm and tv_content in that order. The caller gets typed, non-null references or an
 * exception naming the first absent id.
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

public final class EmailConfirmActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emailConfirmBtn;

  /**
   * Found by the id headTopView; the view with that id must be a HeadTopView.
   */
  @NonNull
  public final HeadTopView headTopView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  private EmailConfirmActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emailConfirmBtn, @NonNull HeadTopView headTopView,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.emailConfirmBtn = emailConfirmBtn;
    this.headTopView = headTopView;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailConfirmActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is unattached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailConfirmActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's root. When attachToParent is true
    // the next line adds it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.email_confirm_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailConfirmActivityBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.email_confirm_btn;
      TextView emailConfirmBtn = rootView.findViewById(id);
      if (emailConfirmBtn == null) {
        break missingId;
      }

      id = R.id.headTopView;
      // findViewById returns null when no view in this tree carries the id, and that case leads to
      // the exception below.
      HeadTopView headTopView = rootView.findViewById(id);
      if (headTopView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Built only when all four lookups succeed; the root must be a ConstraintLayout.
      return new EmailConfirmActivityBinding((ConstraintLayout) rootView, emailConfirmBtn,
          headTopView, tvConfirm, tvContent);
    }
    // For example, a missing tv_content yields a message ending in id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
