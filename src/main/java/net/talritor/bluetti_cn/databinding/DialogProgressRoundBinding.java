/*
 * Binds the dialog_progress_round layout. inflate creates its view tree, and bind pulls out the
 * tvTag TextView and the xcRound XCRoundProgressBar by id and stores them with the LinearLayout
 * root. Either view missing stops binding with an exception naming its id.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.ui.device.view.dialog.XCRoundProgressBar;

public final class DialogProgressRoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final XCRoundProgressBar xcRound;

  private DialogProgressRoundBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTag,
      @NonNull XCRoundProgressBar xcRound) {
    this.rootView = rootView;
    this.tvTag = tvTag;
    this.xcRound = xcRound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressRoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater returns the layout's own root rather than
    // the parent, and bind relies on that.
    View root = inflater.inflate(R.layout.dialog_progress_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressRoundBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // tvTag is checked before xcRound, so if both are absent the message names tvTag.
      id = R.id.tvTag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.xcRound;
      XCRoundProgressBar xcRound = rootView.findViewById(id);
      if (xcRound == null) {
        break missingId;
      }

      // The cast fails unless the layout's top view is a LinearLayout.
      return new DialogProgressRoundBinding((LinearLayout) rootView, tvTag, xcRound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
