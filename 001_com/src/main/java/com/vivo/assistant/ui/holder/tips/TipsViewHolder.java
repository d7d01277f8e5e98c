/*
 * Shows one tips card: a title, an icon, an optional action button and a close image, all filled
 * from the TipsCardInfo carried by the bound notification. The constructor finds the views and
 * sets colors and typefaces once. setNotification fills the content and attaches the click
 * listeners on each bind. Each listener hands the holder's context to the matching callback in the
 * card info, and that callback field is read only when the click happens.
 */
package com.vivo.assistant.ui.holder.tips;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IImageLoader;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.model.TipsCardInfo;
import com.vivo.assistant.ui.holder.BaseNotificationViewHolder;

import app.service2.SdkServiceRegistry;
import app.log3.TypefaceUtils;

public class TipsViewHolder extends BaseNotificationViewHolder {
    public LinearLayout contentLayout;
    public ImageView iconView;
    public TextView titleView;
    public TextView actionView;
    public ImageView moreView;

    public TipsViewHolder(Context context, View itemView) {
        super(context, itemView);
        contentLayout = (LinearLayout) itemView.findViewById(R.id.linear_rainUp_content);
        iconView = (ImageView) itemView.findViewById(R.id.covertOne);
        titleView = (TextView) itemView.findViewById(R.id.tips_title);
        actionView = (TextView) itemView.findViewById(R.id.left_btn);
        moreView = (ImageView) itemView.findViewById(R.id.trashCan);
        NightModeSettings.setNightMode(itemView, 0);
        // The title color depends on whether night mode is in use when the holder is created;
        // binding a new notification does not recolor it.
        if(NightModeSettings.isNightModeUsed(context)){
            titleView.setTextColor(context.getColor(2131495228));
        }else{
            titleView.setTextColor(context.getColor(2131494675));
        }

        // 设置默认图标
        moreView.setImageResource(2130840070);
        titleView.setTypeface(TypefaceUtils.getSystemTypeface(60));
        actionView.setTypeface(TypefaceUtils.getSystemTypeface(60));
    }

    @Override
    public void setNotification(AINotification notification) {
        super.setNotification(notification);
        // The cast requires the expanded card info to be a TipsCardInfo; any other type throws
        // ClassCastException.
        final TipsCardInfo tipsCardInfo = (TipsCardInfo) this.notification.getExpandedCardInfo();
        // With no card info the method returns before touching any view, so text, icon and
        // listeners from an earlier bind stay in place.
        if (tipsCardInfo == null) return;
        titleView.setText(tipsCardInfo.tipContent);
        // Tapping the content area calls rightClickListener; if that listener is null, the tap
        // does nothing.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipsCardInfo.rightClickListener != null) {
                    tipsCardInfo.rightClickListener.onClick(getImageClickContext(TipsViewHolder.this));
                }
            }
        });

        // Icon source order: a positive drawableId wins, then iconUri is loaded through the
        // registered image loader with a fallback resource, and otherwise that same fallback
        // resource is set directly.
        if (tipsCardInfo.drawableId > 0) {
            iconView.setImageResource(tipsCardInfo.drawableId);
        } else if (!TextUtils.isEmpty(tipsCardInfo.iconUri)) {
            IImageLoader imageloader = SdkServiceRegistry.getService(IImageLoader.class);
            imageloader.loadImage(context, tipsCardInfo.iconUri, 2130840072, iconView);
        } else {
            iconView.setImageDrawable(context.getResources().getDrawable(2130840072, null));
        }
        // TextUtils.isEmpty treats null and "" alike, so either one hides the button; its listener
        // is replaced only when text is present.
        if (TextUtils.isEmpty(tipsCardInfo.btnText)) {
            actionView.setVisibility(View.GONE);
        } else {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(tipsCardInfo.btnText);
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tipsCardInfo.leftClickListener != null) {
                        tipsCardInfo.leftClickListener.onClick(getActionClickContext(TipsViewHolder.this));
                    }
                }
            });
        }
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipsCardInfo.closeClickListener != null) {
                    tipsCardInfo.closeClickListener.onClick(getMoreClickContext(TipsViewHolder.this));
                }
            }
        });
    }

    /**
     * All three static getters return the same holder context; only the callback that receives it
     * differs.
     */
    public static Context getImageClickContext(TipsViewHolder tipsViewHolder) {
        return tipsViewHolder.context;
    }

    public static Context getActionClickContext(TipsViewHolder tipsViewHolder) {
        return tipsViewHolder.context;
    }

    public static Context getMoreClickContext(TipsViewHolder tipsViewHolder) {
        return tipsViewHolder.context;
    }
}
