/*
 * Opens order screens when the card is clicked; move-in and move-out do nothing. executeResponse
 * parses the click's data string into EBusinessClickData and passes it with the click flag to
 * onClickBusiness, which starts EBusinessAllActivity for flag 11 or EBusinessDetailActivity with
 * the order id and product for flag 200.
 */
package com.vivo.assistant.controller.mirafen.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.assistant.controller.mirafen.inter.IRemoteResponseInterface;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.ui.ebusiness.EBusinessAllActivity;
import com.vivo.assistant.ui.ebusiness.EBusinessDetailActivity;
import com.vivo.common.util.JsonUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.vipc.carduidata.bean.EBusinessClickData;
import com.vivo.assistant.vipc.carduidata.bean.ViewClick;

public class EBusinessResponseImpl implements IRemoteResponseInterface {
    private static final String TAG = "EBusinessResponseImpl";

    @Override
    public void moveIn(int position, NotificationCard card) throws Exception {
    }

    @Override
    public void moveOut(int position, NotificationCard card) throws Exception {
    }

    @Override
    public void executeResponse(Context context, ViewClick viewClick) throws Exception {
        if (viewClick == null) {
            return;
        }
        LogUtils.debug(TAG, "executeResponse viewClick " + viewClick.toString());
        // Parsing happens for every flag, even 11 which ignores the data; a parse failure is
        // logged at error level and the click is dropped.
        try {
            EBusinessClickData clickData = JsonUtils.fromJson(viewClick.getData(), EBusinessClickData.class);
            onClickBusiness(context, viewClick.getFlag(), clickData);
        } catch (Exception e) {
            LogUtils.error(TAG, "executeResponse e :" + e.getMessage());
        }
    }

    private void onClickBusiness(Context context, int clickId, EBusinessClickData data) {
        // Flags other than 11 and 200 are ignored.
        if (clickId != 11) {
            if (clickId == 200) {
                try {
                    Intent intent = new Intent(context, EBusinessDetailActivity.class);
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed when the context is not
                    // an activity.
                    intent.setFlags(268435456);
                    Bundle options = new Bundle();
                    // If parsing left data null, reading the order id throws inside this try and
                    // is logged rather than rethrown.
                    options.putString("eb_orderid", data.getOrderid());
                    options.putString("eb_product", data.getProduct());
                    intent.putExtras(options);
                    context.startActivity(intent);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable(TAG, "onClickBusiness error:", e);
                }
            }
        } else {
            try {
                Intent intent = new Intent(context, EBusinessAllActivity.class);
                intent.setFlags(268435456);
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtils.errorWithThrowable(TAG, "onClickBusiness error:", e);
            }
        }
    }
}
