/*
 * Decides whether train cards show one of two guide tips: a 12306 tip gated by SydeToSdk and a
 * guotie tip gated by RailwaySdk. Each check requires a Secure settings guide flag other than 1
 * and an unbound SDK. It also requires departure at least two hours from now, and it requires that
 * this ticket is the first TRAIN card. needShowChinaTips and needShowCrgTips find that first card
 * by walking CardManagerImpl's scene beans of type 1 and comparing notify keys.
 * needGuotieShowChinaTips instead takes a ready bean list and compares recognizeId. Nothing is
 * cached, so every call queries the SDKs, settings and the card manager again.
 */
package app.travel.util;

import android.content.Context;
import android.os.FtBuild;
import android.provider.Settings;
import android.text.TextUtils;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;

import java.util.ArrayList;
import java.util.List;

import log.AppLog;
import telvavia.CardManagerImpl;
import railway.RailwaySdk;
import railway.sdk.SydeToSdk;

import train.CrgTrainParser;

/**
 * All members are static and nothing is stored between calls.
 */
public class TrainUiUtils {

    private static final String TAG = "TrainUiUtils";

    // the train report's name for needGuotieShowChinaTips
    public static boolean needShowGuotieChinaTips(Context context, CrgecentTrainBean ticket, List<CrgecentTrainBean> beans) {
        return needGuotieShowChinaTips(context, ticket, beans);
    }

    /**
     * 12306 引导提示是否显示
     */
    public static boolean needGuotieShowChinaTips(Context context, CrgecentTrainBean ticket, List<CrgecentTrainBean> beans){
        AppLog.debug(TAG, "needGuotieShowChinaTips ");
        // A null context returns false before any SDK or settings access.
        if (context == null) {
            return false;
        }
        if (!SydeToSdk.isSydeToEnabled()) {
            AppLog.warn(TAG, "needGuotieShowChinaTips no Enabled");
            return false;
        }
        // beans must be non-null. An empty list returns false, which also guards beans.get(0)
        // below.
        if (beans.isEmpty()) {
            AppLog.debug(TAG, "needGuotieShowChinaTips beans.isEmpty()");
            return false;
        }
        boolean showChinaTips = false;
        int isGuideShow = 0;
        try{
            // Any stored value other than 1 counts as not shown, and a missing setting leaves 0.
            // The tip therefore stays eligible until the key holds 1.
            isGuideShow = Settings.Secure.getInt(context.getContentResolver(), "12306_guide_key") == 1 ? 1 : 0;
        } catch (Settings.SettingNotFoundException e) {
            AppLog.error(TAG, "needGuotieShowChinaTips :" + e);
        }
        boolean boundItOnceBefore = SydeToSdk.isBoundItOnceBefore();
        AppLog.debug(TAG, "needGuotieShowChinaTips boundItOnceBefore: " + boundItOnceBefore);
        // Only the first bean may show the tip, and the condition below matches it to the ticket
        // by recognizeId.
        CrgecentTrainBean firstBean = beans.get(0);
        // Here mirafen data version 4 is a hard requirement. needShowChinaTips only uses it to
        // choose whether a RAILWAY card suppresses the tip.
        boolean isMirafenSupportData = VersionSupportUtils.isMetaVersionAtLeast(context, "com.vivo.mirafen", "vivo.assistant.support.data.version", 4);
        // Every condition must hold: the mirafen data version is at least 4, the ROM support type
        // is 1 or 3, the account was never bound and is not bound now, and the guide flag is 0.
        if (isMirafenSupportData && (SydeToSdk.getRomSupportType(context, FtBuild.getRomVersion()) == 1
                || SydeToSdk.getRomSupportType(context, FtBuild.getRomVersion()) == 3)
            && !boundItOnceBefore && !SydeToSdk.isSydeToBound() && TextUtils.equals(firstBean.recognizeId, ticket.recognizeId)
                && CrgTrainParser.getDepartureTimeMillis(ticket) - 2 * 60 * 60 * 1000 >= System.currentTimeMillis() && isGuideShow == 0) {
            // The condition also needs departure minus 7,200,000 ms to be at or after now. With
            // departure at 10:00, a check at 08:00 qualifies, but one at 08:01 fails.
            showChinaTips = true;
        }
        return showChinaTips;
    }


