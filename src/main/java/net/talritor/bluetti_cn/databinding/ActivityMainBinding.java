/*
 * Binds activity_main to its bottom navigation view and its NoScrollViewPager. inflate produces
 * the root and passes it to bind, which looks up the two IDs in order. It constructs the binding
 * only if both exist, and otherwise throws with the name of the first one missing.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.NoScrollViewPager;

/**
 * Holds the views of activity_main; every field is non-null once bind returns.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the exact view passed to bind, so getRoot on a binding made from
     * an existing view gives back that view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView mainBottomNavView;

    @NonNull
    public final NoScrollViewPager mainViewpager;

    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView mainBottomNavView, @NonNull NoScrollViewPager mainViewpager) {
        this.rootView = rootView;
        this.mainBottomNavView = mainBottomNavView;
        this.mainViewpager = mainViewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only, and the root is attached below. Passing
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.main_bottom_nav_view;
            BottomNavigationView mainBottomNavView = rootView.findViewById(id);
            if (mainBottomNavView == null) {
                break missingId;
            }

            id = R.id.main_viewpager;
            NoScrollViewPager mainViewpager = rootView.findViewById(id);
            if (mainViewpager == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout, and the two
            // successful lookups do not check that.
            return new ActivityMainBinding((ConstraintLayout) rootView, mainBottomNavView, mainViewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
