/*
 * Holds typed, final references to the eleven views of the user_account_info_activity layout,
 * whose root is a ConstraintLayout. Either inflate overload creates the layout and passes its root
 * to bind. bind looks up every child by ID in a fixed order and builds an instance only when all
 * of them are present; otherwise it throws, naming the first absent ID. getRoot hands back the
 * same root that bind was given, so the tree and the fields always match.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;
import net.talritor.bluetti_cn.widget.SettingItemView;

public final class UserAccountInfoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SettingItemView itemAddress;

  @NonNull
  public final SettingItemView itemEmail;

  @NonNull
  public final SettingItemView itemGender;

  @NonNull
  public final SettingItemView itemNickname;

  @NonNull
  public final SettingItemView itemPhone;

  @NonNull
  public final SettingItemView itemSecurity;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView logout;

  @NonNull
  public final HeadTopView titleBar;

  @NonNull
  public final TextView tvChangeAvatar;

  /**
   * Private, so an instance comes only from bind, after every lookup has succeeded.
   */
  private UserAccountInfoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingItemView itemAddress, @NonNull SettingItemView itemEmail,
      @NonNull SettingItemView itemGender, @NonNull SettingItemView itemNickname,
      @NonNull SettingItemView itemPhone, @NonNull SettingItemView itemSecurity,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBg, @NonNull TextView logout,
      @NonNull HeadTopView titleBar, @NonNull TextView tvChangeAvatar) {
    this.rootView = rootView;
    this.itemAddress = itemAddress;
    this.itemEmail = itemEmail;
    this.itemGender = itemGender;
    this.itemNickname = itemNickname;
    this.itemPhone = itemPhone;
    this.itemSecurity = itemSecurity;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.logout = logout;
    this.titleBar = titleBar;
    this.tvChangeAvatar = tvChangeAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAccountInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout params get no parent to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAccountInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so that inflate returns the layout root itself rather than
    // the parent. A given parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.user_account_info_activity, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must then be non-null or addView fails.
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws while the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static UserAccountInfoActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.item_address;
      SettingItemView itemAddress = rootView.findViewById(id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.item_email;
      SettingItemView itemEmail = rootView.findViewById(id);
      if (itemEmail == null) {
        break missingId;
      }

      id = R.id.item_gender;
      SettingItemView itemGender = rootView.findViewById(id);
      if (itemGender == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      SettingItemView itemNickname = rootView.findViewById(id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.item_phone;
      SettingItemView itemPhone = rootView.findViewById(id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.item_security;
      SettingItemView itemSecurity = rootView.findViewById(id);
      if (itemSecurity == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HeadTopView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_change_avatar;
      TextView tvChangeAvatar = rootView.findViewById(id);
      if (tvChangeAvatar == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed. A root that is not a ConstraintLayout
      // fails here with ClassCastException instead of the missing-view message.
      return new UserAccountInfoActivityBinding((ConstraintLayout) rootView, itemAddress, itemEmail,
          itemGender, itemNickname, itemPhone, itemSecurity, ivAvatar, ivBg, logout, titleBar,
          tvChangeAvatar);
    }
    // Example: if item_address and item_email are found but item_gender is not, id still holds
    // R.id.item_gender. The message then ends with that ID's full resource name rather than its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
