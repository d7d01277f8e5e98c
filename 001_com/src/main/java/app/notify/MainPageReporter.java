/*
 * Reports the user's entry to the main page. reportEnterMain drops calls that come within 500 ms
 * of the last accepted one. It then builds the parameter map on a CPU task: page source, hb source
 * and version, account openid, and the serv_info summary from buildServiceInfo. The jump event is
 * sent only after the guide-agreement check passes. The debounce relies on the static lastTime,
 * which is shared by every caller.
 */
package app.notify;

import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.operation.constants.TipsConstants;
import com.vivo.speakengine.utils.CommonUtils;
import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;
import com.vivo.ui.api.ICardSort;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.agreement.CardTypeMapper;
import app.auth.UiAuthUtils;
import app.service2.SdkServiceRegistry;
import app.mirafen.MiraFenVersion;
import account.AccountManager2;
import telvavia.CardManagerImpl;

public class MainPageReporter {
    public static long currentTime;
    /**
     * Holds the time of the last accepted call. It starts at 0, so the first call is accepted.
     */
    public static long lastTime;

    public static String getServiceInfo() {
        return buildServiceInfo();
    }

    /**
     * Only an accepted call moves lastTime forward. With clickDelay 500, an accepted call at t
     * makes a call at t+300 return true, while a call at t+600 returns false. Math.abs also
     * rejects calls when the clock has moved back by less than the delay.
     */
    public static boolean isClickTooFrequent(int clickDelay) {
        long now = System.currentTimeMillis();
        currentTime = now;
        long last = lastTime;
        if (Math.abs(now - last) < clickDelay) {
            return true;
        }
        lastTime = now;
        return false;
    }

    /**
     * Appends one record per card, separated by ";" once the builder holds text. cd_loc is blanked
     * when serv_ty is "fixation", which gives "...,cd_loc=".
     */
    public static StringBuilder appendServiceInfo(StringBuilder serviceInfos, String serv_ty, String serv_loc, String sc_ty, String cd_ty, String cd_loc) {
        if (!TextUtils.isEmpty(serviceInfos)) {
            serviceInfos.append(";");
        }
        serviceInfos.append(String.format("serv_ty=%s,serv_loc=%s,sc_ty=%s,cd_ty=%s,cd_loc=%s", serv_ty, serv_loc, sc_ty, cd_ty, "fixation".equals(serv_ty) ? "" : cd_loc));
        return serviceInfos;
    }

    /**
     * 服务汇总情况
     * serv_info=serv_ty=fixation,serv_loc=1,sc_ty=0,cd_ty=0,cd_loc=1;serv_ty=fixation,serv_loc=2,sc_ty=0,cd_ty=1,cd_loc=2
     */
    public static String buildServiceInfo() {
        // Walks the sorted scene cards and stops at the first scene with no sorted cards, so later
        // scenes are left out entirely. index counts only the scenes that are emitted. Cards of
        // scene type 8 are included only when their notify key is the main-permission tips key.
        StringBuilder serv_info = new StringBuilder();
        List<SceneCardBean> clone = CardManagerImpl.getInstance().getSceneCards(1);
        if (clone == null) {
            return "";
        }
        Collections.sort(clone, ICardSort.mSceneCardBeanComparator);
        int index = 0;
        for (SceneCardBean sceneBean : clone) {
            List<ICardBean> sortICardBeans = sceneBean.getSortICardBeans();
            if (sortICardBeans.size() <= 0) {
                break;
            }
            index++;
            for (ICardBean iCardBean : sortICardBeans) {
                if (iCardBean.getSceneType() != 8) {
                    appendServiceInfo(serv_info, iCardBean.getReportSceneTypeCode(), index + "", iCardBean.getReportSceneCode(),
                            iCardBean.getReportCardCode(), (iCardBean.getPosition() + 1) + "");
                } else if (("TIPS_" + TipsConstants.TipsType.MainPermission.priority).equals(iCardBean.getNotifyKey())) {
                    //如果是我的权限卡片的打印数据 适配
                    appendServiceInfo(serv_info, iCardBean.getReportSceneTypeCode(), index + "", iCardBean.getReportSceneCode(),
                            iCardBean.getReportCardCode(), (iCardBean.getPosition() + 1) + "");
                }
            }
        }

        return serv_info.toString();
    }

    public static void reportEnterMain(final String visit_src, final String pl_st, String fr, String visit_type) {
        if (isClickTooFrequent(500)) {
            JoviLog.debug("MainPageVisit", "reportEnterMain clickDelay " + 500);
            return;
        }
        // The page source becomes "push_op" when fr is "op" and visit_type is a substring of
        // "other_op"; otherwise visit_src is used as given.
        final String pageSource = ("op".equals(fr) && "other_op".contains(visit_type)) ? "push_op" : visit_src;
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                String hb_visitSource;
                String hb_ver;
                HashMap<String, String> params = new HashMap<>();
                params.put("m_p_f", pageSource);

                // The hb fields are filled only for the "hb" and "hb_lk" sources. An empty pl_st
                // falls back to a resource string followed by the app name, and every other source
                // sends "" for both fields.
                if ("hb".equals(pageSource) || "hb_lk".equals(pageSource)) {
                    if (TextUtils.isEmpty(pl_st)) {
                        hb_visitSource = ResourceUtils.getString(2131233964) + CommonUtils.appName;
                    } else {
                        hb_visitSource = CardTypeMapper.toSceneSource(pl_st);
                    }
                    params.put("hb_m_p_f", hb_visitSource);
                    hb_ver = MiraFenVersion.getVersionName(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
                    params.put("hb_ver", hb_ver);
                } else {
                    params.put("hb_m_p_f", "");
                    params.put("hb_ver", "");
                }
                String openId = AccountManager2.getInstance().getOpenId();
                if (!TextUtils.isEmpty(openId)) {
                    params.put("openid", openId);
                } else {
                    params.put("openid", "");
                }
                params.put("serv_info", getServiceInfo());
                params.put("is_h_red", "-1");
                // Everything above is computed first. The event is sent only when isGuideAgreed
                // returns true.
                if (!UiAuthUtils.isGuideAgreed(VivoAssistantApplication.getAppFrameApplication().getApplicationContext())) {
                    JoviLog.debug("MainPageVisit", "reportEnterMain no permission--->return");
                    return;
                }
                // The event carries every collected field, including serv_info from
                // buildServiceInfo and the fixed is_h_red value "-1".
                SdkServiceRegistry.getService(IBuryingPoint.class).reportJump("058|001|28|053", params);
            }
        });
    }
}
