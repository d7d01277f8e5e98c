/*
 * Fills a train-trip schedule card. The constructor calls addExpandView and then looks up and
 * caches the views of the expanded layout. setViewInfo copies one TrainHbInfo into those views:
 * stations or a direction, times, seat, passenger or buyer, a status banner, service icons and
 * dock buttons. The click handlers send numeric codes with the bound card detail to the
 * BtnClickCallback. showFirstCardStyle and removeFirstCardStyle recolor the same cached views, so
 * any view they touch must have been looked up in the constructor first.
 */
package com.vivo.scenehiboard.views.schedule;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.assistant.ui.priberix.TrainHbInfo;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.ViewManager;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.LogUtils;
import com.vivo.scenehiboard.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Adds train-specific views to the base schedule holder and also acts as the click listener for
 * its own dock-button layouts.
 */
public class TrainViewHolder extends BaseScheduleViewHolder {
    private TextView mStartTime;
    private TextView mArrivalTime;
    private TextView mDirection;
    private LinearLayout mDirectionLayout;
    private TextView mTimeDescription;
    private ImageView mRightArrow;
    private TextView mBtnNavigation;
    private TextView mBtnTaxi;
    private LinearLayout mBtnNavigationLayout;
    private LinearLayout mBtnTaxiLayout;

    private static final String TAG = "TrainViewHolder";
    private TextView selectStation;
    private TextView startStation;
    private TextView arriveStation;
    private TextView offsetTime;
    private TextView number;

    private LinearLayout seatLayout;
    private TextView seatLabel;
    private TextView seat;

    private LinearLayout passengerLayout;
    private TextView passengerLabel;
    private TextView passenger;

    private TextView buyer;

    private TextView exceptionText;

    private ImageView midIcon;

    /**
     * onClick sends these codes to mBtnCallBack. showBtn matches dock-action map keys against them
     * to decide which button to show: key 0 shows navigation and key 9 shows taxi.
     */
    public static final int KEY_NAVIGATION = 0;
    public static final int KEY_TAXI = 9;
    public static final int KEY_DETAILS = 10;
    private View mPolymericLayout;

    private LinearLayout mPolymericIconLayout;
    private TextView mPolymericView;
    private ImageView mPolymericArrowView;
    private String SPACE = " ";
    // marks "no button clicked"
    private int FLAG = -1;

