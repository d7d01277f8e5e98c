/*
 * Fetches a week's step summary from the server on a background task, merges it with the steps
 * counted on the device for the same week, and hands the result to a caller's listener. A lazily
 * created singleton holds one RankListPushMessage built in the constructor. getSportWeekSummary
 * reads the account's open id and token, requests the server summary for the given date, raises
 * each day's server count to the local count where the local one is higher, and recomputes the
 * total. It then passes the bean, which may be null, and the previous report date from the result
 * object to the listener.
 */
package com.vivo.assistant.services.scene.sport.weeklysport;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.assistant.services.scene.sport.vivoaccount.AccountBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;

public class SportWeekSummaryUtil {
    /**
     * Shared instance, created on the first getInstance call and returned by every later call.
     */
    private static SportWeekSummaryUtil sportWeekSummaryUtil = null;
    private final String TAG = "SportWeekSummaryUtil";
    private RankListPushMessage mRankListPushMessage = null;

    public interface SportWeekSummaryQueryListener {
        void onGetWeekSummaryData(SportWeekSummaryBean bean, String date);
    }

    private SportWeekSummaryUtil() {
        this.mRankListPushMessage = new RankListPushMessage(VivoAssistantApplication.getInstance());
    }

    /**
     * Double-checked creation: the outer test avoids locking once the instance exists, and the
     * inner test, made under the class lock, stops two threads that both saw null from each
     * building an instance.
     */
    public static SportWeekSummaryUtil getInstance() {
        if (sportWeekSummaryUtil == null) {
            synchronized (SportWeekSummaryUtil.class) {
                if (sportWeekSummaryUtil == null) {
                    sportWeekSummaryUtil = new SportWeekSummaryUtil();
                }
            }
        }
        return sportWeekSummaryUtil;
    }

    /**
     * Returns at once; the request, the merge and the listener call all run inside the task handed
     * to TaskScheduler, not on the caller's thread.
     */
    public void getSportWeekSummary(String date, SportWeekSummaryQueryListener listener) {
        // Final copies let the anonymous Runnable capture the arguments.
        final String str = date;
        final SportWeekSummaryQueryListener sportWeekSummaryQueryListener = listener;
        TaskScheduler.getInstance().schedule(new Runnable() {
            public void run() {
                AccountBean bean = VivoAccountManager.getInstance().getAccountBean();
                String id = bean.getOpenId();
                String token = bean.getVivotoken();
                CommonLogger.d("SportWeekSummaryUtil", "accountBean: " + bean);
                CommonLogger.d("SportWeekSummaryUtil", "id: " + id);
                // Logs only whether a token exists, never its value.
                CommonLogger.d("SportWeekSummaryUtil", "token: " + (token != null ? "***" : null));
                SportWeekSummaryResult sportResult = new SportWeekSummaryResult(VivoAssistantApplication.getInstance());
                SportWeekSummaryBean summaryBean = sportResult.getResult(new SportWeekSummaryRequest(VivoAssistantApplication.getInstance(), id, token, str));
                CommonLogger.d("SportWeekSummaryUtil", "weekSummaryBean: " + summaryBean);
                // With no server bean the merge is skipped, but the listener below is still
                // called, with null.
                if (summaryBean != null) {
                    int[] localSteps = SportSceneService.getInstance(VivoAssistantApplication.sContext).getOneWeekSteps(str);
                    if (localSteps != null) {
                        int totalStep;
                        // Index 0 is Sunday and index 6 is Monday; localSteps is compared position
                        // by position, so it must use the same order and hold at least seven
                        // entries.
                        int[] serverSevenDaySteps = new int[]{summaryBean.getSunStep(), summaryBean.getSatStep(), summaryBean.getFriStep(), summaryBean.getThurStep(), summaryBean.getWedStep(), summaryBean.getTueStep(), summaryBean.getMonStep()};
                        for (int i = 0; i < 7; i++) {
                            CommonLogger.d("SportWeekSummaryUtil", "localSteps" + i + " :" + localSteps[i] + " serverSevenDaySteps" + i + " :" + serverSevenDaySteps[i]);
                            // Keeps the larger count per day: local 8000 against server 6500 at
                            // index 2 sets Friday to 8000, while a higher server count is left as
                            // it is.
                            if (localSteps[i] > serverSevenDaySteps[i]) {
                                if (i == 0) {
                                    summaryBean.setSunStep(localSteps[i]);
                                }
                                if (i == 1) {
                                    summaryBean.setSatStep(localSteps[i]);
                                }
                                if (i == 2) {
                                    summaryBean.setFriStep(localSteps[i]);
                                }
                                if (i == 3) {
                                    summaryBean.setThurStep(localSteps[i]);
                                }
                                if (i == 4) {
                                    summaryBean.setWedStep(localSteps[i]);
                                }
                                if (i == 5) {
                                    summaryBean.setTueStep(localSteps[i]);
                                }
                                if (i == 6) {
                                    summaryBean.setMonStep(localSteps[i]);
                                }
                            }
                        }
                        // The total is rebuilt from the merged days, so it is never smaller than
                        // the sum of the server's seven day counts; it is summed as an int.
                        totalStep = (((((summaryBean.getMonStep() + summaryBean.getTueStep()) + summaryBean.getWedStep()) + summaryBean.getThurStep()) + summaryBean.getFriStep()) + summaryBean.getSatStep()) + summaryBean.getSunStep();
                        CommonLogger.d("SportWeekSummaryUtil", "totalStep: " + totalStep);
                        summaryBean.setTotalStep(totalStep);
                    }
                }
                // Without a listener the request and merge still run, and their result is dropped.
                if (sportWeekSummaryQueryListener != null) {
                    // Read after getResult, from the same result object that produced the bean.
                    String date = sportResult.getPreReportDate();
                    sportWeekSummaryQueryListener.onGetWeekSummaryData(summaryBean, date);
                    CommonLogger.d("SportWeekSummaryUtil", "weekSummaryBean: " + summaryBean);
                }
            }
        }, 1);
    }
}
