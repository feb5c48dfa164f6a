/*
 * Wraps the help-center type item layout, a LinearLayout root holding one required TextView,
 * tv_type. inflate builds the view tree and hands it to bind, which finds tv_type and then either
 * returns the binding or throws NullPointerException naming the missing id.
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

public final class MeHelpcenterTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public @NonNull final TextView tvType;

  private MeHelpcenterTypeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvType = tvType;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull MeHelpcenterTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull MeHelpcenterTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets its layout params apply, while addView below
    // does any attaching.
    View root = inflater.inflate(R.layout.me_helpcenter_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull MeHelpcenterTypeItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast here, after the lookup; a root that is not a LinearLayout throws
      // ClassCastException.
      return new MeHelpcenterTypeItemBinding((LinearLayout) rootView, tvType);
    }
    // getResourceName gives the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
