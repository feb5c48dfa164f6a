/*
 * Binds the device_solar_charge_info_activity layout, a ConstraintLayout screen with a header, a
 * device info view, a tab strip and a ViewPager2. It also holds an included title block that has
 * its own binding class. inflate creates the tree and calls bind, which resolves the six children
 * in order, delegating the included block to DeviceLayoutBlockTitleBinding.bind, and passes
 * everything to the private constructor. Any missing ID stops the process with an exception that
 * names it, so fields are never null once an instance exists.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.ui.device.view.DeviceInfoView;
import net.talritor.bluetti_cn.widget.HeadTopView;

public final class DeviceSolarChargeInfoActivityBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final DeviceInfoView deviceInfoView;

    public final LinearLayout llTab;

    public final TabLayout tabLayout;

    public final HeadTopView titleBar;

    /**
     * Holds a nested binding rather than a raw view, so the included title's children are reached
     * through that object's own fields.
     */
    public final DeviceLayoutBlockTitleBinding titleSolarCharge;

    public final ViewPager2 viewPage;

    private DeviceSolarChargeInfoActivityBinding(final ConstraintLayout rootView,
                                                 final DeviceInfoView deviceInfoView, final LinearLayout llTab,
                                                 final TabLayout tabLayout, final HeadTopView titleBar,
                                                 final DeviceLayoutBlockTitleBinding titleSolarCharge,
                                                 final ViewPager2 viewPage) {
        this.rootView = rootView;
        this.deviceInfoView = deviceInfoView;
        this.llTab = llTab;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.titleSolarCharge = titleSolarCharge;
        this.viewPage = viewPage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DeviceSolarChargeInfoActivityBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DeviceSolarChargeInfoActivityBinding inflate(final LayoutInflater inflater,
                                                               final ViewGroup parent, final boolean attachToParent) {
        // The parent is used only for layout parameters at this point; attachToParent true with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.device_solar_charge_info_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DeviceSolarChargeInfoActivityBinding bind(final View rootView) {
        int id;
        // Each step writes the ID before looking it up, so a break leaves id naming the failed
        // lookup.
        missingId: {
            id = R.id.device_info_view;
            DeviceInfoView deviceInfoView = (DeviceInfoView) rootView.findViewById(id);
            if (deviceInfoView == null) {
                break missingId;
            }

            id = R.id.ll_tab;
            LinearLayout llTab = (LinearLayout) rootView.findViewById(id);
            if (llTab == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            HeadTopView titleBar = (HeadTopView) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.title_solar_charge;
            // Looked up as a plain View because only its presence is checked here; its children
            // are resolved by the nested bind call below.
            View titleSolarCharge = rootView.findViewById(id);
            if (titleSolarCharge == null) {
                break missingId;
            }
            // The nested bind runs before viewPage is checked, so an exception from it surfaces
            // even if viewPage is also missing, and that exception propagates out of this method.
            DeviceLayoutBlockTitleBinding binding_titleSolarCharge = DeviceLayoutBlockTitleBinding.bind(titleSolarCharge);

            id = R.id.viewPage;
            ViewPager2 viewPage = (ViewPager2) rootView.findViewById(id);
            if (viewPage == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; a root of another type throws ClassCastException
            // after all lookups succeed.
            return new DeviceSolarChargeInfoActivityBinding((ConstraintLayout) rootView, deviceInfoView, llTab,
                    tabLayout, titleBar, binding_titleSolarCharge, viewPage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
