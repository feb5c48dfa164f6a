/*
 * Inflates or binds the help-center layout with a LinearLayout root, exposing an image, two
 * RecyclerViews and a title text view as final fields. The inflate overloads build the tree from
 * R.layout.me_helpcenter_frag and pass it to bind. bind checks each id and throws a
 * NullPointerException naming the first absent view.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class MeHelpcenterFragBinding implements ViewBinding {
  /**
   * Root view, typed as LinearLayout, which getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSpread;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final TextView tvTitle;

  private MeHelpcenterFragBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSpread,
      @NonNull RecyclerView rvQuestion, @NonNull RecyclerView rvType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSpread = ivSpread;
    this.rvQuestion = rvQuestion;
    this.rvType = rvType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeHelpcenterFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeHelpcenterFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added to parent only when attachToParent is true.
    // In that case parent must be non-null.
    View root = inflater.inflate(R.layout.me_helpcenter_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_spread, rv_question, rv_type and tv_title in that order. The first missing one ends
   * the lookup and is the only one named.
   */
  @NonNull
  public static MeHelpcenterFragBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_spread;
      ImageView ivSpread = rootView.findViewById(id);
      if (ivSpread == null) {
        break missingId;
      }

      id = R.id.rv_question;
      RecyclerView rvQuestion = rootView.findViewById(id);
      if (rvQuestion == null) {
        break missingId;
      }

      id = R.id.rv_type;
      RecyclerView rvType = rootView.findViewById(id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type fails here with a ClassCastException
      // even when all four views exist.
      return new MeHelpcenterFragBinding((LinearLayout) rootView, ivSpread, rvQuestion, rvType,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
