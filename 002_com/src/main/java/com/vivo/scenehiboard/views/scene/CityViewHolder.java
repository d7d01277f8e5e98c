/*
 * Binds a city travel card. The constructor inflates the card layout, looks up its views once and
 * registers one shared click listener on the cover image and the three bottom entries. Each
 * setViewInfo call reads the card's CityHbInfo and fills the location line, up to two scenic
 * labels, the source text, the cover picture and the bottom entry bar. A click forwards the
 * inherited mHbCardDetail to the button callback with a code for the view tapped: 100 scenery, 101
 * food, 102 hotel, 103 cover. The bottom bar appears only when at least two of the three entries
 * are flagged available.
 */
package com.vivo.scenehiboard.views.scene;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.CityHbInfo;
import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.ViewManager;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.ImageLoaderUtils;
import com.vivo.scenehiboard.utils.LogUtils;

/**
 * 功能：城市文旅卡片布局
 */
public class CityViewHolder extends BaseSceneViewHolder {

    private final String TAG = "CityViewHolder";

    //公共元素
    private TextView typeName;
    private ImageView imageView;
    private TextView mProvince;
    private TextView mCity;
    private TextView mSpace;
    private TextView mCitySource;
    private TextView mScenery1;
    private TextView mScenery2;

    //底部三个入口
    private TextView sceneryText;
    private TextView foodText;
    private TextView hotelText;
    private ImageView sceneryPic;
    private ImageView foodPic;
    private ImageView hotelPic;
    private LinearLayout sceneryLayout;
    private LinearLayout foodLayout;
    private LinearLayout hotelLayout;
    private LinearLayout mCardBottom;
    /**
     * One listener serves all four clickable views and tells them apart by reference equality with
     * the fields assigned in the constructor, so any other view falls through and nothing is sent.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == sceneryLayout) {
                LogUtils.d(TAG, "mClickListener:sceneryLayout");
                mBtnCallBack.onClick(mHbCardDetail, 100, null);
            } else if (v == foodLayout) {
                LogUtils.d(TAG, "mClickListener:foodLayout");
                mBtnCallBack.onClick(mHbCardDetail, 101, null);
            } else if (v == hotelLayout) {
                LogUtils.d(TAG, "mClickListener:hotelLayout");
                mBtnCallBack.onClick(mHbCardDetail, 102, null);
            } else if (v == imageView) {
                LogUtils.d(TAG, "mClickListener:imageView");
                mBtnCallBack.onClick(mHbCardDetail, 103, null);
            }
        }
    };

    public CityViewHolder(Context context, Resources res, BtnClickCallback callBack) {
        super(context, res, callBack);
        // The lookups below all search mCustomView, which is read only after addCustomView has
        // been given the card layout.
        addCustomView(R.layout.city_list_item);

        typeName = (TextView) mCustomView.findViewById(R.id.city_tv_type);
        imageView = (ImageView) mCustomView.findViewById(R.id.city_iv_cover);
        mProvince = (TextView) mCustomView.findViewById(R.id.province);
        mCity = (TextView) mCustomView.findViewById(R.id.city);
        mSpace = (TextView) mCustomView.findViewById(R.id.tv_city_space);
        mCitySource = (TextView) mCustomView.findViewById(R.id.logo_text);

        mScenery1 = (TextView) mCustomView.findViewById(R.id.scenery1);
        mScenery2 = (TextView) mCustomView.findViewById(R.id.scenery2);

        sceneryText = (TextView) mCustomView.findViewById(R.id.sceneryText);
        foodText = (TextView) mCustomView.findViewById(R.id.foodText);
        hotelText = (TextView) mCustomView.findViewById(R.id.hotelText);
        sceneryPic = (ImageView) mCustomView.findViewById(R.id.sceneryPic);
        foodPic = (ImageView) mCustomView.findViewById(R.id.foodPic);
        hotelPic = (ImageView) mCustomView.findViewById(R.id.hotelPic);

        sceneryLayout = (LinearLayout) mCustomView.findViewById(R.id.sceneryLayout);
        foodLayout = (LinearLayout) mCustomView.findViewById(R.id.foodLayout);
        hotelLayout = (LinearLayout) mCustomView.findViewById(R.id.hotelLayout);
        mCardBottom = (LinearLayout) mCustomView.findViewById(R.id.city_ll_bottom);

        // Only these four views get the shared listener, so the scenic labels, location text and
        // source text are not clickable here.
        sceneryLayout.setOnClickListener(mClickListener);
        foodLayout.setOnClickListener(mClickListener);
        hotelLayout.setOnClickListener(mClickListener);
        imageView.setOnClickListener(mClickListener);
    }

    @Override
    public void setViewInfo(HbCardDetail hbCardDetail) {
        super.setViewInfo(hbCardDetail);
        // The cast throws ClassCastException if the detail carries another info type. A null info
        // returns early and leaves the views showing whatever the previous bind wrote.
        CityHbInfo mCardInfo = (CityHbInfo) hbCardDetail.hbCardInfo;
        if (mCardInfo == null) {
            return;
        }

        typeName.setText(hbCardDetail.type);
        showCityView(mCardInfo.province, mCardInfo.city);
        showScenicView(mCardInfo.scenery1, mCardInfo.scenery2);

        // One drawable instance is set as the background of both scenic labels.
        Drawable scenicBg = mRes.getDrawable(R.drawable.city_scenic_name_bg, null);
        mScenery1.setBackground(scenicBg);
        mScenery2.setBackground(scenicBg);

        mCitySource.setText(mCardInfo.logoText);

        // The default picture is passed to the image loader along with the URL when one exists,
        // and is set directly when the URL is null or empty.
        Drawable drawable = mRes.getDrawable(R.drawable.city_default_img, null);
        if (!TextUtils.isEmpty(mCardInfo.cityPicUrl)) {
            ImageLoaderUtils.getInstance(mContext).loadImage(mCardInfo.cityPicUrl, imageView, drawable);
        } else {
            imageView.setImageDrawable(drawable);
        }

        // The mask goes over the cover in both branches, whether the picture came from the URL or
        // the default.
        Drawable maskBg = mRes.getDrawable(R.drawable.ic_svg_mask_bg, null);
        imageView.setForeground(maskBg);

        showCardBtn(mCardInfo);
    }

    /**
     * Fills at most two labels without leaving a gap: when only the second name is present it
     * moves into the first label and the second is hidden. Example: (null, "Lake") shows "Lake" in
     * mScenery1 with mScenery2 gone; ("Hill", "Lake") shows both; two empty names hide both.
     */
    private void showScenicView(String scenery1, String scenery2) {
        mScenery1.setText(scenery1);
        mScenery2.setText(scenery2);

        if (!TextUtils.isEmpty(scenery1) && !TextUtils.isEmpty(scenery2)) {
            mScenery1.setVisibility(View.VISIBLE);
            mScenery2.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(scenery1)) {
            mScenery1.setVisibility(View.VISIBLE);
            mScenery2.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(scenery2)) {
            mScenery1.setText(scenery2);
            mScenery1.setVisibility(View.VISIBLE);
            mScenery2.setVisibility(View.GONE);
        } else {
            mScenery1.setVisibility(View.GONE);
            mScenery2.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the location line from three views. With both values present and different, e.g.
     * "Zhejiang" and "Hangzhou", it reads "Zhejiang • Hangzhou". Equal values show the name once
     * with no separator. If either is null or empty there is no separator, and each view just gets
     * its own value.
     */
    private void showCityView(String province, String city) {
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            if (TextUtils.equals(province, city)) {
                mProvince.setText(province);
                mSpace.setText("");
                mCity.setText("");
            } else {
                mProvince.setText(province);
                mSpace.setText(" \u2022 ");
                mCity.setText(city);
            }
        } else {
            mProvince.setText(province);
            mSpace.setText("");
            mCity.setText(city);
        }
    }

    /**
     * With fewer than two available entries the whole bar is hidden, so a lone entry is never
     * shown. Otherwise icons and labels are set, and each entry's layout is shown or removed by
     * its own flag.
     */
    private void showCardBtn(CityHbInfo mCardInfo) {
        if (isUseEnter(mCardInfo) <= 1) {
            mCardBottom.setVisibility(View.GONE);
        } else {
            // The gray background is applied only when this check returns false.
            if (!ViewManager.mirafenBackGroundIsWhite()) {
                mCardBottom.setBackgroundColor(mRes.getColor(R.color.gray_mode_common_bg, null));
            }

            sceneryPic.setImageDrawable(mRes.getDrawable(R.drawable.ic_svg_city_scenic_icon, null));
            foodPic.setImageDrawable(mRes.getDrawable(R.drawable.ic_svg_city_food_icon, null));
            hotelPic.setImageDrawable(mRes.getDrawable(R.drawable.ic_svg_city_hotel_icon, null));

            mCardBottom.setVisibility(View.VISIBLE);
            sceneryText.setText(mCardInfo.sceneryText);
            foodText.setText(mCardInfo.foodText);
            hotelText.setText(mCardInfo.hotelText);

            // Example: hasHotel and hasScenery true and hasFood false give a count of 2, so the
            // bar shows with the food entry gone and the other two visible.
            if (mCardInfo.hasHotel) {
                // setVisibility is called only when the state actually changes.
                if (hotelLayout.getVisibility() != View.VISIBLE) {
                    hotelLayout.setVisibility(View.VISIBLE);
                }
            } else {
                hotelLayout.setVisibility(View.GONE);
            }

            if (mCardInfo.hasFood) {
                if (foodLayout.getVisibility() != View.VISIBLE) {
                    foodLayout.setVisibility(View.VISIBLE);
                }
            } else {
                foodLayout.setVisibility(View.GONE);
            }

            if (mCardInfo.hasScenery) {
                if (sceneryLayout.getVisibility() != View.VISIBLE) {
                    sceneryLayout.setVisibility(View.VISIBLE);
                }
            } else {
                sceneryLayout.setVisibility(View.GONE);
            }
        }
    }

    //是否显示底部按钮
    public int isUseEnter(CityHbInfo mCardInfo) {
        // Returns how many of the three entries are available, from 0 to 3, not a boolean.
        // showCardBtn hides the bar for any count of 1 or less.
        LogUtils.d(TAG, "isUseEnter:hasHotel = " + mCardInfo.hasHotel);
        LogUtils.d(TAG, "isUseEnter:hasFood = " + mCardInfo.hasFood);
        LogUtils.d(TAG, "isUseEnter:hasScenery = " + mCardInfo.hasScenery);

        int vaule = 0;
        vaule += mCardInfo.hasHotel ? 1 : 0;
        vaule += mCardInfo.hasFood ? 1 : 0;
        vaule += mCardInfo.hasScenery ? 1 : 0;

        return vaule;
    }

}
