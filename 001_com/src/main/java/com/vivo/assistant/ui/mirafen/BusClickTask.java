package com.vivo.assistant.ui.mirafen;

import android.content.Intent;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.util.StatisticsUtils;

/**
 * The bus card's second button on the board (flag 2), run on the main thread: opens the nearby
 * stations screen, marked as opened from the board.
 */
class BusClickTask implements Runnable {
    /** The nearby stations screen (ui.NearByStationActivity), named so this task does not wait on its build. */
    private static final String NEARBY_STATIONS = "com.vivo.assistant.ui.NearByStationActivity";
    private final SceneHBoardService service;

    BusClickTask(SceneHBoardService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.setClassName(service.mContext, NEARBY_STATIONS);
        intent.putExtra("isFromMiraFen", true);
        intent.putExtra("enter_from", MirafenHelper.getInstance().getEnterFrom());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            service.mContext.startActivity(intent);
            StatisticsUtils.reportClick("BUS", service.mSceneOfCard, "\u9644\u8fd1\u7ad9\u70b9", null, null, true);
        } catch (Exception e) {
            CommonLogger.e("SceneHBoardService", "BusClickTask: can not open nearby stations", e);
        }
    }
}
