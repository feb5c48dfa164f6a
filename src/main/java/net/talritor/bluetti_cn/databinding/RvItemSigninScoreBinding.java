/*
 * Wraps one inflated rv_item_signin_score layout and holds direct references to its eight child
 * views, so callers read fields instead of repeating id lookups. Both inflate overloads lead into
 * bind, which resolves every child by id in a fixed order and builds the instance through the
 * private constructor. bind can also be called on its own with a view inflated elsewhere.
 * Instances do not change once built and share no state with each other.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

public final class RvItemSigninScoreBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts the passed view to ConstraintLayout, so a root of any
     * other type fails with ClassCastException before construction.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivRank;

    @NonNull
    public final LinearLayout llUser;

    @NonNull
    public final RelativeLayout rlRank;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvRank;

    @NonNull
    public final TextView tvScore;

    /**
     * Typed as plain View, so bind takes it without a cast, and any view class carrying that id
     * satisfies the check.
     */
    @NonNull
    public final View viewLine1;

    /**
     * Private, so the only route to an instance is bind, which has already confirmed that every
     * argument is non-null.
     */
    private RvItemSigninScoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivRank, @NonNull LinearLayout llUser,
            @NonNull RelativeLayout rlRank, @NonNull TextView tvPhone, @NonNull TextView tvRank,
            @NonNull TextView tvScore, @NonNull View viewLine1) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivRank = ivRank;
        this.llUser = llUser;
        this.rlRank = rlRank;
        this.tvPhone = tvPhone;
        this.tvRank = tvRank;
        this.tvScore = tvScore;
        this.viewLine1 = viewLine1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemSigninScoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent, so the returned root has no
        // parent and no layout params taken from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemSigninScoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here and attaches by hand below, while passing parent still lets the
        // inflater build layout params for it. When attachToParent is true, parent must be
        // non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.rv_item_signin_score, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemSigninScoreBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id before its null check, so a break leaves id holding the first
        // missing view's id. For example, if iv_avatar and iv_rank are found but ll_user is
        // absent, the search stops there, the later ids are never looked up, and the message names
        // ll_user.
        missingId: {
            id = R.id.iv_avatar;
            ImageView ivAvatar = (ImageView) rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_rank;
            ImageView ivRank = (ImageView) rootView.findViewById(id);
            if (ivRank == null) {
                break missingId;
            }

            id = R.id.ll_user;
            LinearLayout llUser = (LinearLayout) rootView.findViewById(id);
            if (llUser == null) {
                break missingId;
            }

            id = R.id.rl_rank;
            RelativeLayout rlRank = (RelativeLayout) rootView.findViewById(id);
            if (rlRank == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = (TextView) rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_rank;
            TextView tvRank = (TextView) rootView.findViewById(id);
            if (tvRank == null) {
                break missingId;
            }

            id = R.id.tv_score;
            TextView tvScore = (TextView) rootView.findViewById(id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.view_line1;
            View viewLine1 = rootView.findViewById(id);
            if (viewLine1 == null) {
                break missingId;
            }

            return new RvItemSigninScoreBinding((ConstraintLayout) rootView, ivAvatar, ivRank,
                    llUser, rlRank, tvPhone, tvRank, tvScore, viewLine1);
        }
        // getResourceName gives the package:type/entry form, turning the int id into a readable
        // name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
