package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;

/**
 * The type Device fault activity binding.
 */
public final class DeviceFaultActivityBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind requires a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Head top View.
     */
    @NonNull
    public final HeadTopView headTopView;

    /**
     * The Tab layout.
     */
    @NonNull
    public final TabLayout tabLayout;

    /**
     * The View page 2.
     */
    @NonNull
    public final ViewPager2 viewPage2;

    /**
     * Reached only from bind once every view has been found.
     */
    private DeviceFaultActivityBinding(@NonNull LinearLayout rootView,
            @NonNull HeadTopView headTopView, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPage2) {
        this.rootView = rootView;
        this.headTopView = headTopView;
        this.tabLayout = tabLayout;
        this.viewPage2 = viewPage2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate device fault activity binding.
     *
     * @param inflater the inflater
     * @return the device fault activity binding
     */
    @NonNull
    public static DeviceFaultActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from its layout_ attributes.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate device fault activity binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the device fault activity binding
     */
    @NonNull
    public static DeviceFaultActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached here, so the inflated root rather than the parent is passed to bind.
        View root = inflater.inflate(R.layout.device_fault_activity, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind device fault activity binding.
     *
     * @param rootView the root view
     * @return the device fault activity binding
     */
    @NonNull
    public static DeviceFaultActivityBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // The first null lookup breaks out with id set to that view's id.
        missingId: {
            id = R.id.headTopView;
            HeadTopView headTopView = rootView.findViewById(id);
            if (headTopView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPage2;
            // If the view with this id is not a ViewPager2, the assignment throws
            // ClassCastException.
            ViewPager2 viewPage2 = rootView.findViewById(id);
            if (viewPage2 == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout, or this cast throws.
            return new DeviceFaultActivityBinding((LinearLayout) rootView, headTopView, tabLayout,
                    viewPage2);
        }
        // The message names the missing view by resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
