/*
 * Binds the member-detail layout, rooted in a ConstraintLayout, to a HeadTopView header and five
 * SettingItemView rows. inflate reads the layout and passes the root to bind. bind finds each row
 * by id in field order and constructs the binding only when all six views exist. getRoot returns
 * the inflated root, and the public fields give direct access to each row.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;
import net.talritor.bluetti_cn.widget.SettingItemView;

public final class DeviceMemberDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadTopView headTopView;

  @NonNull
  public final SettingItemView tvIcon;

  @NonNull
  public final SettingItemView tvName;

  @NonNull
  public final SettingItemView tvNick;

  @NonNull
  public final SettingItemView tvRemark;

  @NonNull
  public final SettingItemView tvRole;

  private DeviceMemberDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeadTopView headTopView, @NonNull SettingItemView tvIcon,
      @NonNull SettingItemView tvName, @NonNull SettingItemView tvNick,
      @NonNull SettingItemView tvRemark, @NonNull SettingItemView tvRole) {
    this.rootView = rootView;
    this.headTopView = headTopView;
    this.tvIcon = tvIcon;
    this.tvName = tvName;
    this.tvNick = tvNick;
    this.tvRemark = tvRemark;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters at this point; attaching is done by hand below. If
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.device_member_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceMemberDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.headTopView;
      HeadTopView headTopView = (HeadTopView) rootView.findViewById(id);
      if (headTopView == null) {
        break missingId;
      }

      // The five row lookups below each cast to SettingItemView. A view with a matching id but a
      // different class throws ClassCastException instead of reaching the missing-id path.
      id = R.id.tvIcon;
      SettingItemView tvIcon = (SettingItemView) rootView.findViewById(id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      SettingItemView tvName = (SettingItemView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNick;
      SettingItemView tvNick = (SettingItemView) rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      SettingItemView tvRemark = (SettingItemView) rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvRole;
      SettingItemView tvRole = (SettingItemView) rootView.findViewById(id);
      if (tvRole == null) {
        break missingId;
      }

      // All six children are known non-null here. The root cast needs a ConstraintLayout, or it
      // throws ClassCastException.
      return new DeviceMemberDetailBinding((ConstraintLayout) rootView, headTopView, tvIcon, tvName,
          tvNick, tvRemark, tvRole);
    }
    // id keeps the last value assigned before the break. For example, if tvIcon and tvName exist
    // but tvNick is absent, the message names R.id.tvNick, and tvRemark and tvRole are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
