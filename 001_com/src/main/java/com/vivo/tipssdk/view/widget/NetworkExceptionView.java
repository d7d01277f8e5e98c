/*
 * Error panel shown when content cannot load: setExceptionType picks one of three messages with a
 * matching icon and settings button, or hides the panel. onFinishInflate looks up the child views,
 * wires both buttons and styles them; setExceptionType uses those views without null checks, so it
 * must come after inflation. Styling and icons come in two sets chosen by
 * TipsUtil.isRomVersionAtLeast13, and only the newer set animates its icon, through startAnimation
 * and stopAnimation. The host supplies refreshClickListener and clears it through release.
 */
package com.vivo.tipssdk.view.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util3.Logger;
import util.NetworkChecker;
import tips.util.TipsUtil;
import util.ViewStyler;

import com.vivo.tipssdk.R;

public class NetworkExceptionView extends LinearLayout {

    /**
     * Set by the host; called only from the refresh button, and only while the network is
     * available.
     */
    public OnClickListener refreshClickListener;
    public LinearLayout exceptionLayout;
    public TextView settingsButton;
    public TextView tipText;
    public ImageView iconView;
    public TextView refreshButton;

    public NetworkExceptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkExceptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        exceptionLayout = (LinearLayout) findViewById(R.id.ll_network_exception);
        iconView = (ImageView) findViewById(R.id.iv_exception_icon);
        ViewStyler.applyIconStyle(iconView, false);

        // Starts whatever animated drawable the layout put on the icon; startAnimation would
        // return at once on older ROMs anyway.
        if(TipsUtil.isRomVersionAtLeast13()){
            startAnimation();
        }

