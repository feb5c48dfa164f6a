/*
 * An EditText that draws a clear icon in its right compound-drawable slot and empties its text
 * when a touch is released over that icon. The icon is shown only while the field has focus, holds
 * text and isClearIconVisible allows it. Focus changes and text changes both recompute this
 * through setClearIcon. The widget registers itself as its own focus listener and text watcher, so
 * outside code observes focus through setOnCustomFocusChangeListener, which is called after the
 * icon update. A static helper also builds a horizontal shake animation.
 */
package net.talritor.bluetti_cn.widget.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import net.talritor.bluetti_cn.R;

/**
 * 带删除按钮的EditText
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    private static final String TAG = "ClearEditText";
    /**
     * Taken once in init from the left compound-drawable slot; stays null when the layout sets no
     * left icon.
     */
    private Drawable mSearchDrawable;                //左侧搜索的放大镜图标
    private Context mContext;                        //上下文
    private boolean isClearIconVisible = true;        //是否显示清空文本图标

    /**
     * Set in onFocusChange; onTextChanged updates the icon only while this is true, so text set
     * from code in an unfocused field leaves the icon hidden.
     */
    private boolean hasFoucs;

    private OnCustomFocusChangeListener onCustomFocusChangeListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * The right-slot drawable from XML, or the bundled default; kept so setClearIcon can put it
     * back after hiding it.
     */
    private Drawable mClearDrawable;

    /**
     * Runs after super, so drawables set in XML are already present. It captures them, gives them
     * bounds, then hides the clear icon until focus and text arrive.
     */
    private void init() {
        /*
         * getCompoundDrawables获得一个长度为4的数组，分别表示左、上、右、下四个图标
         * 在没有设置图标的时候，返回值为null
         */
        mSearchDrawable = getCompoundDrawables()[0];
        //获取清空drawable
        mClearDrawable = getCompoundDrawables()[2];

        //没有设置右侧图标时，显示默认图标
        if (mClearDrawable == null) {
            // With this fallback, mClearDrawable is never null past this point.
            mClearDrawable = getResources().getDrawable(R.mipmap.ic_clear_edt);
        }
        //设置删除icon 尺寸
        mClearDrawable.setBounds(0, 0, (int) getContext().getResources().getDimension(R.dimen.dp16), (int) getContext().getResources().getDimension(R.dimen.dp16));

        //设置左侧icon 尺寸，并设置所有图标
        if (mSearchDrawable != null) {
            // Compound drawables need bounds before setCompoundDrawables: the left icon keeps its
            // intrinsic size, while the clear icon was sized to a dp16 square above.
            mSearchDrawable.setBounds(0, 0, mSearchDrawable.getIntrinsicWidth(), mSearchDrawable.getIntrinsicHeight());
            setCompoundDrawables(mSearchDrawable, null, mClearDrawable, null);
        } else {
            setCompoundDrawables(null, null, mClearDrawable, null);
        }

        //默认设置隐藏图标
        setClearIcon(false);
        //设置焦点改变的监听
        setOnFocusChangeListener(this);
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Stored before the icon update so that later onTextChanged calls see the current focus.
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            setClearIcon(getText().length() > 0);
        } else {
            setClearIcon(false);
        }

        if (onCustomFocusChangeListener != null) {
            onCustomFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    private void setClearIcon(boolean showClear) {
        // While disabled nothing is changed, so whatever the right slot held before stays drawn.
        if (isEnabled()) {
            Drawable deleteIcon;

            // 是否显示小删除，
            if (showClear && isClearIconVisible) {
                deleteIcon = mClearDrawable;
            } else {
                deleteIcon = null;
            }
            // Keeps the current left, top and bottom drawables and replaces only the right slot.
            setCompoundDrawables(getCompoundDrawables()[0],
                                 getCompoundDrawables()[1], deleteIcon,
                                 getCompoundDrawables()[3]);
        }
    }

    /**
     * 设置清除图标是否允许显示
     */
    public void setClearIconVisible(boolean isClearIconAlwaysVisible) {
        // Only stored; it takes effect at the next focus or text change.
        isClearIconVisible = isClearIconAlwaysVisible;
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度
     * - 图标到控件右边的间距 - 图标的宽度 和 EditText的宽度 - 图标到控件右边的间距 之间我们就算点击了图标，竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the x position on release is tested. The hit zone runs from width minus total right
        // padding (which includes the drawable) to width minus plain right padding. For example,
        // width 300, total right padding 60 and right padding 16 mean an x between 240 and 284
        // clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The slot is null while the icon is hidden, so a tap there then does not clear.
            if (getCompoundDrawables()[2] != null) {
                boolean isInnerWidth;


                //以控件右边为参考点
                isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight())) &&
                        (event.getX() < (getWidth() - getPaddingRight()));
                if (isInnerWidth) {
                    setText("");
                }
            }
        }
        // The event is passed on even after clearing, so normal cursor and focus handling still
        // happen.
        return super.onTouchEvent(event);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // The icon appears with the first character typed and disappears when the text becomes
        // empty.
        if (hasFoucs) {
            setClearIcon(s.length() > 0 && isEnabled());
        }
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        // Uses five swings of the shake animation.
        this.setAnimation(shakeAnimation(5));
    }


    /**
     * 晃动动画
     */
    public static Animation shakeAnimation(int counts) {
        // Moves 10 px on x; CycleInterpolator maps progress to a sine, so the view swings between
        // -10 and +10 px counts times within 1000 ms. With counts 5, each swing lasts 200 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    /**
     * Empty; only onTextChanged is needed for the icon.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    /**
     * 设置焦点变化的监听
     */
    public void setOnCustomFocusChangeListener(OnCustomFocusChangeListener f) {
        onCustomFocusChangeListener = f;
    }

    /**
     * 自定义焦点变化监听
     */
    public interface OnCustomFocusChangeListener {
        /**
         * Receives the same arguments as the platform focus callback, after the clear icon has
         * been updated.
         */
        void onFocusChange(View v, boolean hasFocus);
    }

}
