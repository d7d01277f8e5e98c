/*
 * Binds one flight entry onto an expandable schedule card and sends its button taps back to the
 * host. The constructor inflates the flight expand layout, caches its child views, styles the four
 * dock buttons and registers this holder as their click listener. setViewInfo reads the card's
 * FlightHbInfo and fills in times, airports, counter, gate and baggage rows, the status badge and
 * the service icon strip. It then rebuilds the dock buttons and finally pads the title around the
 * badge. onClick and enterJoviScene report actions through mBtnCallBack using the same key codes
 * that chose which buttons to show, while the two card-style methods swap the colour set.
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

import com.vivo.assistant.ui.priberix.FlightHbInfo;
import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.ViewManager;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.DensityUtil;
import com.vivo.scenehiboard.utils.LogUtils;
import com.vivo.scenehiboard.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FlightViewHolder extends BaseScheduleViewHolder {
    private static final String TAG = "FlightViewHolder";
    private String SPACE = " ";
    /**
     * A label longer than this many characters switches its row to a vertical layout. For example,
     * a 5-character label is stacked above its value, while a 4-character label stays beside it.
     */
    private static final int MAX_CHAR_LENGTH = 4;

    /**
     * Marks "no dock button matched" in onClick. It must differ from every KEY_ value (0, 1, 9 and
     * 10), or a real tap would be dropped.
     */
    private int FLAG = -1;

    private TextView startTime, arriveTime;
    private TextView startStation, arriveStation;
    private TextView offsetTime, number;
    private TextView description;
    private ImageView midIcon;
    private TextView mTimeDescription;
    private LinearLayout mBoardingGateLayout;
    private TextView mBoardingGateLabel;
    private TextView mBoardingGate;
    private LinearLayout mCheckInCounterLayout;
    private TextView mCheckInCounterLabel;
    private TextView mTicketCheckNumber;
    private LinearLayout mBaggageLayout;
    private TextView mBaggageLabel, mBaggageNo;
    private TextView mBtnCheck, mBtnNavigation, mBtnTaxi, mBtnDetails;
    private LinearLayout mBtnCheckLayout, mBtnNavigationLayout, mBtnTaxiLayout, mBtnDetailsLayout;
    private View mPolymericLayout;
    /**
     * These codes are the map keys read from dockActionArrayList in showBtn and also the codes
     * passed to mBtnCallBack.onClick. Changing one value changes both which button is shown and
     * what a tap reports.
     */
    public static final int KEY_NAVIGATION = 0;
    public static final int KEY_CHECK = 1;
    public static final int KEY_TAXI = 9;
    public static final int KEY_DETAILS = 10;
    private LinearLayout mPolymericIconLayout;
    private TextView mPolymericView;
    private ImageView mPolymericArrowView;

    public FlightViewHolder(Context context, Resources res, BtnClickCallback btnCallBack) {
        super(context, res, btnCallBack);

        // This must run before any findViewById below, because every cached view is looked up in
        // the mExpandView it fills.
        addExpandView(R.layout.flight_expand);

        startTime = (TextView) mExpandView.findViewById(R.id.startTime);
        arriveTime = (TextView) mExpandView.findViewById(R.id.arriveTime);

        startStation = (TextView) mExpandView.findViewById(R.id.startStation);
        arriveStation = (TextView) mExpandView.findViewById(R.id.arriveStation);

        offsetTime = (TextView) mExpandView.findViewById(R.id.offsetTime);
        number = (TextView) mExpandView.findViewById(R.id.number);

        // The status badge is the base class's mExceptionText view, not a view from the flight
        // layout, so setViewInfo and fixUI write into and measure a view the base class owns.
        description = mExceptionText;

        midIcon = (ImageView) mExpandView.findViewById(R.id.midIcon);
        Drawable drawable = mRes.getDrawable(R.drawable.travel_flight_icon, null);
        midIcon.setImageDrawable(drawable);
        mTimeDescription = (TextView) mExpandView.findViewById(R.id.date_time_expand);
        mBoardingGateLayout = (LinearLayout) mExpandView.findViewById(R.id.boarding_gate_layout);
        mBoardingGateLabel = (TextView) mExpandView.findViewById(R.id.boarding_gate_label);
        mBoardingGate = (TextView) mExpandView.findViewById(R.id.boarding_gate);
        mCheckInCounterLayout = (LinearLayout) mExpandView.findViewById(R.id.check_in_layout);
        mCheckInCounterLabel = (TextView) mExpandView.findViewById(R.id.check_in_counter_label);
        mTicketCheckNumber = (TextView) mExpandView.findViewById(R.id.check_in_counter);
        mBaggageLayout = (LinearLayout) mExpandView.findViewById(R.id.baggage_layout);
        mBaggageLabel = (TextView) mExpandView.findViewById(R.id.baggage_view_label);
        mBaggageNo = (TextView) mExpandView.findViewById(R.id.baggage_view);
        mBtnCheck = (TextView) mExpandView.findViewById(R.id.check_in);
        mBtnNavigation = (TextView) mExpandView.findViewById(R.id.navigation);
        mBtnTaxi = (TextView) mExpandView.findViewById(R.id.taxi);
        mBtnDetails = (TextView) mExpandView.findViewById(R.id.details);
        mBtnCheckLayout = (LinearLayout) mExpandView.findViewById(R.id.check_layout);
        mBtnNavigationLayout = (LinearLayout) mExpandView.findViewById(R.id.navigation_layout);
        mBtnTaxiLayout = (LinearLayout) mExpandView.findViewById(R.id.taxi_layout);
        mBtnDetailsLayout = (LinearLayout) mExpandView.findViewById(R.id.details_layout);

        // The button shade depends on ViewManager.mirafenBackGroundIsWhite() when the holder is
        // built. removeFirstCardStyle repeats the same choice, so the result follows the
        // background state at that later time.
        mBtnCheck.setBackground(mRes.getDrawable(ViewManager.mirafenBackGroundIsWhite() ? R.drawable.dock_button_shade_with_white_bg_background : R.drawable.dock_button_shade_with_white_bg_background_grey, null));
        mBtnNavigation.setBackground(mRes.getDrawable(ViewManager.mirafenBackGroundIsWhite() ? R.drawable.dock_button_shade_with_white_bg_background : R.drawable.dock_button_shade_with_white_bg_background_grey, null));
        mBtnTaxi.setBackground(mRes.getDrawable(ViewManager.mirafenBackGroundIsWhite() ? R.drawable.dock_button_shade_with_white_bg_background : R.drawable.dock_button_shade_with_white_bg_background_grey, null));
        mBtnDetails.setBackground(mRes.getDrawable(ViewManager.mirafenBackGroundIsWhite() ? R.drawable.dock_button_shade_with_white_bg_background : R.drawable.dock_button_shade_with_white_bg_background_grey, null));
        // Listeners go on the wrapping layouts rather than the text views, because onClick
        // identifies the tap by comparing v with these four layouts.
        mBtnCheckLayout.setOnClickListener(this);
        mBtnNavigationLayout.setOnClickListener(this);
        mBtnTaxiLayout.setOnClickListener(this);
        mBtnDetailsLayout.setOnClickListener(this);

        mPolymericLayout = (View) mExpandView.findViewById(R.id.polymeric_layout);
        mPolymericIconLayout = (LinearLayout) mExpandView.findViewById(R.id.polymeric_icon_layout);
        mPolymericView = (TextView) mExpandView.findViewById(R.id.service_textView);
        mPolymericArrowView = (ImageView) mExpandView.findViewById(R.id.arrow_view);
        mPolymericArrowView.setBackground(mRes.getDrawable(R.drawable.polymeric_arrow, null));
    }

    /**
     * Requires hbCardDetail.hbCardInfo to be a FlightHbInfo, or the cast throws; a null info fails
     * when timeDescription is read. The base setViewInfo runs first, and this method then
     * overwrites the views it needs.
     */
    public void setViewInfo(HbCardDetail hbCardDetail){
        super.setViewInfo(hbCardDetail);
        Utils.setVivoMedium(startTime, mContext);
        Utils.setVivoMedium(arriveTime, mContext);
        FlightHbInfo flightHbInfo = (FlightHbInfo) hbCardDetail.hbCardInfo;
        // Defaults to empty, so a null timeDescription clears text left over from an earlier bind
        // instead of keeping it.
        CharSequence timeDescription = "";
        if (flightHbInfo.timeDescription != null)
            timeDescription = flightHbInfo.timeDescription.getCharSequence();
        mTimeDescription.setText(timeDescription);
        mTimeDescription.setVisibility(View.VISIBLE);
        description.setBackground(mRes.getDrawable(R.drawable.state_changed_red_bg, null));

        Drawable drawable = mRes.getDrawable(R.drawable.flight_card_bg, null);
        mScheduleCardBg.setImageDrawable(drawable);

        mCheckInCounterLabel.setText(flightHbInfo.STRING_CHECK);
        // The length is read back from the view after setText, so a null label counts as length 0
        // and keeps the row horizontal.
        if (mCheckInCounterLabel.getText().length() > MAX_CHAR_LENGTH) {
            mCheckInCounterLayout.setOrientation(LinearLayout.VERTICAL);
        } else {
            mCheckInCounterLayout.setOrientation(LinearLayout.HORIZONTAL);
        }
        // A null or empty counter shows "--" so the row never keeps a stale value. The gate and
        // baggage rows below follow the same rule.
        if (!TextUtils.isEmpty(flightHbInfo.ticketCheckNumber)) {
            mTicketCheckNumber.setText(flightHbInfo.ticketCheckNumber);
        } else {
            mTicketCheckNumber.setText("--");
        }
        mBoardingGateLabel.setText(flightHbInfo.STRING_BOARDING);

        if (mBoardingGateLabel.getText().length() > MAX_CHAR_LENGTH) {
            mBoardingGateLayout.setOrientation(LinearLayout.VERTICAL);
        } else {
            mBoardingGateLayout.setOrientation(LinearLayout.HORIZONTAL);
        }
        if (!TextUtils.isEmpty(flightHbInfo.boardingGate)) {
            mBoardingGate.setText(flightHbInfo.boardingGate);
        } else {
            mBoardingGate.setText("--");
        }
        mBaggageLabel.setText(flightHbInfo.STRING_BAGGAGE);
        if (mBaggageLabel.getText().length() > MAX_CHAR_LENGTH) {
            mBaggageLayout.setOrientation(LinearLayout.VERTICAL);
        } else {
            mBaggageLayout.setOrientation(LinearLayout.HORIZONTAL);
        }
        if (!TextUtils.isEmpty(flightHbInfo.baggageNo)) {
            mBaggageNo.setText(flightHbInfo.baggageNo);
        } else {
            mBaggageNo.setText("--");
        }

        // A missing time still gets "00:00" but is set INVISIBLE rather than GONE, so the view
        // keeps its space and the airports and icon stay in place.
        if (!TextUtils.isEmpty(flightHbInfo.arriveTime)) {
            arriveTime.setText(flightHbInfo.arriveTime);
            arriveTime.setVisibility(View.VISIBLE);
        } else {
            arriveTime.setText("00:00");
            arriveTime.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(flightHbInfo.startTime)) {
            startTime.setText(flightHbInfo.startTime);
            startTime.setVisibility(View.VISIBLE);
        } else {
            startTime.setText("00:00");
            startTime.setVisibility(View.INVISIBLE);
        }
        startStation.setText(flightHbInfo.startStation);
        offsetTime.setText(flightHbInfo.offsetTime);
        offsetTime.setVisibility(View.VISIBLE);
        // The flight number goes into the base title view mType. The cached number view is not
        // written here.
        mType.setText(flightHbInfo.number);

        arriveStation.setText(flightHbInfo.arriveStation);

        // An empty description hides the badge with GONE. fixUI checks this visibility, so this
        // step must come before fixUI.
        if (!TextUtils.isEmpty(flightHbInfo.description)) {
            description.setVisibility(View.VISIBLE);
            description.setText(flightHbInfo.description);
        } else {
            description.setVisibility(View.GONE);
        }

        // The strip appears only for a non-empty polymericList, and a non-empty list also sends
        // enterJoviScene to code 1002.
        if (!Utils.isEmpty(flightHbInfo.polymericList)) {
            mPolymericLayout.setVisibility(View.VISIBLE);
            mPolymericView.setText(flightHbInfo.polymericServiceText);
            ImageView dividerView = (ImageView) mPolymericLayout.findViewById(R.id.polymeric_divider);
            dividerView.setBackgroundColor(mRes.getColor(R.color.card_expand_divider_bg, null));
            updatePolymericView(flightHbInfo.polymericList);
        } else {
            mPolymericLayout.setVisibility(View.GONE);
        }
        // This order matters: the buttons are rebuilt from the current list, and fixUI runs last
        // so it measures the badge text and visibility set above.
        updateTopViewData(flightHbInfo.dockActionArrayList);
        fixUI();
    }

    /**
     * A null or empty list calls resetBtn and returns, so no dock button from an earlier bind
     * stays visible.
     */
    protected void updateTopViewData(ArrayList<HashMap<Integer, String>> actionArrayList){
        // A non-empty list also clears all buttons first. Only keys present in this bind reappear,
        // and one map may turn on several buttons.
        if (actionArrayList != null && actionArrayList.size() > 0) {
            resetBtn();
            Iterator<HashMap<Integer, String>> iterator = actionArrayList.iterator();
            while (iterator.hasNext()) {
                HashMap<Integer, String> actionTag = iterator.next();
                showBtn(actionTag);
            }
        } else {
            resetBtn();
            return;
        }
    }

    /**
     * Right-pads the title by the badge text's pixel width plus 20 dp, so the title stops before
     * the badge. For example, a badge text measuring 90 px, with 20 dp converted to 60 px, gives
     * 150 px of padding. A hidden badge resets the padding to zero.
     */
    private void fixUI() {
        if (description != null && description.getVisibility() == View.VISIBLE) {
            float discWidth = description.getPaint().measureText(
                    description.getText().toString());
            discWidth += (float) DensityUtil.dip2px(mContext, 20F);
            mType.setPadding(0, 0, (int) discWidth, 0);
        } else {
            mType.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Walks every entry of one action map. A known key shows its layout and sets its label, while
     * unknown keys are skipped. If several maps carry the same key, the last one's text wins.
     */
    private void showBtn(HashMap<Integer, String> actionTag) {
        Iterator iterator = actionTag.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, String> entry = (Map.Entry<Integer, String>) iterator.next();
            switch (entry.getKey()) {
                case KEY_NAVIGATION:
                    mBtnNavigationLayout.setVisibility(View.VISIBLE);
                    mBtnNavigation.setText(entry.getValue());
                    mBtnNavigation.setVisibility(View.VISIBLE);
                    break;
                case KEY_CHECK:
                    mBtnCheckLayout.setVisibility(View.VISIBLE);
                    mBtnCheck.setText(entry.getValue());
                    mBtnCheck.setVisibility(View.VISIBLE);
                    break;
                case KEY_TAXI:
                    mBtnTaxiLayout.setVisibility(View.VISIBLE);
                    mBtnTaxi.setText(entry.getValue());
                    mBtnTaxi.setVisibility(View.VISIBLE);
                    break;
                case KEY_DETAILS:
                    mBtnDetailsLayout.setVisibility(View.VISIBLE);
                    mBtnDetails.setText(entry.getValue());
                    mBtnDetails.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Only the wrapping layouts are hidden. The inner text views keep their old text and
     * visibility until showBtn writes them again.
     */
    private void resetBtn() {
        mBtnCheckLayout.setVisibility(View.GONE);
        mBtnNavigationLayout.setVisibility(View.GONE);
        mBtnTaxiLayout.setVisibility(View.GONE);
        mBtnDetailsLayout.setVisibility(View.GONE);
    }

    /**
     * 更新聚合服务区域
     */
    private void updatePolymericView(List<String> polymericList) {
        // Removes the previous bind's icons first, so icons do not pile up each time the holder is
        // reused.
        mPolymericIconLayout.removeAllViews();
        if (Utils.isEmpty(polymericList)) return;
        // All icons share one params object: centred vertically with a 10 dp right margin.
        LinearLayout.LayoutParams polymericLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        polymericLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        polymericLayoutParams.rightMargin = Utils.dpToPx(mContext, 10);
        for (String typeKey : polymericList) {
            // An unrecognised key still adds an empty ImageView, which takes up its margin but
            // shows no drawable.
            ImageView imageView = getPolrmericView(typeKey);
            mPolymericIconLayout.addView(imageView, polymericLayoutParams);
        }
    }

    /**
     * Maps each fixed service key to its icon using case-sensitive equals, so "travel" in lower
     * case matches nothing and gets a blank view.
     */
    private ImageView getPolrmericView(String typeKey) {
        if (typeKey == null) return null;
        ImageView imageView = new ImageView(mContext);
        if (typeKey.equals("TRAVEL")) {
            imageView.setImageDrawable(mRes.getDrawable(R.drawable.polymeric_travel, null));
        } else if (typeKey.equals("WEATHER")) {
            imageView.setImageDrawable(mRes.getDrawable(R.drawable.polymeric_weather, null));
        } else if (typeKey.equals("CITY")) {
            imageView.setImageDrawable(mRes.getDrawable(R.drawable.polymeric_city, null));
        } else if (typeKey.equals("HOTEL")) {
            imageView.setImageDrawable(mRes.getDrawable(R.drawable.polymeric_hotel, null));
        } else if (typeKey.equals("ESSENTIAL")) {
            imageView.setImageDrawable(mRes.getDrawable(R.drawable.polymeric_essential, null));
        } else if (typeKey.equals("ROAMING")) {
            imageView.setImageDrawable(mRes.getDrawable(R.drawable.polymeric_roam, null));
        } else if (typeKey.equals("EXCHANGE")) {
            imageView.setImageDrawable(mRes.getDrawable(R.drawable.polymeric_exchange, null));
        }
        return imageView;
    }

    /**
     * mHbCardDetail must already be set, since its hbCardInfo is read without a check. A flight
     * with service icons reports code 1002 through the callback; otherwise the base handling runs.
     */
    public void enterJoviScene(){
        LogUtils.d(TAG, "enterJoviScene flight");
        FlightHbInfo flightHbInfo = (FlightHbInfo) mHbCardDetail.hbCardInfo;
        if (flightHbInfo != null
                && !Utils.isEmpty(flightHbInfo.polymericList)) {
            LogUtils.d(TAG, "enterJoviScene flight to polymeric");
            mBtnCallBack.onClick(mHbCardDetail, 1002, null);
        } else {
            LogUtils.d(TAG, "enterJoviScene flight to main page");
            super.enterJoviScene();
        }
    }

    /**
     * Taps before any detail is bound are ignored. A view other than the four dock layouts leaves
     * flagCustom at FLAG and sends nothing.
     */
    @Override
    public void onClick(View v) {
        if(mHbCardDetail == null){
            return;
        }
        int flagCustom = FLAG;
        if(v == mBtnCheckLayout){
            flagCustom = KEY_CHECK;
        }else if(v == mBtnNavigationLayout){
            flagCustom = KEY_NAVIGATION;
        }else if(v == mBtnTaxiLayout){
            flagCustom = KEY_TAXI;
        }else if(v == mBtnDetailsLayout){
            flagCustom = KEY_DETAILS;
        }
        if (flagCustom != FLAG) {
            mBtnCallBack.onClick(mHbCardDetail, flagCustom, null);
        }
    }

    /**
     * Applies the first-card look on top of the base style: fixed colours for the labels and
     * airports, and the white-background button shade whatever ViewManager reports. The start and
     * arrive time colours are set only in removeFirstCardStyle.
     */
    @Override
    protected void showFirstCardStyle() {
        super.showFirstCardStyle();
        mBtnCheck.setTextColor(mRes.getColor(R.color.schedule_title_icon_bg_text_blue));
        mBtnNavigation.setTextColor(mRes.getColor(R.color.schedule_title_icon_bg_text_blue));
        mBtnTaxi.setTextColor(mRes.getColor(R.color.schedule_title_icon_bg_text_blue));
        mBtnDetails.setTextColor(mRes.getColor(R.color.schedule_title_icon_bg_text_blue));

        mTimeDescription.setTextColor(mRes.getColor(R.color.schedule_card_from_text_color_special));
        startStation.setTextColor(mRes.getColor(R.color.schedule_card_airport_color));
        arriveStation.setTextColor(mRes.getColor(R.color.schedule_card_airport_color));
        mBoardingGateLabel.setTextColor(mRes.getColor(R.color.schedule_card_info_color));
        mBoardingGate.setTextColor(mRes.getColor(R.color.schedule_card_info_color));
        mCheckInCounterLabel.setTextColor(mRes.getColor(R.color.schedule_card_info_color));
        mTicketCheckNumber.setTextColor(mRes.getColor(R.color.schedule_card_info_color));
        mBaggageLabel.setTextColor(mRes.getColor(R.color.schedule_card_info_color));
        mBaggageNo.setTextColor(mRes.getColor(R.color.schedule_card_info_color));
        // This replaces the red background drawable set in setViewInfo. A later setViewInfo puts
        // that drawable back, so the final look depends on which of the two runs last.
        description.setBackgroundColor(mRes.getColor(R.color.schedule_state_ground));

        mBtnCheck.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_with_white_bg_background, null));
        mBtnNavigation.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_with_white_bg_background, null));
        mBtnTaxi.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_with_white_bg_background, null));
        mBtnDetails.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_with_white_bg_background, null));
    }

    /**
     * Restores the regular look, including the time colours, and picks the button shade again from
     * the current ViewManager background state.
     */
    @Override
    protected void removeFirstCardStyle() {
        super.removeFirstCardStyle();
        mBtnCheck.setTextColor(mRes.getColor(R.color.schedule_title_icon_bg_text_blue));
        mBtnNavigation.setTextColor(mRes.getColor(R.color.schedule_title_icon_bg_text_blue));
        mBtnTaxi.setTextColor(mRes.getColor(R.color.schedule_title_icon_bg_text_blue));
        mBtnDetails.setTextColor(mRes.getColor(R.color.schedule_title_icon_bg_text_blue));
        mTimeDescription.setTextColor(mRes.getColor(R.color.schedule_card_expend_color));
        startTime.setTextColor(mRes.getColor(R.color.race_win_color));
        arriveTime.setTextColor(mRes.getColor(R.color.race_win_color));
        startStation.setTextColor(mRes.getColor(R.color.schedule_card_color66));
        arriveStation.setTextColor(mRes.getColor(R.color.schedule_card_color66));
        mBoardingGateLabel.setTextColor(mRes.getColor(R.color.schedule_card_color66));
        mBoardingGate.setTextColor(mRes.getColor(R.color.schedule_card_color66));
        mCheckInCounterLabel.setTextColor(mRes.getColor(R.color.schedule_card_color66));
        mTicketCheckNumber.setTextColor(mRes.getColor(R.color.schedule_card_color66));
        mBaggageLabel.setTextColor(mRes.getColor(R.color.schedule_card_color66));
        mBaggageNo.setTextColor(mRes.getColor(R.color.schedule_card_color66));

        mBtnCheck.setBackground(mRes.getDrawable(ViewManager.mirafenBackGroundIsWhite() ? R.drawable.dock_button_shade_with_white_bg_background : R.drawable.dock_button_shade_with_white_bg_background_grey, null));
        mBtnNavigation.setBackground(mRes.getDrawable(ViewManager.mirafenBackGroundIsWhite() ? R.drawable.dock_button_shade_with_white_bg_background : R.drawable.dock_button_shade_with_white_bg_background_grey, null));
        mBtnTaxi.setBackground(mRes.getDrawable(ViewManager.mirafenBackGroundIsWhite() ? R.drawable.dock_button_shade_with_white_bg_background : R.drawable.dock_button_shade_with_white_bg_background_grey, null));
        mBtnDetails.setBackground(mRes.getDrawable(ViewManager.mirafenBackGroundIsWhite() ? R.drawable.dock_button_shade_with_white_bg_background : R.drawable.dock_button_shade_with_white_bg_background_grey, null));
    }

    /**
     * Supplies the flight type drawable that the base class uses as this card's type icon.
     */
    protected int getIcon() {
        return R.drawable.mirafen_card_type_flight;
    }
}
