/*
 * Base for the card classes. Subclasses call buildData, which stores the context and gives a
 * themed rounded background, and then fill the public fields the list reads: icon, text, colors
 * and click listener. Most cards send a voice command to Jovi through handleJump. It runs
 * executeOrder, or iconDes when that is empty, binds to the voice service first if it is not
 * connected, and then reports the click. Equality and hashing use cardType.
 */
package com.vivo.carmode.mode;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.vivo.carmode.CarModeApplication;
import com.vivo.carmode.helper.JoviVoiceManager;

import app.log3.JoviLog;
import app.log3.ThemeIconUtils;

import app.callback.DataBuilder;
import app.callback.ServiceListener;

import appusage.CarModeDataReportUtils;

import carmode.util.CarModeTags;
import carmode.util.ExtendUtils;
import carmode.util.GradientDrawableUtils;

public abstract class BaseCardInfo implements DataBuilder {
    private static final String TAG = CarModeTags.prefixTag("BaseCardInfo");

    protected Context mContext;
    public View.OnClickListener clickListener;
    public int iconId;
    /**
     * Starts empty; the subclasses shown replace it with two colors.
     */
    public int[] normalColor = new int[]{};
    public String cardType;
    public String iconDes;
    public String matStr;
    public Drawable cardBgDrawable;
    public int mCardCorner;
    public Bitmap iconBitmap;
    public String executeOrder;

    public BaseCardInfo() {
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * matStr, not packName, is reported as the card name, so subclasses must set matStr before a
     * click.
     */
    public void btnClickReport(Context context, String packName) {
        boolean isScreenPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        CarModeDataReportUtils.reportMainPageClick(matStr, packName, isScreenPortrait);
    }

    /**
     * Subclasses call this first. It sets mContext and mCardCorner, which their own buildData and
     * later clicks use, and most of them replace the themed background it creates.
     */
    @Override
    public void buildData(Context context) {
        mContext = context;
        mCardCorner = ThemeIconUtils.getFilletForSize(mContext, 18, 101);
        cardBgDrawable = GradientDrawableUtils.createThemeDrawable(mContext, mCardCorner);
    }

    public boolean canUseJoviVoice() {
        boolean isSupport = JoviVoiceManager.getInstance().isJoviAvailable();
        JoviLog.debug("JoviVoiceManager", "cardType = " + cardType + " onClick isSupport = " + isSupport);
        return isSupport;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BaseCardInfo baseCardInfo = (BaseCardInfo) obj;
        return cardType == null || cardType.equals(baseCardInfo.cardType);
    }

    @Override
    public Object getData(Context mContext) {
        return this;
    }

    /**
     * Does nothing when isSupport is false or for any packName other than "jovi_voice".
     */
    public void handleJump(Context context, String packName) {
        if (!isSupport()) {
            return;
        }
        if ("jovi_voice".equals(packName)) {
            if (JoviVoiceManager.getInstance().isJoviVoiceConnected()) {
                // The same choice of command and the same report run again in the rebind callback
                // below, so the two branches must be kept in step.
                if (!TextUtils.isEmpty(executeOrder)) {
                    JoviVoiceManager.getInstance().startJoviVoice(executeOrder);
                } else {
                    JoviVoiceManager.getInstance().startJoviVoice(iconDes);
                }
                btnClickReport(context, "com.vivo.agent");
            } else {
                // Not connected yet: bind first and run the command once the service is up
                JoviVoiceManager.getInstance().rebindJovi(new ServiceListener() {
                    @Override
                    public void onServiceConnected(int status) {
                        JoviLog.debug(TAG, "onServiceConnected " + status);
                        CarModeDataReportUtils.reportVoiceError(1, status);
                        // A true result from the tips helper ends here, as the log line says, so
                        // no command is sent and no click is reported; the error report above is
                        // sent for every status.
                        if (ExtendUtils.showJoviVoiceFailTips(CarModeApplication.getAppContext(), status, null)) {
                            JoviLog.info(TAG, "can not use joviVoice, return");
                            return;
                        }
                        if (!TextUtils.isEmpty(executeOrder)) {
                            JoviVoiceManager.getInstance().startJoviVoice(executeOrder);
                        } else {
                            JoviVoiceManager.getInstance().startJoviVoice(iconDes);
                        }
                        btnClickReport(mContext, "com.vivo.agent");
                    }

                    @Override
                    public void onServiceDisconnected() {

                    }
                });
            }
        }
    }

    /**
     * Multiplying by 31 keeps equal cardType values at equal hashes; null gives 0.
     */
    @Override
    public int hashCode() {
        return (cardType != null ? cardType.hashCode() : 0) * 31;
    }

    /**
     * Default support is Jovi availability; the navigation cards override it to true and test
     * canUseJoviVoice at click time instead.
     */
    @Override
    public boolean isSupport() {
        return JoviVoiceManager.getInstance().isJoviAvailable();
    }
}
