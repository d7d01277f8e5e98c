/*
 * Binds a hotel booking (HotelHbInfo) into the expanded area of a schedule card: the hotel name,
 * up to three action buttons, check-in and check-out dates, and the address. The constructor
 * inflates the hotel layout and caches its views. setViewInfo decides which buttons are visible,
 * encodes that set as a bitmask, and picks widths and margins from it. showFirstCardStyle and
 * removeFirstCardStyle restyle only the buttons that are visible, so they rely on setViewInfo
 * having already set visibility.
 */
package com.vivo.scenehiboard.views.schedule;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.assistant.ui.priberix.HotelHbInfo;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.ViewManager;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.LogUtils;
import com.vivo.scenehiboard.utils.Utils;

public class HotelViewHolder extends BaseScheduleViewHolder {
    private static final String TAG = HotelViewHolder.class.getSimpleName();
    /**
     * Bit flags, one per action button, OR-ed into btnType in setViewInfo. The combined value
     * selects the layout case, for example PHONE|TAXI = 0x4|0x2 = 0x6.
     */
    private static final int NAVIGATION = 0x1;
    private static final int TAXI = 0x2;
    private static final int PHONE = 0x4;

    private TextView mCheckInDay;
    private TextView mCheckInMonth;
    private TextView mCheckOutMonth;
    private TextView mCheckOutDay;

    private TextView mAddress;
    private LinearLayout mAddressLayout;
    private LinearLayout mCheckoutLayout;

    private TextView mInDividerTextView;
    private TextView mOutDividerTextView;
    private TextView mMiddleDividerTextView;

    private TextView mInTipTextView;
    private TextView mOutTipTextView;

    private ImageView mAddressIcon;

    private TextView mNavigationView;
    private TextView mTaxiView;
    private TextView mPhoneView;
    /**
     * Shared by every button so their text color follows the button state. It is loaded once here
     * and reapplied by both style methods.
     */
    private ColorStateList mBtnCsl;

    /**
     * The expand layout must be added before the lookups below, because every view is found inside
     * mExpandView.
     */
    public HotelViewHolder(Context context, Resources res, BtnClickCallback btnCallBack) {
        super(context, res, btnCallBack);
        addExpandView(R.layout.hotel_expand);
        mCheckInDay = (TextView) mExpandView.findViewById(R.id.check_in_day);
        mCheckInMonth = (TextView) mExpandView.findViewById(R.id.check_in_month);
        mCheckOutMonth = (TextView) mExpandView.findViewById(R.id.check_out_month);
        mCheckOutDay = (TextView) mExpandView.findViewById(R.id.check_out_day);
        mAddress = (TextView) mExpandView.findViewById(R.id.address);
        mAddressLayout = (LinearLayout) mExpandView.findViewById(R.id.address_layout);
        mCheckoutLayout = (LinearLayout) mExpandView.findViewById(R.id.ll_check_out);
        mInDividerTextView = (TextView) mExpandView.findViewById(R.id.in_time_divider);
        mOutDividerTextView = (TextView) mExpandView.findViewById(R.id.out_time_divider);
        mMiddleDividerTextView = (TextView) mExpandView.findViewById(R.id.middle_divider);
        mInTipTextView = (TextView) mExpandView.findViewById(R.id.check_in_tip);
        mOutTipTextView = (TextView) mExpandView.findViewById(R.id.check_out_tip);
        mAddressIcon = (ImageView) mExpandView.findViewById(R.id.iv_address_icon);

        mNavigationView = mExpandView.findViewById(R.id.tv_hotel_navigation);
        mTaxiView = mExpandView.findViewById(R.id.tv_hotel_taxi);
        mPhoneView = (TextView) mExpandView.findViewById(R.id.tv_hotel_phone);
        mBtnCsl = mRes.getColorStateList(R.color.btn_more_color, null);
    }