    /**
     * 12306 引导提示是否显示
     */
    public static boolean needShowChinaTips(TrainTicket trainTicket, Context context){
        AppLog.debug(TAG, "needShowChinaTips ");
        if (context == null) {
            return false;
        }
        if (!SydeToSdk.isSydeToEnabled()) {
            AppLog.warn(TAG, "needShowChinaTips no Enabled");
            return false;
        }
        // Scene beans of type 1 come from the card manager. A null or empty list returns false
        // before the settings are read.
        List<SceneCardBean> trainList = CardManagerImpl.getInstance().getSceneCardBeans(1);
        List<ICardBean> beans = new ArrayList<>();
        if (trainList == null || trainList.isEmpty()) {
            AppLog.debug(TAG, "getBrasaVikBeanList,sceneCardBeanList size is 0,return");
            return false;
        }
        boolean showChinaTips = false;
        boolean isGuotieExist = false;
        // Null scene beans, null card lists and null cards are skipped. TRAIN cards are collected
        // in the order getSortICardBeans returns, while any RAILWAY card only sets isGuotieExist.
        for (SceneCardBean scard: trainList) {
            if (scard == null) {
                continue;
            }
            List<ICardBean> card = scard.getSortICardBeans();
            if (card == null) {
                continue;
            }
            for (ICardBean baseBean : card) {
                if (baseBean == null) {
                    continue;
                }
                if (TextUtils.equals(baseBean.getTypeKey(), "TRAIN")) {
                    beans.add(baseBean);
                }
                if (TextUtils.equals(baseBean.getTypeKey(), "RAILWAY")) {
                    isGuotieExist = true;
                }
            }
        }
        if (beans.isEmpty()) {
            AppLog.debug(TAG, "beans.isEmpty()");
            return false;
        }
        int isGuideShow = 0;
        try{
            // This is the same key as in needGuotieShowChinaTips, so a value of 1 silences both
            // 12306 checks.
            isGuideShow = Settings.Secure.getInt(context.getContentResolver(), "12306_guide_key") == 1 ? 1 : 0;
        } catch (Settings.SettingNotFoundException e) {
            AppLog.error(TAG, "refreshFlightGuideUI:" + e);
        }
        // The first TRAIN card's notify key must equal "TRAIN_" plus this ticket's id; for
        // example, ticketId 42 must match "TRAIN_42". Only the leading train card can show the
        // tip.
        String matchKey = beans.get(0).getNotifyKey();
        AppLog.debug(TAG, "needShowChinaTips matchKey: " + matchKey);
        boolean boundItOnceBefore = SydeToSdk.isBoundItOnceBefore();
        boolean isMirafenSupportData = VersionSupportUtils.isMetaVersionAtLeast(context, "com.vivo.mirafen", "vivo.assistant.support.data.version", 4);
        boolean isGuotie = false;
        // Tickets for which TrainTicket.isFromTcOrXc is true are excluded. trainTicket is
        // dereferenced here, so it must be non-null once the earlier checks pass.
        if (!boundItOnceBefore && !SydeToSdk.isSydeToBound() && !TrainTicket.isFromTcOrXc(trainTicket)
                && trainTicket.getTicketDepartureTimeMillis() - 2 * 60 * 60 * 1000 >= System.currentTimeMillis()
                && TextUtils.equals(matchKey,  "TRAIN_" + trainTicket.ticketId) && isGuideShow == 0) {
            // The ROM support type is checked only after the other conditions hold. Any type other
            // than 1 or 3 leaves isGuotie false.
            if (SydeToSdk.getRomSupportType(context, FtBuild.getRomVersion()) == 1
                    || SydeToSdk.getRomSupportType(context, FtBuild.getRomVersion()) == 3) {
                isGuotie = true;
            }
        }

        AppLog.debug(TAG, "boundItOnceBefore: " + boundItOnceBefore + ",isMirafenSupport:" + isMirafenSupportData
                + ",needShowChinaTips:" + isGuotie + ",isGuotieExist:" + isGuotieExist);
        // With mirafen data version 4 or later, an existing RAILWAY card suppresses the tip. Older
        // versions ignore it.
        if (isMirafenSupportData) {
            showChinaTips = isGuotie && !isGuotieExist;
        } else {
            showChinaTips = isGuotie;
        }
        return showChinaTips;
    }

    /**
     * 国铁引导提示是否显示
     */
    public static boolean needShowCrgTips(TrainTicket trainTicket, Context context){
        AppLog.debug(TAG, "needShowCrgTips ");
        if (context == null) {
            return false;
        }
        // This variant depends on RailwaySdk and has no ROM-type, mirafen or RAILWAY-card
        // condition.
        if (!RailwaySdk.isRailwayEnabled()) {
            AppLog.warn(TAG, "needShowCrgTips no Enabled");
            return false;
        }
        List<SceneCardBean> trainList = CardManagerImpl.getInstance().getSceneCardBeans(1);
        List<ICardBean> beans = new ArrayList<>();
        if (trainList == null || trainList.isEmpty()) {
            AppLog.debug(TAG, "getBrasaVikBeanList,sceneCardBeanList size is 0,return");
            return false;
        }
        // Only TRAIN cards are collected, and RAILWAY cards play no part in this tip.
        for (SceneCardBean scard: trainList) {
            if (scard == null) {
                continue;
            }
            List<ICardBean> card = scard.getSortICardBeans();
            if (card == null) {
                continue;
            }
            for (ICardBean baseBean : card) {
                if (baseBean == null) {
                    continue;
                }
                if (TextUtils.equals(baseBean.getTypeKey(), "TRAIN")) {
                    beans.add(baseBean);
                }
            }
        }
        if (beans.isEmpty()) {
            AppLog.debug(TAG, "beans.isEmpty()");
            return false;
        }
        int isGuideShow = 0;
        try{
            // This tip uses its own guide key, so it is dismissed independently of the 12306 tip.
            isGuideShow = Settings.Secure.getInt(context.getContentResolver(), "guotie_guide_key") == 1 ? 1 : 0;
        } catch (Settings.SettingNotFoundException e) {
            AppLog.error(TAG, "refreshFlightGuideUI:" + e);
        }
        String matchKey = beans.get(0).getNotifyKey();
        AppLog.debug(TAG, "needShowCrgTips matchKey: " + matchKey);
        // When RailwaySdk reports a bind, the tip is suppressed; there is no separate
        // bound-once-before check here.
        boolean isInstall = RailwaySdk.isRailwayBind();
        // Because of short-circuit evaluation, a bound state returns false before trainTicket is
        // touched. Otherwise the same two-hour and first-card rules as needShowChinaTips apply.
        return !isInstall && !TrainTicket.isFromTcOrXc(trainTicket)
                && trainTicket.getTicketDepartureTimeMillis() - 2 * 60 * 60 * 1000 >= System.currentTimeMillis()
                && TextUtils.equals(matchKey, "TRAIN_" + trainTicket.ticketId) && isGuideShow == 0;
    }
}
