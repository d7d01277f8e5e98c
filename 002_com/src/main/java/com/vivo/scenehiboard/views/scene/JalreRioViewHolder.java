/*
 * Binds a guide card whose expanded area walks the user through a credential check. The
 * constructor inflates the expand layout, looks up its views and sets a fixed illustration. Each
 * setViewInfo call shows one of three panels from the card's JalreRioHbInfo by toggling layouts
 * and filling texts. Every tap is forwarded to the button callback with the card detail and a
 * code: 104 agreement link, 105 key verify, 106 default dock button, 107 completed dock button.
 * The enter-scene override picks among the same three states and either defers to the base class
 * or sends 108 or 109.
 */
package com.vivo.scenehiboard.views.scene;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.JalreRioHbInfo;
import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.LogUtils;

/**
 * 取件助手Hb卡片
 */
public class JalreRioViewHolder extends BaseSceneViewHolder {
    public final String TAG = "JalreRioSceneHolder";

    /**
     * Holds the guide text lines. It is shown in the key-verify and default states and hidden once
     * verification is complete.
     */
    private View mTipInfoLayout;

    // 凭证未核对View
    private View mVerifyLayout;
    private TextView mGuide1View;
    private TextView mGuide2View;
    private TextView mAgreeView;
    private TextView mKeyVerifyView;
    private TextView mKeyVerifyCompleteTipView;

    // 凭证核对成功View
    private View mCompleteLayout;
    private TextView mVerifyFinishView;
    private TextView mVerifyFinishTipView;

    /**
     * Shared by the complete and default states. Each state sets its own click listener when it is
     * bound, replacing the previous one, so the code sent follows the last state shown.
     */
    private TextView mDockButton;
    private ImageView mAtmosphereView;

