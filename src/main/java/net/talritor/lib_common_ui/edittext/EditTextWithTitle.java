/*
 * Builds a titled input row from an inflated layout holding a title TextView, an XEditText content
 * field and a bottom divider line. init reads the xEdt_ styled attributes once to set text,
 * colours, size limits, the clear icon and focus, then hooks the field's focus and text callbacks.
 * The divider shows the state: focus gives it a highlight colour, losing focus gives a neutral one
 * and onError gives a red one. Through the shared isError flag, the first text change after an
 * error switches it back to the highlight. Most public methods pass straight through to the
 * content field.
 */
package net.talritor.lib_common_ui.edittext;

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

import net.talritor.lib_common_ui.R;

public class EditTextWithTitle extends FrameLayout {
    private Context context;
    private TextView tvTitle;
    private XEditText edtContent;
    /**
     * Set by onError and cleared by the first text change after it, so each error is followed by
     * one onHighLight call from the watcher.
     */
    private boolean isError = false;
    private View vLine;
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
        // With attachToRoot true, the inflated views become children of this FrameLayout, so
        // findViewById below finds them there. The layout must contain tv_title, edt_content and
        // bottom_line.
        LayoutInflater.from(context).inflate(R.layout.layout_edit_text_with_title, this, true);
        tvTitle = findViewById(R.id.tv_title);
        edtContent =  findViewById(R.id.edt_content);
        vLine = findViewById(R.id.bottom_line);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextWithTitle);
        TypedValue typedValue = new TypedValue();
        a.getValue(R.styleable.EditTextWithTitle_xEdt_orientation, typedValue);
        if (a != null) {
            String title = a.getString(R.styleable.EditTextWithTitle_xEdt_title);
            // Colour attributes fall back to library colour resources when they are absent. The
            // content text colour always comes from libUi_textColorContent, not from an attribute.
            int titleColor = a.getColor(R.styleable.EditTextWithTitle_xEdt_titleColor, getResources().getColor(R.color.libUi_textColorItemTitle));
            String hint = a.getString(R.styleable.EditTextWithTitle_xEdt_hint);
            String content = a.getString(R.styleable.EditTextWithTitle_xEdt_content);
            int contentColor = getResources().getColor(R.color.libUi_textColorContent);
            // Numeric limits default to 0, which the checks below treat as unset, so the field
            // keeps its own values.
            int max_height = a.getDimensionPixelSize(R.styleable.EditTextWithTitle_xEdt_maxHeight, 0);
            int max_length = a.getInt(R.styleable.EditTextWithTitle_xEdt_maxLength, 0);
            int lines = a.getInt(R.styleable.EditTextWithTitle_xEdt_lines, 0);
            int max_lines = a.getInt(R.styleable.EditTextWithTitle_xEdt_maxLines,0);
            int line_color = a.getColor(R.styleable.EditTextWithTitle_xEdt_line_color,getResources().getColor(R.color.libUi_dividerLineColor));
            boolean clear_icon_visible= a.getBoolean(R.styleable.EditTextWithTitle_xEdt_clear_icon_visible,true);
            boolean focusable = a.getBoolean(R.styleable.EditTextWithTitle_xEdt_focusable,false);
            a.getBoolean(R.styleable.EditTextWithTitle_xEdt_focusableInTouchMode,false);
            boolean showUnderline = a.getBoolean(R.styleable.EditTextWithTitle_xEdt_showUnderline,true);
            a.getString(R.styleable.EditTextWithTitle_xEdt_digits);
            boolean enable =a.getBoolean(R.styleable.EditTextWithTitle_xEdt_enable,true);

            tvTitle.setText(title);
            tvTitle.setTextColor(titleColor);
            // A null or empty hint or content becomes an empty string.
            edtContent.setHint(TextUtils.isEmpty(hint) ? "" : hint);
            edtContent.setTextColor(contentColor);
            edtContent.setText(TextUtils.isEmpty(content) ? "" : content);
            vLine.setBackgroundColor(line_color);

            if (max_height > 0) {
                edtContent.setMaxHeight(max_height);
            }
            if (max_length > 0) {
                edtContent.setMaxLengthFilter(max_length);
            }
            if (lines > 0) {
                edtContent.setLines(lines);
            }
            if (max_lines > 0) {
                edtContent.setMaxLines(max_lines);
            }
            edtContent.setClearIconVisible(clear_icon_visible);

            if(focusable){
                edtContent.setFocusable(true);
                edtContent.setFocusableInTouchMode(true);
            }

            if(showUnderline){
                vLine.setVisibility(VISIBLE);
            }else{
                vLine.setVisibility(GONE);
            }

            // enable is applied last, so it decides the field's focusability over the focusable
            // attribute. With focusable true and enable false, the field ends up not focusable.
            edtContent.setFocusable(enable);
            edtContent.setFocusableInTouchMode(enable);

            // Recycled after every value has been read; a is not used after this.
            a.recycle();

            // A focus change first recolours the divider, then reaches this view's own listener if
            // one is set.
            edtContent.setOnCustomFocusChangeListener(new ClearEditText.OnCustomFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        onHighLight();
                    } else {
                        onNormal();
                    }
                    if(onCustomFocusChangeListener!=null){
                        onCustomFocusChangeListener.onFocusChange(view,hasFocus);
                    }
                }
            });

            edtContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The first edit after onError clears the flag and puts back the highlight
                    // colour.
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

    public void setTitle(String title){
        tvTitle.setText(title);
    }

    public void setTitle(CharSequence title){
        tvTitle.setText(title);
    }

    public void setTitle(int title){
        tvTitle.setText(title);
    }

    public void setHint(String hint){
        edtContent.setHint(hint);
    }

    public void setHint(int hint){
        edtContent.setHint(hint);
    }

    public String getHint(){
        return edtContent.getHint().toString();
    }

    public void setText(String text){
        edtContent.setText(text);
    }

    public void setText(int text){
        edtContent.setText(text);
    }

    public Editable getText(){
       return edtContent.getText();
    }

    public void setSelection(int position){
        edtContent.setSelection(position);
    }

    public XEditText getEditTextView() {
        return edtContent;
    }

    /**
     * Overridden to pass focusability, both normal and in touch mode, to the inner field. The
     * FrameLayout's own focusable state is left unchanged.
     */
    @Override
    public void setFocusable(boolean focusable) {
        edtContent.setFocusable(focusable);
        edtContent.setFocusableInTouchMode(focusable);
    }

    public void addTextChangedListener(TextWatcher textWatcher){
        edtContent.addTextChangedListener(textWatcher);
    }

    public void setFilters(InputFilter[] filters){
        edtContent.setFilters(filters);
    }

    /**
     * The typeface is reset after each input type change, so the field draws in Typeface.DEFAULT
     * whatever the type.
     */
    public void setInputType(int inputType){
        edtContent.setInputType(inputType);
        edtContent.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Marks the error and paints the divider red. The height is set to the dp1 dimension each
     * time, as in the other two states.
     */
    public void onError() {
        isError = true;
        vLine.setBackgroundColor(0xfff25555);
        ViewGroup.LayoutParams params =vLine.getLayoutParams();
        params.height=(int)context.getResources().getDimension(R.dimen.dp1);
        vLine.setLayoutParams(params);
    }

    /**
     * Highlight state for a focused field. It is also reached from the text watcher after an
     * error.
     */
    protected void onHighLight() {
        vLine.setBackgroundColor(0xff23bdef);
        ViewGroup.LayoutParams params =vLine.getLayoutParams();
        params.height=(int)context.getResources().getDimension(R.dimen.dp1);
        vLine.setLayoutParams(params);
    }

    protected void onNormal() {
        // Neutral colour on focus loss. It replaces an error colour as well, while isError stays
        // set until the next text change.
        vLine.setBackgroundColor(0xffebebeb);
        ViewGroup.LayoutParams params =vLine.getLayoutParams();
        params.height=(int)context.getResources().getDimension(R.dimen.dp1);
        vLine.setLayoutParams(params);
    }

    /**
     * A listener type of this view, separate from ClearEditText's, so callers get focus changes
     * after the divider has been updated.
     */
    public interface OnCustomFocusChangeListener{
        void onFocusChange(View view,boolean hasFocus);
    }

    private OnCustomFocusChangeListener onCustomFocusChangeListener;

    public void setOnCustomFocusChangeListener(OnCustomFocusChangeListener onCustomFocusChangeListener){
        this.onCustomFocusChangeListener=onCustomFocusChangeListener;
    }
}
