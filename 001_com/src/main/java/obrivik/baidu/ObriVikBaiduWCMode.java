/*
 * Keeps one ObriVik notification entry alive for a navigation session from a stream of JSON
 * updates. onProcessingData checks two switches, parses the update, drops exact repeats of the
 * last guide and distance text, and fills in expiry, id, link and a status taken from the guide
 * text. sendNotify posts the entry, remembers it as lastInfo and re-arms a close timer. sendClose
 * reschedules the single OverTimerRunnable, which deletes the entry and clears lastInfo when the
 * delete succeeds. isSendClose, lastInfo and isFirstNotify carry state between these calls.
 */
package obrivik.baidu;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;
import com.vivo.assistant.component.utils.datareport.ObriVikReportParams;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.obrivik.IObriVikControlCenter;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.datachannel.obrivik.ObriVikContentDescriptions;
import com.vivo.assistant.datachannel.obrivik.ObriVikExtraData;
import com.vivo.assistant.vcorentbus.R;
import com.vivo.assistant.vcorentbus.wc.ObriVikBaiduWCInfo;

import app.agreement.ErrorBuryingPoint;

import app.log3.JoviLog;

import app.resource.ResourceUtils;

import app.service2.SdkServiceRegistry;

import zenleria.FfpmReporter;

import scene.report.BaiduDataReporter;

public class ObriVikBaiduWCMode {
    private static final String TAG = "ObriVikBaiduWCMode";
    public String sessionId;
    public Context context;
    public long notifyId;
    /**
     * The first non-terminal update gets status 0 and a create report, and later ones get status
     * 1.
     */
    public boolean isFirstNotify = true;
    /**
     * True once a close is committed (code "0") or a delete succeeds, and while true it blocks
     * sendClose until sendNotify resets it.
     */
    public boolean isSendClose = false;

    public ObriVikBaiduWCInfo currentInfo;
    /**
     * Used to spot duplicate updates and cleared after a delete, so the next identical update is
     * posted again.
     */
    public ObriVikBaiduWCInfo lastInfo = null;

    public ObriVik obriVik = new ObriVik();

    /**
     * 300000 ms, five minutes: written as each entry's expiry and used as the close delay after
     * each notify.
     */
    public final int expireDuration = 300000; //ms
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so construction must
     * happen on a thread that has one.
     */
    public Handler handler = new Handler();
    /**
     * One shared instance, so removeCallbacks in sendClose can cancel the pending close before a
     * new one is posted.
     */
    public class OverTimerRunnable implements Runnable {

        public String errorParams;
        public void setErrorParams(String params) {
            JoviLog.error(TAG, "OverTimerRunnable errorParams = " + params);
            errorParams = params;
        }

        @Override
        public void run() {
            // The delete result is stored, so a failed delete leaves isSendClose false and later
            // closes can run.
            isSendClose = SdkServiceRegistry.getService(IObriVikControlCenter.class).delete("com.vivo.assistant",
                    "BAIDU_WC", new String[]{sessionId});
            JoviLog.debug(TAG, "sendClose obriVik mIsSendClose:" + isSendClose);
            if (isSendClose) {
                lastInfo = null;
                BaiduDataReporter.reportNtCancel(sessionId);
            }
        }
    }
    public OverTimerRunnable overTimer;


    public ObriVikBaiduWCMode(long id, String sessionId) {
        this.context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        this.notifyId = id;
        this.sessionId = sessionId;
        overTimer = new OverTimerRunnable();
    }

    public final boolean isSwitchOn() {
        boolean isSwitchOn = SdkServiceRegistry.getService(IObriVikSwitchControl.class)
                .isSwitchOn("obrivik_notification_selector");
        boolean isBaiduWcSwitchOn = SdkServiceRegistry.getService(IObriVikSwitchControl.class)
                .isSwitchOn("obrivik_bdwc_notification");
        JoviLog.debug(TAG, "isSwitchOn:" + isSwitchOn + "isBaiduWCSwitchOn \uff1a" + isBaiduWcSwitchOn);
        return isSwitchOn && isBaiduWcSwitchOn;
    }


