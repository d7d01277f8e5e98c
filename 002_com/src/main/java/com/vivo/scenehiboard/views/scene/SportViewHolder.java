/*
 * Fills a sport scene card that switches between two panels: an active-workout panel and a daily
 * step summary. setViewInfo casts the card's info to SportHbInfo and uses its isSportState flag to
 * show and fill one panel while hiding the other. The workout panel shows distance, speed, time
 * and consumption texts, a running or cycling figure and a GPS icon. It also shows either a pause
 * button or end and continue buttons. The step panel is rebuilt from sport_step_layout on each
 * call, with a step ring, distance and calorie texts, a rank entry with an unread badge and two
 * buttons, and every button reports its press through the shared mBtnCallBack with the current
 * card and a fixed action code.
 */
package com.vivo.scenehiboard.views.scene;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.assistant.ui.priberix.SportHbInfo;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.SportLittleCircleView;
import com.vivo.scenehiboard.SportProgressButton;
import com.vivo.scenehiboard.ViewManager;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.DensityUtil;
import com.vivo.scenehiboard.utils.LogUtils;
import com.vivo.scenehiboard.utils.ShapeUtil;
import com.vivo.scenehiboard.utils.Utils;

public class SportViewHolder extends BaseSceneViewHolder {
    private static final String TAG = "SportViewHolder";
    /**
     * Values of SportHbInfo.gpsStatus handled by the switch in initSportView; any other value
     * leaves the GPS icon as it was.
     */
    private final int GPS_CLOSE = 1;
    private final int GPS_DISABLE = 2;
    private final int GPS_OK = 3;
    private final int GPS_BAD = 4;
    /**
     * Compared with SportHbInfo.sportType; any type other than TYPE_RUNNING gets the cycling
     * figure.
     */
    private final int TYPE_RUNNING = 0;
    private final int TYPE_CYCLING = 1;
    private TextView mDistanceView;
    private TextView mSportDistanceUnitView;
    private TextView mSportSpeedView;
    private TextView mSportSpeedUnitView;
    private TextView mSportTimeView;
    private View mSportSpeedTimeDivider;
    private View mSportTimeConsumeDivider;
    private TextView mSportTimeUnitView;
    private TextView mSportConsumeView;
    private TextView mSportConsumeUnitView;
    private ViewGroup mSportPauseLayout;
    private ViewGroup mSportEndLayout;
    private ViewGroup mSportContinueLayout;
    private View mLongPressLayout;
    private TextView mLongPressTextView;
    private ImageView mGpsImageView;
    private ImageView mExercisingBgView;
    private ImageView mLittleManRuningView;
    /**
     * Text color list for the pause, continue and step-panel buttons, loaded once in the
     * constructor from btn_more_color.
     */
    private ColorStateList mBtnCsl;

    /**
     * Container that initStepLayout empties and refills on every call; the two button fields below
     * point into the latest content added to it.
     */
    private ViewGroup mStepLayout;
    private TextView mMySportView;
    private TextView mStartSportView;
    /**
     * These two panels are shown one at a time by setViewInfo, depending on isSportState.
     */
    private View mSportLayout;
    private View mDetailLayout;

