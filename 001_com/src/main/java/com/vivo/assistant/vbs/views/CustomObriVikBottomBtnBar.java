/*
 * Builds a row of buttons from a CardBtnInfo, with layout choices for large screens, disabled
 * styling and accessibility text. setBtnBarData stores the info and posts the rebuild to the
 * container's message queue. The buttons appear later and are built from whatever info is current
 * when the post runs. On layouts that are not large-screen, buttons use separate layouts or fixed
 * sizes and sit at the end of the row; on large-screen layouts, several buttons share the row
 * equally. Clicks report the card's key, the button's id and its name to the listener.
 */
package com.vivo.assistant.vbs.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torviria.widget.button.VButton;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.vbs.R;

import java.util.List;

import app.log3.TalkBackUtil;
import app.log3.DensityUtils;
import app.log3.JoviLog;

import util.ListUtils;

import app.util4.DeviceTypeUtil;

/**
 * 底部按钮条目
 *
 *
 */

public class CustomObriVikBottomBtnBar extends LinearLayout {
    private final String tag = "CustomObriVikBottomBtnBar";
    private CardBtnInfo cardBtnInfo;
    private BtnBarActionListener listener;
    private LayoutInflater inflater = null;
    private LinearLayout btnContainer;
    private int btnType;
    private int btnHeight = 50;

    public CustomObriVikBottomBtnBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CustomObriVikBottomBtnBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View child = inflater.inflate(R.layout.main_custom_list_item_btn, this,true);
        bindContainer(child);
    }

    private void bindContainer(View container) {
        btnContainer = container.findViewById(R.id.card_btn_ll_layout);
    }

    public void setBtnBarData(CardBtnInfo info) {
        if (info == null) {
            return;
        }
        cardBtnInfo = info;
        btnType = info.key;
        JoviLog.debug(tag, "setBtnBarData:type=" + btnType);
        showButtons();
    }

    public void setBtnBarActionListener(BtnBarActionListener listener) {
        this.listener = listener;
    }

    /**
     * Clicks are dropped while no listener is set.
     */
    private void notifyListener(View view, int id, String name) {
        if (listener != null) {
            JoviLog.debug(tag, "setViewListen:type=" + btnType + "btnName" + name);
            listener.btnClick(view, btnType, id, name);
        }
    }

    private void showButtons() {
        if (cardBtnInfo == null) {
            JoviLog.debug(tag, "mCardBtnInfo == null");
            return;
        }
        // An empty list returns before any rebuild is posted, so earlier buttons stay as they
        // were.
        if (ListUtils.isNullOrEmpty(cardBtnInfo.btnList)) {
            JoviLog.debug(tag, "btnList == null");
            return;
        }

        if (btnContainer != null) {
            // The posted task reads cardBtnInfo when it runs, so two quick calls both build from
            // the latest data. The removeAllViews inside it stops them from doubling the buttons.
            btnContainer.post(new Runnable() {
                @Override
                public void run() {
                    btnContainer.setVisibility(View.VISIBLE);
                    // Night mode is set on the container on every rebuild, with the same 0
                    // argument the plain bar passes for each button.
                    NightModeSettings.setNightMode(btnContainer, 0);
                    btnContainer.removeAllViews();
                    List<CardBtnInfo.ButtonInfo> btnInfos = cardBtnInfo.btnList;
                    int count = btnInfos.size();
                    JoviLog.debug(tag, "showBtnView:count=" + count);
                    addButtons(count, btnInfos);
                }
            });
        }

    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        if (btnContainer != null) {
            btnContainer.removeAllViews();
        }
    }

    private void addButtons(int count, List<CardBtnInfo.ButtonInfo> infoList) {
        View view;
        if (count == 1) {
            // On a layout that is not large-screen, a single button uses the nex layout and is
            // pushed to the end of the row. A large-screen layout uses the standard single-button
            // layout.
            if(!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(getContext())){
                view = createBtnView(R.layout.nex_custom_obrivik_item_btn, infoList.get(0), count);
                btnContainer.setGravity(Gravity.END);
            }else{
                view = createBtnView(R.layout.custom_obrivik_item_btn, infoList.get(0), count);
            }
            btnContainer.addView(view);


        } else {
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            if(!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(getContext())){
                // On a layout that is not large-screen, each button is fixed at 93 × 36 dp and the
                // row is end-aligned. Otherwise the width-0, weight-1 params give each button an
                // equal share.
                p = new LinearLayout.LayoutParams(DensityUtils.dpToPx(getContext(),93f), DensityUtils.dpToPx(getContext(),36f));
                btnContainer.setGravity(Gravity.END);
            }

            for (CardBtnInfo.ButtonInfo info : infoList) {
                view = createBtnView(R.layout.custom_obrivik_item_btn_more, info, count);
                btnContainer.addView(view, p);
            }
        }
    }

    private View createBtnView(int layoutId, final CardBtnInfo.ButtonInfo info, int count) {
        View view = inflater.inflate(layoutId, null);
        VButton button;
        // The id must match the layout addButtons picked for the same count and screen type.
        if (count == 1) {
            if(!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(getContext())){
                button = view.findViewById(R.id.nex_custom_tv_btn_one);
            }else{
                button = view.findViewById(R.id.custom_tv_btn_one);
            }
        } else {
            button = view.findViewById(R.id.custom_tv_btn);
        }
        GradientDrawable drawable = (GradientDrawable)button.getBackground();
        button.setBackground(drawable);
        setBtnStyle(button);
        bindButton(button, info);
        // A null info counts as enabled. A disabled entry is drawn at 30% opacity and stops taking
        // clicks.
        if (info != null && !info.enabled) {
            button.setAlpha(0.3f);
            button.setEnabled(false);
        } else {
            button.setAlpha(1f);
            button.setEnabled(true);
        }
        return view;
    }

    private void setBtnStyle(VButton button) {
        Drawable bg = cardBtnInfo.btnBg;
        if (bg != null) {
            button.setBackground(bg);
        }
        int color = cardBtnInfo.btnTextColor;
        // A colour of 0 leaves the layout's colour. Opaque colours are negative ints and are applied.
        if (color != 0) {
            button.setTextColor(color);
        }
        float textSize = cardBtnInfo.btnTextSize;
    }

    private void bindButton(VButton button, final CardBtnInfo.ButtonInfo info) {
        // A null entry keeps the layout's text and gets no description or listener.
        if (info == null) {
            return;
        }
        final int btnId = info.btnId;
        final String btnName = info.btnName;
        button.setText(btnName);
        // The button name is filled into the talkback string resource to form the content
        // description.
        String desTemp = getContext().getString(R.string.talkback_button_content);
        button.setContentDescription(String.format(desTemp, btnName));
        // Only positive ids are resolved and passed to TalkBackUtil.setClickAction, so the -1
        // default adds nothing.
        if (info.tipResId > 0) {
            TalkBackUtil.getInstance().setClickAction(button, getContext().getString(info.tipResId));
        }

        button.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                notifyListener(v, btnId, btnName);
            }
        });
    }

    public interface BtnBarActionListener {
        void btnClick(View parent, int type, int btnId, String btnName);
    }

}
