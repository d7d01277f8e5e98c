package com.vivo.card.engine.core;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.vivo.card.engine.core.Util.VibrancyEffectUtils;
import com.vivo.card.engine.core.Util.VivoLog;
import com.vivo.framework.themeicon.ThemeIconManager;

/**
 * Answers the system states the cards draw by: night mode, the theme's color mode and whether
 * views can take the material (vibrancy) effect.
 */
public class StateChangedObserver {

    private static final String TAG = "StateChangedObserver";

    /** Color type of light text, and the level used when a type can't be read. */
    private static final String VIBRANCY_COLOR_LIGHT = "V1";
    /** Color type of dark text. */
    private static final String VIBRANCY_COLOR_DARK = "V2";

    private static volatile StateChangedObserver sInstance;

    private Boolean mSupportVibrancyEffect;

    private StateChangedObserver() {
    }

    public static StateChangedObserver getInstance() {
        if (sInstance == null) {
            synchronized (StateChangedObserver.class) {
                if (sInstance == null) {
                    sInstance = new StateChangedObserver();
                }
            }
        }
        return sInstance;
    }

    /**
     * True when the theme colors the icons and cards (system color mode).
     */
    public boolean checkColorMode() {
        return ThemeIconManager.getInstance().isEnableSystemColorMode();
    }

    /**
     * The system's own night mode.
     */
    public boolean isRealNightMode() {
        Configuration configuration = Resources.getSystem().getConfiguration();
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Night mode as the card surface shows it: in color mode a dark theme back color is night,
     * else the system's night mode.
     */
    public boolean isNightMode() {
        if (checkColorMode()) {
            return !ThemeIconManager.getInstance().getIconIsBackColorBright();
        }
        return isRealNightMode();
    }

    /**
     * True when this system's views take the material effect; checked once.
     */
    public boolean isSupportVibrancyEffect() {
        if (mSupportVibrancyEffect == null) {
            mSupportVibrancyEffect = Build.VERSION.SDK_INT >= 36 && VibrancyEffectUtils.hasVibrancyEffect();
            VivoLog.d(TAG, "isSupportVibrancyEffect " + mSupportVibrancyEffect);
        }
        return mSupportVibrancyEffect;
    }

    /**
     * Picks the color type by the brightness of the text's first color: light text takes V1,
     * dark text V2; text without a color span takes V1.
     */
    public String getCommonVibrancyColor(CharSequence content) {
        if (content instanceof Spanned) {
            Spanned spanned = (Spanned) content;
            ForegroundColorSpan[] spans = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
            if (spans != null && spans.length > 0) {
                int color = spans[0].getForegroundColor();
                double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color)
                        + 0.114 * Color.blue(color)) / 255;
                return luminance >= 0.5 ? VIBRANCY_COLOR_LIGHT : VIBRANCY_COLOR_DARK;
            }
        }
        return VIBRANCY_COLOR_LIGHT;
    }

    /**
     * Turns a color type ("V1", "V2", ...) into the effect level it names; an empty or unreadable
     * type gives level 1.
     */
    public int changeVibrancyColor(String vibrancyColorType) {
        if (TextUtils.isEmpty(vibrancyColorType)) {
            return 1;
        }
        String level = vibrancyColorType.trim();
        if (level.startsWith("V") || level.startsWith("v")) {
            level = level.substring(1);
        }
        try {
            return Integer.parseInt(level);
        } catch (NumberFormatException e) {
            VivoLog.w(TAG, "unknown vibrancy color type " + vibrancyColorType);
            return 1;
        }
    }

    /**
     * Gives the view the material effect of the level, when the system supports it.
     */
    public void setVibrancyEffect(View view, int vibrancyColor, int contentType) {
        if (view == null || !isSupportVibrancyEffect()) {
            return;
        }
        VibrancyEffectUtils.setVibrancyEffect(view, vibrancyColor, contentType);
    }
}