    public SportViewHolder(Context context, Resources res, BtnClickCallback btnCallBack) {
        super(context, res, btnCallBack, R.layout.sport_scene_item_layout);
        // The lookups below all search mExpandView, so they follow the addition of the
        // sport_expand layout.
        addExpandView(R.layout.sport_expand);

        mDetailLayout = mExpandView.findViewById(R.id.detail_layout);
        mSportLayout = mExpandView.findViewById(R.id.sport_layout);
        mStepLayout = (ViewGroup) mExpandView.findViewById(R.id.step_layout);

        mDistanceView = (TextView) mExpandView.findViewById(R.id.sporting_distance_view);
        mSportDistanceUnitView = (TextView) mExpandView.findViewById(R.id.sport_distance_count_unit_view);
        mSportSpeedView = (TextView) mExpandView.findViewById(R.id.speed_count_view);
        mSportSpeedUnitView = (TextView) mExpandView.findViewById(R.id.speed_count_unit_view);
        mSportSpeedTimeDivider = mExpandView.findViewById(R.id.divider_speed_time);
        mSportTimeConsumeDivider = mExpandView.findViewById(R.id.divider_time_consume);
        mSportTimeView = (TextView) mExpandView.findViewById(R.id.time_count_view);
        mSportTimeUnitView = (TextView) mExpandView.findViewById(R.id.time_count_unit_view);
        mSportConsumeView = (TextView) mExpandView.findViewById(R.id.consume_count_view);
        mSportConsumeUnitView = (TextView) mExpandView.findViewById(R.id.consume_count_unit_view);

        mSportPauseLayout = (ViewGroup) mExpandView.findViewById(R.id.sport_pause_layout);
        mSportEndLayout = (ViewGroup) mExpandView.findViewById(R.id.sport_end_layout);
        mSportContinueLayout = (ViewGroup) mExpandView.findViewById(R.id.sport_continue_layout);
        mLongPressLayout = mExpandView.findViewById(R.id.sport_long_end_layout);
        // The long-press text view lives inside mLongPressLayout, which is also handed to the end
        // button in initEndLayout.
        mLongPressTextView = (TextView)mLongPressLayout.findViewById(R.id.sport_long_end_Textview);
        mLongPressTextView.setBackground(mRes.getDrawable(R.drawable.sport_card_end_bg,null));

        mGpsImageView = (ImageView) mExpandView.findViewById(R.id.gps_imageView);
        mExercisingBgView = (ImageView) mExpandView.findViewById(R.id.iv_sport_exercising_bg);
        mLittleManRuningView = (ImageView) mExpandView.findViewById(R.id.iv_little_man_running);
        mBtnCsl = mRes.getColorStateList(R.color.btn_more_color, null);

        // When ViewManager.mirafenBackGroundIsWhite() returns false, both stat dividers get a
        // fixed color instead of the one from the layout.
        if (!ViewManager.mirafenBackGroundIsWhite()) {
            mSportSpeedTimeDivider.setBackgroundColor(Color.parseColor("#1A000000"));
            mSportTimeConsumeDivider.setBackgroundColor(Color.parseColor("#1A000000"));
        }

        // The four stat values use the medium typeface from Utils; the unit views keep whatever
        // the layout sets.
        Utils.setVivoMedium(mDistanceView, mContext);
        Utils.setVivoMedium(mSportSpeedView, mContext);
        Utils.setVivoMedium(mSportTimeView, mContext);
        Utils.setVivoMedium(mSportConsumeView, mContext);
    }

    @Override
    public void setViewInfo(HbCardDetail cardDetail) {
        // The base class is updated first; the cast below throws ClassCastException if hbCardInfo
        // is not a SportHbInfo.
        super.setViewInfo(cardDetail);
        SportHbInfo hbCardInfo = (SportHbInfo) cardDetail.hbCardInfo;
        LogUtils.d(TAG, "setViewInfo, isSportState = " + hbCardInfo.isSportState);
        // The top view is hidden in both states.
        mTopView.setVisibility(View.GONE);
        if (hbCardInfo.isSportState) {
            initSportView(hbCardInfo);
            mSportLayout.setVisibility(View.VISIBLE);
            mDetailLayout.setVisibility(View.GONE);
        } else {
            mSportLayout.setVisibility(View.GONE);
            mDetailLayout.setVisibility(View.VISIBLE);
            initDetialView(hbCardInfo);
        }
    }

