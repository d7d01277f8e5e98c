/*
 * Renders a row of card action buttons from a CardBtnInfo and reports their clicks. The
 * constructors inflate the bar layout and find the button container, so the inflater and container
 * exist before any data arrives. setBtnBarData stores the info and calls refreshBtns, which posts
 * a rebuild to the container: it clears the old children, then addBtns picks a layout from the
 * button count and screen type. createBtnItem styles each item and binds it, and a click goes
 * through notifyBtnListener to the registered BtnBarActionListener together with the bar's current
 * btnType.
 */
package com.vivo.assistant.ui.schedule.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torviria.widget.button.VButton;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.vbs.views.CardBtnInfo;

import app.transit.AppUtils;

import app.log3.DensityUtils;

import java.util.List;

import task.SafeRunnable;

import app.log3.JoviLog;

import app.util4.DeviceTypeUtil;

public class CustomObriVikBottomBtnBar extends LinearLayout {
    public final String tag = "CustomObriVikBottomBtnBar";
    public CardBtnInfo cardBtnInfo;
    /**
     * Copied from cardBtnInfo.key and passed as the second argument of every click callback.
     */
    public int btnType;
    public LayoutInflater inflater = null;
    /**
     * Looked up inside the inflated layout; if it is null, refreshBtns builds nothing and
     * removeAllViews does nothing.
     */
    public LinearLayout btnContainer;

    public interface BtnBarActionListener {

        /**
         * Receives the clicked view, the bar's btnType, the button's btnId and the button's name,
         * in that order.
         */
        void btnClick(View view, int i, int i2, String str);
    }

    /**
     * While this is null, clicks are logged nowhere and dropped.
     */
    public BtnBarActionListener btnListener;

    public CustomObriVikBottomBtnBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(attributeSet);
    }

    public CustomObriVikBottomBtnBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(attributeSet);
    }

    /**
     * The layout is inflated with attachToRoot true, so the returned view is this bar itself and
     * bindContainer searches its new children.
     */
    public final void initView(AttributeSet attributeSet) {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        bindContainer(inflater.inflate(R.layout.vas_card_btn_layout, this, true));
    }

    /**
     * A null argument is ignored, so the previous data and buttons stay in place.
     */
    public void setBtnBarData(CardBtnInfo cardBtnInfo) {
        if (cardBtnInfo == null) {
            return;
        }
        this.cardBtnInfo = cardBtnInfo;
        btnType = cardBtnInfo.key;
        JoviLog.d("CustomObriVikBottomBtnBar", "setBtnBarData:type=" + btnType);
        refreshBtns();
    }

    public void setBtnBarActionListener(BtnBarActionListener btnBarActionListener) {
        btnListener = btnBarActionListener;
    }

    public final void bindContainer(View view) {
        btnContainer = (LinearLayout) view.findViewById(R.id.card_bottom_btn_container);
    }

    /**
     * btnSize is the total number of buttons, not a dimension. A value of 1 picks the
     * single-button id for the screen type, and any other value picks the left-button id. The item
     * is inflated without a parent, so addBtns decides its layout params when it adds it.
     */
    public final View createBtnItem(int viewResourceId, CardBtnInfo.ButtonInfo buttonInfo, int btnSize) {
        JoviLog.d("CustomObriVikBottomBtnBar", "get btn item");
        View inflate = inflater.inflate(viewResourceId, null);
        VButton btn;
        if (btnSize == 1) {
            if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(getContext())) {
                btn = inflate.findViewById(R.id.card_bottom_btn_one);
            } else {
                btn = inflate.findViewById(R.id.card_bottom_btn_one_large);
            }
            setOneBtnWidth(btn);
        } else {
            btn = inflate.findViewById(R.id.card_bottom_left_btn);
        }
        // Styling happens before binding; if buttonInfo is null, bindBtn returns early and the
        // button keeps its styled look but gets no text or click handler.
        setBtnStyle(btn);
        bindBtn(btn, buttonInfo);
        return inflate;
    }

    private void setOneBtnWidth(VButton btn) {
    }

    public final void bindBtn(VButton view, final CardBtnInfo.ButtonInfo buttonInfo) {
        if (buttonInfo == null) {
            return;
        }
        // Captured as finals so each click reports the id and name the button had when it was
        // bound.
        final int btnId = buttonInfo.btnId;
        final String btnName = buttonInfo.btnName;
        view.setText(btnName);
        // The content description is built by formatting the string resource with the button name.
        view.setContentDescription(String.format(getContext().getString(R.string.card_bottom_btn_lable), new Object[]{btnName}));
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                CustomObriVikBottomBtnBar.this.notifyBtnListener(view, btnId, btnName);
            }
        });
    }

    /**
     * btnType is read when the click happens, so it reflects the most recent setBtnBarData call.
     */
    public final void notifyBtnListener(View view, int i, String str) {
        if (btnListener != null) {
            JoviLog.d("CustomObriVikBottomBtnBar", "setViewListen:type=" + btnType + "btnName" + str);
            btnListener.btnClick(view, btnType, i, str);
        }
    }

    /**
     * Only a non-null background and a non-zero colour value override the layout's own styling.
     */
    private void setBtnStyle(VButton vButton) {
        Drawable btnBg = cardBtnInfo.btnBg;
        if (btnBg != null) {
            vButton.setBackground(btnBg);
        }
        int btnTextColor = cardBtnInfo.btnTextColor;
        if (btnTextColor != 0) {
            vButton.setTextColor(btnTextColor);
        }
        float btnTextSize = cardBtnInfo.btnTextSize;
    }

    /**
     * A null info or an empty list returns without clearing, so the buttons already shown stay
     * visible.
     */
    public final void refreshBtns() {
        if (cardBtnInfo == null) {
            JoviLog.d("CustomObriVikBottomBtnBar", "mCardBtnInfo == null");
            return;
        }
        if (AppUtils.isCollectionEmpty(cardBtnInfo.btnList)) {
            JoviLog.d("CustomObriVikBottomBtnBar", "btnList == null");
            return;
        }
        if (btnContainer != null) {
            // The rebuild reads cardBtnInfo when it runs, so if there are two quick calls, both
            // rebuilds show the latest data.
            btnContainer.post(new SafeRunnable() {
                @Override
                public void catchRun() {
                    btnContainer.setVisibility(VISIBLE);
                    NightModeSettings.setNightMode(btnContainer, 0);
                    // Clearing first keeps repeated refreshes from stacking buttons.
                    btnContainer.removeAllViews();
                    List<CardBtnInfo.ButtonInfo> btnList = cardBtnInfo.btnList;
                    int itemCount = btnList.size();
                    JoviLog.d("CustomObriVikBottomBtnBar", "showBtnView:count=" + itemCount);
                    addBtns(itemCount, btnList);
                }
            });
        }
    }

    /**
     * type is the button count. On a normal screen, a count of 1 uses the fold layout aligned to
     * the end, and a count of 3 gives three 91×36 dp buttons aligned to the end. On a large
     * screen, the three buttons each get width 0 and weight 1, so they share the row equally.
     */
    public final void addBtns(int type, List<CardBtnInfo.ButtonInfo> dataList) {
        if (type == 1) {
            View view;
            if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(getContext())) {
                view = createBtnItem(R.layout.vas_card_fold_btn_one, dataList.get(0), type);
                btnContainer.setGravity(Gravity.END);
            } else {
                view = createBtnItem(R.layout.vas_card_btn_one, dataList.get(0), type);
            }
            btnContainer.addView(view);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(getContext())) {
                layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(getContext(), 91f), DensityUtils.dpToPx(getContext(), 36f));
                btnContainer.setGravity(Gravity.END);
            }

            for (CardBtnInfo.ButtonInfo info : dataList) {
                View view = createBtnItem(R.layout.vas_card_btn_item, info, type);
                btnContainer.addView(view, layoutParams);
            }
        }
    }

    /**
     * Only the container's children are removed; the container stays attached, so btnContainer
     * remains usable for later refreshes.
     */
    @Override
    public void removeAllViews() {
        if (btnContainer != null) {
            btnContainer.removeAllViews();
        }
    }
}
