package com.vivo.assistant.ui.mirafen;

import android.content.Intent;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.express.ui.ExpressActivity;
import com.vivo.assistant.ui.ExpressSearchResult;
import com.vivo.assistant.util.StatisticsUtils;

/**
 * A tap on a parcel of the express card on the board (flag 103), run on the main thread: the
 * parcel's logistics query page opens for its mail number and company. A parcel only held in a
 * FengChao locker has no logistics detail, so the express list opens instead, as on the card.
 */
class ExpressQueryTask implements Runnable {
    private final SceneHBoardService service;
    private final boolean isOnlyFengChao;
    private final String expId;
    private final String typeKey;
    private final String mailNo;
    private final String cpCode;

    ExpressQueryTask(SceneHBoardService service, boolean isOnlyFengChao, String expId, String typeKey, String mailNo, String cpCode) {
        this.service = service;
        this.isOnlyFengChao = isOnlyFengChao;
        this.expId = expId;
        this.typeKey = typeKey;
        this.mailNo = mailNo;
        this.cpCode = cpCode;
    }

    @Override
    public void run() {
        Intent intent;
        if (isOnlyFengChao || mailNo == null || mailNo.isEmpty()) {
            intent = new Intent(service.mContext, ExpressActivity.class);
            intent.putExtra("bind_source", MirafenHelper.getInstance().getEnterFrom());
        } else {
            // ExpressSearchResult queries the logistics itself when told the parcel exists.
            intent = new Intent(service.mContext, ExpressSearchResult.class);
            intent.putExtra("mailNo", mailNo);
            intent.putExtra("cpCode", cpCode);
            intent.putExtra("hasExpress", true);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            service.mContext.startActivity(intent);
            StatisticsUtils.reportClick(typeKey, "exp", "\u5feb\u9012\u533a\u57df", expId, null);
        } catch (Exception e) {
            CommonLogger.e("SceneHBoardService", "ExpressQueryTask: can not open parcel " + expId, e);
        }
    }
}