    /**
     * Only the key-verify view is registered with this listener, so it sends code 105 and nothing
     * else.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mKeyVerifyView == v) {
                mBtnCallBack.onClick(mHbCardDetail, 105, null);
            }
        }
    };

    public JalreRioViewHolder(Context context, Resources res, BtnClickCallback callBack) {
        super(context, res, callBack);
        addExpandView(R.layout.express_guide_expand);
        mTipInfoLayout = mExpandView.findViewById(R.id.tip_info_layout);
        mVerifyLayout = mExpandView.findViewById(R.id.verify_layout);
        mCompleteLayout = mExpandView.findViewById(R.id.verify_complete_layout);

        mGuide1View = (TextView) mExpandView.findViewById(R.id.express_guide1_view);
        mGuide2View = (TextView) mExpandView.findViewById(R.id.express_guide2_view);

        mVerifyFinishView = (TextView) mExpandView.findViewById(R.id.verify_finish_view);
        mVerifyFinishTipView = (TextView) mExpandView.findViewById(R.id.verify_complete_tip_view);

        mAgreeView = (TextView) mExpandView.findViewById(R.id.agree_view);
        mKeyVerifyView = (TextView) mExpandView.findViewById(R.id.key_verify_view);
        mKeyVerifyCompleteTipView = (TextView) mExpandView.findViewById(R.id.verify_tip_view);

        mDockButton = (TextView) mExpandView.findViewById(R.id.dock_button);
        mAtmosphereView = (ImageView) mExpandView.findViewById(R.id.atmosphere_view);
        // The illustration is set once here and does not depend on card data.
        mAtmosphereView.setImageDrawable(mRes.getDrawable(R.drawable.express_guide_card_icon, null));

        mKeyVerifyView.setOnClickListener(mClickListener);
    }

    @Override
    public void setViewInfo(HbCardDetail data) {
        super.setViewInfo(data);

        // There are three states, checked in this order: verification complete, then a phone
        // number present, then the default guide. enterJoviScene checks the same order, so the two
        // must change together. The info must be an JalreRioHbInfo, or the cast throws.
        JalreRioHbInfo hbInfo = (JalreRioHbInfo) data.hbCardInfo;
        if (hbInfo.mVerifyComplete) { // 判断是否核对完成
            LogUtils.d(TAG, "initVerifyCompleteView");
            initVerifyCompleteView(hbInfo);
        } else if (!TextUtils.isEmpty(hbInfo.mPhoneNumber)) { // 判断手机号是否为空
            LogUtils.d(TAG, "initKeyVerifyView");
            initKeyVerifyView(hbInfo);
        } else {
            LogUtils.d(TAG, "initDefaultGudieView");
            initDefaultGuideView(hbInfo);
        }
    }

    /**
     * Hides the verify and guide panels and shows the completion texts, reusing the dock button
     * with a listener that sends 107.
     */
    private void initVerifyCompleteView(JalreRioHbInfo hbInfo) {
        mVerifyLayout.setVisibility(View.GONE);
        mTipInfoLayout.setVisibility(View.GONE);
        mCompleteLayout.setVisibility(View.VISIBLE);

        mVerifyFinishView.setText(hbInfo.mVerifyFinishText);
        mVerifyFinishTipView.setText(hbInfo.mVerifyFinishTipText);

        mDockButton.setVisibility(View.VISIBLE);
        mDockButton.setText(hbInfo.mDockText);
        mDockButton.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background, null));
        mDockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnCallBack.onClick(mHbCardDetail,
                        107, null);
            }
        });
    }

    /**
     * Shows the guide texts and the verify panel and hides the dock button. The key-verify view
     * keeps the listener set in the constructor.
     */
    private void initKeyVerifyView(JalreRioHbInfo hbInfo) {
        mCompleteLayout.setVisibility(View.GONE);
        mDockButton.setVisibility(View.GONE);

        mTipInfoLayout.setVisibility(View.VISIBLE);
        mVerifyLayout.setVisibility(View.VISIBLE);

        mGuide1View.setText(hbInfo.mGuide1Text);
        mGuide2View.setText(hbInfo.mGuide2Text);

        mAgreeView.setText(hbInfo.mAgreeText);
        mKeyVerifyCompleteTipView.setText(hbInfo.mKeyVerifyTipText);

        mKeyVerifyView.setText(hbInfo.mKeyVerifyText);
        mKeyVerifyView.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background, null));

        mAgreeView.setMovementMethod(LinkMovementMethod.getInstance());//响应ClickableSpan需要此方法
        // The agree view's text is rebuilt as the agree text followed by the agreement text,
        // replacing the plain text set above, and only the appended part is clickable. Example: an
        // agree text of 10 characters and an agreement of 6 give a span over 10..16. Both strings
        // must be non-null, since their lengths are read.
        String agreeText = hbInfo.mAgreeText;
        SpannableStringBuilder spannable = new SpannableStringBuilder(agreeText);
        String agreementText = hbInfo.mAgreementText;
        spannable.append(agreementText);
        int start = agreeText.length();
        int end = agreeText.length() + agreementText.length();
        spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            mBtnCallBack.onClick(mHbCardDetail,
                                    104, null);
                        }
                        @Override
                        public void updateDrawState(TextPaint textPaint) {
                            textPaint.setColor(mRes.getColor(R.color.express_agreement_color, null));
                        }
                    }, start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAgreeView.setText(spannable);
    }

    /**
     * Shows the guide texts and a dock button that sends 106, with the verify and completion
     * panels hidden.
     */
    private void initDefaultGuideView(JalreRioHbInfo hbInfo) {
        mVerifyLayout.setVisibility(View.GONE);
        mCompleteLayout.setVisibility(View.GONE);

        mTipInfoLayout.setVisibility(View.VISIBLE);
        mDockButton.setVisibility(View.VISIBLE);

        mGuide1View.setText(hbInfo.mGuide1Text);
        mGuide2View.setText(hbInfo.mGuide2Text);

        mDockButton.setText(hbInfo.mDockText);
        mDockButton.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background, null));
        mDockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnCallBack.onClick(mHbCardDetail,
                        106, null);
            }
        });
    }

    @Override
    public void enterJoviScene() {
        JalreRioHbInfo hbInfo = null;
        // The instanceof test returns quietly when the info is missing or of another type, where
        // setViewInfo would throw on its cast.
        if (mHbCardDetail.hbCardInfo instanceof JalreRioHbInfo) {
            hbInfo = (JalreRioHbInfo)mHbCardDetail.hbCardInfo;
        }
        if (hbInfo == null) {
            return;
        }
        // 跳转到上一层的实现逻辑
        if (hbInfo.mVerifyComplete) {
            // 凭证核验完成，走通用的上一层跳转逻辑
            super.enterJoviScene();
        } else if (!TextUtils.isEmpty(hbInfo.mPhoneNumber)) {
            // 有手机号但凭证未核验完成
            mBtnCallBack.onClick(mHbCardDetail,
                    108, null);
        } else {
            // 无手机号，按默认信息处理
            mBtnCallBack.onClick(mHbCardDetail,
                    109, null);
        }
    }

}
