/*
 * A form field that inflates a title label, an XEditText input and a bottom line into this
 * FrameLayout, configures them from styled XML attributes, and exposes setters that forward to the
 * input. The bottom line gives state feedback: gaining focus calls onHighLight, losing it calls
 * onNormal, and onError paints the error color until the next text change clears isError and
 * highlights again. Focus events come from the input's custom focus listener and are relayed to an
 * outer listener. Every setter uses the views found in init, which the constructors always run.
 */
package net.talritor.bluetti_cn.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.talritor.bluetti_cn.R;

public class EditTextWithTitle extends FrameLayout {

    private TextView  tvTitle;
    private XEditText edtContent;
    /**
     * Recolored by onError, onHighLight and onNormal to show the field's state.
     */
    private View      vLine;                                                                                    //下面那个线


    /**
     * Set only by onError. While it is true, the first text change resets it and restores the
     * highlight; later changes leave the line alone.
     */
    private boolean isError = false;

    private Context context;

    /**
     * Outer observer; it is called after the line has been recolored.
     */
    private OnCustomFocusChangeListener onCustomFocusChangeListener;

    public EditTextWithTitle(Context context) {
        this(context, null);
    }

    public EditTextWithTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextWithTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // attachToRoot is true, so the inflated views become children of this FrameLayout and
        // findViewById on this finds them.
        LayoutInflater.from(context).inflate(R.layout.layout_edit_text_with_title, this, true);

        tvTitle = findViewById(R.id.tv_title);
        edtContent = findViewById(R.id.edt_content);
        vLine = findViewById(R.id.bottom_line);

        // The values below are read by raw index into the R.styleable.EditTextWithTitle array
        // rather than by generated constants, so each number must match that array's order.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EditTextWithTitle);

        // 读取背景属性（未使用）
        TypedValue bgValue = new TypedValue();
        ta.getValue(14, bgValue);

