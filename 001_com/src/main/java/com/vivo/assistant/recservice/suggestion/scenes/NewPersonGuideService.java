/*
 * Supplies the new-user guide card under the service id "guide" and fills data for the 4x2 size.
 * The anonymous WdBusinessService reads an aieId from the card's unique id and builds a bundle
 * holding a localized title and subtitle. It attaches that bundle as "TEMP_DATA" and reports
 * through ResultDispatcher. An AtomicBoolean holds the enabled state: enable() sets it, disable()
 * clears it and isEnabled() reads it.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.util3.Logger;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class NewPersonGuideService {

    /**
     * Bundle keys for the subtitle and title strings that wrapperGuideData writes.
     */
    public static final String GUIDE_VIEW_SUBTITLE = "lv.service.card.guide.subtitle";
    public static final String GUIDE_VIEW_TITLE = "lv.service.card.guide.title";
    private static final String TAG = "NewPersonGuideService";
    private Context mContext;
    /**
     * Starts false, so isEnabled() reports false until enable() is called; the atomic value needs
     * no extra locking between callers.
     */
    private AtomicBoolean mIsEnable = new AtomicBoolean(false);

    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {
        @Override
        public void getBusiness2X1TempData(String classPath, CombWdBean original, String extend, IBusinessCallback businessCallback) {

        }

        @Override
        public void getBusiness2X2TempData(String classPath, CombWdBean original, String extend, IBusinessCallback businessCallback) {

        }

        @Override
        public void getBusiness4X2TempData(String classPath, CombWdBean original, String extend, IBusinessCallback businessCallback) {
            String aieId = WdBusinessService.getAieId(original.getUniqueId());
            // The try block covers building the bundle and the success callback. A failure there,
            // such as a missing string resource, is reported as code 612 with the exception
            // message rather than propagating.
            try {
                if (TextUtils.isEmpty(aieId)) {
                    ResultDispatcher.INSTANCE.invokeCallback(businessCallback, 600, "aieId is empty", aieId);
                } else {
                    Bundle bundle = wrapperGuideData(aieId, extend);
                    // The guide data goes under "TEMP_DATA", unlike the "TEMP_NORMAL",
                    // "TEMP_FIXED" and "TEMP_JSON" keys used by the other card services.
                    original.setBundle("TEMP_DATA", bundle);
                    ResultDispatcher.INSTANCE.invokeCallback(businessCallback, 200, "SUCCESS", aieId);
                    Logger.debug(TAG, "getBusiness4X2TempData newGuide success!");
                }
            } catch (Exception e) {
                Logger.warn(TAG, "getBusiness4X2TempData error:" + e);
                ResultDispatcher.INSTANCE.invokeCallback(businessCallback, 612, "exception happen, err is " + e.getMessage(), aieId);
            }
        }

        @Override
        public String getServiceId() {
            return "guide";
        }

        @Override
        public boolean isEnabled() {
            return mIsEnable.get();
        }

        @Override
        public void disable(int i, CombWdBean combWdBean) {
            // Any disable call clears the flag; the reason code and bean are not consulted.
            mIsEnable.set(false);
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean combWdBean) {
            return true;
        }

        @Override
        public boolean isLazyLoading() {
            return true;
        }

        @Override
        public void enable() {
            mIsEnable.set(true);
        }
    });

    private Bundle wrapperGuideData(String aieId, String extend) {
        // The bundle holds only two strings resolved from mContext resources, so its content
        // follows the context's current configuration, such as its locale.
        Bundle bundle = new Bundle();
        bundle.putString(GUIDE_VIEW_TITLE, mContext.getString(com.vivo.assistant.corewidget.R.string.person_guide_title_tv));
        bundle.putString(GUIDE_VIEW_SUBTITLE, mContext.getString(com.vivo.assistant.corewidget.R.string.person_guide_subtitle_tv));
        return bundle;
    }

    public NewPersonGuideService(Context context) {
        mContext = context;
    }
}