    /**
     * addExpandView must run before every findViewById below, because the lookups read
     * mExpandView, which that call is expected to fill in.
     */
    public TrainViewHolder(Context context, Resources res, BtnClickCallback btnCallBack) {
        super(context, res, btnCallBack);
        addExpandView(R.layout.train_expand);
        // 车站名称
        selectStation = (TextView) mExpandView.findViewById(R.id.selectStation);
        startStation = (TextView) mExpandView.findViewById(R.id.startStation);
        arriveStation = (TextView) mExpandView.findViewById(R.id.arriveStation);
        offsetTime = (TextView) mExpandView.findViewById(R.id.offsetTime);
        number = (TextView) mExpandView.findViewById(R.id.number);

        seatLayout = (LinearLayout) mExpandView.findViewById(R.id.seat_layout);
        seatLabel = (TextView) mExpandView.findViewById(R.id.seat_label);
        seat = (TextView) mExpandView.findViewById(R.id.seat);

        passengerLayout = (LinearLayout) mExpandView.findViewById(R.id.passenger_layout);
        passengerLabel = (TextView) mExpandView.findViewById(R.id.passenger_label);
        passenger = (TextView) mExpandView.findViewById(R.id.passenger);

        buyer = (TextView) mExpandView.findViewById(R.id.buyer);

        // This field and the inherited mExceptionText point to the same view, so a background set
        // through either name changes the one banner.
        exceptionText = mExceptionText;

        midIcon = (ImageView) mExpandView.findViewById(R.id.midIcon);

        // 出发时间
        mStartTime = (TextView) mExpandView.findViewById(R.id.start_time);
        // 到达时间
        mArrivalTime = (TextView) mExpandView.findViewById(R.id.arrival_time);
        mDirection = (TextView) mExpandView.findViewById(R.id.direction);
        mDirectionLayout = (LinearLayout) mExpandView.findViewById(R.id.direction_layout);
        // 行程时间说明
        mTimeDescription = (TextView) mExpandView.findViewById(R.id.date_time_expand);
        mRightArrow = (ImageView) mExpandView.findViewById(R.id.travel_right_arrow);

        // Icon drawables are set once here rather than per bind, because they never depend on the
        // card data.
        Drawable doc = mRes.getDrawable(R.drawable.travel_train_icon, null);
        midIcon.setImageDrawable(doc);

        Drawable arrow = mRes.getDrawable(R.drawable.polymeric_arrow, null);
        mRightArrow.setImageDrawable(arrow);
        // 导航
        mBtnNavigation = (TextView) mExpandView.findViewById(R.id.navigation);
        // 打车
        mBtnTaxi = (TextView) mExpandView.findViewById(R.id.taxi);

        mBtnNavigationLayout = (LinearLayout) mExpandView.findViewById(R.id.navigation_layout);
        mBtnTaxiLayout = (LinearLayout) mExpandView.findViewById(R.id.taxi_layout);
        // The white or grey button background follows ViewManager.mirafenBackGroundIsWhite() at
        // construction time; removeFirstCardStyle repeats the same choice so the buttons match
        // again after first-card styling is removed.
        mBtnNavigation.setBackground(mRes.getDrawable(ViewManager.mirafenBackGroundIsWhite() ? R.drawable.dock_button_shade_with_white_bg_background : R.drawable.dock_button_shade_with_white_bg_background_grey,null));
        mBtnTaxi.setBackground(mRes.getDrawable(ViewManager.mirafenBackGroundIsWhite() ? R.drawable.dock_button_shade_with_white_bg_background : R.drawable.dock_button_shade_with_white_bg_background_grey,null));
        // Listeners go on the layouts, not on the text views, so onClick must compare the clicked
        // view against mBtnNavigationLayout and mBtnTaxiLayout.
        mBtnNavigationLayout.setOnClickListener(this);
        mBtnTaxiLayout.setOnClickListener(this);

        mPolymericLayout = mExpandView.findViewById(R.id.polymeric_layout);

        mPolymericIconLayout = (LinearLayout) mExpandView.findViewById(R.id.polymeric_icon_layout);

        mPolymericView = (TextView) mExpandView.findViewById(R.id.service_textView);

        mPolymericArrowView = (ImageView) mExpandView.findViewById(R.id.arrow_view);
        mPolymericArrowView.setBackground( mRes.getDrawable(R.drawable.polymeric_arrow, null));
    }

