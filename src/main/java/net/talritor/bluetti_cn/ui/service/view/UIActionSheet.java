/*
 * Builds a bottom dialog from a Parameter. The constructor inflates the layout, pins the window to
 * the bottom at full width, and fills in the title and option rows through bindParameter before
 * the dialog can be shown. The cancel row only dismisses. The single OnDismissListener set here
 * passes every dismissal on to the Parameter's listener.
 */
package net.talritor.bluetti_cn.ui.service.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.databinding.UiActionSheetLayoutBinding;

/**
 * Bottom sheet listing the options of a Parameter under an optional title, with a cancel row.
 * Tapping an option closes the sheet and then runs that option's listener; any dismissal is
 * reported to the Parameter's dismiss listener.
 */
public class UIActionSheet extends Dialog {

    public interface UIActionSheetDismissListener {
        void onDismiss(UIActionSheet sheet);
    }

    private final Parameter mParameter;
    private final UiActionSheetLayoutBinding mBinding;

    public UIActionSheet(Context context, Parameter parameter) {
        super(context, R.style.bottomDialog);
        mParameter = parameter;
        mBinding = UiActionSheetLayoutBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        bindParameter();
        mBinding.uiActionSheetCancel.setOnClickListener(v -> dismiss());
        // A Dialog holds one OnDismissListener, so a caller who later calls setOnDismissListener
        // replaces this one, and the Parameter's listener is then no longer called.
        setOnDismissListener(dialog -> {
            if (mParameter.mSheetDismissListener != null) {
                mParameter.mSheetDismissListener.onDismiss(UIActionSheet.this);
            }
        });
    }

    private void bindParameter() {
        // The title and its divider show only when a title is set.
        boolean hasTitle = !TextUtils.isEmpty(mParameter.mTitle);
        mBinding.actionSheetTitle.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        mBinding.actionSheetTitleLine.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        // The text and colour are set even when the title is hidden.
        mBinding.actionSheetTitle.setText(mParameter.mTitle);
        mBinding.actionSheetTitle.setTextColor(mParameter.mTitleTextColor);

        LinearLayout content = mBinding.actionSheetContent;
        content.setOrientation(LinearLayout.VERTICAL);
        // The rows are built fresh, one per option in list order, so the content holds nothing but
        // the current options.
        content.removeAllViews();
        // The same dp16 padding goes on all four sides of every row.
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.dp16);
        for (final Option option : mParameter.mOptions) {
            TextView row = new TextView(getContext());
            row.setText(option.mText);
            row.setTextColor(option.mTextColor);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> {
                dismiss();
                // An option without a listener acts as a plain close row.
                if (option.mListener != null) {
                    option.mListener.onOptionClick(option);
                }
            });
            content.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
