/*
 * Inflates or binds the forgot-password layout and gives callers typed, non-null references to its
 * fields, inputs and two LinearLayout sections. The inflate overloads create the tree from
 * R.layout.login_forgot_password_activity and delegate to bind. bind finds each required child
 * under the root in turn. It then builds the binding, or throws a NullPointerException naming the
 * first id it could not find.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class LoginForgotPasswordActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree. getRoot returns it, typed as ConstraintLayout, for use with
   * setContentView or addView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  /**
   * Typed as TextView rather than Button, so only TextView members are available on it without a
   * cast.
   */
  @NonNull
  public final TextView btnGetCaptcha;

  @NonNull
  public final Button btnResetPassword;

  @NonNull
  public final EditText edtCaptcha;

  @NonNull
  public final EditText edtConfirmPassword;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final LinearLayout layoutAuthentication;

  @NonNull
  public final LinearLayout layoutResetPassword;

  @NonNull
  public final HeadTopView titleBar;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final Button verifyAccount;

  @NonNull
  public final View view;

  /**
   * Only bind calls this, after confirming that each view exists.
   */
  private LoginForgotPasswordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bg, @NonNull TextView btnGetCaptcha, @NonNull Button btnResetPassword,
      @NonNull EditText edtCaptcha, @NonNull EditText edtConfirmPassword,
      @NonNull EditText edtEmail, @NonNull EditText edtPassword,
      @NonNull LinearLayout layoutAuthentication, @NonNull LinearLayout layoutResetPassword,
      @NonNull HeadTopView titleBar, @NonNull TextView tvStart, @NonNull TextView tvTips,
      @NonNull Button verifyAccount, @NonNull View view) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnGetCaptcha = btnGetCaptcha;
    this.btnResetPassword = btnResetPassword;
    this.edtCaptcha = edtCaptcha;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.layoutAuthentication = layoutAuthentication;
    this.layoutResetPassword = layoutResetPassword;
    this.titleBar = titleBar;
    this.tvStart = tvStart;
    this.tvTips = tvTips;
    this.verifyAccount = verifyAccount;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when no parent is known: the root is inflated unattached and keeps no
   * parent layout parameters.
   */
  @NonNull
  public static LoginForgotPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginForgotPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by inflate itself. When attachToParent is true, it is attached by
    // the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.login_forgot_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree containing these ids, not only one from inflate. Lookups run in
   * declaration order, and only the first absent id is reported.
   */
  @NonNull
  public static LoginForgotPasswordActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be named in the exception.
    int id;
    // Each null result breaks out of this block, so the code after it runs only when a view is
    // missing.
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_get_captcha;
      TextView btnGetCaptcha = rootView.findViewById(id);
      if (btnGetCaptcha == null) {
        break missingId;
      }

      id = R.id.btn_reset_password;
      Button btnResetPassword = rootView.findViewById(id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.edt_captcha;
      EditText edtCaptcha = rootView.findViewById(id);
      if (edtCaptcha == null) {
        break missingId;
      }

      id = R.id.edt_confirm_password;
      EditText edtConfirmPassword = rootView.findViewById(id);
      if (edtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edt_email;
      EditText edtEmail = rootView.findViewById(id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_password;
      EditText edtPassword = rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.layout_authentication;
      LinearLayout layoutAuthentication = rootView.findViewById(id);
      if (layoutAuthentication == null) {
        break missingId;
      }

      id = R.id.layout_reset_password;
      LinearLayout layoutResetPassword = rootView.findViewById(id);
      if (layoutResetPassword == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HeadTopView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.verify_account;
      Button verifyAccount = rootView.findViewById(id);
      if (verifyAccount == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A tree whose root is not a
      // ConstraintLayout but has every id therefore fails with a ClassCastException, not the
      // missing-view error.
      return new LoginForgotPasswordActivityBinding((ConstraintLayout) rootView, bg, btnGetCaptcha,
          btnResetPassword, edtCaptcha, edtConfirmPassword, edtEmail, edtPassword,
          layoutAuthentication, layoutResetPassword, titleBar, tvStart, tvTips, verifyAccount, view);
    }
    // Converts the failing id into its package:type/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
