/*
 * Gives typed access to the views of the signin_mine_activity layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, and callers holding an existing view tree
 * can call bind directly. bind looks up each of the 35 child views by id in a fixed order, stops
 * at the first one that is absent, and otherwise passes them all to the private constructor. The
 * result holds final references to those view objects and never looks them up again. getRoot gives
 * callers the view to use as content or to add to a container.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class SigninMineActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is assigned once by the constructor and is non-null, because bind
   * checks every lookup before the constructor can run.
   */
  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clRank;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etIdentity;

  @NonNull
  public final LinearLayout itemMyPlace;

  @NonNull
  public final LinearLayout itemMyRank;

  @NonNull
  public final LinearLayout itemMyScore;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final HeadTopView titleBar;

  @NonNull
  public final TextView tvActivityNum;

  @NonNull
  public final TextView tvActivityNums;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCarNum;

  @NonNull
  public final TextView tvCarNums;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvIdentitys;

  @NonNull
  public final TextView tvMyAddress;

  @NonNull
  public final TextView tvMyPlace;

  @NonNull
  public final TextView tvMyRank;

  @NonNull
  public final TextView tvMyScore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhones;

  @NonNull
  public final TextView tvRanks;

  @NonNull
  public final TextView tvSave;

  /**
   * The view_line, view_line1 to view_line4 and view_top entries are typed as plain View, so any
   * widget class carrying those ids satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  @NonNull
  public final View viewTop;

  /**
   * Private, so bind is the only way to obtain an instance; arguments arrive in the order bind
   * looks them up and are stored without further checks, relying on bind having rejected every
   * null.
   */
  private SigninMineActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clRank,
      @NonNull EditText etAddress, @NonNull EditText etIdentity, @NonNull LinearLayout itemMyPlace,
      @NonNull LinearLayout itemMyRank, @NonNull LinearLayout itemMyScore, @NonNull ImageView ivAdd,
      @NonNull ImageView ivHead, @NonNull ImageView ivRank, @NonNull NestedScrollView nsv,
      @NonNull ProgressBar progressbar, @NonNull HeadTopView titleBar,
      @NonNull TextView tvActivityNum, @NonNull TextView tvActivityNums,
      @NonNull TextView tvAddress, @NonNull TextView tvCarNum, @NonNull TextView tvCarNums,
      @NonNull TextView tvIdentity, @NonNull TextView tvIdentitys, @NonNull TextView tvMyAddress,
      @NonNull TextView tvMyPlace, @NonNull TextView tvMyRank, @NonNull TextView tvMyScore,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvPhones,
      @NonNull TextView tvRanks, @NonNull TextView tvSave, @NonNull View viewLine,
      @NonNull View viewLine1, @NonNull View viewLine2, @NonNull View viewLine3,
      @NonNull View viewLine4, @NonNull View viewTop) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.clRank = clRank;
    this.etAddress = etAddress;
    this.etIdentity = etIdentity;
    this.itemMyPlace = itemMyPlace;
    this.itemMyRank = itemMyRank;
    this.itemMyScore = itemMyScore;
    this.ivAdd = ivAdd;
    this.ivHead = ivHead;
    this.ivRank = ivRank;
    this.nsv = nsv;
    this.progressbar = progressbar;
    this.titleBar = titleBar;
    this.tvActivityNum = tvActivityNum;
    this.tvActivityNums = tvActivityNums;
    this.tvAddress = tvAddress;
    this.tvCarNum = tvCarNum;
    this.tvCarNums = tvCarNums;
    this.tvIdentity = tvIdentity;
    this.tvIdentitys = tvIdentitys;
    this.tvMyAddress = tvMyAddress;
    this.tvMyPlace = tvMyPlace;
    this.tvMyRank = tvMyRank;
    this.tvMyScore = tvMyScore;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPhones = tvPhones;
    this.tvRanks = tvRanks;
    this.tvSave = tvSave;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind was given, never a parent it was added to.
    return rootView;
  }

  @NonNull
  public static SigninMineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes have no container to resolve
    // against and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninMineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, so a non-null parent
    // still supplies layout parameters for the root while the attach happens in the next step.
    View root = inflater.inflate(R.layout.signin_mine_activity, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly; the root is then appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, so getRoot on the result is this layout's
    // RelativeLayout even after it has been attached.
    return bind(root);
  }

  /**
   * findViewById matches rootView itself and descendants at any depth, so the views need not be
   * direct children, and the lookups are made in exactly the order the fields are passed to the
   * constructor.
   */
  @NonNull
  public static SigninMineActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so on a break it names the view that failed; with both
    // cl_info and tv_save absent, the break happens at cl_info and only that id is reported.
    missingId: {
      id = R.id.cl_info;
      // The generic findViewById casts to the declared type at this assignment, so a view with
      // this id but another class throws ClassCastException here rather than breaking out of the
      // block.
      ConstraintLayout clInfo = rootView.findViewById(id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.cl_rank;
      ConstraintLayout clRank = rootView.findViewById(id);
      if (clRank == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_identity;
      EditText etIdentity = rootView.findViewById(id);
      if (etIdentity == null) {
        break missingId;
      }

      id = R.id.item_my_place;
      LinearLayout itemMyPlace = rootView.findViewById(id);
      if (itemMyPlace == null) {
        break missingId;
      }

      id = R.id.item_my_rank;
      LinearLayout itemMyRank = rootView.findViewById(id);
      if (itemMyRank == null) {
        break missingId;
      }

      id = R.id.item_my_score;
      LinearLayout itemMyScore = rootView.findViewById(id);
      if (itemMyScore == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = rootView.findViewById(id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = rootView.findViewById(id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // HeadTopView is the app's own widget, and the same cast rule applies: title_bar must be
      // declared in the layout with that class or a subclass.
      HeadTopView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_activity_num;
      TextView tvActivityNum = rootView.findViewById(id);
      if (tvActivityNum == null) {
        break missingId;
      }

      id = R.id.tv_activity_nums;
      TextView tvActivityNums = rootView.findViewById(id);
      if (tvActivityNums == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_car_num;
      TextView tvCarNum = rootView.findViewById(id);
      if (tvCarNum == null) {
        break missingId;
      }

      id = R.id.tv_car_nums;
      TextView tvCarNums = rootView.findViewById(id);
      if (tvCarNums == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      TextView tvIdentity = rootView.findViewById(id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tv_identitys;
      TextView tvIdentitys = rootView.findViewById(id);
      if (tvIdentitys == null) {
        break missingId;
      }

      id = R.id.tv_my_address;
      TextView tvMyAddress = rootView.findViewById(id);
      if (tvMyAddress == null) {
        break missingId;
      }

      id = R.id.tv_my_place;
      TextView tvMyPlace = rootView.findViewById(id);
      if (tvMyPlace == null) {
        break missingId;
      }

      id = R.id.tv_my_rank;
      TextView tvMyRank = rootView.findViewById(id);
      if (tvMyRank == null) {
        break missingId;
      }

      id = R.id.tv_my_score;
      TextView tvMyScore = rootView.findViewById(id);
      if (tvMyScore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phones;
      TextView tvPhones = rootView.findViewById(id);
      if (tvPhones == null) {
        break missingId;
      }

      id = R.id.tv_ranks;
      TextView tvRanks = rootView.findViewById(id);
      if (tvRanks == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = rootView.findViewById(id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_line4;
      View viewLine4 = rootView.findViewById(id);
      if (viewLine4 == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all 35 lookups returned non-null; the cast to RelativeLayout comes last
      // and throws ClassCastException if the bound root is some other layout type.
      return new SigninMineActivityBinding((RelativeLayout) rootView, clInfo, clRank, etAddress,
          etIdentity, itemMyPlace, itemMyRank, itemMyScore, ivAdd, ivHead, ivRank, nsv, progressbar,
          titleBar, tvActivityNum, tvActivityNums, tvAddress, tvCarNum, tvCarNums, tvIdentity,
          tvIdentitys, tvMyAddress, tvMyPlace, tvMyRank, tvMyScore, tvName, tvPhone, tvPhones,
          tvRanks, tvSave, viewLine, viewLine1, viewLine2, viewLine3, viewLine4, viewTop);
    }
    // Turns the numeric id into its full resource name, so a missing cl_info yields a name ending
    // in :id/cl_info, and the message names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a layout that lacks a required view fails at bind time
    // rather than later on a null field; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
