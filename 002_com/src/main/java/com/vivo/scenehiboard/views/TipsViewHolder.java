/*
 * Shows one tip card with an icon, text, an optional action button and a delete icon. The
 * constructor wires three click targets: the tip layout, the button and the delete icon. Each
 * reads a TipsHbInfo from the clicked view's tag and sends the callback code 202, 200 or 201 with
 * a bundle of type and id. setViewInfo sets those tags, so clicks before the first bind do
 * nothing. The icon is chosen in order: a remote URI if one is given, else a default by type, and
 * then operation and rest types may replace it. setExpandVisible picks the content background from
 * the card's place in the list.
 */
package com.vivo.scenehiboard.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.assistant.ui.priberix.TipsHbInfo;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.ViewManager;
import com.vivo.scenehiboard.operation.OperationConfig;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.ImageLoaderUtils;
import com.vivo.scenehiboard.utils.LogUtils;

public class TipsViewHolder extends BaseViewHolder {
    private TextView mTipsView;
    private ImageView mImageView;
    private LinearLayout mTipsLayout;
    private TextView mTipsBtnView;
    private ImageView mDeleteView;

    private static final String TAG = "TipsViewHolder";
    private Context mContext;

    /**
     * These type values decide the icon in setViewInfo, and any other type with no URI gets the
     * sport icon.
     */
    public static final int TIPS_TYPE_OFFLINE_ENTERTAINMENT = 5;
    public static final int TIPS_TYPE_OPERATION = 6;
    public static final int TIPS_TYPE_REST = 7;

    public TipsViewHolder(Context context, Resources res, BtnClickCallback btnCallBack) {
        super(context, res, btnCallBack, R.layout.list_item_for_tips);
        mContext = context;

        addExpandView(R.layout.tips_layout);
        // The expand view is made visible at once, so the tip content shows without a separate
        // expand step.
        mExpandView.setVisibility(View.VISIBLE);
        mTipsLayout = mExpandView.findViewById(R.id.tips_layout);
        mTipsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipsHbInfo bean = (TipsHbInfo) v.getTag();
                if (bean == null) {
                    return;
                }
                mBtnCallBack.onClick(mHbCardDetail, 202,
                        getBundleData(bean));
            }
        });
        mImageView = mExpandView.findViewById(R.id.image_view);
        mTipsView = mExpandView.findViewById(R.id.text_view);
        mTipsBtnView = mExpandView.findViewById(R.id.btn_view);
        mTipsBtnView.setBackground(getBtnDrawable());
        ColorStateList btnCsl = mRes.getColorStateList(R.color.btn_more_color, null);
        mTipsBtnView.setTextColor(btnCsl);
        mTipsBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipsHbInfo bean = (TipsHbInfo) v.getTag();
                if (bean == null) {
                    return;
                }
                mBtnCallBack.onClick(mHbCardDetail, 200,
                        getBundleData(bean));
            }
        });

        mDeleteView = mExpandView.findViewById(R.id.img_delete);
        Drawable drawable = mRes.getDrawable(R.drawable.vivo_delete_img, null);
        mDeleteView.setImageDrawable(drawable);
        mDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipsHbInfo bean = (TipsHbInfo) v.getTag();
                if (bean == null) {
                    return;
                }
                mBtnCallBack.onClick(mHbCardDetail, 201,
                        getBundleData(bean));
            }
        });

        // When the background is not white, the tip text is forced to black. When it is white, the
        // layout's own color stays.
        if (!ViewManager.mirafenBackGroundIsWhite()) {
            mTipsView.setTextColor(Color.BLACK);
        }
    }

    /**
     * The receiver gets only the tip's type and id, under the keys "type" and "id".
     */
    private Bundle getBundleData(TipsHbInfo bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", bean.mType);
        bundle.putInt("id", bean.mId);
        return bundle;
    }

    @Override
    public void setViewInfo(HbCardDetail cardDetail) {
        // cardDetail must be non-null and its hbCardInfo must be a TipsHbInfo or null, because the
        // cast and field access come before any check. Only a null info is handled, by returning
        // after the base bind.
        super.setViewInfo(cardDetail);
        TipsHbInfo hbCardInfo = (TipsHbInfo) cardDetail.hbCardInfo;
        LogUtils.d(TAG, "hbCardInfo " + hbCardInfo);
        if (hbCardInfo == null) {
            return;
        }
        LogUtils.d(TAG, "tips content: " + hbCardInfo.mTipContent);
        mTipsView.setText(hbCardInfo.mTipContent);
        mTipsLayout.setTag(hbCardInfo);
        if (!TextUtils.isEmpty(hbCardInfo.mIconUri)) {
            // set imageView drawable
            Drawable drawable = mRes.getDrawable(R.drawable.tips_online_hint, null);
            // A non-empty URI is handed to ImageLoaderUtils with the tips_online_hint drawable
            // passed as the third argument, and the type-based defaults below are skipped.
            ImageLoaderUtils.getInstance(mContext).loadImage(hbCardInfo.mIconUri, mImageView, drawable);
        } else {
            if (hbCardInfo.mType == TIPS_TYPE_OFFLINE_ENTERTAINMENT) {
                mImageView.setImageDrawable(mRes.getDrawable(R.drawable.ic_offline_entertainment,
                        null));
            } else {
                mImageView.setImageDrawable(mRes.getDrawable(R.drawable.mirafen_card_type_sport,
                        null));
            }
        }

        // 运营卡片
        if (hbCardInfo.mType == TIPS_TYPE_OPERATION) {
            // For operation tips the thanksgiving icon replaces the icon chosen above, but only
            // when the config for opsModuleId has isOperation set.
            OperationConfig.BaseConfig opConfig = OperationConfig.getConfig(hbCardInfo.opsModuleId);
            if (cardDetail.hbCardInfo != null && opConfig.isOperation) {
                mImageView.setImageDrawable(mRes.getDrawable(R.drawable.ic_card_thanksgiving,
                        null));
            }
        }

        // 休息提醒卡片
        if (hbCardInfo.mType == TIPS_TYPE_REST) {
            // hbCardInfo is already known to be non-null here, so a rest tip always gets the
            // overtime icon, whatever the URI held.
            if (cardDetail.hbCardInfo != null) {
                mImageView.setImageDrawable(mRes.getDrawable(R.drawable.mirafen_card_type_overtime, null));
            }
        }

        // The button's tag is set only when it is shown, and a hidden button keeps any tag from an
        // earlier bind.
        if (TextUtils.isEmpty(hbCardInfo.mBtnText)) {
            mTipsBtnView.setVisibility(View.GONE);
        } else {
            mTipsBtnView.setVisibility(View.VISIBLE);
            mTipsBtnView.setText(hbCardInfo.mBtnText);
            mTipsBtnView.setTag(hbCardInfo);
        }

        // The delete icon is tagged on every bind, so delete stays clickable as long as the info
        // is non-null.
        mDeleteView.setTag(hbCardInfo);
    }

    @Override
    public void setExpandVisible(boolean visible, boolean isOneItem, boolean isLastItem) {
        if (visible) {
            if (isLastItem) {
                mContentView.setBackground(mRes.getDrawable(R.drawable.main_card_list_bg, null));
            } else {
                mContentView.setBackgroundColor(mRes.getColor(R.color.white_transparent, null));
            }
        } else {
            mContentView.setBackground(null);
        }
    }
}
