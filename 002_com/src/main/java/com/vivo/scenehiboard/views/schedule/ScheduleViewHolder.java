/*
 * Fills the expanded part of a schedule card from a ScheduleHbInfo and restyles it when the card
 * is shown in first position. The constructor adds the schedule_expand layout and caches its
 * views. setViewInfo runs the base binding, sets the card background, then calls
 * setScheduleCardInfo, which shows each row only when its field is non-empty and hides it
 * otherwise. showFirstCardStyle and removeFirstCardStyle switch the same views between special and
 * normal colours, and clicks go to the shared BtnClickCallback with the held card detail and a
 * numeric code.
 */
package com.vivo.scenehiboard.views.schedule;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.assistant.ui.priberix.ScheduleHbInfo;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.utils.BtnClickCallback;

public class ScheduleViewHolder extends BaseScheduleViewHolder {

    private static final String TAG = "ScheduleViewHolder";
    public static final String ACCOUNT_ASSISTANT = "Assistant";
    /**
     * Account name that the from-row check treats the same as an empty account name.
     */
    public static final String ACCOUNT_NOTES = "bbknotes";

    private TextView mTvScheduleTitle;
    private View mLayoutDateTime;
    private ImageView mDateTimeIcon;
    private TextView mTvScheduleDateTime;
    private View mLayoutLocation;
    private ImageView mLocationIcon;
    private TextView mTvLocation;
    private TextView mTvDescription;
    private TextView mTvFrom;
    private TextView mTvJumpDetail;

    public ScheduleViewHolder(Context context, Resources res, BtnClickCallback btnCallback) {
        super(context, res, btnCallback);
        // Every lookup below reads mExpandView, so the expand layout has to be added before them.
        addExpandView(R.layout.schedule_expand);
        mTvScheduleTitle = (TextView) mExpandView.findViewById(R.id.schedule_title);
        mLayoutDateTime = mExpandView.findViewById(R.id.layout_date_time);
        mDateTimeIcon = (ImageView) mExpandView.findViewById(R.id.schedule_date_time_icon);
        mTvScheduleDateTime = (TextView) mExpandView.findViewById(R.id.schedule_date_time);
        mLayoutLocation = mExpandView.findViewById(R.id.layout_location);
        mLocationIcon = (ImageView) mExpandView.findViewById(R.id.schedule_location_icon);
        mTvLocation = (TextView) mExpandView.findViewById(R.id.tv_location);
        mTvDescription = (TextView) mExpandView.findViewById(R.id.tv_description);
        mTvFrom = (TextView) mExpandView.findViewById(R.id.tv_from);
        mTvJumpDetail = (TextView) mExpandView.findViewById(R.id.tv_jump_detail);
    }

    @Override
    public void setViewInfo(HbCardDetail currentCard) {
        super.setViewInfo(currentCard);
        // The background is set again on each bind, after the base binding has run.
        mScheduleCardBg.setImageDrawable(mRes.getDrawable(R.drawable.schedule_card_bg));
        // hbCardInfo must be a ScheduleHbInfo or the cast throws ClassCastException; a null value
        // passes the cast and is then rejected by isValid.
        ScheduleHbInfo hbCardInfo = (ScheduleHbInfo) currentCard.hbCardInfo;
        setScheduleCardInfo(hbCardInfo);
    }

    @Override
    protected void showFirstCardStyle() {
        super.showFirstCardStyle();
        // Title and time share one special colour; each view restyled here gets its normal
        // counterpart back in removeFirstCardStyle.
        mTvScheduleTitle.setTextColor(mRes.getColor(R.color.schedule_small_card_time_text_color_special));
        mTvScheduleDateTime.setTextColor(mRes.getColor(R.color.schedule_small_card_time_text_color_special));
        mTvLocation.setTextColor(mRes.getColor(R.color.schedule_card_location_text_color_special));
        mTvDescription.setTextColor(mRes.getColor(R.color.schedule_card_des_text_color_special));
        mTvFrom.setTextColor(mRes.getColor(R.color.schedule_card_from_text_color_special));
        // The white colour filter tints both icons for the first-card look.
        mDateTimeIcon.setColorFilter(mRes.getColor(R.color.white));
        mLocationIcon.setColorFilter(mRes.getColor(R.color.white));
        mTvJumpDetail.setTextColor(mRes.getColor(R.color.schedule_card_detail_text_color_special));
        mTvJumpDetail.setBackgroundDrawable(mRes.getDrawable(R.drawable.bg_schedule_detail_special_selector));
    }

