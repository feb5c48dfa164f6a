/*
 * Collects the views of the device_dialog_data_set_input layout: a title, close icon, a value
 * field with its underline view and unit text, and a set button. inflate parses the layout and
 * hands the root to bind, which resolves the six views in order and throws on the first one
 * missing. Only then is the private constructor run, so no field is ever null.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class DeviceDialogDataSetInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSet;

  @NonNull
  public final ImageView close;

  /**
   * Typed as AppCompatEditText, so bind requires the view with id edt_value to be that class or a
   * subclass.
   */
  @NonNull
  public final AppCompatEditText edtValue;

  /**
   * Held as plain View; bind accepts any view class under line_edt.
   */
  @NonNull
  public final View lineEdt;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  private DeviceDialogDataSetInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSet, @NonNull ImageView close, @NonNull AppCompatEditText edtValue,
      @NonNull View lineEdt, @NonNull TextView tvTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btnSet = btnSet;
    this.close = close;
    this.edtValue = edtValue;
    this.lineEdt = lineEdt;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDialogDataSetInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root's layout params
    // are left for whatever container later receives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDialogDataSetInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_dialog_data_set_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDialogDataSetInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_set;
      TextView btnSet = rootView.findViewById(id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.edt_value;
      AppCompatEditText edtValue = rootView.findViewById(id);
      if (edtValue == null) {
        break missingId;
      }

      id = R.id.line_edt;
      View lineEdt = rootView.findViewById(id);
      if (lineEdt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed, so a root of another
      // class with every view present throws ClassCastException here rather than the missing-view
      // exception.
      return new DeviceDialogDataSetInputBinding((ConstraintLayout) rootView, btnSet, close,
          edtValue, lineEdt, tvTitle, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
