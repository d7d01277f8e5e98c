/*
 * Fills an expanded sleep card from a SleepHbInfo: bed time, wake time, a duration or no-data
 * image, an average-sleep line, a timed tip line and two dock buttons. The constructor looks up
 * every view once, sets its drawables and attaches click listeners, and each listener sends the
 * callback a fixed action code. setViewInfo then sets text and visibility on every bind and hands
 * the tip line to showTips. showTips decides from the current clock whether the tip shows, and
 * setTipsText builds its highlighted title. The listeners read mHbCardDetail when clicked, not
 * when created, so they report whatever detail the holder holds at that moment.
 */
package com.vivo.scenehiboard.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.assistant.ui.priberix.SleepHbInfo;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.Utils;
import com.vivo.scenehiboard.views.scene.BaseSceneViewHolder;

public class SleepViewHolder extends BaseSceneViewHolder {
    private TextView mSleepTitleTextView;
    private TextView mSleepTextView;
    private TextView mWakeTitleTextView;
    private TextView mWakeTextView;
    private TextView mSleepDurationTitleTextView;
    private TextView mSleepDurationTextView;
    private TextView mSleepDurationBottomTextView;
    private TextView mSleepAveTipTextView;
    private View mSleepDurationBg;
    private ImageView mNoDateView;
    private TextView mSleepTipsTextView;
    protected LinearLayout mDockActionsBar;
    private TextView mDockView0;
    private TextView mDockView1;

