package com.vivo.carmode.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.FtFeature;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.widget.privacycompliance.ClickableSpanTextView;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.carmode.ICarModeContextInterface;
import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.DriveModeActivity;
import com.vivo.carmode.R;

import app.log3.ActivityTransitions;
import app.util3.Logger;
import app.log3.TypefaceUtils;

import app.util4.DeviceTypeUtil;

import allefen.AlleFenSupport;

import appusage.CarModeDataReportUtils;

import app.resource.ResourceUtils;

import ui.text.span.LinkClickableSpan;

import carmode.util.CarModeFlags;
import carmode.util.CarModeTags;

/**
 * Header bar of the car mode main screen, with a title and two link-styled labels: one opens
 * settings and one stops car mode. initView inflates the layout and turns both labels into
 * theme-coloured clickable spans. It picks the title according to whether the car mode context
 * interface reports the new car mode, and sets margins by orientation. That same flag routes
 * openSettings either to the interface's settings entry or to DriveModeActivity.
 * onConfigurationChanged recomputes isPortrait and reapplies the margins.
 */
public class CarModeMainHeaderView extends LinearLayout {
    public static final String TAG = CarModeTags.prefixTag("CarModeMainHeaderView");
    public Context context;
    /**
     * May be null. isNewCarMode is then false, so openSettings never calls through a null
     * interface.
     */
    public ICarModeContextInterface contextInterface;
    public boolean isNewCarMode;
    public boolean isPortrait;
    public ClickableSpanTextView settingView;
    public ClickableSpanTextView closeView;
    public TextView titleView;

    public CarModeMainHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarModeMainHeaderView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public CarModeMainHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public final void initView() {
        this.context = getContext();
        // Orientation value 1 is Configuration.ORIENTATION_PORTRAIT.
        this.isPortrait = getContext().getResources().getConfiguration().orientation == 1;
        inflate(getContext(), R.layout.layout_car_mode_main_header, this);
        this.settingView = findViewById(R.id.tv_header_setting);
        this.closeView = findViewById(R.id.tv_close);
        int themeColor = VThemeIconUtils.getThemeMainColor(getContext());
        SpannableString span = new SpannableString(getResources().getString(R.string.setting_activity));
        span.setSpan(new LinkClickableSpan(new OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                ((Activity) CarModeMainHeaderView.this.getContext()).setRequestedOrientation(1);
                CarModeMainHeaderView.this.openSettings();
                ((Activity) CarModeMainHeaderView.this.getContext()).setRequestedOrientation(2);
                // Sets the shared CarModeFlags.isNotiJumpPending flag after settings are opened,
                // then reports the click with the current orientation.
                CarModeFlags.isNotiJumpPending = true;
                CarModeDataReportUtils.reportMainPageClick(ResourceUtils.getString(R.string.notranslate_setting), "", CarModeMainHeaderView.this.isPortrait);
            }
        }, themeColor), 0, span.length(), 18);
        this.settingView.setText(span);
        SpannableString closeSpan = new SpannableString(getResources().getString(R.string.off));
        closeSpan.setSpan(new LinkClickableSpan(new OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                CarModeMainHeaderView.this.onCloseClick();
            }
        }, themeColor), 0, closeSpan.length(), 18);
        this.closeView.setText(closeSpan);
        this.settingView.setTextColor(themeColor);
        this.closeView.setTextColor(themeColor);
        this.titleView = findViewById(R.id.title_main);
        this.contextInterface = ContextInterfaceManager.getInstance().getContextInterface(ICarModeContextInterface.class);
        // A missing interface counts as the old car mode.
        this.isNewCarMode = this.contextInterface != null && this.contextInterface.isNewCarMode();
        this.titleView.setText(this.context.getString(this.isNewCarMode ? R.string.settings_service_manager_identify_driving_pattern : R.string.drive_mode));
        this.titleView.setTypeface(TypefaceUtils.getSystemTypeface(75));
        this.settingView.setTypeface(TypefaceUtils.getSystemTypeface(75));
        this.closeView.setTypeface(TypefaceUtils.getSystemTypeface(75));
        // Landscape may get wide or compact margins depending on the device; portrait always gets
        // the compact 24dp margins.
        if (!this.isPortrait) {
            updateLayout();
        } else {
            applyCompactMargins();
        }
    }

    public final void openSettings() {
        if (this.isNewCarMode) {
            this.contextInterface.startCarModeSettings("enter_from_main");
            return;
        }
        Intent settingsIntent = new Intent(this.context, DriveModeActivity.class);
        settingsIntent.putExtra("enter_from", "enter_from_main");
        settingsIntent.addFlags(268468224);
        this.context.startActivity(settingsIntent);
        ActivityTransitions.overrideOpenAnimation(this.context);
    }

    public void updateLayout() {
        boolean isAlleFen = AlleFenSupport.isAlleFenSupported();
        Logger.debug(TAG, "isAlleFen:" + isAlleFen);
        // Wide 40dp margins apply when the layout is not large-screen, or AlleFen is supported, or
        // the FtFeature ear-phone-mask feature is present. Only a large-screen layout with neither
        // of these gets compact 24dp margins.
        if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(getContext()) || isAlleFen || FtFeature.isFeatureSupport(FtFeature.FEATURE_EAR_PHONE_MASK)) {
            applyWideMargins();
        } else {
            applyCompactMargins();
        }
    }

    /**
     * Both labels get 24dp: the settings label on its end side, the close label on its start side.
     */
    public void applyCompactMargins() {
        int endMargin = CarModeUtils.dpToPx(getContext(), 24.0f);
        int startMargin = CarModeUtils.dpToPx(getContext(), 24.0f);
        setEndMargin(this.settingView, endMargin);
        setStartMargin(this.closeView, startMargin);
    }

    public View getSettingView() {
        return this.settingView;
    }

    /**
     * Same sides as applyCompactMargins, but 40dp each.
     */
    public void applyWideMargins() {
        int endMargin = CarModeUtils.dpToPx(getContext(), 40.0f);
        int startMargin = CarModeUtils.dpToPx(getContext(), 40.0f);
        setEndMargin(this.settingView, endMargin);
        setStartMargin(this.closeView, startMargin);
    }

    public final void setEndMargin(ClickableSpanTextView target, int endMarginPx) {
        // The cast requires the label's direct parent in the inflated layout to be a LinearLayout.
        // Calling setLayoutParams again makes the new margin take effect.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) target.getLayoutParams();
        lp.setMarginEnd(endMarginPx);
        target.setLayoutParams(lp);
    }

    public final void setStartMargin(ClickableSpanTextView target, int startMarginPx) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) target.getLayoutParams();
        lp.setMarginStart(startMarginPx);
        target.setLayoutParams(lp);
    }

    public final void stopService() {
        CarModeUtils.stopCarModeService(getContext(), "car_mode_main");
    }

    /**
     * Closing only asks CarModeUtils to stop the car mode service, tagging the request
     * "car_mode_main".
     */
    public final void onCloseClick() {
        stopService();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean z = false;
        // Orientation value 1 means portrait, as in initView.
        if (newConfig.orientation == 1) {
            z = true;
        }
        this.isPortrait = z;
        if (!this.isPortrait) {
            updateLayout();
        } else {
            applyCompactMargins();
        }
    }
}