    /**
     * The card background and banner background are set before the type check, so they apply even
     * when the detail is null or holds no TrainHbInfo. In that case the method returns early and
     * the text views keep whatever the previous bind left in them.
     */
    @Override
    public void setViewInfo(HbCardDetail hbCardDetail) {
        super.setViewInfo(hbCardDetail);
        Utils.setVivoMedium(mStartTime, mContext);
        Utils.setVivoMedium(mArrivalTime, mContext);
        Drawable cloud = mRes.getDrawable(R.drawable.schedule_train_bg, null);
        mScheduleCardBg.setImageDrawable(cloud);
        exceptionText.setBackground(mRes.getDrawable(R.drawable.state_changed_red_bg, null));
        if (hbCardDetail == null || !(hbCardDetail.hbCardInfo instanceof TrainHbInfo)) {
            return;
        }
        TrainHbInfo trainHbInfo = (TrainHbInfo) hbCardDetail.hbCardInfo;
        if (!TextUtils.isEmpty(trainHbInfo.startStation)) {
            startStation.setText(trainHbInfo.startStation);
            LogUtils.d(TAG,"startStationUtil" + trainHbInfo.startStation);
            startStation.setVisibility(View.VISIBLE);
        } else {
            // The placeholder text with INVISIBLE keeps the view taking up its measured space in
            // the layout, whereas GONE would collapse it.
            startStation.setText("00000");
            startStation.setVisibility(View.INVISIBLE);
        }
        // A known arrival station shows the arrival time and hides the direction row. Without one,
        // the direction text, the clickable selectStation and the right arrow take the arrival
        // time's place.
        if (!TextUtils.isEmpty(trainHbInfo.arriveStation)) {
            arriveStation.setText(trainHbInfo.arriveStation);
            arriveStation.setVisibility(View.VISIBLE);
            mDirectionLayout.setVisibility(View.GONE);
            mDirection.setVisibility(View.GONE);
            mArrivalTime.setVisibility(View.VISIBLE);
        } else {
            arriveStation.setText("00000");
            arriveStation.setVisibility(View.INVISIBLE);

            mDirection.setText(trainHbInfo.direction);
            mDirectionLayout.setVisibility(View.VISIBLE);
            mDirection.setVisibility(View.VISIBLE);
            mArrivalTime.setVisibility(View.GONE);

            selectStation.setText(trainHbInfo.selectStation);
            // A tap on the selected station goes to mStationClickListener, which reports code 100
            // for this card.
            selectStation.setOnClickListener(mStationClickListener);
            selectStation.setVisibility(View.VISIBLE);
            mRightArrow.setVisibility(View.VISIBLE);
        }

        mStartTime.setText(trainHbInfo.departTime);
        mStartTime.setVisibility(View.VISIBLE);
        // reachTime is written even when the arrival-time view was just set to GONE, so it is
        // ready if the view becomes visible again.
        mArrivalTime.setText(trainHbInfo.reachTime);
        mTimeDescription.setText(trainHbInfo.timeDescription);
        mTimeDescription.setVisibility(View.VISIBLE);
        // mType comes from the base holder; for train cards it shows the train number.
        mType.setText(trainHbInfo.number);
        if (!TextUtils.isEmpty(trainHbInfo.seat)) {
            seatLabel.setVisibility(View.VISIBLE);
            seat.setVisibility(View.VISIBLE);
            // The label text comes from the info object's STRING_SEAT rather than a resource, and
            // it is shown only when a seat value exists.
            seatLabel.setText(trainHbInfo.STRING_SEAT);
            seat.setText(trainHbInfo.seat);
        } else {
            seatLabel.setVisibility(View.GONE);
            seat.setVisibility(View.GONE);
        }

        // The buyer line appears only when the passenger is empty and the buyer is not. For
        // example, passenger "" with buyer "B" shows only "B", while passenger "P" with buyer "B"
        // shows only "P".
        if (!TextUtils.isEmpty(trainHbInfo.passenger)) {
            passengerLabel.setVisibility(View.VISIBLE);
            passenger.setVisibility(View.VISIBLE);
            passengerLabel.setText(trainHbInfo.STRING_PASSENGER);
            passenger.setText(trainHbInfo.passenger);

            buyer.setVisibility(View.GONE);
        } else {
            passengerLabel.setVisibility(View.GONE);
            passenger.setVisibility(View.GONE);


            if (!TextUtils.isEmpty(trainHbInfo.buyer)) {
                buyer.setVisibility(View.VISIBLE);
                buyer.setText(trainHbInfo.buyer);
            } else {
                buyer.setVisibility(View.GONE);
            }
        }

        // A non-empty description shows the red status banner; an empty one hides it, so no banner
        // from the previous bind is left behind.
        if (!TextUtils.isEmpty(trainHbInfo.description)) {
            exceptionText.setVisibility(View.VISIBLE);
            exceptionText.setText(trainHbInfo.description);
        } else {
            exceptionText.setVisibility(View.GONE);
        }

        // The service section and its icon row appear only for a non-empty polymericList. The same
        // condition decides where enterJoviScene sends the user.
        if (!Utils.isEmpty(trainHbInfo.polymericList)) {
            mPolymericLayout.setVisibility(View.VISIBLE);
            mPolymericView.setText(trainHbInfo.polymericServiceText);
            ImageView polymericDivider = (ImageView) mPolymericLayout.findViewById(R.id.polymeric_divider);
            polymericDivider.setBackgroundColor(mRes.getColor(R.color.card_expand_divider_bg, null));
            updatePolymericView(trainHbInfo.polymericList);
        }else{
            mPolymericLayout.setVisibility(View.GONE);
        }

        // Dock buttons are rebuilt from the action list on every bind, including the early path
        // where the list is null.
        updateTopViewData(trainHbInfo.dockActionArrayList);

    }

    /**
     * Each list element is a map from button key to label. All maps are applied in order, so a
     * later map with the same key overwrites the earlier label.
     */
    protected void updateTopViewData(ArrayList<HashMap<Integer, String>> topViewList) {
        // resetBtn runs first, so no dock button from the previous bind stays visible, even for a
        // null or empty list.
        resetBtn();
        if (topViewList == null || topViewList.size() <= 0) {
            return;
        }
        for (HashMap<Integer, String> map : topViewList) {
            showBtn(map);
        }
    }

