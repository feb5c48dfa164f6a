/*
 * Binds the eleven child views of the footprint_map_menu_layout layout, mostly AppCompatTextView
 * menu entries, plus an image, a nested RoundConstraintLayout and a plain View. The inflate
 * overloads create the tree and forward its root to bind. bind checks each id in a fixed order and
 * throws on the first gap. When all are present, it casts the root to ConstraintLayout and passes
 * every view to the private constructor, so each field is non-null from then on.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.RoundConstraintLayout;

public final class FootprintMapMenuLayoutBinding implements ViewBinding {
  /**
   * The outer root is a ConstraintLayout, while rcl below is a RoundConstraintLayout nested inside
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public views, each taken from the id of the same name in snake case, for example
   * photographyCompetition from R.id.photography_competition.
   */
  @NonNull
  public final AppCompatTextView announcement;

  @NonNull
  public final AppCompatTextView contactUs;

  @NonNull
  public final AppCompatTextView eventIndex;

  @NonNull
  public final AppCompatTextView eventIntro;

  @NonNull
  public final AppCompatTextView eventNews;

  @NonNull
  public final ImageView ivFinger;

  @NonNull
  public final AppCompatTextView photographyCompetition;

  @NonNull
  public final RoundConstraintLayout rcl;

  @NonNull
  public final AppCompatTextView share;

  @NonNull
  public final AppCompatTextView signUp;

  /**
   * Typed as plain View, so any view class under R.id.view_circle passes bind's lookup.
   */
  @NonNull
  public final View viewCircle;

  /**
   * Private and called only by bind, with every argument already checked for null.
   */
  private FootprintMapMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView announcement, @NonNull AppCompatTextView contactUs,
      @NonNull AppCompatTextView eventIndex, @NonNull AppCompatTextView eventIntro,
      @NonNull AppCompatTextView eventNews, @NonNull ImageView ivFinger,
      @NonNull AppCompatTextView photographyCompetition, @NonNull RoundConstraintLayout rcl,
      @NonNull AppCompatTextView share, @NonNull AppCompatTextView signUp,
      @NonNull View viewCircle) {
    this.rootView = rootView;
    this.announcement = announcement;
    this.contactUs = contactUs;
    this.eventIndex = eventIndex;
    this.eventIntro = eventIntro;
    this.eventNews = eventNews;
    this.ivFinger = ivFinger;
    this.photographyCompetition = photographyCompetition;
    this.rcl = rcl;
    this.share = share;
    this.signUp = signUp;
    this.viewCircle = viewCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach: the root is returned detached and without parent-derived layout
   * params.
   */
  @NonNull
  public static FootprintMapMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootprintMapMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching it. addView below does the attach on request,
    // so attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.footprint_map_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose descendants include all eleven ids; it does not require that the tree
   * came from inflate.
   */
  @NonNull
  public static FootprintMapMenuLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.announcement;
      AppCompatTextView announcement = rootView.findViewById(id);
      if (announcement == null) {
        break missingId;
      }

      id = R.id.contact_us;
      AppCompatTextView contactUs = rootView.findViewById(id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.event_index;
      AppCompatTextView eventIndex = rootView.findViewById(id);
      if (eventIndex == null) {
        break missingId;
      }

      id = R.id.event_intro;
      AppCompatTextView eventIntro = rootView.findViewById(id);
      if (eventIntro == null) {
        break missingId;
      }

      id = R.id.event_news;
      AppCompatTextView eventNews = rootView.findViewById(id);
      if (eventNews == null) {
        break missingId;
      }

      id = R.id.iv_finger;
      ImageView ivFinger = rootView.findViewById(id);
      if (ivFinger == null) {
        break missingId;
      }

      id = R.id.photography_competition;
      AppCompatTextView photographyCompetition = rootView.findViewById(id);
      if (photographyCompetition == null) {
        break missingId;
      }

      id = R.id.rcl;
      // rcl is looked up like any other child. Its own children are not bound here, only the views
      // listed in this method.
      RoundConstraintLayout rcl = rootView.findViewById(id);
      if (rcl == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatTextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.sign_up;
      AppCompatTextView signUp = rootView.findViewById(id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.view_circle;
      View viewCircle = rootView.findViewById(id);
      if (viewCircle == null) {
        break missingId;
      }

      // The cast of the root happens only after every lookup has succeeded; a root of another type
      // throws ClassCastException here.
      return new FootprintMapMenuLayoutBinding((ConstraintLayout) rootView, announcement,
          contactUs, eventIndex, eventIntro, eventNews, ivFinger, photographyCompetition, rcl,
          share, signUp, viewCircle);
    }
    // For example, if share is found but sign_up is absent, the message carries sign_up's resource
    // name. Checks after the failing one never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
