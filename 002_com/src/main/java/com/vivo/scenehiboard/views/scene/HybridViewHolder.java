/*
 * Hosts a card rendered by the CardClient library inside the expand area. The constructor resumes
 * the client, adds hybrid_expand and adjusts the type label's and top view's margins. setViewInfo
 * always stores the card info, but builds only while the static mIsCreate flag is set. A build
 * shows an optional logo and asks CardClient to create the card. On creation, the card's view
 * replaces the expand contents, and card messages with positive codes reach mBtnCallBack as code
 * 100. A failure re-arms the flag so the next setViewInfo retries, and setCreateState lets callers
 * force that.
 */
package com.vivo.scenehiboard.views.scene;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.assistant.ui.priberix.HybridHbInfo;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.ImageLoaderUtils;
import com.vivo.scenehiboard.utils.LogUtils;
import com.vivo.scenehiboard.utils.Utils;
import com.vivo.scenehiboard.views.RoundImageView4Radius;

import org.brivirel.card.api.Card;
import org.brivirel.card.api.CardListener;
import org.brivirel.card.api.CardMessageCallback;
import org.brivirel.card.sdk.CardClient;

public class HybridViewHolder extends BaseSceneViewHolder {

    /**
     * Static, so it is shared by every instance. True means the next setViewInfo on any holder
     * creates a card.
     */
    private static boolean mIsCreate = true;
    private final String TAG = "HybridViewHolder";

    public HybridViewHolder(Context context, Resources res, BtnClickCallback callBack) {
        super(context, res, callBack);
        LogUtils.d(TAG, "HybridViewHolder");
        // Resumes the client before any card is created through it.
        CardClient.getInstance().resume();
        addExpandView(R.layout.hybrid_expand);
        // Each new holder re-arms creation, overriding any earlier setCreateState(false).
        mIsCreate  = true;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mType.getLayoutParams();
        // The cast applies to density alone, so its fraction is dropped before multiplying.
        // Density 2.75 gives 2*6 = 12 px.
        params.setMarginStart((int)mRes.getDisplayMetrics().density*6);
        mType.setLayoutParams(params);
        mExpandView.setPadding(0,0,0,0);

        params = (RelativeLayout.LayoutParams)mTopView.getLayoutParams();
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // Same truncation as above: density 2.75 gives a 24 px top margin.
        params.topMargin = (int)mRes.getDisplayMetrics().density*12;
        mTopView.setLayoutParams(params);
    }

    private HybridHbInfo mHbCardInfo;

    @Override
    public void setViewInfo(HbCardDetail cardDetail) {
        LogUtils.d(TAG, "setViewInfo");
        super.setViewInfo(cardDetail);
        // Stored on every call, but once a card exists this new data does not reach it unless
        // creation is re-armed.
        mHbCardInfo = (HybridHbInfo) cardDetail.hbCardInfo;
        if (!mIsCreate) {
            LogUtils.d(TAG, "not create, return");
            return;
        }
        // Cleared before the asynchronous create starts, so calls arriving while it is pending do
        // not start a second card.
        mIsCreate = false;
        Drawable defPic = mRes.getDrawable(R.drawable.ic_svg_default_title_logo);
        // A 20 dp logo, for example 60 px at density 3.
        int picWidth = (int)(20*mRes.getDisplayMetrics().density);
        int picHeight = (int)(20*mRes.getDisplayMetrics().density);
        LogUtils.d(TAG, "mLogoUrl:" + mHbCardInfo.mLogoUrl);
        // Without a logo URL, mHybridLogo is left exactly as it was.
        if (!TextUtils.isEmpty(mHbCardInfo.mLogoUrl)) {
            RoundImageView4Radius mRoundIconView = new RoundImageView4Radius(mContext);
            ImageLoaderUtils.getInstance(mContext).loadImage(mHbCardInfo.mLogoUrl, mRoundIconView, defPic, picWidth, picHeight);
            mHybridLogo.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dpToPx(mContext,20),
                    Utils.dpToPx(mContext,20));
            // Clears the old icon so repeated creations do not stack logos.
            mHybridLogo.removeAllViews();
            mHybridLogo.addView(mRoundIconView,params);
        }
        CardClient.getInstance().createCard(mHbCardInfo.mCardData, mHbCardInfo.mCardParams,
                mHbCardInfo.mTheme, new CardListener() {
            @Override
            public void onCreated(Card card) {
                LogUtils.d(TAG, "onCreated");
               View cardView = card.getView();
               card.setMessageCallback(new CardMessageCallback() {
                   @Override
                   public void onMessage(int i, String s) {
                       LogUtils.d(TAG, "onMessage i:" + i + ", s:" + s);
                       // Only positive message codes are forwarded. Zero and negative ones are
                       // only logged.
                       if (i > 0) {
                           LogUtils.d(TAG, "in onMessage i:" + i + ", s:" + s);
                           Bundle data = new Bundle();
                           data.putInt("hybrid_card_callback_msg_code", i);
                           data.putString("hybrid_card_callback_msg", s);
                           mBtnCallBack.onClick(mHbCardDetail, 100, data);
                       }

                   }
               });
                // Replaces the expand contents with the card's view at full width and wrapped
                // height.
                mExpandView.removeAllViews();
               mExpandView.addView(cardView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                       ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            @Override
            public boolean onUpdate() {
                LogUtils.d(TAG, "onUpdate");
                return false;
            }

            @Override
            public void onFailed(int errorCode) {
                LogUtils.d(TAG, "onFailed i = " + errorCode);
                // Re-arms creation so the next setViewInfo call tries again.
                mIsCreate = true;
            }

            @Override
            public void onReloadStart() {
                LogUtils.d(TAG, "onReloadStart");
            }

            @Override
            public void onReloadEnd() {
                LogUtils.d(TAG, "onReloadEnd");
            }
        });
    }

    @Override
    protected int getIconColor() {
        return mRes.getColor(R.color.icon_color_express, null);
    }


    /**
     * Static, so it controls card creation for every holder, not just one instance.
     */
    public static void setCreateState(boolean needCreate){
        mIsCreate = needCreate;
    }
}