    private void initSportView(SportHbInfo hbCardInfo) {
        // An empty or null distance leaves mDistanceView showing its previous text, while every
        // other stat text below is overwritten on each call.
        initDistanceView(hbCardInfo.sportDistance);
        mExercisingBgView.setBackground(mRes.getDrawable(R.drawable.sport_card_running_bg));
        if (hbCardInfo.sportType == TYPE_RUNNING) {
            mLittleManRuningView.setBackground(mRes.getDrawable(R.drawable.ic_svg_sport_card_little_man_running));
        } else {
            mLittleManRuningView.setBackground(mRes.getDrawable(R.drawable.ic_svg_sport_card_little_man_cycling));
        }

        mSportDistanceUnitView.setText(hbCardInfo.sportDistanceUnit);
        mSportSpeedView.setText(hbCardInfo.sportSpeed);
        mSportSpeedUnitView.setText(hbCardInfo.sportSpeedUnit);
        mSportTimeView.setText(hbCardInfo.sportTime);
        mSportTimeUnitView.setText(hbCardInfo.sportTimeUnit);
        mSportConsumeView.setText(hbCardInfo.sportConsume);
        mSportConsumeUnitView.setText(hbCardInfo.sportConsumeUnit);

        // Full width, 22 dp high and centered; of the three button helpers, only initEndLayout
        // uses these params, when it adds the end button.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dpToPx(mContext, 22));
        params.gravity = Gravity.CENTER;

        LogUtils.d(TAG, "initSportView, mSportIsPause = " + hbCardInfo.mSportIsPause);

        // Paused shows end and continue and hides pause; running shows only pause, so just one set
        // of controls is visible at a time.
        if (hbCardInfo.mSportIsPause) {
            mSportPauseLayout.setVisibility(View.GONE);
            mSportEndLayout.setVisibility(View.VISIBLE);
            mSportContinueLayout.setVisibility(View.VISIBLE);
            initEndLayout(hbCardInfo, params);
            initContinueLayout(hbCardInfo, params);
        } else {
            mSportPauseLayout.setVisibility(View.VISIBLE);
            mSportEndLayout.setVisibility(View.GONE);
            mSportContinueLayout.setVisibility(View.GONE);
            initPauseLayout(hbCardInfo, params);
        }
        // GPS_CLOSE hides the icon, the other three known states show the same ic_svg_gps
        // drawable, and unknown values change nothing.
        switch (hbCardInfo.gpsStatus) {
            case GPS_CLOSE:
                mGpsImageView.setVisibility(View.GONE);
                break;
            case GPS_DISABLE:
                mGpsImageView.setVisibility(View.VISIBLE);
                mGpsImageView.setImageDrawable(mRes.getDrawable(R.drawable.ic_svg_gps, null));
                break;
            case GPS_OK:
                mGpsImageView.setVisibility(View.VISIBLE);
                mGpsImageView.setImageDrawable(mRes.getDrawable(R.drawable.ic_svg_gps, null));
                break;
            case GPS_BAD:
                mGpsImageView.setVisibility(View.VISIBLE);
                mGpsImageView.setImageDrawable(mRes.getDrawable(R.drawable.ic_svg_gps, null));
                break;
            default:
                break;
        }
    }

