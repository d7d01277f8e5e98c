/*
 * Converts a template-card widget service into a card Bundle. transform picks the first non-null,
 * valid TempCardInfo of the requested size. buildTempCardBundle then validates that card's content
 * and turns each of five areas (title, state, main, help, func) into a layout Bundle and a data
 * Bundle. It merges these through AbstractTemplate, adds click and image data, and assembles the
 * final card with ObrivikCardBundle. Each failure records a code and message in the passed
 * LvExecuteResult and returns null.
 */
package app.cardtemp.transform;

import android.os.Bundle;

import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.CloudService;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.CloudServiceDetail;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.card.CloudCardBaseInfo;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.service.AbsService;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.service.TempCardService;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.TempCardContent;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.TempCardInfo;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.common.CustomImageData;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.func.AbsFuncAreaTemp;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.help.AbsHelpAreaTemp;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.main.AbsMainAreaTemp;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.widget.CustomTextWidget;
import com.vivo.assistant.datachannel.cardtemp.cloud.transform.IServiceTransformer;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;

import java.util.ArrayList;

import app.log3.JoviLog;

import app.cardtemp.CloudImageTransformer;
import app.cardtemp.WidgetTransformer;
import app.cardtemp.TextWidgetTransformer;
import app.cardtemp.MainAreaTransformer;
import app.cardtemp.HelpAreaTransformer;
import app.cardtemp.FuncAreaTransformer;
import app.cardtemp.ClickDataTransformer;
import app.widget.state.StateTemp;
import card.bundle.ObrivikCardBundle;

/**
 * TempCardService 的转换器
 * TempCardService ==> Bundle
 */
public class TempServiceTransformer implements IServiceTransformer {

    /**
     * Re-checks size itself, so it can be called directly without going through transform or
     * CloudServiceTransformer.
     */
    public final Bundle buildTempCardBundle(int size, TempCardInfo tempCardInfo, LvExecuteResult result) {
        if(tempCardInfo == null) {
            JoviLog.warn("TempServiceTransformer", "transform tempCardInfo is null");
            result.update(737, "TempServiceTransformer:temp card info is empty"); // 模板卡片信息无效
            return null;
        }

        if(!CloudCardBaseInfo.isValidSize(size)) {
            JoviLog.warn("TempServiceTransformer", "transform serviceSize is invalid");
            result.update(732, "TempServiceTransformer:transform card size is invalid"); // 卡片尺寸无效
            return null;
        }

        // 服务尺寸映射为模板卡片尺寸，未知尺寸按 1 处理
        int transformSize;
        // Sizes 1, 2 and 3 map to themselves; for example, size 2 yields transformSize 2. Because
        // isValidSize has already screened the input, the default branch matters only for sizes
        // outside 1–3 that isValidSize accepts.
        switch (size) {
            case 1:
                transformSize = 1;
                break;
            case 2:
                transformSize = 2;
                break;
            case 3:
                transformSize = 3;
                break;
            default:
                transformSize = 1;
        }

        TempCardContent tempCardContent = tempCardInfo.getCardContent();

        // A null content and content that fails its own isValid share code 738.
        if(tempCardContent == null || !tempCardContent.isValid()) {
            result.update(738, "TempServiceTransformer:card content is invalid"); // 模板卡片内容无效
            return null;
        }

        // Each area gets two separate calls, one for layout and one for data. The five layouts and
        // the five data Bundles are passed to the merge calls below in the same positional order:
        // title, state, main, help, func.
        CustomTextWidget titleArea = tempCardContent.getTitleArea();
        Bundle titleAreaLayout = TextWidgetTransformer.transformTextWidgetLayoutData(titleArea);
        Bundle titleAreaData = TextWidgetTransformer.transformTextWidgetData(titleArea);

        StateTemp stateArea = tempCardContent.getStateArea();
        Bundle stateAreaLayout = WidgetTransformer.transformWidgetLayout(stateArea);
        Bundle stateAreaData = WidgetTransformer.transformWidget(stateArea);

        AbsMainAreaTemp mainArea = tempCardContent.getInfoArea();
        Bundle mainAreaLayout = MainAreaTransformer.transformMainAreaLayout(mainArea);
        Bundle mainAreaData = MainAreaTransformer.transformMainArea(mainArea);

        AbsHelpAreaTemp helpArea = tempCardContent.getHelpArea();
        Bundle helpAreaLayout = HelpAreaTransformer.transformHelpAreaLayout(helpArea);
        Bundle helpAreaData = HelpAreaTransformer.transformHelpArea(helpArea);

        AbsFuncAreaTemp funcArea = tempCardContent.getFuncArea();
        Bundle funcAreaLayout = FuncAreaTransformer.transformFuncArea(funcArea);
        Bundle funcAreaData = FuncAreaTransformer.validateFuncArea(funcArea);

        Bundle totalTempLayout = AbstractTemplate.getTotalTempLayout(titleAreaLayout, stateAreaLayout,
                mainAreaLayout, helpAreaLayout, funcAreaLayout);

        Bundle totalTempData = AbstractTemplate.getTotalTempData(titleAreaData, stateAreaData,
                mainAreaData, helpAreaData, funcAreaData);

        // A card without click data is accepted even when clickData comes back null. The card is
        // rejected with 613 only when click data exists but its conversion yields null.
        Bundle clickData = ClickDataTransformer.transformClick(tempCardInfo.getCardClickData());
        if(tempCardInfo.getCardClickData() != null && clickData == null) {
            JoviLog.warn("TempServiceTransformer", "transform click data failed:" + tempCardInfo.getCardClickData());
            result.update(613, "TempServiceTransformer:click data invalid"); // 交互数据无效
            return null;
        }

        CustomImageData imageData = tempCardInfo.getCardImageData();
        Bundle imageDataBundle = CloudImageTransformer.transformImage(imageData);
        // Image data follows the same rule: absent is fine, but present and unconvertible gives
        // 739. When conversion succeeds, the source's allWidgetFull flag is added to the image
        // bundle.
        if(imageDataBundle == null && imageData != null) {
            JoviLog.warn("TempServiceTransformer", "transform imageData image data failed:" + imageData);
            result.update(739, "TempServiceTransformer:bg or image data invalid"); // 背景或图标属性无效
            return null;
        } else if(imageDataBundle != null && tempCardInfo.getCardImageData() != null) {
            imageDataBundle.putBoolean("lv.service.card.imageData.allWidgetFull", tempCardInfo.getCardImageData().isAllWidgetFull());
        }

        // The mapped transformSize, not the raw size, goes into the final card, together with the
        // card's own version.
        return ObrivikCardBundle.buildCardWithLayout(transformSize, tempCardInfo.getCardVersion(),
                totalTempLayout, totalTempData, clickData, imageDataBundle);
    }

