/*
 * View holder for a card's bottom row of three buttons. The constructor looks up the views,
 * applies the night mode setting to each button, and picks a background drawable from the system
 * corner-rounding level. bind(location) must run for each use: it adjusts button sizing on
 * non-large screens, installs click listeners that carry the location, and sets talkback
 * descriptions. Each click sends a ViewClickBean tagged "EXPRESS" with its own code to the
 * IViewClick service.
 */
package com.vivo.assistant.express.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.button.VButton;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.express.R;
import com.vivo.ui.ViewClickBean;
import com.vivo.ui.api.IViewClick;

import app.service2.SdkServiceRegistry;

import app.log3.ThemeIconUtils;
import app.log3.DensityUtils;
import org.brivirel.card.sdk.utils.LogUtils;

import app.util4.DeviceTypeUtil;

/*
 * @Description : 新样式快递氛围气底部的bottomLayout，包含三个button
 */

public class ExpressMainCardButtonViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public LinearLayout bottomButtonLayout, bottomLayout;
    public VButton queryButton, sendButton, allButton;

    public ExpressMainCardButtonViewHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();

        bottomButtonLayout = itemView.findViewById(R.id.fl_bottom_btn);
        queryButton = itemView.findViewById(R.id.fl_query_express);
        sendButton = itemView.findViewById(R.id.fl_send_express);
        allButton = itemView.findViewById(R.id.fl_all_express);
        NightModeSettings.setNightMode(queryButton, 0);
        NightModeSettings.setNightMode(sendButton, 0);
        NightModeSettings.setNightMode(allButton, 0);
        bottomLayout = itemView.findViewById(R.id.fl_bottom_layout);

        // Level 0 uses the _6 background, level 2 uses _24 and level 3 uses _34; level 1 and any
        // other value use the plain background.
        switch (ThemeIconUtils.getSystemFilletLevel()) {
            case 0:
                bottomLayout.setBackground(context.getDrawable(R.drawable.express_activity_card_bottom_bg_6));
                break;
            case 1:
            default:
                bottomLayout.setBackground(context.getDrawable(R.drawable.express_activity_card_bottom_bg));
                break;
            case 2:
                bottomLayout.setBackground(context.getDrawable(R.drawable.express_activity_card_bottom_bg_24));
                break;
            case 3:
                bottomLayout.setBackground(context.getDrawable(R.drawable.express_activity_card_bottom_bg_34));
                break;
        }
    }

    public final void setClickListeners(int location) {
        LogUtils.debug("ExpressMainCardButtonViewHolder", "handleClickEvent");
        // A single Bundle is built on each bind and shared by all three listeners, so every button
        // reports the same card location.
        Bundle bundle = new Bundle();
        bundle.putInt("key_card_location", location);
        queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service is looked up at click time, not when the listener is installed.
                SdkServiceRegistry.getService(IViewClick.class).onClick(new ViewClickBean("EXPRESS", 1007, bundle));
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkServiceRegistry.getService(IViewClick.class).onClick(new ViewClickBean("EXPRESS", 1003, bundle));
            }
        });
        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkServiceRegistry.getService(IViewClick.class).onClick(new ViewClickBean("EXPRESS", 1005, bundle));
            }
        });
    }

    /**
     * Can run on every rebind; each call replaces the previous listeners and descriptions.
     */
    public void bind(int location) {
        updateButtonLayout();
        setClickListeners(location);
        setContentDescriptions();
    }

    public final void setContentDescriptions() {
        // The talkback template is filled with the label of each button in turn.
        queryButton.setContentDescription(String.format(context.getString(R.string.talkback_button_content), context.getString(R.string.search_express_tip)));
        sendButton.setContentDescription(String.format(context.getString(R.string.talkback_button_content), context.getString(R.string.express_send)));
        allButton.setContentDescription(String.format(context.getString(R.string.talkback_button_content), context.getString(R.string.all_express)));
    }

    /**
     * 当当前为平板 横屏/分屏/折叠屏 时， 按下窗口化并传入context会导致：底部按钮大小宽度不一致且未靠右
     * 该方法处理上述问题
     */
    public final void updateButtonLayout() {
        // On large-screen layouts the layout params from the XML are left untouched.
        if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(context)) {
            // The cast requires the buttons' parent to be a LinearLayout. The same params instance
            // is then given to all three buttons, so they end up the same width.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) queryButton.getLayoutParams();
            layoutParams.width = DensityUtils.dpToPx(context, 81.0F);
            layoutParams.setMarginStart(DensityUtils.dpToPx(context, 17.0F));
            // A weight of 0 stops the parent from stretching the buttons, so the fixed 81dp width
            // applies. Gravity END then packs them against the right edge.
            layoutParams.weight = 0;
            queryButton.setLayoutParams(layoutParams);
            sendButton.setLayoutParams(layoutParams);
            allButton.setLayoutParams(layoutParams);
            bottomButtonLayout.setGravity(Gravity.END);
        }
    }
}
