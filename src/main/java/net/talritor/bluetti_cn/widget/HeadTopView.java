/*
 * A title bar that builds itself from the HeadTopView XML attributes. The constructor reads each
 * attribute by its position in the styleable array, inflates the bound layout, then sets the
 * title, the optional left back icon or left text, the optional right icon and text, and the
 * bottom line. Text colors are applied in layers: the title color comes first and explicit left or
 * right colors override it. onMeasure adds the status bar height to the bar's height, and the
 * public setters and getters let a screen change the parts after inflation.
 */
package net.talritor.bluetti_cn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import net.talritor.bluetti_cn.R;
import net.talritor.bluetti_cn.databinding.TalritorSubviewHeadBinding;
import net.talritor.lib_base.utils.AppManager;
import net.talritor.lib_base.utils.Jutils;

public class HeadTopView extends FrameLayout {

    /**
     * Holds every child view; it is set in the constructor before any other method can run.
     */
    TalritorSubviewHeadBinding viewBinding;

    public HeadTopView(@NonNull Context context) {
        this(context, null);
    }

    public HeadTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The numeric indices below are positions in the HeadTopView styleable array, so they must
        // follow its declaration order.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.HeadTopView);
        // The binding is inflated without a parent and then added as this FrameLayout's only
        // child.
        viewBinding = TalritorSubviewHeadBinding.inflate(LayoutInflater.from(context));
        addView(viewBinding.getRoot());
        String title = arr.getString(5);
        boolean isShowLeft = arr.getBoolean(9, true);

        boolean isShowRight_f = arr.getBoolean(11, false);
        boolean isShowRight_t = arr.getBoolean(12, false);
        // If no title color is given, it falls back to black, and the left and right text reuse
        // it.
        int titleColor = arr.getColor(13, context.getResources().getColor(R.color.black, null));

        // A value of 0 means "not set" here, so a fully transparent color cannot be chosen for the
        // left or right text.
        int leftTextColor = arr.getColor(7, 0);
        int rightTextColor = arr.getColor(8, 0);

        boolean isShowLine = arr.getBoolean(6, true);

        //标题
        viewBinding.tvTitle.setText(title);
        viewBinding.tvTitle.setTextColor(titleColor);
        //左边图标
        Drawable left_bg = ContextCompat.getDrawable(context, arr.getResourceId(0, R.mipmap.ic_back_black));
        if (!isShowLeft) viewBinding.imgLeft.setVisibility(View.GONE);
        // The click listener is attached only when a drawable resolves, and it calls
        // finishActivity on the AppManager singleton.
        if (left_bg != null) {
            viewBinding.imgLeft.setImageDrawable(left_bg);
            viewBinding.imgLeft.setOnClickListener(v -> {
                AppManager.getInstance().finishActivity();
            });
        }
        //右边icon
        viewBinding.imgRight.setVisibility(isShowRight_f ? View.VISIBLE : View.GONE);
        // The right drawable is read only when the right icon is enabled; otherwise the image
        // stays GONE and keeps the layout's own source.
        if (isShowRight_f) {
            Drawable right_bg = arr.getDrawable(1);
            if (right_bg != null)
                viewBinding.imgRight.setImageDrawable(right_bg);
        }
        //右边文字
        String rightTitle = arr.getString(4);
        // Right text is set whenever it is non-empty, even if the flag below keeps it hidden.
        if (!TextUtils.isEmpty(rightTitle)) viewBinding.tvRight.setText(rightTitle);
        if (isShowRight_t) {
            viewBinding.tvRight.setTextColor(titleColor);
            viewBinding.tvRight.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvRight.setVisibility(View.GONE);
        }
        //是否显示左边文字
        if (arr.getBoolean(10, false)) {
            String leftText = arr.getString(2);
            Drawable left_text_Drawable = arr.getDrawable(3);
            viewBinding.imgLeft.setVisibility(View.GONE);
            viewBinding.tvLeft.setVisibility(View.VISIBLE);
            viewBinding.tvLeft.setText(leftText);
            viewBinding.tvLeft.setTextColor(titleColor);
            if (left_text_Drawable != null)
                viewBinding.tvLeft.setCompoundDrawablesWithIntrinsicBounds(null, null, left_text_Drawable, null);
        }
        // These run after every title-color assignment, so explicit left or right colors win over
        // the title color.
        if (leftTextColor != 0) viewBinding.tvLeft.setTextColor(leftTextColor);
        if (rightTextColor != 0) viewBinding.tvRight.setTextColor(rightTextColor);

        viewBinding.bottomLine.setVisibility(isShowLine ? View.VISIBLE : View.GONE);
        // Recycled only after the last read; reading from arr after this point is not allowed.
        arr.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY and 0 for UNSPECIFIED, so
        // under UNSPECIFIED the bar's height is just the status bar height.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        // 高度加上状态栏高度
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                getMeasuredHeight() + Jutils.getStatusBarHeight(getContext()), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTitle(String title) {
        viewBinding.tvTitle.setText(title);
    }

    public void setTitle(int titleId) {
        viewBinding.tvTitle.setText(titleId);
    }

    /**
     * Returns the right ImageView so callers can attach listeners; its visibility is not changed.
     */
    public View getRightView() {
        return viewBinding.imgRight;
    }

    public View getLeftView() {
        return viewBinding.imgLeft;
    }

    public TextView getTvLeft() {
        return viewBinding.tvLeft;
    }

    public TextView getTvTitle() {
        return viewBinding.tvTitle;
    }

    public TextView getTvRight() {
        return viewBinding.tvRight;
    }

    /**
     * Only toggles visibility; the drawable already set is kept.
     */
    public void showRightIcon(boolean show) {
        viewBinding.imgRight.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Setting a drawable also forces the icon to be visible, whatever the XML flag said.
     */
    public void setRightIcon(int drawableId) {
        viewBinding.imgRight.setImageResource(drawableId);
        viewBinding.imgRight.setVisibility(VISIBLE);
    }

    /**
     * Changes only the text; tvLeft stays hidden unless left-text mode was enabled in XML or a
     * caller shows it.
     */
    public void setLeftText(String leftText) {
        viewBinding.tvLeft.setText(leftText);
    }
}
