/*
 * Shows a row of buttons described by a CardBtnInfo and reports clicks back with the card's key.
 * The constructor inflates the bar layout into this view and keeps its inner container.
 * setBtnBarData then stores the info and rebuilds the container's buttons at once, on the calling
 * thread. Each button is inflated from one of two layouts, depending on whether there is one
 * button or several. It is styled from the shared CardBtnInfo values and wired to the listener
 * with its own id and name.
 */
package com.vivo.assistant.vbs.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torviria.widget.button.VButton;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.vbs.R;

import app.calendar2.ComponentUtils;

import java.util.List;

import app.log3.JoviLog;

/**
 * 底部按钮条目
 *
 */

public class CustomBottomBtnBar extends LinearLayout {
    private final String tag = "CustomBottomBtnBar";
    private CardBtnInfo cardBtnInfo;
    private BtnBarActionListener actionListener;
    private LayoutInflater inflater = null;
    private LinearLayout btnContainer;
    private int btnType;

    public CustomBottomBtnBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CustomBottomBtnBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because the layout is attached to this view, inflate returns the bar itself, and the
        // container is looked up in the bar's own subtree.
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
        // The key becomes the type reported with every click until new data is set.
        btnType = info.key;
        JoviLog.debug(tag, "setBtnBarData:type=" + btnType);
        showButtons();
    }

    public void setBtnBarActionListener(BtnBarActionListener listener) {
        actionListener = listener;
    }

    private void notifyListener(View view, int id, String name) {
        if (actionListener != null) {
            JoviLog.debug(tag, "setViewListen:type=" + btnType + "btnName" + name);
            // Clicks are dropped while no listener is set.
            actionListener.btnClick(view, btnType, id, name);
        }
    }

    private void showButtons() {
        if (cardBtnInfo == null) {
            JoviLog.debug(tag, "mCardBtnInfo == null");
            return;
        }
        // An empty list returns before the container is cleared, so buttons from earlier data stay
        // in place.
        if (ComponentUtils.isEmptyCollection(cardBtnInfo.btnList)) {
            JoviLog.debug(tag, "btnList == null");
            return;
        }
        btnContainer.setVisibility(View.VISIBLE);
        // Clearing first stops repeated calls from stacking buttons.
        btnContainer.removeAllViews();
        List<CardBtnInfo.ButtonInfo> btnInfos = cardBtnInfo.btnList;
        int count = btnInfos.size();
        JoviLog.debug(tag, "showBtnView:count=" + count);
        addButtons(count, btnInfos);
    }

    @Override
    public void removeAllViews() {
        // super removes the inflated layout itself. The held container is emptied as well, so its
        // old buttons are gone too.
        super.removeAllViews();
        if (btnContainer != null) {
            btnContainer.removeAllViews();
        }
    }

    private void addButtons(int count, List<CardBtnInfo.ButtonInfo> infoList) {
        View view;
        // A single button uses its own layout at its natural width. With two or more, each button
        // gets width 0 and weight 1, so three buttons each take a third of the row.
        if (count == 1) {
            view = createBtnView(R.layout.custom_item_btn, infoList.get(0), count);
            btnContainer.addView(view);
        } else {
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            for (CardBtnInfo.ButtonInfo info : infoList) {
                view = createBtnView(R.layout.custom_item_btn_more, info, count);
                btnContainer.addView(view, p);
            }
        }
    }

    private void setOneBtnWidth(VButton v_button){

    }

    private View createBtnView(int layoutId, final CardBtnInfo.ButtonInfo info, int count) {
        // Inflated without a parent, so the caller's addView supplies the layout params.
        View view = inflater.inflate(layoutId, null);
        VButton button;
        // The id looked up here must match the layout addButtons chose for the same count.
        if (count == 1) {
            button = view.findViewById(R.id.custom_tv_btn_one);
            setOneBtnWidth(button);
        } else {
            button = view.findViewById(R.id.custom_tv_btn);
        }
        NightModeSettings.setNightMode(button,0);
        setBtnStyle(button);
        bindButton(button, info);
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
    }

    private void bindButton(VButton button, final CardBtnInfo.ButtonInfo info) {
        // A null entry keeps the layout's text and gets no click listener.
        if (info == null) {
            return;
        }
        final int btnId = info.btnId;
        final String btnName = info.btnName;
        button.setText(btnName);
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
