/*
 * Binds the tab_fragment_me layout, rooted in a NestedScrollView, to eighteen typed fields: eleven
 * LSettingItem rows, two image views, name and email text, and three grouping containers.
 * Inflating sends the new root into bind, which checks each id in a fixed order and constructs the
 * binding only after every lookup succeeds, so no field is ever null. Adding a view to the binding
 * means adding a field, a constructor parameter, a lookup step and an argument at the matching
 * position.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.LSettingItem;

public final class TabFragmentMeBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, typed as NestedScrollView so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each LSettingItem field is found by the snake_case id that matches its name, such as about_us
   * for aboutUs and user_policy for userPolicy.
   */
  @NonNull
  public final LSettingItem aboutUs;

  @NonNull
  public final LSettingItem accountInfo;

  @NonNull
  public final LSettingItem addressManagement;

  /**
   * Unlike most fields, its id is camelCase, appCompatImageView, the same as the field name.
   */
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final LSettingItem checkUpdate;

  @NonNull
  public final LSettingItem clearCache;

  @NonNull
  public final LSettingItem contactUs;

  @NonNull
  public final LSettingItem itemFaq;

  @NonNull
  public final LSettingItem itemPartner;

  @NonNull
  public final AppCompatImageView ivUserAvatar;

  @NonNull
  public final ConstraintLayout layoutComprehensiveBlock;

  @NonNull
  public final LinearLayout layoutHelp;

  @NonNull
  public final ConstraintLayout layoutUserInfo;

  @NonNull
  public final LSettingItem myOrders;

  @NonNull
  public final LSettingItem privacyPolicy;

  /**
   * This class only holds tvEmail, tvName and the other views; it sets no text or listeners on any
   * of them.
   */
  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LSettingItem userPolicy;

  /**
   * Parameter order matches the argument list in bind. Many parameters share the type
   * LSettingItem, so swapping two would still compile and bind the wrong rows.
   */
  private TabFragmentMeBinding(@NonNull NestedScrollView rootView, @NonNull LSettingItem aboutUs,
      @NonNull LSettingItem accountInfo, @NonNull LSettingItem addressManagement,
      @NonNull AppCompatImageView appCompatImageView, @NonNull LSettingItem checkUpdate,
      @NonNull LSettingItem clearCache, @NonNull LSettingItem contactUs,
      @NonNull LSettingItem itemFaq, @NonNull LSettingItem itemPartner,
      @NonNull AppCompatImageView ivUserAvatar, @NonNull ConstraintLayout layoutComprehensiveBlock,
      @NonNull LinearLayout layoutHelp, @NonNull ConstraintLayout layoutUserInfo,
      @NonNull LSettingItem myOrders, @NonNull LSettingItem privacyPolicy,
      @NonNull TextView tvEmail, @NonNull TextView tvName, @NonNull LSettingItem userPolicy) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.accountInfo = accountInfo;
    this.addressManagement = addressManagement;
    this.appCompatImageView = appCompatImageView;
    this.checkUpdate = checkUpdate;
    this.clearCache = clearCache;
    this.contactUs = contactUs;
    this.itemFaq = itemFaq;
    this.itemPartner = itemPartner;
    this.ivUserAvatar = ivUserAvatar;
    this.layoutComprehensiveBlock = layoutComprehensiveBlock;
    this.layoutHelp = layoutHelp;
    this.layoutUserInfo = layoutUserInfo;
    this.myOrders = myOrders;
    this.privacyPolicy = privacyPolicy;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.userPolicy = userPolicy;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root that was passed to bind.
    return rootView;
  }

  @NonNull
  public static TabFragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabFragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true, the parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.tab_fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabFragmentMeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Ids are checked top to bottom: with both tv_email and tv_name absent, the exception names
      // tv_email because it comes first.
      id = R.id.about_us;
      // findViewById searches the root and all its descendants, and the generic result is cast on
      // assignment. A view found under this id but of another class therefore throws
      // ClassCastException instead of breaking out.
      LSettingItem aboutUs = rootView.findViewById(id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.account_info;
      LSettingItem accountInfo = rootView.findViewById(id);
      if (accountInfo == null) {
        break missingId;
      }

      id = R.id.address_management;
      LSettingItem addressManagement = rootView.findViewById(id);
      if (addressManagement == null) {
        break missingId;
      }

      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = rootView.findViewById(id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.check_update;
      LSettingItem checkUpdate = rootView.findViewById(id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.clear_cache;
      LSettingItem clearCache = rootView.findViewById(id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.contact_us;
      LSettingItem contactUs = rootView.findViewById(id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.item_faq;
      LSettingItem itemFaq = rootView.findViewById(id);
      if (itemFaq == null) {
        break missingId;
      }

      id = R.id.item_partner;
      LSettingItem itemPartner = rootView.findViewById(id);
      if (itemPartner == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      AppCompatImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.layout_comprehensive_block;
      ConstraintLayout layoutComprehensiveBlock = rootView.findViewById(id);
      if (layoutComprehensiveBlock == null) {
        break missingId;
      }

      id = R.id.layout_help;
      LinearLayout layoutHelp = rootView.findViewById(id);
      if (layoutHelp == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      ConstraintLayout layoutUserInfo = rootView.findViewById(id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.my_orders;
      LSettingItem myOrders = rootView.findViewById(id);
      if (myOrders == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      LSettingItem privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.user_policy;
      LSettingItem userPolicy = rootView.findViewById(id);
      if (userPolicy == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The root cast throws
      // ClassCastException if the layout root is not a NestedScrollView.
      return new TabFragmentMeBinding((NestedScrollView) rootView, aboutUs, accountInfo,
          addressManagement, appCompatImageView, checkUpdate, clearCache, contactUs, itemFaq,
          itemPartner, ivUserAvatar, layoutComprehensiveBlock, layoutHelp, layoutUserInfo, myOrders,
          privacyPolicy, tvEmail, tvName, userPolicy);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
