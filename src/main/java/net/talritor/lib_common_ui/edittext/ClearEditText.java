/*
 * Extends the AppCompat edit text with a right-hand clear icon that empties the text when tapped.
 * The icon shows only while the field has focus and holds text. init takes the left and right
 * compound drawables set in XML, falls back to a library icon for the right one, sizes them and
 * hides the clear icon at once. Focus changes and text changes both go through setClearIcon, which
 * swaps the right drawable in or out and keeps the other three. Focus changes are also passed on
 * to an optional OnCustomFocusChangeListener, and a static helper builds a horizontal shake
 * animation.
 */
package net.talritor.lib_common_ui.edittext;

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

import net.talritor.lib_common_ui.R;

/**
 * 带清空文本功能的EditText
 */

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private static final String TAG = "ClearEditText";
    /**
     * 取消按钮
     **/
    private Drawable mClearDrawable;
    private Drawable mSearchDrawable;


    /**
     * 控件是否有焦点
     **/
    private boolean hasFoucs;


    private OnCustomFocusChangeListener onCustomFocusChangeListener;
    /**
     * 清除按钮是否可见，默认true
     */
    private boolean isClearIconVisible = true;


    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    private Context mContext;

    public ClearEditText(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init();
    }

    private void init() {
        // Indexes 0 and 2 of getCompoundDrawables are the left and right drawables from XML. They
        // must be read before setCompoundDrawables below replaces them.
        mSearchDrawable = getCompoundDrawables()[0];
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.ic_clear_edt);
        }
        // setCompoundDrawables draws a drawable only within its bounds, so the clear icon is sized
        // to the dp16 dimension on both sides and the left icon to its intrinsic size.
        mClearDrawable.setBounds(0, 0, (int) getContext().getResources().getDimension(R.dimen.dp16),
                (int) getContext().getResources().getDimension(R.dimen.dp16));

        if (mSearchDrawable != null) {
            mSearchDrawable.setBounds(0, 0, mSearchDrawable.getIntrinsicWidth(), mSearchDrawable.getIntrinsicHeight());
            setCompoundDrawables(mSearchDrawable, null, mClearDrawable, null);
        } else {
            setCompoundDrawables(null, null, mClearDrawable, null);
        }

        // Starts hidden; only onFocusChange or onTextChanged can bring the icon back.
        setClearIcon(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit zone runs from the start of the right drawable area (width minus total
                // right padding, which includes the drawable) to the inner edge of the plain right
                // padding. With width 300, total right padding 60 and right padding 12, an x of
                // 250 clears the text and an x of 290 does not.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
        }

        // The event is passed on in every case, so the base class still handles the tap after the
        // text is cleared.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View view, boolean hasFoucs) {
        // Stored so that onTextChanged toggles the icon only while the view has focus.
        this.hasFoucs = hasFoucs;
        if (hasFoucs) {
            setClearIcon(getText().length() > 0);
        } else {
            setClearIcon(false);
        }

        if(onCustomFocusChangeListener!=null){
            onCustomFocusChangeListener.onFocusChange(view,hasFoucs);
        }
    }


    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    private void setClearIcon(boolean visible) {
        // A disabled view keeps whatever drawables it already has.
        if (!isEnabled()) {
            return;
        }
        // The icon is shown only when the caller asks for it and isClearIconVisible allows it. The
        // other three drawables are read back so the left icon stays in place.
        Drawable right = visible && isClearIconVisible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }


    /**
     * 设置清除按钮是否可见
     *
     * @param clearIconVisible true 可见  false 不可见
     */
    public void setClearIconVisible(boolean clearIconVisible) {
        // Takes effect at the next focus or text change, because this setter does not call
        // setClearIcon.
        this.isClearIconVisible = clearIconVisible;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        if (this.hasFoucs) {
            setClearIcon(s.length() > 0 && isEnabled());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before,
                                  int count) {

    }

    @Override
    public void afterTextChanged(Editable edt) {

    }

    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }

    /**
     * Moves the view 10 px right and back. CycleInterpolator repeats the curve CycleTimes times
     * within the 1000 ms, so setShakeAnimation gives five shakes in one second.
     */
    public static Animation shakeAnimation(int CycleTimes) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(CycleTimes));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }




    /**
     * There is one listener slot: a new call replaces the old listener, and null stops the
     * forwarding.
     */
    public void setOnCustomFocusChangeListener(OnCustomFocusChangeListener onCustomFocusChangeListener){
        this.onCustomFocusChangeListener=onCustomFocusChangeListener;
    }

    public interface OnCustomFocusChangeListener {
        void onFocusChange(View view, boolean hasFocus);
    }
}