        refreshButton = (TextView) findViewById(R.id.network_exception_tv_refresh);
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while offline is ignored, so the panel stays as it is and the host is not
                // asked to reload.
                if (NetworkChecker.isAvailable(NetworkExceptionView.this.getContext())) {
                    if (refreshClickListener != null) {
                        refreshClickListener.onClick(view);
                    }
                }
            }
        });
        settingsButton = (TextView) findViewById(R.id.network_exception_tv_set);
        settingsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoNetworkSettings(getContext());
            }
        });

        tipText = (TextView) findViewById(R.id.tv_net_exception_tip);
        // Runs last because it needs tipText and both buttons found above.
        applyLayoutParams();
    }

    /**
     * Overrides the layout's button sizes and colours: 72 by 24 dp with a 16 dp gap on older ROMs,
     * 104 by 46 dp with a 23 dp gap on 13 and up. Returns without change if either button is
     * missing, while tipText is optional.
     */
    public final void applyLayoutParams() {
        if (refreshButton == null || settingsButton == null) {
            return;
        }
        LayoutParams refreshButtonLP = (LayoutParams) refreshButton.getLayoutParams();
        LayoutParams settingsButtonLP = (LayoutParams) settingsButton.getLayoutParams();

        if(!TipsUtil.isRomVersionAtLeast13()){
            if (tipText != null) {
                tipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F);
            }
            refreshButton.setBackgroundResource(R.drawable.tips_sdk_bg_network_exception_tv);
            // setTextSize(float) uses sp units for the buttons, whereas the tip text above is set
            // in dp explicitly.
            refreshButton.setTextSize(12F);
            refreshButton.setTextColor(ContextCompat.getColor(getContext(), R.color.tips_sdk_more_title_color));
            refreshButtonLP.width = TipsUtil.dpToPx(getContext(), 72F);
            refreshButtonLP.height = TipsUtil.dpToPx(getContext(), 24F);

            settingsButton.setBackgroundResource(R.drawable.tips_sdk_bg_network_exception_tv);
            settingsButton.setTextSize(12F);
            settingsButton.setTextColor(ContextCompat.getColor(getContext(), R.color.tips_sdk_more_title_color));
            settingsButtonLP.width = TipsUtil.dpToPx(getContext(), 72F);
            settingsButtonLP.height = TipsUtil.dpToPx(getContext(), 24F);
            settingsButtonLP.topMargin = TipsUtil.dpToPx(getContext(), 16F);
        } else{
            if (tipText != null) {
                tipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F);
            }
            refreshButton.setBackgroundResource(R.drawable.tips_sdk_bg_network_exception_tv_os);
            refreshButton.setTextSize(16F);
            refreshButton.setTextColor(ContextCompat.getColor(getContext(), R.color.tips_sdk_more_title_color_os));
            refreshButtonLP.width = TipsUtil.dpToPx(getContext(), 104f);
            refreshButtonLP.height = TipsUtil.dpToPx(getContext(), 46f);

            settingsButton.setBackgroundResource(R.drawable.tips_sdk_bg_network_exception_tv_os);
            settingsButton.setTextSize(16F);
            settingsButton.setTextColor(ContextCompat.getColor(getContext(), R.color.tips_sdk_more_title_color_os));
            settingsButtonLP.width = TipsUtil.dpToPx(getContext(), 104f);
            settingsButtonLP.height = TipsUtil.dpToPx(getContext(), 46f);
            settingsButtonLP.topMargin = TipsUtil.dpToPx(getContext(), 23F);
        }


        // Writing the params back makes the changed sizes take effect on the next layout pass.
        refreshButton.setLayoutParams(refreshButtonLP);
        settingsButton.setLayoutParams(settingsButtonLP);
    }

    /**
     * Redirects the background to the inner exception layout, so the outer view never gets one
     * through this call; before inflation the call does nothing.
     */
    @Override
    public void setBackgroundResource(int resid) {
        if (exceptionLayout != null) {
            exceptionLayout.setBackgroundResource(resid);
        }
    }

    /**
     * Types 1 and 2 both show the settings button but differ in message and, on newer ROMs, icon.
     * Type 3 hides the settings button. Any other value, such as 0, hides the whole panel.
     */
    public void setExceptionType(int type) {
        switch (type) {
            case 1:
                setVisibility(VISIBLE);

                tipText.setText(R.string.tips_sdk_net_no_connect);
                settingsButton.setText(R.string.tips_sdk_set_net);
                settingsButton.setVisibility(VISIBLE);

                if(!TipsUtil.isRomVersionAtLeast13()){
                    iconView.setImageResource(R.drawable.tips_sdk_icon_network_exception);
                }else{
                    iconView.setImageResource(R.drawable.tips_sdk_icon_net_no_connect);
                    // Restarted after each icon change so the new drawable plays from its first
                    // frame.
                    startAnimation();
                }
                break;
            case 2:
                setVisibility(VISIBLE);

                tipText.setText(R.string.tips_sdk_error_net);
                settingsButton.setText(R.string.tips_sdk_set_net);
                settingsButton.setVisibility(VISIBLE);

                if(!TipsUtil.isRomVersionAtLeast13()){
                    iconView.setImageResource(R.drawable.tips_sdk_icon_network_exception);
                }else{
                    iconView.setImageResource(R.drawable.tips_sdk_icon_network_exception_os);
                    startAnimation();
                }
                break;
            case 3:
                setVisibility(VISIBLE);

                tipText.setText(R.string.tips_sdk_server_exception_tip);
                settingsButton.setVisibility(GONE);

                if(!TipsUtil.isRomVersionAtLeast13()){
                    iconView.setImageResource(R.drawable.tips_sdk_icon_network_exception);
                }else{
                    iconView.setImageResource(R.drawable.tips_sdk_icon_no_content);
                    startAnimation();
                }

                break;
            default:
                setVisibility(GONE);
                break;
        }
    }

    /**
     * Acts on newer ROMs only; a drawable that is not an AnimatedVectorDrawable makes the cast
     * throw, and that exception is swallowed, as is any other.
     */
    public void stopAnimation(){
        try {
            if(!TipsUtil.isRomVersionAtLeast13()){
                return;
            }

            if(iconView != null){
                AnimatedVectorDrawable animatedVectorDrawable = (AnimatedVectorDrawable) iconView.getDrawable();
                animatedVectorDrawable.stop();
            }

        }catch (Exception ignored){

        }
    }

    /** Called when the page goes away: stops the icon animation and drops the refresh listener. */
    public void release() {
        stopAnimation();
        refreshClickListener = null;
    }

    /**
     * reset before start makes each call replay from the beginning, even if the previous run had
     * not finished.
     */
    public final void startAnimation(){
        try{
            if(!TipsUtil.isRomVersionAtLeast13()){
                return;
            }
            if(iconView != null){
                AnimatedVectorDrawable animatedVectorDrawable = (AnimatedVectorDrawable) iconView.getDrawable();
                animatedVectorDrawable.reset();
                animatedVectorDrawable.start();
            }
        }catch (Exception ignored){}
    }


    public final void gotoNetworkSettings(Context context) {
        // Opens the general Settings screen. NEW_TASK lets this work from a non-activity context,
        // and a failed start is only logged.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            Logger.warn("NetworkExceptionView", "gotoNetWorkPage: ", ex);
        }
    }


    /**
     * Replaces any previous listener; pass null to stop refresh callbacks, as release does.
     */
    public void setRefreshClickListener(OnClickListener listener) {
        this.refreshClickListener = listener;
    }
}