    @Override
    protected void removeFirstCardStyle() {
        super.removeFirstCardStyle();
        mTvScheduleTitle.setTextColor(mRes.getColor(R.color.schedule_small_card_time_text_color));
        mTvScheduleDateTime.setTextColor(mRes.getColor(R.color.schedule_small_card_time_text_color));
        mTvLocation.setTextColor(mRes.getColor(R.color.schedule_card_location_text_color));
        mTvDescription.setTextColor(mRes.getColor(R.color.schedule_card_des_text_color));
        mTvFrom.setTextColor(mRes.getColor(R.color.schedule_card_from_text_color));
        // Clearing the filters matters because a holder that was first earlier would otherwise
        // keep white icons.
        mDateTimeIcon.clearColorFilter();
        mLocationIcon.clearColorFilter();
        mTvJumpDetail.setTextColor(mRes.getColor(R.color.schedule_card_detail_text_color));
        mTvJumpDetail.setBackgroundDrawable(mRes.getDrawable(R.drawable.bg_schedule_detail_selector));
    }


    @Override
    public void enterJoviScene() {
        // Forwards action code 122 with the held card detail and no extra data to the shared
        // callback.
        mBtnCallBack.onClick(mHbCardDetail, 122, null);
    }

    private void setScheduleCardInfo(ScheduleHbInfo scheduleCardInfo) {
        // An invalid card returns before any view is touched, so the views keep whatever an
        // earlier bind put in them.
        if (!isValid(scheduleCardInfo)) {
            return;
        }

        mType.setText(scheduleCardInfo.cardType);
        //标题
        if (!TextUtils.isEmpty(scheduleCardInfo.title)) {
            mTvScheduleTitle.setText(scheduleCardInfo.title);
            mTvScheduleTitle.setVisibility(View.VISIBLE);
        } else {
            mTvScheduleTitle.setVisibility(View.GONE);
        }
        //时间
        if (!TextUtils.isEmpty(scheduleCardInfo.time)) {
            mDateTimeIcon.setImageDrawable(mRes.getDrawable(R.drawable.icon_schedule_time));
            mTvScheduleDateTime.setVisibility(View.VISIBLE);
            mTvScheduleDateTime.setText(scheduleCardInfo.time);
            // Visibility is toggled on the row container, so an empty time hides the icon together
            // with the text.
            mLayoutDateTime.setVisibility(View.VISIBLE);
        } else {
            mLayoutDateTime.setVisibility(View.GONE);
        }
        //地点
        if (!TextUtils.isEmpty(scheduleCardInfo.location)) {
            mLocationIcon.setImageDrawable(mRes.getDrawable(R.drawable.icon_schedule_location));
            mTvLocation.setText(scheduleCardInfo.location);
            mTvLocation.setVisibility(View.VISIBLE);
            mLayoutLocation.setVisibility(View.VISIBLE);
        } else {
            // As with time, the whole location row, icon included, is hidden when location is
            // empty.
            mLayoutLocation.setVisibility(View.GONE);
        }
        //内容详细描述
        if (!TextUtils.isEmpty(scheduleCardInfo.description)) {
            mTvDescription.setText(scheduleCardInfo.description);
            mTvDescription.setVisibility(View.VISIBLE);
        } else {
            mTvDescription.setVisibility(View.GONE);
        }
        //显示来自什么软件
        if (!TextUtils.isEmpty(scheduleCardInfo.accountName)
                && !ACCOUNT_NOTES.equals(scheduleCardInfo.accountName)) {
            // The text comes from a fixed calendar string resource, not from the value of
            // accountName.
            String fromText;
            fromText = mRes.getString(R.string.schedule_card_from_calendar);
            mTvFrom.setText(fromText);
            mTvFrom.setVisibility(View.GONE);
        } else {
            mTvFrom.setVisibility(View.GONE);
        }

        mTvJumpDetail.setVisibility(View.GONE);
        mTvJumpDetail.setText(scheduleCardInfo.jumpToDetail);
        mTvJumpDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anonymous listener reads mHbCardDetail when clicked, so it sends action code
                // 1 with the card detail held at that moment, not at bind time.
                mBtnCallBack.onClick(mHbCardDetail, 1, null);
            }
        });
    }

    private boolean isValid(ScheduleHbInfo scheduleCardInfo) {
        if (scheduleCardInfo == null) {
            return false;
        }

        // A card is valid if any of location, description or account name is non-empty; title and
        // time are not checked. For example, a card with a title and a time but the other three
        // empty fails here and is not bound.
        if (TextUtils.isEmpty(scheduleCardInfo.location)
                && TextUtils.isEmpty(scheduleCardInfo.description)
                && TextUtils.isEmpty(scheduleCardInfo.accountName)) {
            return false;
        }
        return true;
    }

}
