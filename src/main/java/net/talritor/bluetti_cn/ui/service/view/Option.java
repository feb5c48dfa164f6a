package net.talritor.bluetti_cn.ui.service.view;

import android.graphics.Color;

/**
 * One row of a UIActionSheet: its text, text colour and what a tap on it does.
 */
public class Option {
    public String mText;
    public int mTextColor = Color.BLACK;
    public OnOptionClickListener mListener;

    public Option(String text, OnOptionClickListener listener) {
        this.mText = text;
        this.mListener = listener;
    }

    public Option(String text, int textColor, OnOptionClickListener listener) {
        this(text, listener);
        this.mTextColor = textColor;
    }

    public interface OnOptionClickListener {
        void onOptionClick(Option option);
    }
}