    @Override
    public Bundle transform(int size, CloudService server, LvExecuteResult result) {
        // As in QuickServiceTransformer, server is used without a null check and must be non-null.
        CloudServiceDetail detail = server.getServiceDetail();
        if(detail == null) {
            JoviLog.warn("TempServiceTransformer", "serviceDetail is null");
            result.update(733, "TempServiceTransformer:service detail is null");
            return null;
        }

        AbsService absService = detail.getWidgetRecvService();
        if(absService == null) {
            JoviLog.warn("TempServiceTransformer", "widgetRecvService is null");
            result.update(734, "TempServiceTransformer:widget service is null");
            return null;
        }

        // A widget service that is not a TempCardService skips the loop and ends at code 735
        // below.
        if(absService instanceof TempCardService) {
            ArrayList<TempCardInfo> tempCardInfos = ((TempCardService) absService).getStaticCardDatas();

            if(tempCardInfos == null || tempCardInfos.isEmpty()) {
                JoviLog.warn("TempServiceTransformer", "staticCardDatas is null or empty");
                result.update(736, "TempServiceTransformer:static card is null or empty"); // 静态数据为空
                return null;
            }

            // Null or invalid entries are logged and skipped instead of failing the whole service.
            // Example: for [null, invalid, valid size 2] with a requested size of 2, the third
            // entry is used.
            for(TempCardInfo cardInfo : tempCardInfos) {
                if(cardInfo == null) {
                    JoviLog.warn("TempServiceTransformer", "tempCardInfo is null");
                    continue;
                }

                if(!cardInfo.isValid()) {
                    JoviLog.warn("TempServiceTransformer", "tempCardInfo is not valid");
                    continue;
                }

                if(size != cardInfo.getCardSize()) continue;

                // The first match is returned directly, including null with the code set by
                // buildTempCardBundle; later entries are not tried as a fallback.
                return buildTempCardBundle(size, cardInfo, result);
            }
        }

        // Reached when the service type is wrong, when every entry was skipped, or when no valid
        // entry has the requested size.
        JoviLog.warn("TempServiceTransformer", "transform failed");
        result.update(735, "TempServiceTransformer:card transform fail");
        return null;
    }

}
