/*
 * Inflates or binds the login screen layout and exposes its views as typed final fields, so
 * callers do not repeat id lookups. Both inflate overloads build the tree from
 * R.layout.login_activity and hand its root to bind. bind can also wrap a tree inflated elsewhere,
 * as long as its root is a ConstraintLayout that carries every required id. bind looks up each
 * child by id and builds an instance only when all lookups succeed. Otherwise it throws a
 * NullPointerException naming the first id it could not find, so a built binding never holds a
 * null field.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class LoginActivityBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. The container field points at this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatCheckBox checkboxPsw;

  @NonNull
  public final ConstraintLayout cl;

  /**
   * Not found by id: bind assigns the root view itself here, so this is always the same instance
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View devModeLeft;

  @NonNull
  public final View devModeRight;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final HeadTopView headTopView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView loginAgreement;

  @NonNull
  public final AppCompatEditText password;

  @NonNull
  public final TextView register;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final EditText username;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument it
   * passes in.
   */
  private LoginActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnLogin,
      @NonNull AppCompatCheckBox checkboxPsw, @NonNull ConstraintLayout cl,
      @NonNull ConstraintLayout container, @NonNull View devModeLeft, @NonNull View devModeRight,
      @NonNull TextView forgotPassword, @NonNull Guideline guideline,
      @NonNull HeadTopView headTopView, @NonNull ImageView imgLogo, @NonNull ProgressBar loading,
      @NonNull TextView loginAgreement, @NonNull AppCompatEditText password,
      @NonNull TextView register, @NonNull TextView tvStart, @NonNull EditText username,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.checkboxPsw = checkboxPsw;
    this.cl = cl;
    this.container = container;
    this.devModeLeft = devModeLeft;
    this.devModeRight = devModeRight;
    this.forgotPassword = forgotPassword;
    this.guideline = guideline;
    this.headTopView = headTopView;
    this.imgLogo = imgLogo;
    this.loading = loading;
    this.loginAgreement = loginAgreement;
    this.password = password;
    this.register = register;
    this.tvStart = tvStart;
    this.username = username;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The caller must put getRoot() into a hierarchy
   * itself, for example by passing it to an activity's setContentView.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent only as the source of layout parameters, so inflate returns the
    // new root rather than the parent. The addView below attaches it only when asked. If
    // attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed order and stops at the first one that is absent. For
   * example, if both btn_login and cl are missing, only btn_login is reported. findViewById also
   * matches rootView itself, and if an id repeats in the tree, only the first match found is
   * bound.
   */
  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be named in the exception.
    int id;
    // The labelled block lets every failed lookup leave through one shared error path below,
    // skipping the constructor call.
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.checkbox_psw;
      AppCompatCheckBox checkboxPsw = rootView.findViewById(id);
      if (checkboxPsw == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type fails this cast with a
      // ClassCastException before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.dev_mode_left;
      View devModeLeft = rootView.findViewById(id);
      if (devModeLeft == null) {
        break missingId;
      }

      id = R.id.dev_mode_right;
      View devModeRight = rootView.findViewById(id);
      if (devModeRight == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = rootView.findViewById(id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.headTopView;
      HeadTopView headTopView = rootView.findViewById(id);
      if (headTopView == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login_agreement;
      TextView loginAgreement = rootView.findViewById(id);
      if (loginAgreement == null) {
        break missingId;
      }

      id = R.id.password;
      AppCompatEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The same root object fills both rootView
      // and container.
      return new LoginActivityBinding((ConstraintLayout) rootView, btnLogin, checkboxPsw, cl,
          container, devModeLeft, devModeRight, forgotPassword, guideline, headTopView, imgLogo,
          loading, loginAgreement, password, register, tvStart, username, view);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception names
    // the view instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
