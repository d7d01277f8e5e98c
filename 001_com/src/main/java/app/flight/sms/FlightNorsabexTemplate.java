/*
 * Wraps a flight card that the flight SDK renders as RemoteViews into a Bundle, instead of
 * describing it in JSON. wrapperFlightNorsabexCard builds an EnvironmentConfig from ROM version,
 * feature support and dataSource. When skillParam asks for a resume, it has the SDK view rebuild
 * itself for the 42 or 22 size. It then stores the first RemoteViews under TEMP_VIEW together with
 * status data from the bean registered for the cardId.
 */
package app.flight.sms;

import android.content.Context;
import android.os.Bundle;
import android.os.FtBuild;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.norsabex.flightsdk.business.data.EnvironmentConfig;
import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import com.norsabex.flightsdk.business.ui.NorsabexUiView;
import com.norsabex.flightsdk.business.utils.FlightBeanUtils;
import com.norsabex.flightsdk.business.utils.VibrancyEffectUtil;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;

import java.util.List;

import app.log3.JoviLog;

/**
 * 返回Umetrip一体化模版
 */
public class FlightNorsabexTemplate {
    private static final String        TAG      = "FlightNorsabexTemp";
    public Context                    context;
    /**
     * Lazily created shared instance; the context passed to the first getInstance call is the one
     * kept.
     */
    public volatile static FlightNorsabexTemplate instance = null;

    public FlightNorsabexTemplate(Context context) {
        this.context = context;
    }

    public static FlightNorsabexTemplate getInstance(Context context) {
        if (instance == null) {
            synchronized (FlightNorsabexTemplate.class) {
                if (instance == null) {
                    instance = new FlightNorsabexTemplate(context);
                }
            }
        }
        return instance;
    }

    /**
     *通过传入参数，组装Umetrip卡片
     * @param cardId cardId
     * @param aieId aieId
     * @param skillParam 技能参数
     * @param norsabexUiView Umetrip视图
     * @return Bundle，视图为空时返回null
     */
    public Bundle wrapperFlightNorsabexCard(String cardId, String aieId,String skillParam, NorsabexUiView norsabexUiView, int dataSource,
            LvExecuteResult lvExecuteResult) {
        JoviLog.d(TAG, "wrapperflightTemp:  &cardId:" + cardId + " &aieId:" + aieId + "&skillParam" + skillParam);
        EnvironmentConfig envConfig = new EnvironmentConfig();
        // Vibrancy is requested only on ROM 16.0 or later with the V3 space feature; contentType
        // is 1 when dataSource is 2 and 2 for any other source.
        if (FtBuild.getRomVersion() >= 16.0F) {
            if (VibrancyEffectUtil.isV3SpaceFeature()) {
                Bundle vibReqBundle = new Bundle();
                vibReqBundle.putBoolean("isSupportVibrancyEffect", true);
                vibReqBundle.putInt("contentType", dataSource != 2 ? 2 : 1);
                envConfig.setVibrancyEffectBundle(vibReqBundle);
            }
        }
        // dataSource 3 turns off the min-size support in the config.
        if(dataSource == 3){
            envConfig.setSupportMin(false);
        }
        // The view is rebuilt only when skillParam equals the resume flag; otherwise the passed
        // view is used as given and envConfig has no effect.
        if(NotifyPolicy.is42Card(aieId)){
            if ("norsabexResumeFlag".equals(skillParam)) {
                norsabexUiView = norsabexUiView.updateWidgetCardView("42card", envConfig);
            }
        }else{
            if ("norsabexResumeFlag".equals(skillParam)) {
                norsabexUiView = norsabexUiView.updateWidgetCardView("22card", envConfig);
            }
        }


        // A null view returns null and records error code 673.
        if (norsabexUiView == null) {
            JoviLog.d(TAG, "wrapperFlightTemp norsabexUiView == null");
            lvExecuteResult.update(673, "wrapperFlightTemp norsabexUiView is null");
            return null;
        }

        List<RemoteViews> views = norsabexUiView.getRemoteViews();
        // Only the first RemoteViews in the list is sent on.
        RemoteViews widgetNorsabexView = views.get(0);
        JoviLog.d(TAG, "wrapperFlightTemp widgetNorsabexView : " + widgetNorsabexView);

        final Bundle outInfo = new Bundle();
        outInfo.putParcelable("TEMP_VIEW", widgetNorsabexView);
        // Bean lookup failures are logged only; the Bundle is still returned with TEMP_VIEW, and
        // dataSource is set only when a bean exists.
        try {
            NorsabexFlightBean bean = FlightBeanUtils.getNorsabexBeanByCardId(cardId);
            if (null != bean) {
                String performanceStatus = bean.getFlightStatus();
                if (performanceStatus != null && !TextUtils.isEmpty(performanceStatus)) {
                    outInfo.putString("performanceStatus", performanceStatus);
                }
                outInfo.putString("dataSource", "norsabex");
            }
        } catch (final Exception e) {
            JoviLog.error(TAG, "get bean error is:", e);
        }
        JoviLog.d(TAG, "bundle : " + outInfo);
        return outInfo;
    }

}