    /**
     * One map can turn on both buttons. Keys other than 0 and 9 are skipped. Because each button's
     * layout and text view are both made visible, a button once shown stays visible until resetBtn
     * hides its layout.
     */
    private void showBtn(HashMap<Integer, String> action) {
        Iterator<Map.Entry<Integer, String>> entries = action.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<Integer, String> entry = entries.next();
            switch (entry.getKey().intValue()) {
                case KEY_NAVIGATION:
                    mBtnNavigationLayout.setVisibility(View.VISIBLE);
                    mBtnNavigation.setText(entry.getValue());
                    mBtnNavigation.setVisibility(View.VISIBLE);
                    break;
                case KEY_TAXI:
                    mBtnTaxiLayout.setVisibility(View.VISIBLE);
                    mBtnTaxi.setText(entry.getValue());
                    mBtnTaxi.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only the layouts are hidden; the inner text views keep their VISIBLE state, which is
     * harmless because a GONE parent hides them.
     */
    private void resetBtn() {
        mBtnNavigationLayout.setVisibility(View.GONE);
        mBtnTaxiLayout.setVisibility(View.GONE);
    }

    /**
     * Sends code 100 with the current card detail and no extra data; the callback decides what a
     * station tap opens.
     */
    private View.OnClickListener mStationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mBtnCallBack.onClick(mHbCardDetail, 100, null);
        }
    };

    /**
     * Holders without TrainHbInfo, or with no detail bound, do nothing. A non-empty service list
     * reports code 1002 through the callback; otherwise the base class handles the scene.
     */
    @Override
    public void enterJoviScene() {
        LogUtils.d(TAG,"enterJoviScene flight");
        if (mHbCardDetail == null || !(mHbCardDetail.hbCardInfo instanceof TrainHbInfo)) {
            return;
        }
        TrainHbInfo trainHbInfo = (TrainHbInfo) mHbCardDetail.hbCardInfo;
        if (!Utils.isEmpty(trainHbInfo.polymericList)) {
            LogUtils.d(TAG,"enterJoviScene flight to polymeric");
            mBtnCallBack.onClick(mHbCardDetail, 1002, null);
        }else{
            LogUtils.d(TAG,"enterJoviScene flight to main page");
            super.enterJoviScene();
        }
    }
    /**
     * key keeps FLAG unless the view is one of the two button layouts, so taps on any other view
     * that uses this listener send no callback. A holder with no detail ignores all taps.
     */
    @Override
    public void onClick(View view) {
        if(mHbCardDetail==null){
            return;
        }
        int key = FLAG;
        if (view == mBtnNavigationLayout) {
            key = KEY_NAVIGATION;
        } else if (view == mBtnTaxiLayout) {
            key = KEY_TAXI;
        }

        if (key != FLAG) {
            mBtnCallBack.onClick(mHbCardDetail, key, null);
        }
    }

    @Override
    protected void setFirstCardStyle(boolean isFirstCard) {
        super.setFirstCardStyle(isFirstCard);
    }

