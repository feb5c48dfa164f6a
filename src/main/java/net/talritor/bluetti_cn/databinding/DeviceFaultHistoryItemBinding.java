/*
 * Turns the device_fault_history_item layout into an object with direct references to its two text
 * views. Either inflate overload ends in bind, which looks up each child by id once. Callers then
 * use the fields and never call findViewById again, for example when a list row is reused.
 */
package net.talritor.bluetti_cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.talritor.bluetti_cn.R;

/**
 * Holds the views of device_fault_history_item; every field is non-null once bind returns.
 */
public final class DeviceFaultHistoryItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvTime;

    private DeviceFaultHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInfo, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvInfo = tvInfo;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceFaultHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceFaultHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false still gives the root the parent's layout params, yet
        // returns the layout's own root. Passing true would return the parent instead, and bind
        // would then search and cast the wrong view. When attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.device_fault_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceFaultHistoryItemBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id just tried, so when tv_time is absent the exception names tv_time
        // rather than tv_info.
        missingId: {
            id = R.id.tv_info;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            return new DeviceFaultHistoryItemBinding((LinearLayout) rootView, tvInfo, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