    public void onProcessingData(String infoStr) {
        JoviLog.debug(TAG, "onProcessingData infoStr:" + infoStr);
        if (!isSwitchOn()) {
            JoviLog.error(TAG, "onProcessingData isSwitchOn or isBaiduWcSwitchOn switch  is off, return");
            // Closes with code "2", which uses the default 500 ms delay.
            sendClose("2");
            return;
        }
        currentInfo = GsonTool.fromJson(infoStr, ObriVikBaiduWCInfo.class);
        if (currentInfo == null) {
            JoviLog.error(TAG, "onProcessingData info is null, return");
            return;
        }
        // Null texts become empty so the equality check below and buildExtraData's replace never
        // see null, and a missing guide is also reported.
        if (currentInfo.getDisInfo() == null) {
            currentInfo.setDisInfo("");
        }
        if (currentInfo.getGuideInfo() == null) {
            currentInfo.setGuideInfo("");
            FfpmReporter.reportFfpmWithExData("10004_61", 3, 1, "10004_61_2", infoStr);
        }
        if (lastInfo != null) {
            JoviLog.debug(TAG, "onProcessingData mLastInfo:" + lastInfo.toString());
            // An update counts as a duplicate only when both guide and distance text match the
            // last one posted.
            if (lastInfo.getGuideInfo().equals(currentInfo.getGuideInfo()) && lastInfo.getDisInfo().equals(currentInfo.getDisInfo())) {
                JoviLog.error(TAG, "onProcessingData info Data duplication, return");
                return;
            }
        }
        // E.g. now + 300000 ms.
        currentInfo.setExpireTime(System.currentTimeMillis() + expireDuration);
        currentInfo.setId(notifyId);
        // Link order is jumpLink, then jumpLik, then a fixed fallback URI.
        if (currentInfo.getJumpLink() != null && !currentInfo.getJumpLink().isEmpty()) {
            currentInfo.setUri(currentInfo.getJumpLink());
        } else if (currentInfo.getJumpLik() != null && !currentInfo.getJumpLik().isEmpty()) {
            currentInfo.setUri(currentInfo.getJumpLik());
        } else {
            currentInfo.setUri("baidumap://map");
        }
        JoviLog.info(TAG, "onProcessingData mObriVikBaiduWCInfo.getJumpLik()=" + currentInfo.getJumpLik() + ";mObriVikBaiduWCInfo.getJumpLink()=" + currentInfo.getJumpLink() + ";mObriVikBaiduWCInfo.getUri=" + currentInfo.getUri());
        currentInfo.setReportParams(new ObriVikReportParams("cycling_walk", ""));
        String guideInfo = currentInfo.getGuideInfo();
        if (ResourceUtils.getString(R.string.notranslate_reach_the_end).equals(guideInfo)) {
            currentInfo.setStatus(2);
            // sendNotify arms a 300000 ms close, then sendClose("0") replaces it with a 10000 ms
            // close and sets isSendClose.
            sendNotify(currentInfo);
            sendClose("0");
        } else if (ResourceUtils.getString(R.string.notranslate_end_of_navigation).equals(guideInfo)) {
            currentInfo.setStatus(3);
            // No notify here, only a close in 500 ms unless one is already committed.
            sendClose("4");
        } else {
            currentInfo.setStatus(1);
            if (isFirstNotify) {
                currentInfo.setStatus(0);
                BaiduDataReporter.reportNtCreate(sessionId);
                isFirstNotify = false;
            }
            sendNotify(currentInfo);
        }
        JoviLog.debug(TAG, "onProcessingData guideInfo:" + currentInfo.toString());
    }

    public final String buildExtraData(ObriVikBaiduWCInfo merges) {
        ObriVikContentDescriptions obriVikContentDescriptions = new ObriVikContentDescriptions();
        obriVikContentDescriptions.autoBroadcast = false;
        // E.g. guide "Turn #left#" becomes the localized navigation label + "-Turn left".
        String overAllDescription = ResourceUtils.getString(R.string.notranslate_navigation) + "-";
        overAllDescription = overAllDescription + merges.getGuideInfo().replace("#", "");
        obriVikContentDescriptions.overallDescription = overAllDescription;
        ObriVikExtraData obrivikExtraData = new ObriVikExtraData();
        String json = GsonTool.toJson(obriVikContentDescriptions);
        // The descriptions are stored as a JSON string inside the extra JSON, so they are encoded
        // twice.
        obrivikExtraData.setContentDescriptions(json);
        JoviLog.debug(TAG, "buildExtraData obrivikExtraData = " + json);
        return GsonTool.toJson(obrivikExtraData);
    }


    public final void sendNotify(ObriVikBaiduWCInfo info) {
        obriVik.setId(sessionId);
        obriVik.setBusinessKey("BAIDU_WC");
        obriVik.setData(GsonTool.toJson(info));
        obriVik.setExtra(buildExtraData(info));
        obriVik.setPersistent(false);
        boolean isNotify = SdkServiceRegistry.getService(IObriVikControlCenter.class).notify(obriVik);
        JoviLog.debug(TAG, "send obriVik isNotify:" + isNotify);
        // Reset so the sendClose("3") below is not skipped, even after an earlier committed close.
        isSendClose = false;
        this.lastInfo = info;
        // Each notify pushes the deletion back to five minutes after the latest update.
        sendClose("3");
    }

    public void sendClose(String params) {
        if (isSendClose) {
            JoviLog.debug(TAG, "sendClose mIsSendClose :return");
            return;
        }
        // Delays by code: "0" waits 10000 ms, "3" waits 300000 ms, and any other code waits 500
        // ms. Every code except "0" also reports an error.
        int delayed = 500;
        switch (params)
        {
            case "0":
                isSendClose = true;
                delayed = 10000;
                break;
            case "3":
                delayed = expireDuration;
                ErrorBuryingPoint.reportError("baidu_wc", ResourceUtils.getString(R.string.notranslate_baidu_wc_delete), "client", params);
                break;
            default:
                ErrorBuryingPoint.reportError("baidu_wc", ResourceUtils.getString(R.string.notranslate_baidu_wc_delete), "client", params);
                break;
        }

        JoviLog.error(TAG, "sendClose delayed = " + delayed);
        // Cancelling first keeps at most one pending close.
        handler.removeCallbacks(overTimer);
        overTimer.setErrorParams(params);
        handler.postDelayed(overTimer, delayed);
    }
}
