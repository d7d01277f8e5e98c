/*
 * Binds each car mode entry whose data resolves to a BaseCardInfo into a main-page card. The
 * layout and icon size depend on whether the device is a foldable outside large-screen layout.
 * Cards without an icon bitmap show a background drawable and an icon resource with white text.
 * Cards with a bitmap show it scaled, under a visible gradient mask, with dark text. Each branch
 * sets the icon, icon background, mask visibility and text colour, so a recycled holder does not
 * keep these from its previous card.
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

import app.util4.DeviceTypeUtil;

import carmode.util.AppIconHelper;
import carmode.util.BitmapUtils;
import carmode.util.CarModeTags;
import carmode.util.ExtendUtils;
import carmode.util.GradientDrawableUtils;

/**
 * 车模式主页面适配器
 */
public class CarModeMainAdapter extends CarBaseAdapter<CarModeItem> {
    public static final String TAG8 = CarModeTags.prefixTag("CarModeMainAdapter");

    public CarModeMainAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored. The layout depends only on device state, so all cards share one layout
     * at a time.
     */
    @Override
    public int getLayoutId(int i) {
        if (isFoldableMode()) {
            return R.layout.car_main_adapter_for_foldable_nex;
        }
        return R.layout.car_main_adapter;
    }

    @Override
    public void bindItem(VH vh, CarModeItem carModeItem, int i) {
        // getData is called here and again below. A null item or a non-BaseCardInfo payload leaves
        // the recycled view as it was last bound.
        if (carModeItem == null || !(carModeItem.getData(context) instanceof BaseCardInfo)) {
            AppLog.debug(TAG8, "bindView fail, dataType is = " + carModeItem);
            return;
        }
        BaseCardInfo cardInfo = (BaseCardInfo) carModeItem.getData(context);
        AnimPressRelativeLayout mAnimPressRelativeLayout =
                vh.findView(R.id.rl_content);
        ImageView ivMaskGradient = vh.findView(R.id.iv_mask_gradient);
        NightModeSettings.setNightMode(ivMaskGradient, 0);
        TextView tvIconDes = vh.findView(R.id.tv_main_icon_des);
        // The size is reset in pixels from the dimension resource before limitFontSizeRange
        // applies its bounds, so each bind starts from the same base size.
        tvIconDes.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimensionPixelSize(
                        R.dimen.carmode_card_main_icon_des_text_size));
        DensityUtils2.limitFontSizeRange(context, java.util.Collections.singletonList(tvIconDes), 3, 6);
        NightModeSettings.setNightMode(tvIconDes, 0);
        RelativeLayout rlCardIcon = vh.findView(R.id.rl_card_icon);
        NightModeSettings.setNightMode(rlCardIcon, 0);

        // Without a bitmap, the card uses its own background drawable. If that is also null, it
        // uses a theme drawable rounded with mCardCorner.
        if (cardInfo.iconBitmap == null) {
            if (cardInfo.cardBgDrawable != null) {
                mAnimPressRelativeLayout.setBackground(cardInfo.cardBgDrawable);
            } else {
                mAnimPressRelativeLayout.setBackground(GradientDrawableUtils.createThemeDrawable(
                        context, cardInfo.mCardCorner));
            }
            rlCardIcon.setBackground(context.getDrawable(cardInfo.iconId));
            vh.setImageBitmap(R.id.iv_main_card_icon, null);
            ivMaskGradient.setVisibility(View.GONE);
            tvIconDes.setTextColor(context.getColor(R.color.white));
        } else {
            mAnimPressRelativeLayout.setBackground(cardInfo.cardBgDrawable);
            ImageView mImageView = vh.findView(R.id.iv_main_card_icon);
            ExtendUtils.setViewRoundCorner(mImageView, 10);
            mImageView.setImageBitmap(
                    BitmapUtils.scaleBitmap(cardInfo.iconBitmap,
                            AppIconHelper.toIconScale(isFoldableMode() ? 44 : 52)));
            ivMaskGradient.setVisibility(View.VISIBLE);
            G2CornerUtil.setViewG2Corner(ivMaskGradient, cardInfo.mCardCorner);
            tvIconDes.setTextColor(context.getColor(R.color.color_CC1D2237));
            rlCardIcon.setBackground(null);
        }

        G2CornerUtil.setViewG2Corner(mAnimPressRelativeLayout, cardInfo.mCardCorner);
        // The card's own clickListener is attached on every bind, replacing the one left from the
        // previous card.
        mAnimPressRelativeLayout.setOnClickListener(cardInfo.clickListener);
        tvIconDes.setText(cardInfo.iconDes);
        tvIconDes.setTypeface(TypefaceUtils.getSystemTypeface(65));
        mAnimPressRelativeLayout.setTag(R.id.card_type, "");
    }

    /**
     * 是否为折叠屏且非大屏布局
     *
     * @return true 折叠屏且非大屏布局
     */
    public final boolean isFoldableMode() {
        return DeviceTypeUtil.INSTANCE.isFoldable() &&
                !DeviceTypeUtil.INSTANCE.isLargeScreenLayout(context);
    }
}
