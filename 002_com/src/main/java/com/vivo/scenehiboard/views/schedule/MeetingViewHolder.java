/*
 * Binds a meeting (MeetingHbInfo) into a schedule card: the name, time, place, convener and
 * remark, each shown only when its value is non-null. It also adds a state badge at the end of the
 * title. When the meeting has cancellation text, the badge shows it and the content is dimmed. The
 * two style overrides recolor the time and place icons and the badge for the highlighted and
 * normal card looks.
 */
package com.vivo.scenehiboard.views.schedule;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.assistant.ui.priberix.MeetingHbInfo;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.utils.BtnClickCallback;

public class MeetingViewHolder extends BaseScheduleViewHolder {

    private TextView mMeetName;
    private TextView mTime;
    private TextView mPlace;
    private TextView mConvener;
    private TextView mRemark;
    private ViewGroup mTimeLayout;
    private ViewGroup mPlaceLayout;
    private ImageView mTimeLabel;
    private ImageView mPlaceLabel;
    private TextView mStatedChangedText;

    /**
     * Inflates the meeting expand layout and caches its fields. It also adds the state_changed
     * layout to the title end area, which is where the cancellation badge lives.
     */
    public MeetingViewHolder(Context context, Resources res, BtnClickCallback btnCallBack) {
        super(context, res, btnCallBack);
        addExpandView(R.layout.meeting_expand);
        mMeetName = (TextView) mExpandView.findViewById(R.id.meetName);
        mTime = (TextView) mExpandView.findViewById(R.id.time);
        mPlace = (TextView) mExpandView.findViewById(R.id.place);
        mConvener = (TextView) mExpandView.findViewById(R.id.convener);
        mRemark = (TextView) mExpandView.findViewById(R.id.remark);
        mTimeLayout = (ViewGroup) mExpandView.findViewById(R.id.time_layout);
        mPlaceLayout = (ViewGroup) mExpandView.findViewById(R.id.place_layout);
        mTimeLabel = (ImageView) mExpandView.findViewById(R.id.time_label);
        mPlaceLabel = (ImageView) mExpandView.findViewById(R.id.place_label);
        addTitleEndLayout(R.layout.state_changed);
        mStatedChangedText = (TextView) mTitleEndView.findViewById(R.id.state_changed);
    }

    /**
     * Casts cardDetail.hbCardInfo to MeetingHbInfo after the base class has bound the shared parts
     * of the card.
     */
    @Override
    public void setViewInfo( HbCardDetail cardDetail) {
        super.setViewInfo(cardDetail);
        MeetingHbInfo hbCardInfo = (MeetingHbInfo) cardDetail.hbCardInfo;
        // The icons, the watermark and the icons' 50% alpha are set again on every bind, so they
        // do not depend on earlier state.
        mTimeLabel.setImageDrawable(mRes.getDrawable(R.drawable.ic_time));
        mPlaceLabel.setImageDrawable(mRes.getDrawable(R.drawable.ic_place));
        mScheduleCardBg.setImageDrawable(mRes.getDrawable(R.drawable.meeting_watermark));
        mTimeLabel.setAlpha(0.5F);
        mPlaceLabel.setAlpha(0.5F);
        // Each field is hidden with GONE only when it is null. An empty string is still shown.
        // Time and place toggle their whole row, while the other fields toggle only the text view.
        if (hbCardInfo.meetName != null) {
            mMeetName.setText(hbCardInfo.meetName);
            mMeetName.setVisibility(View.VISIBLE);
        } else {
            mMeetName.setVisibility(View.GONE);
        }

        if (hbCardInfo.time != null) {
            mTime.setText(hbCardInfo.time);
            mTimeLayout.setVisibility(View.VISIBLE);
        } else {
            mTimeLayout.setVisibility(View.GONE);
        }

        if (hbCardInfo.place != null) {
            mPlace.setText(hbCardInfo.place);
            mPlaceLayout.setVisibility(View.VISIBLE);
        } else {
            mPlaceLayout.setVisibility(View.GONE);
        }

        if (hbCardInfo.convener != null) {
            mConvener.setText(hbCardInfo.convener);
            mConvener.setVisibility(View.VISIBLE);
        } else {
            mConvener.setVisibility(View.GONE);
        }

        if (hbCardInfo.remarkString != null) {
            mRemark.setText(hbCardInfo.remarkString);
            mRemark.setVisibility(View.VISIBLE);
        } else {
            mRemark.setVisibility(View.GONE);
        }
        // This runs after the fields are bound, so its alpha changes apply to views whose
        // visibility has already been decided.
        checkMeetingCanceled(hbCardInfo);
    }

    /**
     * A non-empty canceledString shows the badge and dims the content to 30% opacity. Null or
     * empty text hides the badge and restores the content to full opacity.
     */
    private void checkMeetingCanceled(MeetingHbInfo hbCardInfo) {
        if(!TextUtils.isEmpty(hbCardInfo.canceledString)) {
            mStatedChangedText.setVisibility(View.VISIBLE);
            mStatedChangedText.setText(hbCardInfo.canceledString);
            mStatedChangedText.setBackground(mRes.getDrawable(R.drawable.state_changed_red_bg));
            mMeetName.setAlpha(0.3f);
            mTimeLayout.setAlpha(0.3f);
            mPlaceLayout.setAlpha(0.3f);
            mConvener.setAlpha(0.3f);
            mRemark.setAlpha(0.3f);
        } else {
            mStatedChangedText.setVisibility(View.GONE);
            mMeetName.setAlpha(1f);
            mTimeLayout.setAlpha(1f);
            mPlaceLayout.setAlpha(1f);
            mConvener.setAlpha(1f);
            mRemark.setAlpha(1f);
        }
    }

    /**
     * Tints both icons white and gives the badge red text on a white background. setViewInfo sets
     * the red badge background whenever the badge is shown, so this call must come after
     * setViewInfo for the white background to stay.
     */
    @Override
    protected void showFirstCardStyle() {
        super.showFirstCardStyle();
        mPlaceLabel.setColorFilter(Color.WHITE);
        mTimeLabel.setColorFilter(Color.WHITE);
        mStatedChangedText.setTextColor(mRes.getColor(R.color.version5_normal_red));
        mStatedChangedText.setBackground(mRes.getDrawable(R.drawable.state_changed_white_bg));
    }

    /**
     * Restores the regular icon tint and gives the badge red text on its red background again.
     */
    @Override
    protected void removeFirstCardStyle() {
        super.removeFirstCardStyle();
        mTimeLabel.setColorFilter(mRes.getColor(R.color.icon_color_place_time));
        mPlaceLabel.setColorFilter(mRes.getColor(R.color.icon_color_place_time));
        mStatedChangedText.setTextColor(mRes.getColor(R.color.version5_normal_red));
        mStatedChangedText.setBackground(mRes.getDrawable(R.drawable.state_changed_red_bg));
    }

}
