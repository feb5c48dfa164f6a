package net.talritor.bluetti_cn.widget.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The content field of EditTextWithTitle and EditTextHorizontal: a ClearEditText whose maximum
 * length comes from their maxLength attribute.
 */
public class XEditText extends ClearEditText {

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * At most maxLength characters can be typed or set. A length limit set before is replaced;
     * the other input filters stay.
     */
    public void setMaxLengthFilter(int maxLength) {
        List<InputFilter> kept = new ArrayList<>();
        for (InputFilter filter : getFilters()) {
            if (!(filter instanceof InputFilter.LengthFilter)) {
                kept.add(filter);
            }
        }
        kept.add(new InputFilter.LengthFilter(maxLength));
        setFilters(kept.toArray(new InputFilter[0]));
    }
}
