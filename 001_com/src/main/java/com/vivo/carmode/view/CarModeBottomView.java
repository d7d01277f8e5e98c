package com.vivo.carmode.view;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import carmode.util.CarModeTags;
import carmode.util.ExtendUtils;
import carmode.util.StaticHandler;

import appusage.CarModeDataReportUtils;

import app.resource.ResourceUtils;

import app.util4.DeviceTypeUtil;

import app.util3.Logger;

import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.R;
import com.vivo.carmode.helper.JoviVoiceManager;

/**
 * A car mode bottom bar holding a voice assistant button and an up-glide image. When the assistant
 * is unavailable, initView hides the bar and sets up nothing else. Otherwise it inflates the
 * layout, picks the icon, wires a click that starts the assistant service and reports the click,
 * and registers an observer on the agent_window_status system setting, using a handler created on
 * the view's context. The bar hides while that setting reads 1. release must be called when the
 * view is done, to drop pending messages and unregister the observer.
 */
public class CarModeBottomView extends LinearLayout {
    public static final String TAG = CarModeTags.prefixTag("CarModeBottomView");
    public ImageView joviVoiceView;
    /**
     * Built in initView before the observer, which delivers its callbacks through it. It stays
     * null when the assistant is unavailable.
     */
    public StaticHandler<Context> mHandler;
    public ContentObserver mJoviForegroundObserver;
    public ImageView upGlideView;

    public CarModeBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarModeBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Returning here leaves joviVoiceView, upGlideView, mHandler and the observer all null,
        // which is why updateLayoutMargin, release and unregisterForegroundObserver check for
        // null.
        if (!JoviVoiceManager.getInstance().isJoviAvailable()) {
            setVisibility(GONE);
            Logger.debug(TAG, "don't support joviVoice");
            return;
        }
        inflate(getContext(), R.layout.layout_car_mode_bottom, this);
        this.joviVoiceView = findViewById(R.id.iv_jovi_voice);
        if (ExtendUtils.isSupportCopilot()) {
            this.joviVoiceView.setImageDrawable(getContext().getDrawable(R.drawable.icon_copilot));
        } else {
            this.joviVoiceView.setImageDrawable(getContext().getDrawable(R.drawable.icon_jovi));
        }
        this.joviVoiceView.setOnClickListener(new OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                CarModeBottomView.this.handleJump();
                CarModeDataReportUtils.reportMainPageClick(ResourceUtils.getString(R.string.notranslate_jovi_voice), "com.vivo.agent", CarModeBottomView.this.isPortrait());
            }
        });
        this.upGlideView = findViewById(R.id.iv_upglide);
        updateLayoutMargin(isPortrait());
        NightModeSettings.setNightMode(this.upGlideView, 0);
        // This must come before registerForegroundObserver, since the ContentObserver is
        // constructed with this handler.
        this.mHandler = new StaticHandler<>(getContext());
        registerForegroundObserver();
        // Passing true makes the first visibility follow the current agent_window_status value.
        updateVisibility(true);
        setOrientation(VERTICAL);
    }

    public final boolean isPortrait() {
        return getContext().getResources().getConfiguration().orientation == 1;
    }

    /**
     * This does nothing when either view is missing. Portrait takes the bottom margin from a
     * dimension resource; landscape uses a fixed 12dp. Either way the up-glide image is made
     * visible.
     */
    public void updateLayoutMargin(boolean isPort) {
        ImageView imageView = this.joviVoiceView;
        if (imageView != null && this.upGlideView != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            if (lp != null) {
                this.upGlideView.setVisibility(VISIBLE);
                if (isPort) {
                    lp.bottomMargin = (int) getContext().getResources().getDimension(R.dimen.carmode_main_bottom_margin_bottom);
                } else {
                    lp.bottomMargin = CarModeUtils.dpToPx(getContext(), 12.0f);
                }
                this.joviVoiceView.setLayoutParams(lp);
            }
        }
    }

    /**
     * Clearing the handler's queue with a null token removes every pending callback and message.
     */
    public void release() {
        StaticHandler<Context> staticHandler = this.mHandler;
        if (staticHandler != null) {
            staticHandler.removeCallbacksAndMessages(null);
            this.mHandler = null;
        }
        unregisterForegroundObserver();
    }

    /**
     * On a foldable device, or whenever isEnter is true, visibility follows the setting: 1 hides
     * the bar (8 is View.GONE), and any other value shows it. For example, on a non-foldable
     * device with isEnter false, the bar is shown regardless of the setting.
     */
    public final void updateVisibility(boolean isEnter) {
        int i = 0;
        if (DeviceTypeUtil.INSTANCE.isFoldable() || isEnter) {
            // A missing setting reads as 0, which leaves the bar visible.
            int joviForegroundState = Settings.System.getInt(getContext().getContentResolver(), "agent_window_status", 0);
            Logger.debug(TAG, "Jovi is foreground " + joviForegroundState);
            if (joviForegroundState == 1) {
                i = 8;
            }
            setVisibility(i);
            return;
        }
        setVisibility(VISIBLE);
    }

    public final void handleJump() {
        Logger.debug(TAG, "handleJump JoviVoice");
        Intent it = null;
        // The copilot wake-up action is used only when ExtendUtils reports support for it.
        if (ExtendUtils.isSupportWakeUpCopilot()) {
            it  = new Intent("com.vivo.intent.action.WAKEUP_AGENT_BY_SLIP_UP_COPILOT");
        } else {
            it  = new Intent("com.vivo.intent.action.WAKEUP_AGENT_BY_SLIP_UP");
        }
        // The intent targets com.vivo.agent when it is installed, and com.vivo.base.agent
        // otherwise.
        if (PackageRecord.isPackageInstalled(getContext(), "com.vivo.agent")) {
            it.setPackage("com.vivo.agent");
        } else {
            it.setPackage("com.vivo.base.agent");
        }
        it.putExtra("packageName", "com.vivo.carmode");
        it.putExtra("app_id", getResources().getString(R.string.jovi_voice_app_id));
        // Failures are logged, not thrown, so the click report in onClick still runs after a
        // failed start.
        try {
            getContext().startService(it);
        } catch (Exception e) {
            Logger.error(TAG, "handleJump,error:" + e.getMessage());
        }
    }

    public final void registerForegroundObserver() {
        // Each change to the setting rechecks visibility with isEnter true, so the setting alone
        // decides it.
        this.mJoviForegroundObserver = new ContentObserver(this.mHandler) {

            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                CarModeBottomView.this.updateVisibility(true);
            }
        };
        try {
            // With notifyForDescendants true, changes under the setting's URI also trigger
            // onChange.
            getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor("agent_window_status"), true, this.mJoviForegroundObserver);
        } catch (Exception e) {
            Logger.error(TAG, "registerJoviForegroundObserver Exception = " + e.getMessage());
        }
    }

    public final void unregisterForegroundObserver() {
        ContentObserver contentObserver = this.mJoviForegroundObserver;
        // The observer field is not cleared after unregistering.
        if (contentObserver != null) {
            try {
                getContext().getContentResolver().unregisterContentObserver(contentObserver);
            } catch (Exception e) {
                Logger.error(TAG, "unRegisterJoviForgroundObserver Exception = " + e.getMessage());
            }
        }
    }
}
