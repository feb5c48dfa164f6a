/*
 * Mutable holder for an action sheet's title, title text color, option list and optional dismiss
 * listener, starting with an empty title, black text and no options.
 */
package net.talritor.bluetti_cn.ui.service.view;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class Parameter {
    public String mTitle = "";
    public int mTitleTextColor = Color.BLACK;
    public List<Option> mOptions = new ArrayList<Option>();
    public UIActionSheet.UIActionSheetDismissListener mSheetDismissListener;

    public Parameter(){}

}