        if (ta != null) {

            // 设置标题
            String title = ta.getString(16);
            // 设置标题颜色
            int    titleColor = ta.getColor(17, getResources().getColor(R.color.textColorItemTitle));
            //设置默认提示
            String hint       = ta.getString(7);

            // 设置默认内容
            String content = ta.getString(1);
            // 设置内容颜色
            int    contentColor = getResources().getColor(R.color.textColorContent);
            //设置内容高度
            int    contentHeight   = ta.getDimensionPixelSize(11, 0);
            //设置内容可显示最大长度
            int    signMaxLength   = ta.getInt(12, 0);
            //设置内容的最小行
            int    contentMinLines = ta.getInt(10, 0);
            //设置内容的最大行
            int    contentMaxLines = ta.getInt(13, 0);
            //设置输入框和父容器下边的线颜色
            int    lineBgColor     = ta.getColor(9, getResources().getColor(R.color.dividerLineColor));
            //设置输入框是否显示清空按钮
            boolean isShowClearIcon = ta.getBoolean(0, true);
            //设置输入框是否可获取焦点
            boolean disableScribable = ta.getBoolean(5, false);
            //只读属性（未使用）
            ta.getBoolean(6, false);
            //设置输入框是否显示线
            boolean isShowUnderLine  = ta.getBoolean(15, true);
            //inputType属性（未使用）
            ta.getString(3);
            //设置输入框是否可编辑
            boolean isEnable         = ta.getBoolean(4, true);

            tvTitle.setText(title);
            tvTitle.setTextColor(titleColor);

            // Null or empty attributes become "", so the input never receives null from here.
            edtContent.setHint(TextUtils.isEmpty(hint) ? "" : hint);
            edtContent.setTextColor(contentColor);
            edtContent.setText(TextUtils.isEmpty(content) ? "" : content);
            vLine.setBackgroundColor(lineBgColor);


            // A zero default means the attribute was not given, so only positive values change the
            // input.
            if (contentHeight > 0) {
                edtContent.setMaxHeight(contentHeight);
            }
            if (signMaxLength > 0) {
                edtContent.setMaxLengthFilter(signMaxLength);
            }
            // setLines fixes both the minimum and maximum lines. A later setMaxLines then raises
            // the maximum: min 2 and max 4 give a field that starts at 2 lines and grows to 4.
            if (contentMinLines > 0) {
                edtContent.setLines(contentMinLines);
            }
            if (contentMaxLines > 0) {
                edtContent.setMaxLines(contentMaxLines);
            }

            edtContent.setClearIconVisible(isShowClearIcon);
            if (disableScribable) {
                edtContent.setFocusable(true);
                edtContent.setFocusableInTouchMode(true);
            }
            vLine.setVisibility(isShowUnderLine ? VISIBLE : GONE);
            edtContent.setFocusable(isEnable);
            edtContent.setFocusableInTouchMode(isEnable);

            // Recycled after the last attribute read; ta must not be used after this.
            ta.recycle();

            // Set here, so a later call on the input's own setOnCustomFocusChangeListener would
            // stop the line feedback and the relay to the outer listener.
            edtContent.setOnCustomFocusChangeListener(new ClearEditText.OnCustomFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        onHighLight();
                    } else {
                        onNormal();
                    }
                    if (onCustomFocusChangeListener != null) {
                        onCustomFocusChangeListener.onFocusChange(v, hasFocus);
                    }
                }
            });
            // Added alongside any watchers registered later through addTextChangedListener, which
            // adds rather than replaces.
            edtContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every text change, including setText from code, so any text update
                    // clears the error look.
                    if (isError) {
                        isError = false;
                        onHighLight();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setTitle(int title) {
        tvTitle.setText(title);
    }

    public void setHint(String hint) {
        edtContent.setHint(hint);
    }

    public void setHint(int hint) {
        edtContent.setHint(hint);
    }

    public String getHint() {
        // init sets at least an empty hint. A null hint passed later through setHint(String) would
        // make toString throw.
        return edtContent.getHint().toString();
    }

    public void setText(String content) {
        edtContent.setText(content);
    }

    public void setText(int content) {
        edtContent.setText(content);
    }

    public Editable getText() {
        return edtContent.getText();
    }

    public void setSelection(int position) {
        edtContent.setSelection(position);
    }

    public XEditText getEditTextView() {
        return edtContent;
    }

    /**
     * Applies focusability to the input and leaves this container's own focusable flag unchanged.
     */
    @Override
    public void setFocusable(boolean focusable) {
        edtContent.setFocusable(focusable);
        edtContent.setFocusableInTouchMode(focusable);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        edtContent.addTextChangedListener(watcher);
    }

    public void setFilters(InputFilter[] inputFilter) {
        edtContent.setFilters(inputFilter);
    }

    /**
     * Some input types, such as password types, make TextView switch to a monospace typeface, so
     * the default typeface is set again afterwards.
     */
    public void setInputType(int type) {
        edtContent.setInputType(type);
        edtContent.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Sets the flag before recoloring, so the next text change undoes this look. The height is set
     * to dp1 in every state, so only the color differs.
     */
    public void onError() {
        isError = true;
        vLine.setBackgroundColor(0xFFF25555);
        ViewGroup.LayoutParams layoutParams = vLine.getLayoutParams();
        layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp1);
        vLine.setLayoutParams(layoutParams);
    }


    /**
     * Protected so subclasses can restyle it. It is called on focus gain and on the first text
     * change after an error.
     */
    protected void onHighLight() {
        vLine.setBackgroundColor(0xFF23BDEF);
        ViewGroup.LayoutParams layoutParams = vLine.getLayoutParams();
        layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp1);
        vLine.setLayoutParams(layoutParams);
    }


    /**
     * Called when the input loses focus. It replaces an error color too, but leaves isError set.
     */
    protected void onNormal() {
        vLine.setBackgroundColor(0xFFEBEBEB);
        ViewGroup.LayoutParams layoutParams = vLine.getLayoutParams();
        layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp1);
        vLine.setLayoutParams(layoutParams);
    }

    /**
     * 设置焦点变化的监听
     */
    public void setOnCustomFocusChangeListener(OnCustomFocusChangeListener f) {
        // Only one outer listener is kept; a new call replaces the previous one.
        onCustomFocusChangeListener = f;
    }

    /**
     * 自定义焦点变化监听
     */
    public interface OnCustomFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }
}
