/*
 * Turns each sport page request into a health center deep link and opens it through DeepLinkUtils.
 * Every page method first calls the inherited intercept with the context and params and returns
 * early when it answers true; the listener given to the constructor is the one registered through
 * setListener. Before each link is opened, appendTrackingParams adds the bundle's tab index and
 * source values, already percent-encoded, to the link's query.
 */
package app.sport.lovehealth;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.compat.BaseSportModule;
import com.vivo.assistant.compat.ISportModule;
import com.vivo.assistant.compat.lovehealth.ipc.LoveHealthCompatServiceHelper;
import com.vivo.health.sport.compat.bean.SportType;

import app.transit.DeepLinkUtils;
import app.log3.JoviLog;

/**
 * 跳转健康中心路由实现类
 */
public class LoveHealthRouter extends BaseSportModule.BaseSportRouter {

    public LoveHealthRouter(IOnSportRouterListener listener) {
        setListener(listener);
    }

    /**
     * Returns the URI unchanged when params is null; otherwise it reads tab_index and e_from from
     * the bundle and skips either one if it is empty or missing. The separators are written as %26
     * and %3d because the query already sits encoded inside the link. Example: base
     * ".../openApp?to%3drank" with tab_index "2" and e_from "card" becomes
     * ".../openApp?to%3drank%26param_tab_index%3d2%26param_e_from%3dcard". The values themselves
     * are appended as they are, without encoding.
     */
    public final String appendTrackingParams(String uri, ISportModule.ISportRouter.IParams params) {
        if (params == null) {
            return uri;
        }
        String from = params.getBundle().getString("e_from");
        String tabIndex = params.getBundle().getString("tab_index");

        if (!TextUtils.isEmpty(tabIndex)) {
            uri += "%26param_tab_index%3d" + tabIndex;
        }
        if (!TextUtils.isEmpty(from)) {
            uri += "%26param_e_from%3d" + from;
        }
        JoviLog.debug("LoveHealthRouter", "addParamFrom: " + uri);
        return uri;
    }

    @Override
    public void startChooseSportPage(Context context, ISportModule.ISportRouter.IParams params) {
        JoviLog.debug("LoveHealthRouter", "startChooseSportPage params: " + (params == null ? "null" : params.toString()));
        if (intercept(context, params)) {
            return;
        }
        // The base link already carries param_tab_index=running, so a tab_index in params adds a
        // second param_tab_index after it.
        DeepLinkUtils.openUri(context, appendTrackingParams("healthapp://health-h5.example/openApp?to%3dmain%26param_tab_index%3drunning", params));
    }

    @Override
    public void startOperationPage(Context context, ISportModule.ISportRouter.IParams params) {
        if (intercept(context, params)) {
            return;
        }
        DeepLinkUtils.openUri(context, appendTrackingParams("healthapp://health-h5.example/openApp?to%3doperation", params));
    }

    @Override
    public void startRankingPage(Context context, ISportModule.ISportRouter.IParams params) {
        JoviLog.debug("LoveHealthRouter", "startRankingPage params: " + (params == null ? "null" : params.toString()));
        if (intercept(context, params)) {
            return;
        }
        DeepLinkUtils.openUri(context, appendTrackingParams("healthapp://health-h5.example/openApp?to%3drank", params));
    }

    @Override
    public void startSkinSettingPage(Context context, ISportModule.ISportRouter.IParams params) {
        JoviLog.debug("LoveHealthRouter", "startSportSettingPage params: " + (params == null ? "null" : params.toString()));
        if (intercept(context, params)) {
            return;
        }
        DeepLinkUtils.openUri(context, appendTrackingParams("healthapp://health-h5.example/openApp?to%3dskin_setting", params));
    }

    @Override
    public void startSportMainPage(Context context, ISportModule.ISportRouter.IParams params) {
        JoviLog.debug("LoveHealthRouter", "startSportMainPage params: " + (params == null ? "null" : params.toString()));
        if (intercept(context, params)) {
            return;
        }
        DeepLinkUtils.openUri(context, appendTrackingParams("healthapp://health-h5.example/openApp?to%3dmain", params));
    }

    @Override
    public void startSportSettingPage(Context context, ISportModule.ISportRouter.IParams params) {
        JoviLog.debug("LoveHealthRouter", "startSportSettingPage params: " + (params == null ? "null" : params.toString()));
        if (intercept(context, params)) {
            return;
        }
        DeepLinkUtils.openUri(context, appendTrackingParams("healthapp://health-h5.example/openApp?to%3dsportSetting", params));
    }

    @Override
    public void startSportingPage(Context context, ISportModule.ISportRouter.IParams params) {
        JoviLog.debug("LoveHealthRouter", "startSportingPage params: " + (params == null ? "null" : params.toString()));
        if (intercept(context, params)) {
            return;
        }
        // A null params is checked only after intercept, because the sport type has to be read
        // from the bundle.
        if (params == null) {
            return;
        }
        // Missing sport_type defaults to -1. The value 0 opens running, indoor or outdoor
        // depending on the helper's current sport type; 1 opens cycling; any other value opens
        // nothing.
        int type = params.getBundle().getInt("sport_type", -1);
        switch (type) {
            case 0:
                SportType sportType = LoveHealthCompatServiceHelper.getCurrentSportType();
                // Any type other than indoor running, including a null type from the helper, falls
                // back to the outdoor running page.
                if (SportType.TYPE_INDOOR_RUNNING == sportType) {
                    DeepLinkUtils.openUri(context, appendTrackingParams("healthapp://health-h5.example/openApp?to%3dstartRunningIndoor", params));
                } else {
                    DeepLinkUtils.openUri(context, appendTrackingParams("healthapp://health-h5.example/openApp?to%3dstartRunningOutdoor", params));
                }
                break;
            case 1:
                DeepLinkUtils.openUri(context, appendTrackingParams("healthapp://health-h5.example/openApp?to%3dstartCycling", params));
                break;
        }
    }

    @Override
    public void startWeeklyReportPage(Context context, ISportModule.ISportRouter.IParams params) {
        JoviLog.debug("LoveHealthRouter", "startWeeklyReportPage params: " + (params == null ? "null" : params.toString()));
        if (intercept(context, params)) {
            return;
        }
        DeepLinkUtils.openUri(context, appendTrackingParams("healthapp://health-h5.example/openApp?to%3dweekSummary", params));
    }
}
