/*
 * Binds the ten required views of R.layout.partner_home_activity to final typed fields. inflate
 * builds the layout and passes its root to bind. bind looks up each view by id in a fixed order
 * and either returns the instance or throws, naming the first id it could not find. getRoot
 * returns the top-level ConstraintLayout that bind searched.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.talritor.bluetti_cn.R;

public final class PartnerHomeActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView ivAvatar;

    /**
     * Declared as AppCompatImageView, unlike btnBack and ivAvatar, so the view with id iv_msg must
     * be that class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageView ivMsg;

    @NonNull
    public final ConstraintLayout lyPartnerInfo;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvMsgSum;

    @NonNull
    public final TextView tvPartnerName;

    @NonNull
    public final View viewTop;

    @NonNull
    public final ViewPager2 viewpager;

    /**
     * Private; bind is the only caller and passes views already checked for null. Several
     * parameters share a type, so the argument order in bind must match this list.
     */
    private PartnerHomeActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnBack, @NonNull ImageView ivAvatar,
            @NonNull AppCompatImageView ivMsg, @NonNull ConstraintLayout lyPartnerInfo,
            @NonNull TabLayout tabLayout, @NonNull TextView tvEmail,
            @NonNull TextView tvMsgSum, @NonNull TextView tvPartnerName, @NonNull View viewTop,
            @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.ivAvatar = ivAvatar;
        this.ivMsg = ivMsg;
        this.lyPartnerInfo = lyPartnerInfo;
        this.tabLayout = tabLayout;
        this.tvEmail = tvEmail;
        this.tvMsgSum = tvMsgSum;
        this.tvPartnerName = tvPartnerName;
        this.viewTop = viewTop;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PartnerHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so the returned root is always the inflated layout. When
     * attachToParent is true, parent must be non-null, because addView is then called on it
     * directly.
     */
    @NonNull
    public static PartnerHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.partner_home_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, because it is cast on return, and each found view must
     * fit its field's type. For example, if btn_back and iv_avatar are found but iv_msg is not,
     * the block exits with id equal to R.id.iv_msg, and that name goes into the exception message.
     */
    @NonNull
    public static PartnerHomeActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_msg;
            AppCompatImageView ivMsg = rootView.findViewById(id);
            if (ivMsg == null) {
                break missingId;
            }

            id = R.id.ly_partner_info;
            ConstraintLayout lyPartnerInfo = rootView.findViewById(id);
            if (lyPartnerInfo == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = rootView.findViewById(id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_msg_sum;
            TextView tvMsgSum = rootView.findViewById(id);
            if (tvMsgSum == null) {
                break missingId;
            }

            id = R.id.tv_partner_name;
            TextView tvPartnerName = rootView.findViewById(id);
            if (tvPartnerName == null) {
                break missingId;
            }

            id = R.id.view_top;
            View viewTop = rootView.findViewById(id);
            if (viewTop == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded.
            return new PartnerHomeActivityBinding((ConstraintLayout) rootView, btnBack, ivAvatar,
                    ivMsg, lyPartnerInfo, tabLayout, tvEmail, tvMsgSum, tvPartnerName, viewTop,
                    viewpager);
        }
        // Turns the failed id into its package:type/entry name. Only the first absent view is
        // reported, since the lookups after it never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
