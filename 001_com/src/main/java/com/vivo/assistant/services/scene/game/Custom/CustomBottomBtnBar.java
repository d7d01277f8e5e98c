/*
 * Shows a row of text buttons built from a CardBtnInfo and reports their clicks. Each constructor
 * inflates a layout containing an inner LinearLayout, and setBtnBarData stores the data and its
 * key, then clears that inner layout and fills it with one inflated view per BtnTagBean. A single
 * button gets a fixed width; several buttons share the row equally. Each button's click passes the
 * stored key plus the bean's id and name to the registered BtnBarActionListener, so the listener
 * should be set before the user taps.
 */
package com.vivo.assistant.services.scene.game.Custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.compat.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.settings.AssistantSettingsUtil;
import com.vivo.assistant.util.CollectionUtils;

import java.util.List;

public class CustomBottomBtnBar extends LinearLayout {
    private final String TAG = "CustomBottomBtnBar";

    private LinearLayout mBtnBarLayout;

    private CardBtnInfo mCardBtnInfo;

    private LayoutInflater mLayoutInflater = null;

    private BtnBarActionListener mBtnBarActionListener;

    /**
     * Copy of CardBtnInfo.key taken in setBtnBarData; it is sent as cardKey on every click and
     * picks the width of a lone button.
     */
    private int type;


    public CustomBottomBtnBar(Context context) {
        super(context, null);

        initView(null);
    }

    public CustomBottomBtnBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(attrs);
    }

    public CustomBottomBtnBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(attrs);
    }

    private void findViewById(View view) {
        mBtnBarLayout = view.findViewById(R.id.card_btn_ll_layout);
    }

    /**
     * Inflating with attach set to true makes the layout a child of this bar; the inflater is kept
     * because every later button view is built with it.
     */
    private void initView(AttributeSet attrs) {

        mLayoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View parentView = mLayoutInflater.inflate(R.layout.main_custom_list_item_btn, this, true);
        findViewById(parentView);
    }


    public void setBtnBarData(CardBtnInfo cardBtnInfo) {
        // Null data is ignored, so the previous data and its buttons stay in place.
        if (cardBtnInfo == null) {
            return;
        }
        mCardBtnInfo = cardBtnInfo;
        type = mCardBtnInfo.key;
        CommonLogger.d(TAG, "setBtnBarData:type=" + type);

        showBtnView();
    }

    private void showBtnView() {
        if (mCardBtnInfo == null) {
            CommonLogger.d(TAG, "mCardBtnInfo == null");
            return;
        }

        // An empty or null list returns before the inner layout is cleared, so buttons from
        // earlier data stay on screen.
        if (CollectionUtils.isEmpty(mCardBtnInfo.btnList)) {
            CommonLogger.d(TAG, "btnList == null");
            return;
        }

        mBtnBarLayout.setVisibility(VISIBLE);
        // Clearing before adding makes a repeated call replace the buttons rather than add to
        // them.
        mBtnBarLayout.removeAllViews();

        List<CardBtnInfo.BtnTagBean> btnTagBeans = mCardBtnInfo.btnList;
        int count = btnTagBeans.size();
        CommonLogger.d(TAG, "showBtnView:count=" + count);

        setBtnValue(count, btnTagBeans);
    }

    /**
     * 设置按钮内容
     */
    private void setBtnOneValue(TextView textView, CardBtnInfo.BtnTagBean btnBean) {
        // A null bean leaves the text view with its layout text and no click listener.
        if (btnBean == null) {
            return;
        }

        // The id and name are copied when the button is built, so a click reports the values the
        // bean had at that moment.
        final int id = btnBean.id;
        final String name = btnBean.name;
        textView.setText(name);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewListen(v, id, name);
            }
        });
    }

    /**
     * 当只有一个按钮，设置按钮的宽度
     */
    private void setOneBtnWidth(TextView textView) {
        // A key of 50 selects the video width; any other key gets the default width.
        if (type == 50) {
            textView.setWidth(CollectionUtils.videoBtnWidth);
        } else {
            textView.setWidth(CollectionUtils.defaultBtnWidth);
        }
    }

    /**
     * 设置按钮的样式和内容
     */
    private void setBtnValue(int count, List<CardBtnInfo.BtnTagBean> btnTagBeans) {

        // One bean uses the single-button layout added with its own params; two or more use the
        // other layout with shared weighted params.
        if (count == 1) {
            CardBtnInfo.BtnTagBean btnBean = btnTagBeans.get(0);
            View itemView;
            itemView = getItemView(R.layout.custom_item_btn, btnBean, count);
            mBtnBarLayout.addView(itemView);
        } else {
            // A width of 0 with weight 1 splits the row evenly: three buttons each get one third
            // of the width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            for (CardBtnInfo.BtnTagBean btnBean : btnTagBeans) {
                View itemView = getItemView(R.layout.custom_item_btn_more, btnBean, count);
                mBtnBarLayout.addView(itemView, params);
            }
        }
    }

    /**
     * 从XML布局中获取view
     */
    private View getItemView(int layoutId, CardBtnInfo.BtnTagBean btnBean, int count) {
        View view = null;
        // With no parent passed, the root params from the XML are not applied; the params given to
        // addView decide the size instead.
        view = mLayoutInflater.inflate(layoutId, null);
        TextView textView = null;
        if (count == 1) {
            textView = view.findViewById(R.id.custom_tv_btn_one);
            setOneBtnWidth(textView);
        } else {
            textView = view.findViewById(R.id.custom_tv_btn);
        }
        // setBtnStyle runs after applyCardStyle, so a background or text color from the card data
        // is applied last.
        AssistantSettingsUtil.applyCardStyle(textView, 0);

        setBtnStyle(textView);
        setBtnOneValue(textView, btnBean);
        return view;
    }

    @Override
    public void removeAllViews() {
        // mBtnBarLayout stays null until initView has found it, so calls made before then do
        // nothing.
        if (mBtnBarLayout != null) {
            mBtnBarLayout.removeAllViews();
        }
    }

    /**
     * 按钮的点击事件
     */
    final void setViewListen(View v, int id, String str) {
        // Without a listener the click is dropped; type is read at click time, which is the key
        // from the latest setBtnBarData.
        if (mBtnBarActionListener != null) {
            CommonLogger.d(TAG, "setViewListen:type=" + type + "btnName" + str);
            mBtnBarActionListener.btnClick(v, type, id, str);
        }
    }

    /**
     * 按钮皮肤设置
     */
    private void setBtnStyle(TextView textView) {
        // The background and text color change only when they are set. A color of 0 keeps
        // the layout's own text color.
        Drawable icon = (mCardBtnInfo.btnBg);
        if (icon != null) {
            textView.setBackground(icon);
        }
        int textColor = mCardBtnInfo.btnTextColor;
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }

    }

    public void setBtnBarActionListener(BtnBarActionListener btnBarActionListener) {
        mBtnBarActionListener = btnBarActionListener;
    }

    public interface BtnBarActionListener {
        void btnClick(View v, int cardKey, int id, String name);
    }
}