    /**
     * Fills the card from cardDetail.hbCardInfo, which is cast to HotelHbInfo. A card of any other
     * info type fails the cast with ClassCastException.
     */
    @Override
    public void setViewInfo( HbCardDetail cardDetail) {
        super.setViewInfo(cardDetail);
        HotelHbInfo hbCardInfo = (HotelHbInfo) cardDetail.hbCardInfo;
        // When hotelName is null, mType is not touched and keeps the text it already had.
        if (hbCardInfo.hotelName != null) {
            mType.setText(hbCardInfo.hotelName);
        }

        // Each non-empty label sets one bit. btn1 drives the phone button and reports code 1, btn2
        // drives navigation with code 2, and btn3 drives taxi with code 3. A null or empty label
        // hides that button with GONE.
        int btnType = 0x0;
        if (!TextUtils.isEmpty(hbCardInfo.btn1)) {
            btnType = btnType | PHONE;
            mPhoneView.setVisibility(View.VISIBLE);
            mPhoneView.setText(hbCardInfo.btn1);
            mPhoneView.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_with_white_bg_background, null));
            // The listener reads the mHbCardDetail field when it is clicked, not the cardDetail
            // argument, so it reports whatever card the base class currently holds.
            mPhoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBtnCallBack.onClick(mHbCardDetail, 1, null);
                }
            });
        } else {
            LogUtils.d(TAG, "phone is not visible");
            mPhoneView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(hbCardInfo.btn2)) {
            btnType = btnType | NAVIGATION;
            mNavigationView.setVisibility(View.VISIBLE);
            mNavigationView.setText(hbCardInfo.btn2);
            mNavigationView.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_with_white_bg_background, null));
            mNavigationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBtnCallBack.onClick(mHbCardDetail, 2, null);
                }
            });
        } else {
            LogUtils.d(TAG, "navigation is not visible");
            mNavigationView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(hbCardInfo.btn3)) {
            btnType = btnType | TAXI;
            mTaxiView.setVisibility(View.VISIBLE);
            mTaxiView.setText(hbCardInfo.btn3);
            mTaxiView.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_with_white_bg_background, null));
            mTaxiView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBtnCallBack.onClick(mHbCardDetail, 3, null);
                }
            });
        } else {
            LogUtils.d(TAG, "taxi is not visible");
            mTaxiView.setVisibility(View.GONE);
        }

        // All sizes are converted from dp to pixels for the current display. New LayoutParams
        // objects are built on every bind so that no two buttons share one params instance.
        int dp_21 = Utils.dpToPx(mContext, 21);
        int dp_5 = Utils.dpToPx(mContext, 5);
        int dp_20 = Utils.dpToPx(mContext, 20);
        int oneCardWith = Utils.dpToPx(mContext, 100);

        // A single button gets a fixed width of 100dp and a height of 20dp. With two buttons, each
        // gets weight 1 and zero width, so they split the row equally. The outer margin is 5dp and
        // the inner margin is 21dp, which leaves a 42dp gap between them.
        LinearLayout.LayoutParams oneLayoutParams = new LinearLayout.LayoutParams(oneCardWith, dp_20);
        LinearLayout.LayoutParams twoLeftLayoutParams = new LinearLayout.LayoutParams(0, dp_20);
        twoLeftLayoutParams.setMargins(dp_5, 0, dp_21, 0);
        twoLeftLayoutParams.weight = 1;
        LinearLayout.LayoutParams twoRightLayoutParams = new LinearLayout.LayoutParams(0, dp_20);
        twoRightLayoutParams.setMargins(dp_21, 0, dp_5, 0);
        twoRightLayoutParams.weight = 1;

        // Each combination of visible buttons has its own case. For example, if only btn2 and btn3
        // are present, btnType = 0x1|0x2 = 0x3, so navigation takes the left params and taxi the
        // right.
        switch (btnType) {
            case TAXI:
                mTaxiView.setLayoutParams(oneLayoutParams);
                break;
            case NAVIGATION:
                mNavigationView.setLayoutParams(oneLayoutParams);
                break;
            case (NAVIGATION | TAXI):
                mNavigationView.setLayoutParams(twoLeftLayoutParams);
                mTaxiView.setLayoutParams(twoRightLayoutParams);
                break;
            case PHONE:
                mPhoneView.setLayoutParams(oneLayoutParams);
                break;
            case (PHONE | NAVIGATION):
                mPhoneView.setLayoutParams(twoLeftLayoutParams);
                mNavigationView.setLayoutParams(twoRightLayoutParams);
                break;
            case (PHONE | TAXI):
                mPhoneView.setLayoutParams(twoLeftLayoutParams);
                mTaxiView.setLayoutParams(twoRightLayoutParams);
                break;
            // With all three buttons, each still gets weight 1. The outer margins are 4dp and
            // every inner margin is 6dp, giving 12dp gaps. Navigation gets the start params, phone
            // the middle and taxi the end.
            case (PHONE | NAVIGATION | TAXI):
                int dp_4 = Utils.dpToPx(mContext, 4);
                int dp_6 = Utils.dpToPx(mContext, 6);
                LinearLayout.LayoutParams startLayoutParams = new LinearLayout.LayoutParams(0, dp_20);
                startLayoutParams.weight = 1;
                startLayoutParams.setMargins(dp_4, 0, dp_6, 0);
                LinearLayout.LayoutParams middleLayoutParams = new LinearLayout.LayoutParams(0, dp_20);
                middleLayoutParams.setMargins(dp_6, 0, dp_6, 0);
                middleLayoutParams.weight = 1;
                LinearLayout.LayoutParams endLayoutParams = new LinearLayout.LayoutParams(0, dp_20);
                endLayoutParams.setMargins(dp_6, 0, dp_4, 0);
                endLayoutParams.weight = 1;
                mNavigationView.setLayoutParams(startLayoutParams);
                mPhoneView.setLayoutParams(middleLayoutParams);
                mTaxiView.setLayoutParams(endLayoutParams);
                break;
            // btnType 0 means no button is visible, so no params are changed.
            default:
                break;

        }
        mScheduleCardBg.setImageDrawable(mRes.getDrawable(R.drawable.hotel_card_bg));
        mCheckInMonth.setText(hbCardInfo.checkInMonth);
        mCheckInDay.setText(hbCardInfo.checkInDay);
        mInTipTextView.setText(hbCardInfo.checkInTip);
        mOutTipTextView.setText(hbCardInfo.checkOutTip);
        mInDividerTextView.setText("/");
        mOutDividerTextView.setText("/");
        mMiddleDividerTextView.setText("-");
        // A check-out time of zero or less hides the check-out block with INVISIBLE rather than
        // GONE, so the layout still reserves its space.
        if (hbCardInfo.checkOutTime > 0) {
            mCheckoutLayout.setVisibility(View.VISIBLE);
            mCheckOutMonth.setText(hbCardInfo.checkOutMonth);
            mCheckOutDay.setText(hbCardInfo.checkOutDay);
        } else {
            mCheckoutLayout.setVisibility(View.INVISIBLE);
        }
        // Only a null address hides the address row. An empty string still shows the row and the
        // location icon.
        if (hbCardInfo.hotelAddress != null) {
            Drawable drawable = mRes.getDrawable(R.drawable.icon_schedule_location);
            mAddressIcon.setImageDrawable(drawable);
            mAddressLayout.setVisibility(View.VISIBLE);
            mAddress.setText(hbCardInfo.hotelAddress);
            mAddress.setVisibility(View.VISIBLE);
        } else {
            mAddressLayout.setVisibility(View.GONE);
            mAddress.setVisibility(View.GONE);
        }
        // The four date fields are switched to the medium typeface on every bind.
        setNumberTypeface();
    }

    /**
     * Applies the medium typeface helper to the day and month fields of both dates.
     */
    private void setNumberTypeface() {
        Utils.setVivoMedium(mCheckInDay, mContext);
        Utils.setVivoMedium(mCheckInMonth, mContext);
        Utils.setVivoMedium(mCheckOutMonth, mContext);
        Utils.setVivoMedium(mCheckOutDay, mContext);
    }


    protected int getIcon() {
        return R.drawable.mirafen_card_type_hotel;
    }

    /**
     * Tints the address icon white. Every visible button gets the shared text colors and the
     * white-background drawable. Hidden buttons are skipped.
     */
    @Override
    protected void showFirstCardStyle() {
        super.showFirstCardStyle();
        mAddressIcon.setColorFilter(mRes.getColor(R.color.white));

        if (mPhoneView.getVisibility() == View.VISIBLE) {
            mPhoneView.setTextColor(mBtnCsl);
            mPhoneView.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_with_white_bg_background, null));
        }

        if (mNavigationView.getVisibility() == View.VISIBLE) {
            mNavigationView.setTextColor(mBtnCsl);
            mNavigationView.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_with_white_bg_background, null));
        }

        if (mTaxiView.getVisibility() == View.VISIBLE) {
            mTaxiView.setTextColor(mBtnCsl);
            mTaxiView.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_with_white_bg_background, null));
        }

    }

    /**
     * Clears the address icon tint, but only while the icon is visible. The buttons are then
     * restyled to follow the current background.
     */
    @Override
    protected void removeFirstCardStyle() {
        super.removeFirstCardStyle();
        if (mAddressIcon.getVisibility() == View.VISIBLE) {
            mAddressIcon.clearColorFilter();
        }
        setBttonBackground();
    }

    /**
     * For each visible button, picks the white-background drawable when ViewManager reports a
     * white background and the plain shade drawable otherwise. It then reapplies the shared text
     * colors.
     */
    private void setBttonBackground() {
        if (mNavigationView.getVisibility() == View.VISIBLE) {
            if(ViewManager.mirafenBackGroundIsWhite()) {
                mNavigationView.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_with_white_bg_background, null));
            } else {
                mNavigationView.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background, null));
            }
            mNavigationView.setTextColor(mBtnCsl);
        }
        if (mTaxiView.getVisibility() == View.VISIBLE) {
            if(ViewManager.mirafenBackGroundIsWhite()) {
                mTaxiView.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_with_white_bg_background, null));
            } else {
                mTaxiView.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background, null));
            }
            mTaxiView.setTextColor(mBtnCsl);
        }
        if (mPhoneView.getVisibility() == View.VISIBLE) {
            if(ViewManager.mirafenBackGroundIsWhite()) {
                mPhoneView.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_with_white_bg_background, null));
            } else {
                mPhoneView.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background, null));
            }
            mPhoneView.setTextColor(mBtnCsl);
        }
    }
}
