/*
 * Shows a single card holding three reminder-rule options, each a radio button inside a clickable
 * row, and keeps one of them checked according to the integer rule value. Tapping a button or its
 * row first reports the chosen rule (1, 2 or 3) to the registered callback and then stores it
 * through setRule. setRule triggers refresh(), which rebinds the view so that the checks are
 * redrawn by the switch in onBindVivoHolder. The click handlers are attached again on every bind.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.VPreference;

import com.torviria.core.utils.G2CornerUtil;
import com.torviria.widget.selection.VRadioButton;
import com.vivo.assistant.R;

public class DingTalkReminderRulePreference extends VPreference {
    /**
     * Values 1, 2 and 3 select the day, week-day and custom buttons. The bind code displays any
     * other value as rule 1 but leaves the field itself unchanged.
     */
    public int rule = 1;
    /**
     * Each click handler calls this directly, so it has to be set before the bound card can be
     * tapped.
     */
    public OnCustomRuleClickListener clickListener;

    public interface OnCustomRuleClickListener {
        void onPositionClick(int rule);
    }

    public DingTalkReminderRulePreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout();
    }

    private void initLayout() {
        setLayoutResource(R.layout.layout_dingtalk_reminder_remind_rule);
    }

    public void setClickListener(OnCustomRuleClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * refresh() causes a rebind, so storing the value is enough to move the check to the matching
     * button.
     */
    public void setRule(int rule) {
        this.rule = rule;
        refresh();
    }

    @Override
    public void onBindVivoHolder(View itemView) {
        super.onBindVivoHolder(itemView);
        // The card is styled on every bind: rounded corners, card type 3 and a white background.
        G2CornerUtil.setViewG2Corner(itemView, mCardRadius);
        setCardType(3);
        itemView.setBackgroundColor(getContext().getColor(R.color.color_white));
        // Both the radio button and its surrounding row receive the same handler, so a tap on
        // either reports the same rule number.
        VRadioButton day = itemView.findViewById(R.id.dingtalk_set_radio_day);
        day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before setRule, so it is notified before the card is redrawn.
                clickListener.onPositionClick(1);
                setRule(1);
            }
        });
        ((RelativeLayout) itemView.findViewById(R.id.dingtalk_set_radio_day_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onPositionClick(1);
                setRule(1);
            }
        });

        VRadioButton weekDay = itemView.findViewById(R.id.dingtalk_set_radio_week_day);
        weekDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onPositionClick(2);
                setRule(2);

            }
        });
        ((RelativeLayout) itemView.findViewById(R.id.dingtalk_set_radio_week_day_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onPositionClick(2);
                setRule(2);

            }
        });
        VRadioButton customDay = itemView.findViewById(R.id.dingtalk_set_radio_custom);
        customDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onPositionClick(3);
                setRule(3);

            }
        });
        ((RelativeLayout) itemView.findViewById(R.id.dingtalk_set_radio_custom_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onPositionClick(3);
                setRule(3);

            }
        });

        // Exactly one button ends up checked. For example, a rule of 0 falls to the default branch
        // and shows "day" checked while the field still holds 0.
        switch (rule) {
            case 1:
                day.setChecked(true);
                weekDay.setChecked(false);
                customDay.setChecked(false);
                break;
            case 2:
                day.setChecked(false);
                weekDay.setChecked(true);
                customDay.setChecked(false);
                break;
            case 3:
                day.setChecked(false);
                weekDay.setChecked(false);
                customDay.setChecked(true);
                break;
            default:
                day.setChecked(true);
                weekDay.setChecked(false);
                customDay.setChecked(false);
                break;
        }

    }


    /**
     * Every constructor calls initLayout, so the card layout is the same whichever constructor the
     * preference framework uses.
     */
    public DingTalkReminderRulePreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    public DingTalkReminderRulePreference(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public DingTalkReminderRulePreference(@NonNull Context context) {
        super(context);
        initLayout();
    }
}
