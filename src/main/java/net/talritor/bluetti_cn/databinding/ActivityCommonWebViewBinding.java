/*
 * Inflates or wraps the activity_common_web_view layout and resolves four views by ID into typed
 * final fields. Both inflate overloads end in bind, which looks up each ID under the root in a
 * fixed order and throws on the first one that is absent, so a caller gets either a complete
 * binding or an exception. Nothing is cached or shared between instances, and each call builds a
 * new binding over the views it is given.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.ui.community.widget.NewWebView;
import net.talritor.bluetti_cn.widget.HeadTopView;

/**
 * Holds the views of activity_common_web_view; every field is non-null once bind returns.
 */
public final class ActivityCommonWebViewBinding implements ViewBinding {
    /**
     * The same view that was handed to bind, cast to ConstraintLayout there, and returned as the
     * screen's content by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cl;

    @NonNull
    public final ProgressBar progressbar;

    @NonNull
    public final HeadTopView titleBar;

    @NonNull
    public final NewWebView webView;

    private ActivityCommonWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl, @NonNull ProgressBar progressbar, @NonNull HeadTopView titleBar, @NonNull NewWebView webView) {
        this.rootView = rootView;
        this.cl = cl;
        this.progressbar = progressbar;
        this.titleBar = titleBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommonWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommonWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets layout params suited to it. Attaching is left
        // to the explicit addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_common_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommonWebViewBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id set to the lookup that failed. If progressbar is missing, for
        // example, id holds R.id.progressbar and the message names that entry.
        missingId: {
            id = R.id.cl;
            ConstraintLayout cl = rootView.findViewById(id);
            if (cl == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressbar = rootView.findViewById(id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.title_bar;
            HeadTopView titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.web_view;
            NewWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            return new ActivityCommonWebViewBinding((ConstraintLayout) rootView, cl, progressbar, titleBar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
