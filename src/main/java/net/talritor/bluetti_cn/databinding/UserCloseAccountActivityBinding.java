/*
 * Holds typed, final references to the seven views of the user_close_account_activity layout,
 * whose root is a LinearLayout. inflate creates the layout and passes its root to bind. bind looks
 * up each child by ID in order, stops with a NullPointerException at the first absent one, and
 * only then constructs the binding.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class UserCloseAccountActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChapha;

  /**
   * btnNext is a MaterialButton while btnChapha is a plain Button. findViewById's generic result
   * is cast to the declared type, so a view of another class under that ID throws
   * ClassCastException at its lookup.
   */
  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final EditText edtVeriCode;

  @NonNull
  public final HeadTopView headTopView;

  @NonNull
  public final ImageView imgChoose;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvProtocol;

  private UserCloseAccountActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnChapha,
      @NonNull MaterialButton btnNext, @NonNull EditText edtVeriCode,
      @NonNull HeadTopView headTopView, @NonNull ImageView imgChoose, @NonNull TextView tvMail,
      @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.btnChapha = btnChapha;
    this.btnNext = btnNext;
    this.edtVeriCode = edtVeriCode;
    this.headTopView = headTopView;
    this.imgChoose = imgChoose;
    this.tvMail = tvMail;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCloseAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCloseAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.user_close_account_activity, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCloseAccountActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.btnChapha;
      Button btnChapha = rootView.findViewById(id);
      if (btnChapha == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edtVeriCode;
      EditText edtVeriCode = rootView.findViewById(id);
      if (edtVeriCode == null) {
        break missingId;
      }

      id = R.id.headTopView;
      HeadTopView headTopView = rootView.findViewById(id);
      if (headTopView == null) {
        break missingId;
      }

      id = R.id.imgChoose;
      ImageView imgChoose = rootView.findViewById(id);
      if (imgChoose == null) {
        break missingId;
      }

      id = R.id.tvMail;
      TextView tvMail = rootView.findViewById(id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The root must itself be a LinearLayout
      // for this cast to pass.
      return new UserCloseAccountActivityBinding((LinearLayout) rootView, btnChapha, btnNext,
          edtVeriCode, headTopView, imgChoose, tvMail, tvProtocol);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name. For example,
    // if tvMail is the first absent view, the message names the tvMail ID and not its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
