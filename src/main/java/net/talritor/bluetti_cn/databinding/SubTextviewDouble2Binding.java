/*
 * Binds the views of the sub_textview_double2 layout to typed fields so callers skip repeated
 * lookups. Either inflate overload builds the layout and passes its root to bind. bind finds
 * bottomline and tvLeft under that root and builds the object only when both exist, otherwise it
 * throws.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class SubTextviewDouble2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomline;

  @NonNull
  public final TextView tvLeft;

  private SubTextviewDouble2Binding(@NonNull FrameLayout rootView, @NonNull View bottomline,
      @NonNull TextView tvLeft) {
    this.rootView = rootView;
    this.bottomline = bottomline;
    this.tvLeft = tvLeft;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubTextviewDouble2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubTextviewDouble2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards lets the parent supply layout params
    // while this method decides whether to attach; with attachToParent true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.sub_textview_double2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubTextviewDouble2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.bottomline;
      View bottomline = rootView.findViewById(id);
      if (bottomline == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new SubTextviewDouble2Binding((FrameLayout) rootView, bottomline, tvLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
