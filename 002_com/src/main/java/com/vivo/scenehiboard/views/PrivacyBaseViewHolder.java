package com.vivo.scenehiboard.views;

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
import com.vivo.scenehiboard.views.scene.BaseSceneViewHolder;

public class PrivacyBaseViewHolder extends BaseSceneViewHolder {
    private static final String TAG = PrivacyBaseViewHolder.class.getSimpleName();

    /**
     * Text view of show content
     */
    private TextView mPrivacyHint;
    /**
     * Text view of show enter button
     */
    private TextView mStartPrivacy;
    /**
     * Set only by setViewInfo when it receives a non-null card.
     */
    private String mTypeKey;
    public PrivacyBaseViewHolder(Context context, Resources res, BtnClickCallback listener) {
        super(context, res, listener);
        addExpandView(R.layout.privacy_hint_layout);
        mPrivacyHint = mExpandView.findViewById(R.id.text_privacy_hint);
        mStartPrivacy = mExpandView.findViewById(R.id.start_privacy);
        // The arrow is the relative end drawable, so it follows the text direction in
        // right-to-left layouts.
        mStartPrivacy.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                mRes.getDrawable(R.drawable.privacy_setting_enter_arrow, null), null);
        mStartPrivacy.setTextColor(mRes.getColorStateList(R.color.privacy_text_selector, null));
        mStartPrivacy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // An empty bundle and code 1000 go out with the reduced copy built in setViewInfo.
                mBtnCallBack.onClick(mHbCardDetail, 1000, bundle);
            }
        });
        // The texts are filled at construction, so the hint shows before any card is bound.
        initViewText();
    }

    public void setViewInfo(HbCardDetail hbCardDetail) {
        LogUtils.d(TAG, "setViewInfo");
        // The texts are refreshed before the null check, so a null card still picks up the current
        // hint and button wording.
        initViewText();
        if (hbCardDetail == null) {
            return;
        }
        setTypeKey(hbCardDetail.typeKey);
        // A new object, so the callback never receives the caller's instance or its hbCardInfo
        // payload.
        mHbCardDetail = new HbCardDetail();
        mHbCardDetail.type = hbCardDetail.type;
        mHbCardDetail.typeKey = hbCardDetail.typeKey;
        mHbCardDetail.key = hbCardDetail.key;
        mHbCardDetail.cardCode = hbCardDetail.cardCode;
        mHbCardDetail.id = hbCardDetail.id;
        mIcon.setBackgroundColor(getIconColor());
        mType.setText(hbCardDetail.type);
        // With all three action buttons hidden, the enter button is the card's only action.
        mBtn1.setVisibility(View.GONE);
        mBtn2.setVisibility(View.GONE);
        mBtn3.setVisibility(View.GONE);
    }

    /**
     * Set text view
     */
    private void initViewText() {
        String privacyTxt = PrivacyStateManager.getInstance().getPrivacyHintText();
        String jumpSetting = PrivacyStateManager.getInstance().getPrivacyButtonText();
        LogUtils.d(TAG, "privacyHintText: " + privacyTxt + " privacyButtonText: " + jumpSetting);
        mPrivacyHint.setText(privacyTxt);
        mStartPrivacy.setText(jumpSetting);
    }

    public void enterJoviScene() {
        mBtnCallBack.onClick(mHbCardDetail, 1003, null);
    }

    public String getTypeKey() {
        return mTypeKey;
    }

    protected void setTypeKey(String typeKey) {
        mTypeKey = typeKey;
        LogUtils.d(TAG, "mTypeKey: "+ mTypeKey);
    }

    /**
     * Subclasses can override this to tint the icon differently.
     */
    protected int getIconColor() {
        return mRes.getColor(R.color.icon_color_express, null);
    }

    /**
     * Returning true keeps SceneViewHolder from caching this holder, so a later refresh builds the
     * real card for the same key.
     */
    public boolean isPrivacyView() {
        return true;
    }
}