    /**
     * Looks up tv_continue in the expand view, styles it like the pause button and makes a tap
     * send action code 102 with the current card.
     */
    private void initContinueLayout(SportHbInfo hbCardInfo, LinearLayout.LayoutParams params) {
        TextView continueBtn = (TextView) mExpandView.findViewById(R.id.tv_continue);
        continueBtn.setText(hbCardInfo.sportContinueBtn);
        continueBtn.setTextColor(mBtnCsl);
        continueBtn.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background, null));
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnCallBack.onClick(mHbCardDetail, 102, null);
            }
        });
    }

    /**
     * Builds the end button once: when mSportEndLayout already has a child, the method returns at
     * once, so the button and the long-press text keep the values from the first call. The
     * SportProgressButton receives sportEndBtn, -1 and mLongPressLayout through setClickListener,
     * and a long press sends action code 101.
     */
    private void initEndLayout(SportHbInfo hbCardInfo, LinearLayout.LayoutParams params) {
        if (mSportEndLayout.getChildCount() >= 1) {
            return;
        }
        final SportProgressButton endBtn = new SportProgressButton(mContext);
        mLongPressTextView.setText(hbCardInfo.sportLongEndText);
        // One line only, cut with an ellipsis at the end if the label is too long.
        endBtn.setMaxLines(1);

        endBtn.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background, null));
        endBtn.setEllipsize(TextUtils.TruncateAt.END);
        endBtn.setClickListener(hbCardInfo.sportEndBtn, -1, new SportProgressButton.ClickListener() {
            @Override
            public void onLongClick(View v) {
                mBtnCallBack.onClick(mHbCardDetail, 101, null);
            }
        }, mLongPressLayout);

        mSportEndLayout.addView(endBtn, params);
    }

    /**
     * Looks up tv_pause, sets its label, color and background, and makes a tap send action code
     * 100.
     */
    private void initPauseLayout(SportHbInfo hbCardInfo, LinearLayout.LayoutParams params) {
        TextView pauseBtn = (TextView) mExpandView.findViewById(R.id.tv_pause);
        pauseBtn.setText(hbCardInfo.sportPauseBtn);
        pauseBtn.setTextColor(mBtnCsl);
        pauseBtn.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background, null));
        pauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnCallBack.onClick(mHbCardDetail, 100, null);
            }
        });
    }

    /**
     * The detail panel is filled only by initStepLayout.
     */
    private void initDetialView(SportHbInfo hbCardInfo) {
        initStepLayout(hbCardInfo);
    }

    private void initStepLayout(SportHbInfo hbCardInfo) {
        // Clearing first means each call replaces the previous step content instead of stacking a
        // second copy.
        mStepLayout.removeAllViews();

        XmlResourceParser parser = mRes.getLayout(R.layout.sport_step_layout);
        // Inflated without a parent; its layout params come from the addView call at the end of
        // this method.
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(mContext).inflate(parser, null);

        // Parsed only to size the step text; a null or non-numeric steps string leaves it at 0, so
        // no shrinking happens, while the raw string is still shown.
        int currentStep = 0;
        try {
            currentStep = Integer.valueOf(hbCardInfo.steps);
        } catch (Exception e) {}

        RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.rl_sport_circle);
        // The ring is created in code at 90 by 90 dp and added to rl_sport_circle; it gets four
        // colors, a pointer bitmap and the raw steps and aims strings.
        RelativeLayout.LayoutParams circleParams = new RelativeLayout.LayoutParams(Utils.dpToPx(mContext, 90), Utils.dpToPx(mContext, 90));
        SportLittleCircleView littleCircleView = new SportLittleCircleView(mContext);
        littleCircleView.setColors(mRes.getColor(R.color.sport_little_circle_arc_start),
                mRes.getColor(R.color.sport_little_circle_arc_end),
                mRes.getColor(R.color.sport_little_circle_bg),
                mRes.getColor(R.color.sport_little_circle_pointer));
        layout.addView(littleCircleView, circleParams);
        Bitmap bitmap = BitmapFactory.decodeResource(mRes, R.drawable.sport_little_circle_pointer);
        littleCircleView.setBitmap(bitmap);
        littleCircleView.setStep(hbCardInfo.steps, hbCardInfo.aims);

        TextView distanceView = (TextView) itemView.findViewById(R.id.distance_view);
        TextView distanceCountView = (TextView) itemView.findViewById(R.id.distance_count_view);
        TextView calorieText= (TextView) itemView.findViewById(R.id.calorie_view);
        TextView calorie = (TextView) itemView.findViewById(R.id.calorie_count_view);
        View divider = (View) itemView.findViewById(R.id.divider_distance_calorie);

        // Like the dividers set up in the constructor, this one gets a fixed color only when the
        // background check returns false.
        if (!ViewManager.mirafenBackGroundIsWhite()) {
            divider.setBackgroundColor(Color.parseColor("#1F2C2C2C"));
        }

        distanceView.setText(hbCardInfo.distanceText);
        Utils.setVivoMedium(distanceCountView, mContext);
        Utils.setVivoMedium(calorie, mContext);
        distanceCountView.setText(hbCardInfo.distance);
        calorieText.setText(hbCardInfo.calorieText);
        calorie.setText(hbCardInfo.calorie);
        // A tap on the rank entry sends action code 103; the listener is set even when the entry
        // ends up hidden.
        final TextView rankView = (TextView) itemView.findViewById(R.id.rank_view);
        rankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnCallBack.onClick(mHbCardDetail, 103, null);
            }
        });
        final TextView redPoint = (TextView) itemView.findViewById(R.id.red_point);
        // The badge is styled in code: red rounded background, 2 by 1 dp padding, at least 15 dp
        // wide, at most 15 dp high, and centered white 10 sp text.
        ShapeUtil.setRoundRectBg(mContext, redPoint, 8, Color.parseColor("#FC3D41"));
        redPoint.setGravity(Gravity.CENTER);
        redPoint.setPadding(DensityUtil.dip2px(mContext, 2), DensityUtil.dip2px(mContext,
                1), DensityUtil.dip2px(mContext, 2),
                DensityUtil.dip2px(mContext, 1));
        redPoint.setMinWidth(DensityUtil.dip2px(mContext, 15));
        redPoint.setMaxHeight(DensityUtil.dip2px(mContext, 15));
        redPoint.setTextSize(10);
        redPoint.setTextColor(Color.WHITE);
        // An empty rankingText hides both the rank entry and its badge. Otherwise the entry gets
        // its text, a color list, a start icon and an end arrow, each bounded to its intrinsic
        // size, and the badge is updated from unReadLikeCount.
        if (!TextUtils.isEmpty(hbCardInfo.rankingText)) {
            rankView.setVisibility(View.VISIBLE);
            ColorStateList rankTextColor = mRes.getColorStateList(R.color.btn_sport_rank_color, null);
            rankView.setTextColor(rankTextColor);
            rankView.setText(hbCardInfo.rankingText);
            Drawable drawable = mRes.getDrawable(R.drawable.sport_rank_selector);
            Drawable drawableRight = mRes.getDrawable(R.drawable.sport_rank_arrow_selector);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
            rankView.setCompoundDrawablePadding(Utils.dpToPx(mContext, 5));
            rankView.setCompoundDrawablesRelative(drawable, null, drawableRight, null);
            updateRedPointView(rankView, redPoint, hbCardInfo.unReadLikeCount);
        } else {
            rankView.setVisibility(View.GONE);
            redPoint.setVisibility(View.GONE);
        }

        TextView todayStepTitle = (TextView) itemView.findViewById(R.id.tv_today_title);
        todayStepTitle.setText(hbCardInfo.todayStepTitle);

        TextView totalStepView = (TextView) itemView.findViewById(R.id.step_view);
        totalStepView.setText(hbCardInfo.stepsText);

        TextView stepView = (TextView) itemView.findViewById(R.id.step_count_view);
        // Shrink the step count text so long numbers still fit
        if (currentStep >= 100000) {
            // The size is 24 / digits * 5 sp: 123456 has 6 digits, giving 20 sp, and 1234567 gives
            // about 17.1 sp. Counts below 100000 keep the size set by the layout.
            int strLength = String.valueOf(currentStep).length();
            stepView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (24f / strLength) * 5);
        }
        Utils.setVivoMedium(stepView, mContext);
        stepView.setText(hbCardInfo.steps);

        LinearLayout disanceAndCalorieLayout = (LinearLayout)itemView.findViewById(R.id.ll_distance_calorie);

        // The distance and calorie strip gets the gray background when the background check
        // returns false, and the regular one otherwise.
        if (!ViewManager.mirafenBackGroundIsWhite()) {
            disanceAndCalorieLayout.setBackgroundDrawable(mRes.getDrawable(R.drawable.sport_card_distance_gray_bg, null));
        } else {
            disanceAndCalorieLayout.setBackgroundDrawable(mRes.getDrawable(R.drawable.sport_card_distance_bg, null));
        }

        // These fields are reassigned on each call to the buttons in the newly inflated content.
        mStartSportView = (TextView) itemView.findViewById(R.id.tv_start_sport);
        mMySportView = (TextView) itemView.findViewById(R.id.tv_my_sport);
        mStartSportView.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background, null));
        mMySportView.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background, null));
        mStartSportView.setText(hbCardInfo.btn2);
        mStartSportView.setTextColor(mBtnCsl);
        mMySportView.setText(hbCardInfo.btn1);
        mMySportView.setTextColor(mBtnCsl);
        // tv_my_sport, labeled with btn1, sends action code 1; tv_start_sport, labeled with btn2,
        // sends 2.
        mMySportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBtnCallBack.onClick(mHbCardDetail, 1, null);
            }
        });
        mStartSportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBtnCallBack.onClick(mHbCardDetail, 2, null);
            }
        });
        // The step content fills the width, wraps its height and is centered in mStepLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mStepLayout.addView(itemView, layoutParams);
    }

    /**
     * Entering the scene sends action code 106 with the current card through the same callback.
     */
    @Override
    public void enterJoviScene() {
        mBtnCallBack.onClick(mHbCardDetail, 106, null);
    }

    private void initDistanceView(String distance) {
        if (TextUtils.isEmpty(distance)) {
            return;
        }

        mDistanceView.setText(distance);
    }

    /**
     * Acts only when parent is visible; otherwise the badge is left untouched. A count of 0 or
     * less makes it INVISIBLE, so it still takes its space; 1 to 99 is shown as the number, e.g. 7
     * as "7"; 100 or more is shown as "99+".
     */
    private void updateRedPointView(View parent, TextView redPoint, int num) {
        if (parent.getVisibility() == View.VISIBLE) {
            redPoint.setVisibility(View.VISIBLE);
            if (num <= 0) {
                redPoint.setVisibility(View.INVISIBLE);
            } else if (num <= 99) {
                redPoint.setText("" + num);
            } else {
                redPoint.setText("99+");
            }
        }
    }

}
