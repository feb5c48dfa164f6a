/*
 * Keeps direct references to the four text views of the payment-result dialog layout and to its
 * ConstraintLayout root. The view tree reaches bind in one of two ways: inflate creates it and
 * passes it on, or the caller supplies an already inflated tree. bind looks up each child by id
 * and builds the holder only when all four exist.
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

public final class ShopDialogPaymentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPaymentComplete;

  @NonNull
  public final TextView tvPaymentProblem;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only source of instances, and every view passed here has already been
   * checked for null.
   */
  private ShopDialogPaymentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvPaymentComplete,
      @NonNull TextView tvPaymentProblem, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvPaymentComplete = tvPaymentComplete;
    this.tvPaymentProblem = tvPaymentProblem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopDialogPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters from the XML are not resolved against
    // any container, and the returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopDialogPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterward, so the parent only supplies layout
    // parameters. When attachToParent is true the parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.shop_dialog_payment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopDialogPaymentResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_payment_complete;
      TextView tvPaymentComplete = rootView.findViewById(id);
      if (tvPaymentComplete == null) {
        break missingId;
      }

      id = R.id.tv_payment_problem;
      TextView tvPaymentProblem = rootView.findViewById(id);
      if (tvPaymentProblem == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ShopDialogPaymentResultBinding((ConstraintLayout) rootView, tvCancel,
          tvPaymentComplete, tvPaymentProblem, tvTitle);
    }
    // Reached only after a break, so id holds the first missing view in lookup order. For example,
    // a missing tv_cancel is reported even if tv_title is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
