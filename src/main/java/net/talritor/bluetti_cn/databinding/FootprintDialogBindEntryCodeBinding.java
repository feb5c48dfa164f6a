/*
 * Binds the footprint_dialog_bind_entry_code layout, whose root is a RoundConstraintLayout holding
 * a MaterialButton, a ClearEditText and two TextViews. inflate builds the tree, and bind resolves
 * btn_activate, edt_input_code, tv_back and tv_title in that order. A missing view aborts with an
 * exception naming it; otherwise the four views are kept with the root.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.RoundConstraintLayout;
import net.talritor.bluetti_cn.widget.edittext.ClearEditText;

public final class FootprintDialogBindEntryCodeBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnActivate;

  @NonNull
  public final ClearEditText edtInputCode;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  private FootprintDialogBindEntryCodeBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull MaterialButton btnActivate, @NonNull ClearEditText edtInputCode,
      @NonNull TextView tvBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.edtInputCode = edtInputCode;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootprintDialogBindEntryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the root has no parent and no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootprintDialogBindEntryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs layout params here. The view is added afterwards only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.footprint_dialog_bind_entry_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootprintDialogBindEntryCodeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The view with this id must be a MaterialButton, or the assignment throws
      // ClassCastException.
      id = R.id.btn_activate;
      MaterialButton btnActivate = rootView.findViewById(id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.edt_input_code;
      ClearEditText edtInputCode = rootView.findViewById(id);
      if (edtInputCode == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      // tv_title is checked last, so a layout lacking both tv_title and tv_back reports tv_back.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RoundConstraintLayout.
      return new FootprintDialogBindEntryCodeBinding((RoundConstraintLayout) rootView, btnActivate,
          edtInputCode, tvBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
