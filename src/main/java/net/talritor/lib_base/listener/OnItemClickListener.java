package net.talritor.lib_base.listener;

import android.view.View;

/**
 * Click on the item at position of a list. Declared in Java so implementations may take the view
 * as nullable or not.
 */
public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