    public SleepViewHolder(Context context, Resources res, BtnClickCallback btnCallBack) {
        super(context, res, btnCallBack);
        // Clears the content padding and hides the top view so the expanded sleep layout is the
        // whole card.
        mContentView.setPadding(0, 0, 0, 0);
        mTopView.setVisibility(View.GONE);
        addExpandView(R.layout.sleep_expand);
        mSleepTitleTextView = mExpandView.findViewById(R.id.sleep_time_title_tv);
        Drawable sleepTimeDrawable = mRes.getDrawable(R.drawable.ic_sleep_card_sleep_time, null);
        // setCompoundDrawables draws nothing for a drawable without bounds, so each icon is given
        // its minimum width and height first.
        sleepTimeDrawable.setBounds(0, 0, sleepTimeDrawable.getMinimumWidth(),
                sleepTimeDrawable.getMinimumHeight());
        mSleepTitleTextView.setCompoundDrawables(sleepTimeDrawable, null, null, null);
        mSleepTextView = mExpandView.findViewById(R.id.sleep_time_tv);
        Utils.setVivoMedium(mSleepTextView, mSleepTextView.getContext());
        mWakeTitleTextView = mExpandView.findViewById(R.id.sleep_wake_time_title_tv);
        Drawable wakeTimeDrawable = mRes.getDrawable(R.drawable.ic_sleep_card_wakeup_time, null);
        wakeTimeDrawable.setBounds(0, 0, wakeTimeDrawable.getMinimumWidth(),
                wakeTimeDrawable.getMinimumHeight());
        mWakeTitleTextView.setCompoundDrawables(wakeTimeDrawable, null, null, null);
        mWakeTextView = mExpandView.findViewById(R.id.sleep_wake_tv);
        Utils.setVivoMedium(mWakeTextView, mWakeTextView.getContext());
        mExpandView.findViewById(R.id.sleep_time_ll).setBackground(
                mRes.getDrawable(R.drawable.sport_card_distance_bg, null));
        mSleepDurationBg = mExpandView.findViewById(R.id.sleep_round_ll);
        mSleepDurationBg.setBackground(mRes.getDrawable(R.drawable.sleep_round, null));
        mSleepDurationTitleTextView = mExpandView.findViewById(R.id.sleep_duration_title_tv);
        Utils.setVivoMedium(mSleepDurationTitleTextView,
                mSleepDurationTitleTextView.getContext());
        mNoDateView = mExpandView.findViewById(R.id.sleep_no_data);
        mNoDateView.setImageDrawable(mRes.getDrawable(R.drawable.sleep_no_data, null));
        mSleepDurationTextView = mExpandView.findViewById(R.id.sleep_duration_tv);
        Utils.setVivoMedium(mSleepDurationTextView, mSleepDurationTextView.getContext());
        mSleepDurationBottomTextView = mExpandView.findViewById(R.id.sleep_duration_bottom_tv);
        mSleepAveTipTextView = mExpandView.findViewById(R.id.sleep_ave_tip_tv);
        mSleepTipsTextView = mExpandView.findViewById(R.id.sleep_tips_tv);
        // Tapping the tip line sends action code 101, while a tap anywhere else on the expanded
        // view sends 100.
        mSleepTipsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnCallBack.onClick(mHbCardDetail, 101, null);
            }
        });
        mExpandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBtnCallBack.onClick(mHbCardDetail, 100, null);
            }
        });

        // The two dock buttons share one shaded background (so does the inherited mBtn3), and they
        // send action codes 1 and 2 with no bundle.
        mDockActionsBar = mExpandView.findViewById(R.id.dock_actions_view);
        mDockView0 = mExpandView.findViewById(R.id.sleep_dock0);
        mDockView0.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background, null));
        mBtn3.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background, null));
        mDockView0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnCallBack.onClick(mHbCardDetail, 1, null);
            }
        });
        mDockView1 = mExpandView.findViewById(R.id.sleep_dock1);
        mDockView1.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background, null));
        mDockView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnCallBack.onClick(mHbCardDetail, 2, null);
            }
        });
    }

    @Override
    public void setViewInfo(HbCardDetail cardDetail) {
        // A null detail, or one whose hbCardInfo is not a SleepHbInfo, leaves every view showing
        // what it showed before.
        if (cardDetail == null) {
            return;
        }
        if (cardDetail.hbCardInfo instanceof SleepHbInfo) {
            SleepHbInfo cardInfo = (SleepHbInfo) cardDetail.hbCardInfo;
            mSleepTitleTextView.setText(cardInfo.sleepTimeTitle);
            mSleepTextView.setText(cardInfo.sleepTime);
            mWakeTitleTextView.setText(cardInfo.wakeTimeTitle);
            mWakeTextView.setText(cardInfo.wakeTime);
            mSleepDurationTitleTextView.setText(cardInfo.date);

            // When hasData is false the duration text is hidden and the no-data image takes its
            // place, and the previous duration text is left in the view.
            if (cardInfo.hasData) {
                mSleepDurationTextView.setText(cardInfo.duration);
                mSleepDurationTextView.setVisibility(View.VISIBLE);
                mNoDateView.setVisibility(View.GONE);
            } else {
                mSleepDurationTextView.setVisibility(View.GONE);
                mNoDateView.setVisibility(View.VISIBLE);
            }

            mSleepDurationBottomTextView.setText(cardInfo.durationBottom);
            // TextUtils.isEmpty is also true for null, so a missing average hides the line instead
            // of showing empty text.
            if (TextUtils.isEmpty(cardInfo.aveSleepTime)) {
                mSleepAveTipTextView.setVisibility(View.GONE);
            } else {
                mSleepAveTipTextView.setVisibility(View.VISIBLE);
                mSleepAveTipTextView.setText(cardInfo.aveSleepTime);
            }

            showTips(cardInfo);

            // 快捷服务按钮
            if (TextUtils.isEmpty(cardInfo.dockBtn0)) {
                mDockActionsBar.setVisibility(View.GONE);
            } else {
                // Only dockBtn0 decides whether the bar is shown, and dockBtn1 is set as it comes,
                // with no check of its own.
                mDockActionsBar.setVisibility(View.VISIBLE);
                mDockView0.setText(cardInfo.dockBtn0);
                mDockView1.setText(cardInfo.dockBtn1);
            }
        }
    }

    /**
     * An empty or null tips string hides the line in either mode. With sleepType 2 the tip shows
     * only strictly between tipStartTime and tipEndTime. Otherwise an alertTime of -1 shows the
     * raw tips text at once, and any other alertTime treats tips as a format string that is filled
     * with the hours still left.
     */
    private void showTips(SleepHbInfo cardInfo) {
        if (TextUtils.isEmpty(cardInfo.tips)) {
            mSleepTipsTextView.setVisibility(View.GONE);
            return;
        }
        if (cardInfo.sleepType == 2) {
            if (System.currentTimeMillis() > cardInfo.tipStartTime
                    && System.currentTimeMillis() < cardInfo.tipEndTime) {
                mSleepTipsTextView.setVisibility(View.VISIBLE);
                setTipsText(cardInfo.tipsTitle, cardInfo.tips);
            } else {
                mSleepTipsTextView.setVisibility(View.GONE);
            }
        } else {
            if (cardInfo.alertTime == -1) {
                mSleepTipsTextView.setVisibility(View.VISIBLE);
                setTipsText(cardInfo.tipsTitle, cardInfo.tips);
                return;
            }
            try {
                if (cardInfo.alertTime - System.currentTimeMillis() > 0) {
                    mSleepTipsTextView.setVisibility(View.VISIBLE);
                    // The remaining milliseconds are divided by 3,600,000 and kept to one decimal,
                    // so an alert 5,400,000 ms away gives "1.5". "%.1f" follows the default
                    // locale, so the decimal separator can be a comma.
                    String times = String.format("%.1f",
                            (cardInfo.alertTime - System.currentTimeMillis()) / (float) (3600 * 1000));
                    setTipsText(cardInfo.tipsTitle, String.format(cardInfo.tips, times));
                } else {
                    mSleepTipsTextView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                mSleepTipsTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The title is padded with one space on each side, and only that padded part gets the
     * BorderSpan. For title "Tip" and tips "Go to bed", s is " Tip " (length 5), the text is " Tip
     * Go to bed", and the span covers indices 0 to 5. SPAN_EXCLUSIVE_INCLUSIVE lets text inserted
     * at the span's end extend it, but not text inserted at its start.
     */
    private void setTipsText(String tipsTitle, String tips) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        String s = " " + tipsTitle + " ";
        spannableString.append(s + "  " + tips);
        final BorderSpan bgColorSpan = new BorderSpan(
                Color.rgb(134, 102, 237), Color.WHITE, Utils.dpToPx(mContext, (float) 2));
        spannableString.setSpan(bgColorSpan, 0, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mSleepTipsTextView.setText(spannableString);
    }

    @Override
    protected int getIconColor() {
        // This fully opaque color from fixed components replaces the base holder's icon color for
        // sleep cards.
        return Color.argb(255, 0x97, 0x64, 0xe7);
    }
}
