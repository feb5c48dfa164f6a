/*
 * Binds the dialog_view_wheeltme layout: a LinearLayout root with two TextViews, tvName and
 * tvSure, and seven WheelView instances, wheel1 to wheel7. inflate builds the tree, and bind
 * resolves the nine ids one after another, stopping at the first absent one. The result gives
 * callers each wheel as a separate public field.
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
import net.talritor.bluetti_cn.widget.WheelView;

public final class DialogViewWheeltmeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSure;

  /**
   * The seven wheels are distinct fields rather than an array, so code that works on all of them
   * must name each one.
   */
  @NonNull
  public final WheelView wheel1;

  @NonNull
  public final WheelView wheel2;

  @NonNull
  public final WheelView wheel3;

  @NonNull
  public final WheelView wheel4;

  @NonNull
  public final WheelView wheel5;

  @NonNull
  public final WheelView wheel6;

  @NonNull
  public final WheelView wheel7;

  /**
   * Private: instances come only from bind, after all nine views are confirmed non-null.
   */
  private DialogViewWheeltmeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvSure, @NonNull WheelView wheel1, @NonNull WheelView wheel2,
      @NonNull WheelView wheel3, @NonNull WheelView wheel4, @NonNull WheelView wheel5,
      @NonNull WheelView wheel6, @NonNull WheelView wheel7) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvSure = tvSure;
    this.wheel1 = wheel1;
    this.wheel2 = wheel2;
    this.wheel3 = wheel3;
    this.wheel4 = wheel4;
    this.wheel5 = wheel5;
    this.wheel6 = wheel6;
    this.wheel7 = wheel7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewWheeltmeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewWheeltmeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's top view, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.dialog_view_wheeltme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewWheeltmeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order, and the first one that returns null is the id reported.
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Example: if wheel1 is found but wheel4 is not, control leaves the block with id equal to
      // R.id.wheel4, and wheel5 to wheel7 are never searched.
      id = R.id.wheel1;
      WheelView wheel1 = rootView.findViewById(id);
      if (wheel1 == null) {
        break missingId;
      }

      id = R.id.wheel2;
      WheelView wheel2 = rootView.findViewById(id);
      if (wheel2 == null) {
        break missingId;
      }

      id = R.id.wheel3;
      WheelView wheel3 = rootView.findViewById(id);
      if (wheel3 == null) {
        break missingId;
      }

      id = R.id.wheel4;
      WheelView wheel4 = rootView.findViewById(id);
      if (wheel4 == null) {
        break missingId;
      }

      id = R.id.wheel5;
      WheelView wheel5 = rootView.findViewById(id);
      if (wheel5 == null) {
        break missingId;
      }

      id = R.id.wheel6;
      WheelView wheel6 = rootView.findViewById(id);
      if (wheel6 == null) {
        break missingId;
      }

      id = R.id.wheel7;
      WheelView wheel7 = rootView.findViewById(id);
      if (wheel7 == null) {
        break missingId;
      }

      // The argument order must match the constructor: tvName, tvSure, then wheel1 through wheel7.
      return new DialogViewWheeltmeBinding((LinearLayout) rootView, tvName, tvSure, wheel1, wheel2,
          wheel3, wheel4, wheel5, wheel6, wheel7);
    }
    // getResourceName turns the numeric id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
