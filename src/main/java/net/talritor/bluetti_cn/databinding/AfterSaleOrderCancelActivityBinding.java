/*
 * Binds R.layout.after_sale_order_cancel_activity, exposing its root ConstraintLayout, an
 * AppCompatEditText, a HeadTopView and a TextView. Inflation is done unattached, the root is
 * optionally added to parent, and then each child is looked up by id. A binding is returned only
 * if all three children exist; otherwise a NullPointerException names the first missing resource.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class AfterSaleOrderCancelActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding stores only this view reference; reads and edits of the text go through the view
   * itself.
   */
  @NonNull
  public final AppCompatEditText edtCancelReason;

  @NonNull
  public final HeadTopView headTopView;

  @NonNull
  public final TextView submit;

  private AfterSaleOrderCancelActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText edtCancelReason, @NonNull HeadTopView headTopView,
      @NonNull TextView submit) {
    this.rootView = rootView;
    this.edtCancelReason = edtCancelReason;
    this.headTopView = headTopView;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterSaleOrderCancelActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterSaleOrderCancelActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.after_sale_order_cancel_activity, parent, false);
    // parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterSaleOrderCancelActivityBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    // Order is edt_cancel_reason, headTopView, submit; if edt_cancel_reason is missing, the other
    // two are never looked up.
    missingId: {
      id = R.id.edt_cancel_reason;
      AppCompatEditText edtCancelReason = rootView.findViewById(id);
      if (edtCancelReason == null) {
        break missingId;
      }

      id = R.id.headTopView;
      HeadTopView headTopView = rootView.findViewById(id);
      if (headTopView == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new AfterSaleOrderCancelActivityBinding((ConstraintLayout) rootView, edtCancelReason,
          headTopView, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message concatenates the full resource name, such as one ending in ":id/submit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
