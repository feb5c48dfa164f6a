/*
 * Binds the rename screen layout, rooted in a LinearLayout, to a save Button, a ClearEditText for
 * the new value and a HeadTopView header. Either inflate overload produces the root and passes it
 * to bind. bind resolves the three children in a fixed order, button first, and returns the
 * binding that getRoot and the public fields expose.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;
import net.talritor.bluetti_cn.widget.edittext.ClearEditText;

public final class DeviceModifyNameActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ClearEditText edtValue;

  @NonNull
  public final HeadTopView headTopView;

  private DeviceModifyNameActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull ClearEditText edtValue, @NonNull HeadTopView headTopView) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edtValue = edtValue;
    this.headTopView = headTopView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModifyNameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModifyNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned root as the layout itself,
    // while the parent still supplies layout parameters. A null parent combined with
    // attachToParent true throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.device_modify_name_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModifyNameActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups go button, edit text, header. That order decides which id appears in the exception
      // when more than one view is missing.
      id = R.id.btn_save;
      Button btnSave = (Button) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtValue;
      // A view with this id that is not a ClearEditText throws ClassCastException here.
      ClearEditText edtValue = (ClearEditText) rootView.findViewById(id);
      if (edtValue == null) {
        break missingId;
      }

      id = R.id.headTopView;
      HeadTopView headTopView = (HeadTopView) rootView.findViewById(id);
      if (headTopView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DeviceModifyNameActivityBinding((LinearLayout) rootView, btnSave, edtValue,
          headTopView);
    }
    // Turns the int id held at the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
