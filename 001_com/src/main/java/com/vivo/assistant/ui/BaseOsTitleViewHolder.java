/*
 * A RecyclerView holder for a title row made of an icon and a text label. The constructor looks up
 * the views, indents the row container 79dp on non-large-screen layouts when blur settings are not
 * applied, and tags the item view with the holder. bind picks the icon and top margin from the
 * card's position and the title text from the card type.
 */
package com.vivo.assistant.ui;

import android.os.FtBuild;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.R;
import com.vivo.framework.themeicon.ThemeIconManager;
import com.vivo.ui.ICardBean;
import com.vivo.ui.view.animator.AnimatorViewHolder;

import app.log3.DensityUtils;
import app.log3.JoviLog;

import app.util4.DeviceTypeUtil;

public class BaseOsTitleViewHolder extends AnimatorViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public RelativeLayout container;
    /**
     * The 79dp start margin is applied only when the device is not using a large-screen layout and
     * applyBlurSettings is false.
     */
    public BaseOsTitleViewHolder(View itemView, boolean applyBlurSettings) {
        super(itemView);

        iconView = itemView.findViewById(R.id.iv_icon);
        titleView = itemView.findViewById(R.id.tv_title);
        container = itemView.findViewById(R.id.rl_container);
        if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(itemView.getContext())
                && !applyBlurSettings) {
            setStartMargin(container, DensityUtils.dpToPx(itemView.getContext(), 79.0f));
        }
        // Tagging lets code that holds only the item view recover this holder.
        itemView.setTag(this);
    }
    /**
     * The layout params must be MarginLayoutParams or the cast throws; null params leave the view
     * unchanged.
     */
    private void setTopMargin(View view, int topMargin) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (lp != null) {
            lp.topMargin = topMargin;
            view.setLayoutParams(lp);
        }
    }
    /**
     * Uses the relative start margin, so the indent flips sides in right-to-left layouts.
     */
    private void setStartMargin(View view, int startMargin) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (lp != null) {
            lp.setMarginStart(startMargin);
            view.setLayoutParams(lp);
        }
    }
    public void bind(ICardBean iCardBean, int cardType) {
        // A null card is logged and leaves the previously bound content in place.
        if (iCardBean == null) {
            JoviLog.debug("ThuFar_BaseOsTitleViewHolder", "iCardBean is null");
            return;
        }
        // Position -1 gets the enabled-state icon and no top gap, and every other position gets
        // the sync icon with a 20dp top margin.
        if (iCardBean.getPosition() == -1) {
            //颜色优化基于14.0及以上 带颜色跟随适配
            try {
                // Any failure reading the ROM version or the theme color mode falls back to the
                // plain icon.
                if (FtBuild.getRomVersion() >= 14.0f && ThemeIconManager.getInstance().isEnableSystemColorMode()) {
                    iconView.setImageResource(R.drawable.icon_small_nord_vivo_state_app_brain_enable_color);
                } else {
                    iconView.setImageResource(R.drawable.icon_small_nord_vivo_state_app_brain_enable);
                }
            } catch (Throwable throwable) {
                JoviLog.error("ThuFar_BaseOsTitleViewHolder", "setImageResource:" + throwable.getMessage());
                iconView.setImageResource(R.drawable.icon_small_nord_vivo_state_app_brain_enable);
            }
            setTopMargin(container, 0);
        } else {
            iconView.setImageResource(R.drawable.icon_small_frame24_action_sync);
            setTopMargin(container, DensityUtils.dpToPx(itemView.getContext(), 20.0f));
        }
        // Card type -1000 and -1001 each have their own string, and other types get an empty title
        // so a recycled row does not keep its old text.
        if (cardType == -1000) {
            titleView.setText(R.string.ai_aschedule_now);
        } else if (cardType == -1001) {
            titleView.setText(R.string.ai_used_model);
        } else {
            titleView.setText("");
        }
    }
}
