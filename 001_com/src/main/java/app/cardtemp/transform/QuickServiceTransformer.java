/*
 * Turns a quick-card widget service into a Bundle. transform walks the service's QuickCardInfo
 * list and takes the first entry that is non-null, valid for the card type and of the requested
 * size. buildQuickCardBundle then compares the installed engine version with that entry's minimum
 * and packs the card JSON, query-string parameters and raw refresh data. Each failure writes a
 * code and message into the passed LvExecuteResult and returns null.
 */
package app.cardtemp.transform;

import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.CloudService;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.CloudServiceDetail;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.quick.QuickCardInfo;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.service.AbsService;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.service.QuickCardService;
import com.vivo.assistant.datachannel.cardtemp.cloud.transform.IServiceTransformer;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;

import java.util.ArrayList;

import app.log3.JoviLog;

import app.service2.SdkServiceRegistry;
import quickcard.QuickCardUtils;

/**
 * QuickCardService 的转换器
 * QuickCardService ==> Bundle
 */
public class QuickServiceTransformer implements IServiceTransformer {
    /**
     * Can also be called directly with any card type. result must be non-null, because every error
     * path calls update on it.
     */
    public final Bundle buildQuickCardBundle(String cardType, QuickCardInfo cardInfo, LvExecuteResult result) {
        if(cardInfo == null) {
            JoviLog.info("QuickServiceTransformer", "params error: quickCardInfo is null");
            result.update(615, "QuickServiceTransformer:quick card info is empty");
            return null;
        }

        if(TextUtils.isEmpty(cardType)) {
            JoviLog.info("QuickServiceTransformer", "params error: cardType=" + cardType);
            result.update(735, "QuickServiceTransformer:card type is empty"); // 卡片类型无效或不支持
            return null;
        }

        // 获得快应用的 VersionCode
        int versionCode = PackageRecord.getVersionCode(
                SdkServiceRegistry.getService(ISdkContext.class).getAppContext(),
                "com.vivo.hybrid");
        // 快应用要求的 versionCode
        int minSupport = cardInfo.getEngineSupportVersion();
        // Example: a minimum of 1040 against an installed 1030 gives 1040 > 1030, so the card is
        // rejected with 740. Equal versions pass.
        if(minSupport > versionCode) {
            JoviLog.info("QuickServiceTransformer", "version error: hybridVersion=" + versionCode +
                    ", minSupportVersion=" + minSupport);
            result.update(740, "QuickServiceTransformer: hybridVersion no match"); // 快应用不支持
            return null;
        }

        Bundle bundle = null;

        // For "1_2" the parameter source is the JS params string, and for "1_1" it is the mode
        // data. In both cases cardParams holds that string passed through
        // QuickCardUtils.buildQuery, while refreshData keeps it unconverted.
        if(TextUtils.equals(cardType, "1_2")) { // 1_2
            bundle = new Bundle();
            bundle.putString("cardJson", cardInfo.getQuickCardInfo());
            // JsParams
            bundle.putString("cardParams", QuickCardUtils.buildQuery(cardInfo.getQuickCardJsParams()));
            bundle.putString("refreshData", cardInfo.getQuickCardJsParams());

        } else if(TextUtils.equals(cardType, "1_1")) { //  1_1
            bundle = new Bundle();
            bundle.putString("cardJson", cardInfo.getQuickCardInfo());
            // ModeData
            bundle.putString("cardParams", QuickCardUtils.buildQuery(cardInfo.getQuickCardModeData()));
            bundle.putString("refreshData", cardInfo.getQuickCardModeData());
        } else {
            // Any other non-empty type leaves bundle null, so the method returns null after
            // recording 735.
            JoviLog.info("QuickServiceTransformer", "cardType error: cardType=" + cardType);
            result.update(735, "QuickServiceTransformer:card type is " + cardType); // 卡片类型无效或不支持
        }

        return bundle;
    }

    @Override
    public Bundle transform(int size, CloudService server, LvExecuteResult result) {
        // server is dereferenced without a null check, so callers must pass a non-null service;
        // CloudServiceTransformer checks this before delegating.
        CloudServiceDetail detail = server.getServiceDetail();
        if(detail == null) {
            result.update(733, "QuickServiceTransformer:service detail is null");
            return null;
        }

        AbsService absService = detail.getWidgetRecvService();
        if(absService == null) {
            result.update(734, "QuickServiceTransformer:widget service is null");
            return null;
        }

        // A widget service that is not a QuickCardService skips the loop and ends at the generic
        // failure below.
        if(absService instanceof QuickCardService) {
            String cardType = absService.getCardType();
            ArrayList<QuickCardInfo> quickCardInfos = ((QuickCardService) absService).getQuickCardInfos();
            if(quickCardInfos == null || quickCardInfos.isEmpty()) {
                result.update(615, "QuickServiceTransformer:quick card is null or empty");
                return null;
            }

            // The first matching entry wins, and later entries of the same size are never tried.
            // Whatever buildQuickCardBundle returns is passed back as is, including null together
            // with its own error code.
            for(QuickCardInfo cardInfo : quickCardInfos) {
                if(cardInfo != null && cardInfo.isValid(cardType) && size == cardInfo.getCardSize()) {
                    return buildQuickCardBundle(cardType, cardInfo, result);
                }
            }
        }

        // Reached when the service type is wrong or no entry matches both validity and size.
        // Example: with entries of sizes 1 and 3 and a requested size of 2, the method ends here.
        result.update(735, "QuickServiceTransformer:card transform fail"); // 卡片类型无效或不支持
        return null;
    }

}
