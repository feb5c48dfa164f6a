/*
 * A settings row that inflates a fixed layout: a left icon and text, optional right text, a right
 * slot holding an arrow, checkbox or switch, and an underline. The constructor finds the child
 * views first, then applies the XML attributes, then shows the control chosen by the right-style
 * value. It then wires the checkbox and switch so that any change of checked state reaches the
 * registered OnLSettingItemClick. clickOn lets the host treat a tap on the whole row as a press:
 * for arrow or hidden styles it reports mChecked, and for checkbox or switch styles it toggles the
 * control, which reports the change through that same listener.
 */
package net.talritor.bluetti_cn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import net.talritor.bluetti_cn.R;

public class LSettingItem extends RelativeLayout {

    private Drawable mLeftIcon;
    private String mLeftText;
    /**
     * Both are kept only as a record of the last attribute read; mTextSize is never assigned.
     */
    private int mTextColor,mTextSize;
    private int mLeftIconSzie;
    private Drawable           mRightIcon;
    private ImageView      mIvLeftIcon,     //左边图标、文字，右边箭头
            mIvRightIcon;

    private TextView mTvLeftText, mTvRightText;
    private View mView;
    private OnLSettingItemClick mOnLSettingItemClick;
    private boolean     mChecked;
    /**
     * Read from XML in getCustomStyle and used both by switchRightStyle and clickOn; values
     * outside 0–3 leave the right slot as the layout defines it and make clickOn do nothing.
     */
    private int         mRightStyle                   = 0; //0右边图标 1隐藏右边 2选择框 3选择开关
    private RelativeLayout mRootLayout;
    private View    underLine;
    private int     rightTextColor;
    private float   rightTextSize;
    private AppCompatCheckBox mRightIcon_check;
    private SwitchCompat mRightIcon_switch;

    private FrameLayout mRightLayout;

    /**
     * Only one callback is held; a later call replaces the earlier one, and null stops all
     * reports.
     */
    public void setmOnLSettingItemClick(OnLSettingItemClick onLSettingItemClick) {
        this.mOnLSettingItemClick = onLSettingItemClick;
    }


    public LSettingItem(final Context context) {
        this(context, null);
    }

