/*
 * Binds the views of the community_person_moments_activity layout to typed fields, so callers skip
 * repeated ID lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up eight children by ID in a fixed order, wraps the placeholder include in its own
 * binding, and passes everything to the private constructor. The first ID that is not found stops
 * the lookups and becomes a NullPointerException naming that resource, so a returned binding never
 * holds a missing view.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

/**
 * Holds the views of community_person_moments_activity; every field is non-null once bind returns.
 */
public final class CommunityPersonMomentsActivityBinding implements ViewBinding {
    /**
     * The layout's root, kept private and exposed through getRoot; bind casts it to LinearLayout,
     * so a layout with any other root type fails at that cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    /**
     * A nested binding rather than a raw View, so callers reach the included placeholder layout's
     * own children through it.
     */
    @NonNull
    public final LayoutPlaceHolderViewBinding layoutDataEmpty;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final HeadTopView titleBar;

    @NonNull
    public final TextView tvFollowInfo;

    @NonNull
    public final TextView tvName;

    private CommunityPersonMomentsActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull LayoutPlaceHolderViewBinding layoutDataEmpty, @NonNull RecyclerView rvContent, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout, @NonNull HeadTopView titleBar, @NonNull TextView tvFollowInfo, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.layoutDataEmpty = layoutDataEmpty;
        this.rvContent = rvContent;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.tvFollowInfo = tvFollowInfo;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommunityPersonMomentsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommunityPersonMomentsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach; the parent only supplies layout params, and
        // the addView below does the attaching. With attachToParent true the parent must be
        // non-null, or addView fails.
        View root = inflater.inflate(R.layout.community_person_moments_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunityPersonMomentsActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before testing the result, so when a break leaves this
        // block, id still holds the ID of the view that was missing.
        missingId: {
            id = R.id.iv_avatar;
            ImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.layout_data_empty;
            View layoutDataEmpty = rootView.findViewById(id);
            if (layoutDataEmpty == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind always receives the included
            // layout's root view.
            LayoutPlaceHolderViewBinding binding_layoutDataEmpty = LayoutPlaceHolderViewBinding.bind(layoutDataEmpty);

            id = R.id.rv_content;
            RecyclerView rvContent = rootView.findViewById(id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.titleBar;
            HeadTopView titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_follow_info;
            TextView tvFollowInfo = rootView.findViewById(id);
            if (tvFollowInfo == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The argument order must match the
            // constructor, because tvFollowInfo and tvName share the TextView type and a swap
            // would still compile.
            return new CommunityPersonMomentsActivityBinding((LinearLayout) rootView, ivAvatar, binding_layoutDataEmpty, rvContent, swipeRefreshLayout, tabLayout, titleBar, tvFollowInfo, tvName);
        }
        // Example: if iv_avatar is found but layout_data_empty is not, id holds
        // R.id.layout_data_empty, and the message ends with id/layout_data_empty; the six later
        // IDs are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
