/*
 * Binds change_email_activity to a button, a HeadTopView, an image and two text views. inflate
 * creates the view tree and passes its root to bind, which searches each ID below it in field
 * order and constructs the binding only when all five resolve. The first unresolved ID ends the
 * search with a NullPointerException naming that resource.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

/**
 * Holds the views of change_email_activity; every field is non-null once bind returns.
 */
public final class ChangeEmailActivityBinding implements ViewBinding {
    /**
     * The same object as the view passed to bind. getRoot returns it so callers can set or attach
     * the whole layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button changeBtn;

    @NonNull
    public final HeadTopView headTopView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDesc;

    private ChangeEmailActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button changeBtn, @NonNull HeadTopView headTopView, @NonNull ImageView ivIcon, @NonNull TextView tvContent, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.changeBtn = changeBtn;
        this.headTopView = headTopView;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangeEmailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangeEmailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only shapes the root's layout params here. The root is attached below only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.change_email_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangeEmailActivityBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup. If iv_icon is absent, change_btn and headTopView have
        // already been found, the break leaves id at R.id.iv_icon, and the message names it.
        missingId: {
            id = R.id.change_btn;
            Button changeBtn = rootView.findViewById(id);
            if (changeBtn == null) {
                break missingId;
            }

            id = R.id.headTopView;
            HeadTopView headTopView = rootView.findViewById(id);
            if (headTopView == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            // The root cast needs a ConstraintLayout at the top of the layout. A root of a
            // different type throws ClassCastException after all five lookups succeed.
            return new ChangeEmailActivityBinding((ConstraintLayout) rootView, changeBtn, headTopView, ivIcon, tvContent, tvDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
