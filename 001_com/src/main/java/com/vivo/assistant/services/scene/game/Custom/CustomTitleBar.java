/*
 * Draws a card title row: a colored icon view, a title text, a "more" image button and a red-dot
 * badge. The constructors inflate the row and, when XML attributes are given, take the icon color,
 * title, title color and more-button image from them. Setters later change the title, colors,
 * image and badge visibility. Taps on the more button are sent to a TitleBarActionListener, which
 * must be set with setTitleBarActionListener before the tap.
 */
package com.vivo.assistant.services.scene.game.Custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.compat.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomTitleBar extends FrameLayout implements View.OnClickListener {
    private View mTitleIcon;
    private TextView mType;
    private ImageView mMoreBtn;
    private TextView mCardNewIcon;
    private TitleBarActionListener listener;

    public CustomTitleBar(Context context) {
        super(context, null);
        initView(null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(attrs);

    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(attrs);

    }

    private void findViewById(View view) {
        mTitleIcon = view.findViewById(R.id.custom_view_icon);
        mType = view.findViewById(R.id.custom_tv_type);
        mMoreBtn = view.findViewById(R.id.custom_iv_more);
        mCardNewIcon = view.findViewById(R.id.custom_tv_red_dot);
    }

    /**
     * 1.初始化view
     * 2.查找组件
     * 3.设置图标 标题 按钮
     */
    private void initView(AttributeSet attrs) {
        // Inflated without attaching and then added with addView, so the row becomes the single
        // child of this FrameLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.main_custom_list_item_title, this, false);

        findViewById(view);
        addView(view);

        // With no attributes, the layout's own icon color, title and image remain, and no click
        // listener is put on the more button.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, com.vivo.assistant.R.styleable.CustomTitleBar);
            // Attributes are read by index 0 to 3: icon color, title, title color and more image;
            // each missing color falls back to white.
            int leftIconColor = a.getColor(0, Color.WHITE);
            mTitleIcon.setBackgroundColor(leftIconColor);
            String title = a.getString(1);
            mType.setText(title);
            int titleColor = a.getColor(2, Color.WHITE);
            mType.setTextColor(titleColor);
            Drawable rightMoreImg = a.getDrawable(3);
            // The more image is replaced only when the attribute holds a drawable.
            if (rightMoreImg != null) {
                mMoreBtn.setImageDrawable(rightMoreImg);
            }

            // This is the only place the click listener is registered, so only a bar built from
            // attributes reports more-button clicks.
            mMoreBtn.setOnClickListener(this);
            // The TypedArray is recycled only after all four values have been read.
            a.recycle();
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        mType.setText(title);
    }

    /**
     * 设置标题颜色
     */
    public void setTitleColor(int color) {
        mType.setTextColor(color);
    }

    /**
     * 得到标题
     */
    public String getTitle() {
        return mType.getText().toString();
    }

    /**
     * 设置图标颜色
     */
    public void setleftIconColor(int color) {
        mTitleIcon.setBackgroundColor(color);
    }

    /**
     * 显示红点
     */
    public void setCardNewIconVisble() {
        // Visibility is changed only when it differs, so repeated calls do nothing.
        if (mCardNewIcon.getVisibility() != VISIBLE) {
            mCardNewIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏红点
     */
    public void setCardNewIconGone() {
        if (mCardNewIcon.getVisibility() != GONE) {
            mCardNewIcon.setVisibility(GONE);
        }
    }

    public void setTitleBarActionListener(TitleBarActionListener listener) {
        this.listener = listener;
    }

    public void setrightMoreImg(Drawable rightMoreImgRes) {
        // A null drawable is ignored and the current image stays.
        if (rightMoreImgRes != null) {
            mMoreBtn.setImageDrawable(rightMoreImgRes);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap is dropped.
        if (listener == null) {
            return;
        }
        // Only the more button's id leads to a callback; any other view id is ignored.
        switch (v.getId()) {
            case R.id.custom_iv_more:
                listener.rightMoreBtnClick();
                break;
        }
    }

    public interface TitleBarActionListener {
        void rightMoreBtnClick();
    }

}
