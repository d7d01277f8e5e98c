/*
 * Validates a cloud service payload and routes it to a card-specific transformer, chosen by the
 * card type string on its widget service. Type "2_1" goes to TempServiceTransformer, and types
 * "1_1" and "1_2" go to QuickServiceTransformer. Every rejection records a numeric code and
 * message on the shared LvExecuteResult and returns null. Callers therefore tell failure from
 * success by a null return and read the reason from the result.
 */
package app.cardtemp.transform;

import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.CloudService;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.CloudServiceDetail;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.card.CloudCardBaseInfo;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.service.AbsService;
import com.vivo.assistant.datachannel.cardtemp.cloud.transform.IServiceTransformer;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;

import app.log3.JoviLog;

/**
 * 云服务卡片路由器，按卡片类型分发到对应的转换器
 */
public class CloudServiceTransformer implements IServiceTransformer {
    @Override
    public Bundle transform(int size, CloudService server, LvExecuteResult result) {
        // This null check must stay here, because both delegate transformers call
        // server.getServiceDetail() without checking server first.
        if(server == null) {
            JoviLog.debug("CloudServiceTransformer", "transform: service is null");
            result.update(730, "CloudServiceTransformer:cloud service is empty"); // 服务包内容有问题
            return null;
        }

        // Size is checked before the detail lookup, so a payload with both a bad size and a null
        // detail reports the size code 732.
        if(!CloudCardBaseInfo.isValidSize(size)) {
            JoviLog.debug("CloudServiceTransformer", "transform: size is invalid");
            result.update(732, "CloudServiceTransformer:card size is invalid"); // 卡片尺寸无效
            return null;
        }

        CloudServiceDetail detail = server.getServiceDetail();
        if(detail == null) {
            JoviLog.debug("CloudServiceTransformer", "transform: serviceDetail is null");
            result.update(733, "CloudServiceTransformer:service detail is null");
            return null;
        }

        AbsService absService = detail.getWidgetRecvService();
        if(absService == null) {
            JoviLog.debug("CloudServiceTransformer", "transform: widgetRecvService is null");
            result.update(734, "CloudServiceTransformer:widget service is null");
            return null;
        }

        String cardType = absService.getCardType();
        JoviLog.debug("CloudServiceTransformer", "transform: cardType = " + cardType);

        // A new delegate is created on each call, and it re-reads the detail and widget service
        // itself. TextUtils.equals tolerates null, so a null card type matches no branch and ends
        // at code 735.
        if(TextUtils.equals(cardType, "2_1")) {
            return new TempServiceTransformer().transform(size, server, result);
        } else if(TextUtils.equals(cardType, "1_1") ||
                TextUtils.equals(cardType, "1_2")) {
            return new QuickServiceTransformer().transform(size, server, result);
        }

        JoviLog.debug("CloudServiceTransformer", "transform: cardType is invalid");
        result.update(735, "CloudServiceTransformer:card type invalid"); // 卡片类型无效或不支持
        return null;
    }
}
