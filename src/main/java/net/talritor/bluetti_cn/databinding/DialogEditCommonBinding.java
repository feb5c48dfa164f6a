/*
 * Binds the dialog_edit_common layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which finds five children by id and stores them with the root in one immutable
 * object. bind throws before constructing the object when any id is absent, so every field of a
 * returned binding is non-null.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.edittext.ClearEditText;

public final class DialogEditCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final ClearEditText edtValue;

  @NonNull
  public final ConstraintLayout lyButton;

  @NonNull
  public final TextView tvTitle;

  private DialogEditCommonBinding(@NonNull FrameLayout rootView, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull ClearEditText edtValue,
      @NonNull ConstraintLayout lyButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.edtValue = edtValue;
    this.lyButton = lyButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved, so whoever adds the view
    // later supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, and attaching happens in the next
    // step instead. Requesting attachment with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_edit_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditCommonBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_negative;
      TextView btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.edtValue;
      ClearEditText edtValue = rootView.findViewById(id);
      if (edtValue == null) {
        break missingId;
      }

      id = R.id.ly_button;
      ConstraintLayout lyButton = rootView.findViewById(id);
      if (lyButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the layout's top view to be
      // a FrameLayout.
      return new DialogEditCommonBinding((FrameLayout) rootView, btnNegative, btnPositive,
          edtValue, lyButton, tvTitle);
    }
    // id still holds the lookup that failed first. For instance, a layout lacking btn_positive
    // yields a message ending in id/btn_positive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
