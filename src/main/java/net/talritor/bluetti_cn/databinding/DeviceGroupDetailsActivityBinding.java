/*
 * Gives the device_group_details_activity layout typed access to its header, its list, two setting
 * rows and the member text. The one-argument inflate passes no parent, so the root is created
 * detached. bind checks the five ids in order, so a layout change that drops or renames one of
 * them fails at bind time. The failure carries that id's resource name instead of surfacing later
 * as a null field.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.widget.HeadTopView;
import net.talritor.bluetti_cn.widget.SettingItemView;

/**
 * Holds the views of device_group_details_activity; every field is non-null once bind returns.
 */
public final class DeviceGroupDetailsActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeadTopView headTopView;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final SettingItemView tvGroupDevice;

    @NonNull
    public final SettingItemView tvGroupName;

    @NonNull
    public final TextView tvMember;

    private DeviceGroupDetailsActivityBinding(@NonNull LinearLayout rootView, @NonNull HeadTopView headTopView, @NonNull RecyclerView recyclerview, @NonNull SettingItemView tvGroupDevice, @NonNull SettingItemView tvGroupName, @NonNull TextView tvMember) {
        this.rootView = rootView;
        this.headTopView = headTopView;
        this.recyclerview = recyclerview;
        this.tvGroupDevice = tvGroupDevice;
        this.tvGroupName = tvGroupName;
        this.tvMember = tvMember;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceGroupDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout_width and layout_height attributes are not
        // turned into layout params, since those need a parent type. The view that later holds the
        // root decides its size.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceGroupDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not passed on, because inflate with true would return the parent. The
        // root is instead added separately with addView, which throws if parent is null.
        View root = inflater.inflate(R.layout.device_group_details_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceGroupDetailsActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.headTopView;
            // findViewById searches rootView and all of its descendants, so a view nested inside
            // another group of the layout is still found. The generic return type is inferred from
            // the variable.
            HeadTopView headTopView = rootView.findViewById(id);
            if (headTopView == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = rootView.findViewById(id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.tvGroupDevice;
            SettingItemView tvGroupDevice = rootView.findViewById(id);
            if (tvGroupDevice == null) {
                break missingId;
            }

            id = R.id.tvGroupName;
            SettingItemView tvGroupName = rootView.findViewById(id);
            if (tvGroupName == null) {
                break missingId;
            }

            id = R.id.tvMember;
            TextView tvMember = rootView.findViewById(id);
            if (tvMember == null) {
                break missingId;
            }

            // Only reached when all five lookups succeed; the root must be a LinearLayout or the
            // cast throws ClassCastException.
            return new DeviceGroupDetailsActivityBinding((LinearLayout) rootView, headTopView, recyclerview, tvGroupDevice, tvGroupName, tvMember);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
