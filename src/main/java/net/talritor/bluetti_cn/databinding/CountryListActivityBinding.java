/*
 * Connects the country_list_activity layout to a header of type HeadTopView and a RecyclerView
 * named rvCountry. inflate builds the tree from the layout and passes its root to bind. bind finds
 * both children by id, and either returns the binding or throws with the name of the missing id.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class CountryListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadTopView headTopView;

  @NonNull
  public final RecyclerView rvCountry;

  /**
   * Private so that only bind can create instances, once both children are known to be non-null.
   */
  private CountryListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeadTopView headTopView, @NonNull RecyclerView rvCountry) {
    this.rootView = rootView;
    this.headTopView = headTopView;
    this.rvCountry = rvCountry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned root is this layout's own top view. A true
    // attachToParent adds it by hand and then requires a non-null parent.
    View root = inflater.inflate(R.layout.country_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryListActivityBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the resource id that could not be found.
    int id;
    missingId: {
      // The element with id headTopView must be a HeadTopView or a subclass, or the assignment
      // throws ClassCastException.
      id = R.id.headTopView;
      HeadTopView headTopView = rootView.findViewById(id);
      if (headTopView == null) {
        break missingId;
      }

      id = R.id.rv_country;
      RecyclerView rvCountry = rootView.findViewById(id);
      if (rvCountry == null) {
        break missingId;
      }

      // Casting requires the layout's top element to be a ConstraintLayout.
      return new CountryListActivityBinding((ConstraintLayout) rootView, headTopView, rvCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
