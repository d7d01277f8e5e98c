/*
 * Stands in for a schedule card's content with a privacy hint and a start button. Both texts come
 * from PrivacyStateManager each time the view is built and bound. Clicking the button, or entering
 * the scene, reports a new HbCardDetail with a fixed type key and card code to the button
 * callback, each with its own action code. Binding keeps only the incoming card's identifying
 * fields and hides the icon, title and standard buttons.
 */
package com.vivo.scenehiboard.views.schedule;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.scenehiboard.PrivacyStateManager;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.LogUtils;
import com.vivo.scenehiboard.views.PrivacyBaseViewHolder;
import com.vivo.scenehiboard.views.scene.BaseSceneViewHolder;

public class PrivacyScheduleBaseViewHolder extends BaseSceneViewHolder {

    private static final String TAG = PrivacyBaseViewHolder.class.getSimpleName();

    private TextView mPrivacyHint;
    private TextView mStartPrivacy;

    /**
     * Inflates the hint layout and puts the arrow drawable on the end side of the start button.
     * Because the relative variant is used, the arrow follows the layout direction and mirrors in
     * right-to-left layouts.
     */
    public PrivacyScheduleBaseViewHolder(Context context, Resources res, BtnClickCallback btnCallBack) {
        super(context, res, btnCallBack);
        addExpandView(R.layout.privacy_hint_layout);
        mPrivacyHint = (TextView) mExpandView.findViewById(R.id.text_privacy_hint);
        mStartPrivacy = (TextView) mExpandView.findViewById(R.id.start_privacy);
        mStartPrivacy.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                mRes.getDrawable(R.drawable.privacy_setting_enter_arrow, null) , null);
        mStartPrivacy.setTextColor(mRes.getColorStateList(R.color.privacy_text_selector, null));
        // The click reports a new card that carries only the privacy type key and card code, with
        // action code 1000 and an empty Bundle. It does not use the bound mHbCardDetail.
        mStartPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                HbCardDetail cardDetail = new HbCardDetail();
                cardDetail.typeKey = "PRIVACY_SCHEDULE";
                cardDetail.cardCode = "lk_privacy_st";
                mBtnCallBack.onClick(cardDetail, 1000, bundle);
            }
        });
        initViewText();
    }


    /**
     * Builds the same new privacy card as the start button does, but reports action code 1003 and
     * passes a null Bundle.
     */
    @Override
    public void enterJoviScene() {
        HbCardDetail cardDetail = new HbCardDetail();
        cardDetail.typeKey = "PRIVACY_SCHEDULE";
        cardDetail.cardCode = "lk_privacy_st";
        mBtnCallBack.onClick(cardDetail, 1003, null);
    }

    @Override
    public boolean isPrivacyView() {
        return true;
    }

    /**
     * Does not call the base setViewInfo. It refreshes the texts and copies type, typeKey, key,
     * cardCode and id into a new HbCardDetail, so no card info payload is kept. It then hides the
     * icon, the title and the three standard buttons.
     */
    @Override
    public void setViewInfo(HbCardDetail cardDetail) {
        LogUtils.d(TAG, "setViewInfo");
        initViewText();
        mHbCardDetail = new HbCardDetail();
        mHbCardDetail.type = cardDetail.type;
        mHbCardDetail.typeKey = cardDetail.typeKey;
        mHbCardDetail.key = cardDetail.key;
        mHbCardDetail.cardCode = cardDetail.cardCode;
        mHbCardDetail.id = cardDetail.id;
        mIcon.setVisibility(View.GONE);
        mType.setVisibility(View.GONE);
        mBtn1.setVisibility(View.GONE);
        mBtn2.setVisibility(View.GONE);
        mBtn3.setVisibility(View.GONE);
    }

    /**
     * Reads both strings from the PrivacyStateManager singleton each time it runs, so the view
     * shows the manager's current values as of the constructor or the latest bind.
     */
    private void initViewText() {
        String privacyHintText = PrivacyStateManager.getInstance().getPrivacyHintText();
        String privacyButtonText = PrivacyStateManager.getInstance().getPrivacyButtonText();
        LogUtils.d(TAG, "privacyHintText: " + privacyHintText + " privacyButtonText: " + privacyButtonText);
        mPrivacyHint.setText(privacyHintText);
        mStartPrivacy.setText(privacyButtonText);
    }

    @Override
    protected int getIconColor() {
        return mRes.getColor(R.color.icon_color_express, null);
    }

}
