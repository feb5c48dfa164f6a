/*
 * Binds R.layout.community_moment_one, a ConstraintLayout root with two AppCompatImageViews and
 * seven AppCompatTextViews, and exposes each as a public final field. Either inflate overload
 * builds the tree and passes the root to bind. bind resolves all nine ids one by one in a fixed
 * order and constructs the binding only after every lookup succeeds. A missing view ends the
 * lookups early with a NullPointerException naming its resource, and later ids are not checked.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class CommunityMomentOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view under R.id.ImgContext. The field keeps the id's spelling, including the
   * capital first letter.
   */
  @NonNull
  public final AppCompatImageView ImgContext;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvLike;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Takes the nine views in the same order bind resolves them. Because the constructor is private
   * and reached only through bind, every field is already non-null when an instance exists.
   */
  private CommunityMomentOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ImgContext, @NonNull AppCompatImageView imgIcon,
      @NonNull AppCompatTextView tvComment, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvLike, @NonNull AppCompatTextView tvLocation,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTag,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ImgContext = ImgContext;
    this.imgIcon = imgIcon;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityMomentOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityMomentOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params but does not receive the root here. Only attachToParent true
    // adds it, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.community_moment_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityMomentOneBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Take a layout lacking tvLocation. The lookups for ImgContext through tvLike succeed, then id
    // becomes R.id.tvLocation. The break skips tvName, tvTag and tvTime, and the exception names
    // the tvLocation resource.
    missingId: {
      id = R.id.ImgContext;
      AppCompatImageView ImgContext = rootView.findViewById(id);
      if (ImgContext == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      AppCompatImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvComment;
      AppCompatTextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLike;
      AppCompatTextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      AppCompatTextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTag;
      AppCompatTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new CommunityMomentOneBinding((ConstraintLayout) rootView, ImgContext, imgIcon,
          tvComment, tvContent, tvLike, tvLocation, tvName, tvTag, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
