/*
 * Fills a life-service card with up to three optional sections: a row of service shortcuts (plus a
 * mall name in the title's end area), a row of food shortcuts under a heading, and a banner image.
 * Each service or food list holds integer ids. getItemView turns each id into a view whose icon
 * comes from getItemIcon and whose label comes from mAllLabels at position id − 1. The id is
 * stored as the view's tag. Every item and the banner share mClickListener, which reads that tag
 * and reports it as "img_id" with action 100; the banner always carries tag 10.
 */
package com.vivo.scenehiboard.views.scene;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.assistant.ui.priberix.LifeHbInfo;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.utils.AssistantResources;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.ImageLoaderUtils;
import com.vivo.scenehiboard.utils.Utils;

import java.util.Iterator;

public class LifeViewHolder extends BaseSceneViewHolder {
    private LinearLayout mServiceInfoLayout;
    private LinearLayout mFoodInfoLayout;
    private ImageView mBannerView;
    private TextView mMallTextView;
    private TextView mFoodTextView;
    private ImageView mMallIcon;
    private int picWidth;
    private int picHeight;

    public LifeViewHolder(Context context, Resources res, BtnClickCallback btnCallBack) {
        super(context, res, btnCallBack);
        addExpandView(R.layout.life_expand);
        addTitleEndLayout(R.layout.life_custom_title);
        addWaterMark(R.drawable.life_watermark);
        mMallIcon = (ImageView) mTitleEndView.findViewById(R.id.mall_icon);
        mMallTextView = (TextView) mTitleEndView.findViewById(R.id.mall_name);
        mMallIcon.setImageDrawable(mRes.getDrawable(R.drawable.icon_schedule_location));
        mServiceInfoLayout = (LinearLayout) mExpandView.findViewById(R.id.service_info_layout);
        mFoodTextView = (TextView) mExpandView.findViewById(R.id.food_textView);
        mFoodInfoLayout = (LinearLayout) mExpandView.findViewById(R.id.food_info_layout);
        mBannerView = (ImageView) mExpandView.findViewById(R.id.banner);
        // Converts the banner's 318×86 dp to pixels for the image request; at density 2.0 this
        // gives 636×172.
        picWidth = (int) (318 * mRes.getDisplayMetrics().density);
        picHeight = (int) (86 * mRes.getDisplayMetrics().density);
    }

    @Override
    public void setViewInfo(HbCardDetail cardDetail) {
        super.setViewInfo(cardDetail);
        LifeHbInfo cardInfo = (LifeHbInfo) cardDetail.hbCardInfo;
        if (!Utils.isEmpty(cardInfo.mServiceList)) {
            mServiceInfoLayout.setVisibility(View.VISIBLE);
            mTitleEndView.setVisibility(View.VISIBLE);
            mMallTextView.setText(cardInfo.mMallName);
            // Old items are removed before re-adding because setViewInfo can run again on the same
            // holder; without this, each refresh would append a duplicate row.
            mServiceInfoLayout.removeAllViews();
            // A width of 0 with weight 1 splits the row evenly, so four ids give each item a
            // quarter of the width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            for (Iterator iterator = cardInfo.mServiceList.iterator(); iterator.hasNext(); ) {
                // List elements are unboxed from Integer; each value is both the icon key and the
                // 1-based label index.
                int id = ((Integer) iterator.next()).intValue();
                View view = getItemView(R.layout.life_service_item_layout, cardInfo, id);
                mServiceInfoLayout.addView(view, layoutParams);
            }
        } else {
            mServiceInfoLayout.setVisibility(View.GONE);
            mTitleEndView.setVisibility(View.GONE);
        }
        if (!Utils.isEmpty(cardInfo.mFoodList)) {
            mFoodTextView.setVisibility(View.VISIBLE);
            mFoodInfoLayout.setVisibility(View.VISIBLE);
            mFoodTextView.setText(cardInfo.mFoodName);
            mFoodInfoLayout.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            for (Iterator iterator = cardInfo.mFoodList.iterator(); iterator.hasNext(); ) {
                int id = ((Integer) iterator.next()).intValue();
                View view = getItemView(R.layout.life_food_item_layout, cardInfo, id);
                mFoodInfoLayout.addView(view, layoutParams);
            }
        } else {
            mFoodTextView.setVisibility(View.GONE);
            mFoodInfoLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(cardInfo.bannerPicUrl)) {
            mBannerView.setVisibility(View.VISIBLE);
            // scenic_loading is shown as a placeholder until the banner image at
            // picWidth×picHeight loads.
            Drawable localDrawable = mRes.getDrawable(R.drawable.scenic_loading, null);
            ImageLoaderUtils.getInstance(mContext).loadImage(cardInfo.bannerPicUrl, mBannerView,
                    localDrawable, picWidth, picHeight);
            // The banner's fixed tag 10 is what mClickListener reports for it.
            mBannerView.setTag(Integer.valueOf(10));
            mBannerView.setOnClickListener(mClickListener);
        } else {
            mBannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates a new item view on every call; no views are recycled, which is why the section
     * layouts are emptied first.
     */
    private View getItemView(int layoutId, LifeHbInfo cardInfo, int id) {
        View root = AssistantResources.getLayout(LayoutInflater.from(mContext), mRes, layoutId);
        ImageView imageview = (ImageView) root.findViewById(R.id.imageView);
        imageview.setImageDrawable(mRes.getDrawable(getItemIcon(id), null));
        TextView textView = (TextView) root.findViewById(R.id.textView);
        textView.setText(getItemName(cardInfo, id));
        root.setTag(id);
        root.setOnClickListener(this.mClickListener);
        return root;
    }

    private String getItemName(LifeHbInfo cardInfo, int id) {
        // Labels are 1-based: id 3 reads mAllLabels.get(2). An empty label list, or an id larger
        // than its size, returns null, which leaves the item's text empty.
        if ((cardInfo.mAllLabels.size() == 0) || (id > cardInfo.mAllLabels.size())) {
            return null;
        }
        return cardInfo.mAllLabels.get(id - 1);
    }

    private int getItemIcon(int id) {
        // Ids 1 through 8 each map to their own icon; any other id falls back to the launcher
        // icon.
        switch (id) {
            case 1:
                return R.drawable.ic_life_food;
            case 2:
                return R.drawable.ic_life_discount;
            case 3:
                return R.drawable.ic_life_shop;
            case 4:
                return R.drawable.ic_life_activity;
            case 5:
                return R.drawable.ic_life_navigation;
            case 6:
                return R.drawable.life_recommend;
            case 7:
                return R.drawable.life_food_discount;
            case 8:
                return R.drawable.life_evalute;
        }
        return R.drawable.ic_launcher;
    }

    /**
     * The click handler needs an Integer tag on the clicked view; getItemView and the banner setup
     * each set one before attaching this listener.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = ((Integer) view.getTag()).intValue();
            Bundle bundle = new Bundle();
            bundle.putInt("img_id", id);
            mBtnCallBack.onClick(mHbCardDetail, 100, bundle);
        }
    };

    @Override
    protected int getIconColor() {
        return mRes.getColor(R.color.icon_color_card_life);
    }
}
