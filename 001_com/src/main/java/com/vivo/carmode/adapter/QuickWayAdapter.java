/*
 * Fills the quick-entry cells of the car mode page, one per item, using the holder recycling from
 * SimpleBaseAdapter. A BaseCardInfo is rendered the same way as a main-page card, but with a fixed
 * layout and a fixed icon scale of 52. The card's click listener is attached last.
 */
package com.vivo.carmode.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torviria.core.utils.G2CornerUtil;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.carmode.R;
import com.vivo.carmode.mode.BaseCardInfo;
import com.vivo.carmode.view.AnimPressRelativeLayout;

import log.AppLog;
import app.log3.DensityUtils2;
import app.log3.TypefaceUtils;

import app.callback.CarModeItem;

import carmode.util.AppIconHelper;
import carmode.util.BitmapUtils;
import carmode.util.CarModeTags;
import carmode.util.ExtendUtils;
import carmode.util.GradientDrawableUtils;

/**
 * 车内快捷入口适配器
 */
public class QuickWayAdapter extends SimpleBaseAdapter<CarModeItem> {
    public static final String TAG = CarModeTags.prefixTag("QuickWayAdapter");

    public QuickWayAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(ViewHolder holder, CarModeItem carModeItem, int i) {
        // SimpleBaseAdapter.getItem returns null for an out-of-range index, so this check covers
        // that case too. The cell then keeps whatever the previous item drew.
        if (carModeItem == null || !(carModeItem.getData(context) instanceof BaseCardInfo)) {
            AppLog.debug(TAG, "bindView fail");
            return;
        }
        BaseCardInfo cardInfo = (BaseCardInfo) carModeItem.getData(context);
        AnimPressRelativeLayout mAnimPressRelativeLayout = holder.findView(R.id.rl_content);

        ImageView ivMaskGradient = holder.findView(R.id.iv_mask_gradient);
        NightModeSettings.setNightMode(ivMaskGradient, 0);
        TextView tvIconDes = holder.findView(R.id.tv_main_icon_des);
        // The size is set in pixels from the dimension resource before the range limit is applied,
        // so every bind starts from the same size.
        tvIconDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.carmode_card_main_icon_des_text_size));
        DensityUtils2.limitFontSizeRange(context, java.util.Collections.singletonList(tvIconDes), 3, 6);
        NightModeSettings.setNightMode(tvIconDes, 0);
        RelativeLayout rlCardIcon = holder.findView(R.id.rl_card_icon);
        NightModeSettings.setNightMode(rlCardIcon, 0);
        // No bitmap: the background comes from the card or from a theme drawable with mCardCorner,
        // the icon is a background resource, the mask is hidden and the text is white.
        if (cardInfo.iconBitmap == null) {
            if (cardInfo.cardBgDrawable != null) {
                mAnimPressRelativeLayout.setBackground(cardInfo.cardBgDrawable);
            } else {
                mAnimPressRelativeLayout.setBackground(GradientDrawableUtils.createThemeDrawable(context, cardInfo.mCardCorner));
            }
            rlCardIcon.setBackground(context.getDrawable(cardInfo.iconId));
            // Clears any bitmap that an earlier item left in a reused cell.
            holder.setImageBitmap(R.id.iv_main_card_icon, null);
            ivMaskGradient.setVisibility(View.GONE);
            tvIconDes.setTextColor(context.getColor(R.color.white));
        } else {
            mAnimPressRelativeLayout.setBackground(cardInfo.cardBgDrawable);
            ImageView mImageView = holder.findView(R.id.iv_main_card_icon);
            ExtendUtils.setViewRoundCorner(mImageView, 10);
            mImageView.setImageBitmap(BitmapUtils.scaleBitmap(cardInfo.iconBitmap,
                    AppIconHelper.toIconScale(52)));
            ivMaskGradient.setVisibility(View.VISIBLE);
            G2CornerUtil.setViewG2Corner(ivMaskGradient, cardInfo.mCardCorner);
            tvIconDes.setTextColor(context.getColor(R.color.color_CC1D2237));
            // Removes the icon background set when this cell last showed a card without a bitmap.
            rlCardIcon.setBackground(null);
        }
        G2CornerUtil.setViewG2Corner(mAnimPressRelativeLayout, cardInfo.mCardCorner);
        tvIconDes.setText(cardInfo.iconDes);
        tvIconDes.setTypeface(TypefaceUtils.getSystemTypeface(65));
        // Set on every bind, so a reused cell clicks through to its current card rather than an
        // earlier one.
        mAnimPressRelativeLayout.setOnClickListener(cardInfo.clickListener);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.car_main_quick_way_horizontal_adapter;
    }
}
