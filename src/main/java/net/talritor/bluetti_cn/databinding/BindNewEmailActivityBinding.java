/*
 * Binds a screen made of three EditTextWithTitle inputs, two TextView controls and a HeadTopView
 * header under a ConstraintLayout root. inflate builds the tree from the layout, and bind checks
 * for each child by id before the private constructor stores them. A missing child stops
 * construction with an exception that names its id.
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
import net.talritor.bluetti_cn.widget.edittext.EditTextWithTitle;

public final class BindNewEmailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditTextWithTitle edtCaptchaCode;

  @NonNull
  public final EditTextWithTitle etNew;

  @NonNull
  public final EditTextWithTitle etOld;

  @NonNull
  public final TextView getCaptcha;

  @NonNull
  public final HeadTopView headTopView;

  private BindNewEmailActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirm,
      @NonNull EditTextWithTitle edtCaptchaCode, @NonNull EditTextWithTitle etNew,
      @NonNull EditTextWithTitle etOld, @NonNull TextView getCaptcha,
      @NonNull HeadTopView headTopView) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.edtCaptchaCode = edtCaptchaCode;
    this.etNew = etNew;
    this.etOld = etOld;
    this.getCaptcha = getCaptcha;
    this.headTopView = headTopView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindNewEmailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so nothing is attached and the root has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindNewEmailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bind_new_email_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindNewEmailActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search order, confirm first and headTopView last, decides which id a failure reports
    // when several views are absent. For example, if et_new and get_captcha are both missing, only
    // et_new is named.
    missingId: {
      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.edt_captcha_code;
      EditTextWithTitle edtCaptchaCode = rootView.findViewById(id);
      if (edtCaptchaCode == null) {
        break missingId;
      }

      id = R.id.et_new;
      EditTextWithTitle etNew = rootView.findViewById(id);
      if (etNew == null) {
        break missingId;
      }

      id = R.id.et_old;
      EditTextWithTitle etOld = rootView.findViewById(id);
      if (etOld == null) {
        break missingId;
      }

      id = R.id.get_captcha;
      TextView getCaptcha = rootView.findViewById(id);
      if (getCaptcha == null) {
        break missingId;
      }

      // Resource names are case-sensitive, so R.id.headTopView must match the layout's id exactly
      // as written.
      id = R.id.headTopView;
      HeadTopView headTopView = rootView.findViewById(id);
      if (headTopView == null) {
        break missingId;
      }

      // Every field is non-null here; the root must be a ConstraintLayout or the cast throws.
      return new BindNewEmailActivityBinding((ConstraintLayout) rootView, confirm, edtCaptchaCode,
          etNew, etOld, getCaptcha, headTopView);
    }
    // The id left by the failing lookup is resolved to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