    /**
     * Recolors text and icons for the first card. Here both button backgrounds always use the
     * white-background drawable, whatever mirafenBackGroundIsWhite returns.
     */
    @Override
    protected void showFirstCardStyle() {
        super.showFirstCardStyle();

        mRightArrow.setColorFilter(mRes.getColor(R.color.schedule_title_icon_bg_text_special));

        mBtnNavigation.setTextColor(mRes.getColor(R.color.schedule_title_icon_bg_text_blue));
        mBtnTaxi.setTextColor(mRes.getColor(R.color.schedule_title_icon_bg_text_blue));

        mTimeDescription.setTextColor(mRes.getColor(R.color.schedule_card_from_text_color_special));
        startStation.setTextColor(mRes.getColor(R.color.schedule_card_airport_color));

        arriveStation.setTextColor(mRes.getColor(R.color.schedule_card_airport_color));

        seatLabel.setTextColor(mRes.getColor(R.color.schedule_card_info_color));
        seat.setTextColor(mRes.getColor(R.color.schedule_card_info_color));

        passengerLabel.setTextColor(mRes.getColor(R.color.schedule_card_info_color));
        passenger.setTextColor(mRes.getColor(R.color.schedule_card_info_color));

        buyer.setTextColor(mRes.getColor(R.color.schedule_card_info_color));

        mDirection.setTextColor(mRes.getColor(R.color.schedule_card_airport_color));
        // The banner gets a plain color here, which replaces the red drawable set in setViewInfo
        // until the next bind sets it again.
        mExceptionText.setBackgroundColor(mRes.getColor(R.color.schedule_state_ground));

        mBtnNavigation.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_with_white_bg_background, null));
        mBtnTaxi.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_with_white_bg_background, null));
    }

    /**
     * Restores the default colors. Besides the views showFirstCardStyle touched, this also
     * recolors selectStation, mStartTime and mArrivalTime, but it leaves the banner background as
     * it is.
     */
    @Override
    protected void removeFirstCardStyle() {
        super.removeFirstCardStyle();

        mBtnNavigation.setTextColor(mRes.getColor(R.color.schedule_title_icon_bg_text_blue));
        mBtnTaxi.setTextColor(mRes.getColor(R.color.schedule_title_icon_bg_text_blue));
        mRightArrow.setColorFilter(mRes.getColor(R.color.schedule_title_icon_bg_text_blue));

        selectStation.setTextColor(mRes.getColor(R.color.schedule_title_icon_bg_text_blue));

        mTimeDescription.setTextColor(mRes.getColor(R.color.schedule_card_expend_color));

        mStartTime.setTextColor(mRes.getColor(R.color.race_win_color));

        mArrivalTime.setTextColor(mRes.getColor(R.color.race_win_color));
        startStation.setTextColor(mRes.getColor(R.color.schedule_card_color66));

        arriveStation.setTextColor(mRes.getColor(R.color.schedule_card_color66));

        seatLabel.setTextColor(mRes.getColor(R.color.schedule_card_color66));
        seat.setTextColor(mRes.getColor(R.color.schedule_card_color66));

        passengerLabel.setTextColor(mRes.getColor(R.color.schedule_card_color66));
        passenger.setTextColor(mRes.getColor(R.color.schedule_card_color66));

        buyer.setTextColor(mRes.getColor(R.color.schedule_card_color66));
        mDirection.setTextColor(mRes.getColor(R.color.schedule_card_color66));
        mBtnNavigation.setBackground(mRes.getDrawable(ViewManager.mirafenBackGroundIsWhite() ? R.drawable.dock_button_shade_with_white_bg_background : R.drawable.dock_button_shade_with_white_bg_background_grey,null));
        mBtnTaxi.setBackground(mRes.getDrawable(ViewManager.mirafenBackGroundIsWhite() ? R.drawable.dock_button_shade_with_white_bg_background : R.drawable.dock_button_shade_with_white_bg_background_grey,null));
    }

    /**
     * Supplies the base class with the card-type icon for train cards.
     */
    protected int getIcon() {
        return R.drawable.mirafen_card_type_train;
    }

    //更新组合服务部分
    private void updatePolymericView(List<String> polymericServiceList) {
        // Old icons are removed before the empty check, so rebinding never stacks icons and an
        // empty list leaves the row blank.
        mPolymericIconLayout.removeAllViews();
        if (Utils.isEmpty(polymericServiceList)) {
            return;
        }
        // All icons share one LayoutParams: wrap-content size, vertically centered, with a 10dp
        // right margin converted to pixels by Utils.dpToPx.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.rightMargin = Utils.dpToPx(mContext,10.0F);
        for(String service : polymericServiceList){
            // Each service name in the list yields one ImageView, added in list order.
            ImageView iconView = getPolrmericView(service);
            mPolymericIconLayout.addView(iconView,lp);
        }
    }


    /**
     * Matching uses case-sensitive equals, so only exact upper-case names get a drawable. An
     * unmatched name such as "weather" still returns an ImageView, but with no image, and it is
     * still added to the row.
     */
    private ImageView getPolrmericView(String service){
        if(service == null){
            return null;
        }
        ImageView serviceView = new ImageView(mContext);
        if(service.equals("TRAVEL")){
            serviceView.setImageDrawable(mRes.getDrawable(R.drawable.polymeric_travel,null));
        }else if(service.equals("WEATHER")){
            serviceView.setImageDrawable(mRes.getDrawable(R.drawable.polymeric_weather,null));
        }else if(service.equals("CITY")){
            serviceView.setImageDrawable(mRes.getDrawable(R.drawable.polymeric_city,null));
        }else if(service.equals("HOTEL")){
            serviceView.setImageDrawable(mRes.getDrawable(R.drawable.polymeric_hotel,null));
        }else if(service.equals("ESSENTIAL")){
            serviceView.setImageDrawable(mRes.getDrawable(R.drawable.polymeric_essential,null));
        }else if(service.equals("ROAMING")){
            serviceView.setImageDrawable(mRes.getDrawable(R.drawable.polymeric_roam,null));
        }else if(service.equals("EXCHANGE")){
            serviceView.setImageDrawable(mRes.getDrawable(R.drawable.polymeric_exchange,null));
        }
        return serviceView;
    }

}