    public LSettingItem(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run first because getCustomStyle writes straight into the child views, and
     * switchRightStyle must follow getCustomStyle so it sees the style read from XML.
     */
    public LSettingItem(final Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        getCustomStyle(context, attrs);
        //设置右边样式
        switchRightStyle(mRightStyle);
        
        //设置复选框监听
        mRightIcon_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mOnLSettingItemClick != null)
                    mOnLSettingItemClick.click(b);
            }
        });

        //设置开关的监听
        mRightIcon_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mOnLSettingItemClick != null)
                    mOnLSettingItemClick.click(b);
            }
        });
    }

    /**
     * Only attributes actually present in the XML are visited, so an omitted attribute keeps the
     * inflated layout's look. The hard-coded indices must match the LSettingView styleable
     * declaration order.
     */
    public void getCustomStyle(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LSettingView);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            if (index == 6) {
                //左边文字
                mLeftText = typedArray.getString(index);
                mTvLeftText.setText(mLeftText);
            } else if (index == 4) {
                //左边图标
                mLeftIcon = typedArray.getDrawable(index);
                // The left icon is shown only when the drawable resolves; otherwise it keeps its
                // layout visibility.
                if (mLeftIcon != null) {
                    mIvLeftIcon.setImageDrawable(mLeftIcon);
                    mIvLeftIcon.setVisibility(View.VISIBLE);
                }
            }else if(index==5){
                //左边图标大小
                mLeftIconSzie=(int)typedArray.getDimension(index,context.getResources().getDimension(R.dimen.dp16));
                // The cast assumes iv_lefticon sits directly in a RelativeLayout in settingitem;
                // any other parent would throw ClassCastException.
                RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams)mIvLeftIcon.getLayoutParams();
                lp.width=mLeftIconSzie;
                lp.height=mLeftIconSzie;
                mIvLeftIcon.setLayoutParams(lp);
            }else if(index==7){
                //左边文字左边距
                int margin=(int)typedArray.getDimension(index,context.getResources().getDimension(R.dimen.dp8));
                RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams)mTvLeftText.getLayoutParams();
                lp.leftMargin=margin;
                mTvLeftText.setLayoutParams(lp);
            } else if (index == 8) {
                //右边图标
                mRightIcon = typedArray.getDrawable(index);
                // The drawable is applied even when it is null, which clears the right arrow
                // image.
                mIvRightIcon.setImageDrawable(mRightIcon);
            }else if(index == 1){
                //左边文字大小
                mTvLeftText.setTextSize(typedArray.getFloat(index,context.getResources().getDimension(R.dimen.dp16)));
            }else if (index == 0) {
                //左边文字颜色
                mTextColor = typedArray.getColor(index, Color.LTGRAY);
                mTvLeftText.setTextColor(mTextColor);
            }else if(index==9){
                //右边样式
                mRightStyle = typedArray.getInt(index, 0);
            }else if(index==3){
                /**
                 * 如果没有下划线则隐藏
                 */
                boolean b=typedArray.getBoolean(index,true);
                // The underline is only ever hidden here; showUnderline can bring it back later.
                if(!b){
                    underLine.setVisibility(View.GONE);
                }
            }else if(index==2){
                /**
                 * 右边文字是否显示
                 */
                boolean b=typedArray.getBoolean(index,false);
                // The right text is only ever shown here; it is never hidden by this attribute.
                if(b){
                    mTvRightText.setVisibility(View.VISIBLE);
                }
            }else if(index==10){
                /**
                 * 右边文字内容
                 */
                String s=typedArray.getString(index);
                mTvRightText.setText(s);
            }else if(index==12){
                //右边文字大小
                rightTextSize=typedArray.getFloat(index,
                        context.getResources().getDimension(R.dimen.dp16));
                // Like the left size, this float is interpreted as sp.
                mTvRightText.setTextSize(rightTextSize);
            }else if(index==11){
                //右边文字颜色
                rightTextColor=typedArray.getColor(index,Color.GRAY);
                mTvRightText.setTextColor(rightTextColor);
            }
        }
        typedArray.recycle();
    }

    /**
     * 选择右边样式
     */
    private void switchRightStyle(int style) {
        // Each case sets only the views it names, so style 1 makes the whole right slot INVISIBLE
        // (keeping its space) while the other cases leave mRightLayout untouched.
        switch (style) {
            case 0:
                mIvRightIcon.setVisibility(View.VISIBLE);
                mRightIcon_check.setVisibility(View.GONE);
                mRightIcon_switch.setVisibility(View.GONE);
                break;

            case 1:
                mRightLayout.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mIvRightIcon.setVisibility(View.GONE);
                mRightIcon_check.setVisibility(View.VISIBLE);
                mRightIcon_switch.setVisibility(View.GONE);
                break;
            case 3:
                mIvRightIcon.setVisibility(View.GONE);
                mRightIcon_check.setVisibility(View.GONE);
                mRightIcon_switch.setVisibility(View.VISIBLE);
                break;
        };
    }


    private void initView(Context context) {
        // With this as the root, View.inflate attaches the layout to the item and returns the item
        // itself, so every lookup below searches its own children.
        mView = View.inflate(context, R.layout.settingitem, this);
        mRootLayout=(RelativeLayout) mView.findViewById(R.id.rootLayout);
        underLine=mView.findViewById(R.id.underline);
        mTvLeftText = (TextView) mView.findViewById(R.id.tv_lefttext);
        mTvRightText = (TextView) mView.findViewById(R.id.tv_righttext);
        mIvLeftIcon = (ImageView) mView.findViewById(R.id.iv_lefticon);
        mIvRightIcon = (ImageView) mView.findViewById(R.id.iv_righticon);
        mRightLayout=(FrameLayout)mView.findViewById(R.id.rightlayout);
        mRightIcon_check = (AppCompatCheckBox) mView.findViewById(R.id.rightcheck);
        mRightIcon_switch = (SwitchCompat) mView.findViewById(R.id.rightswitch);
    }

    /**
     * For styles 2 and 3, setChecked fires the change listener at once, so the callback gets the
     * new state before mChecked is updated on the next line.
     */
    public void clickOn() {
        switch (mRightStyle) {
            case 0:
            case 1:
                if (mOnLSettingItemClick != null) {
                    // mChecked changes only in styles 2 and 3, so for styles 0 and 1 this reports
                    // false unless the style changed after a toggle.
                    mOnLSettingItemClick.click(mChecked);
                }
                break;
            case 2:
                mRightIcon_check.setChecked(!mRightIcon_check.isChecked());
                mChecked= mRightIcon_check.isChecked();
                break;

            case 3:
                mRightIcon_switch.setChecked(!mRightIcon_switch.isChecked());
                mChecked=mRightIcon_switch.isChecked();
                break;
        }
    }

    /**
     * 返回根布局
     */
    public RelativeLayout getmRootLayout(){
        return mRootLayout;
    }

    /**
     * 设置左边文字内容
     */
    public void setLeftText(String text){
        mTvLeftText.setText(text);
    }

    /**
     * 设置右边文字内容
     */
    public void setRightText(String text){
        mTvRightText.setText(text);
    }

    /**
     * 获取右边文字控件
     */
    public TextView getRightTextView(){
        return mTvRightText;
    }

    /**
     * 显示底部的分割线
     */
    public void showUnderline(Boolean b){
        // The Boolean is unboxed here, so passing null throws a NullPointerException.
        underLine.setVisibility((b)?View.VISIBLE:View.GONE);
    }


    /**
     * Receives the row's checked state: the new state of the checkbox or switch, or mChecked for
     * styles 0 and 1.
     */
    public interface OnLSettingItemClick {
        void click(boolean b);
    }

}
