/*
 * Answers express-delivery queries from other packages with a Bundle whose payload is a JSON list
 * of express beans, or with a status or error Bundle. queryOrderData first checks the
 * express_select preference and then whether a phone is bound for express. After that it decodes a
 * two-level JSON condition from extras. If any layer is missing or does not parse, it returns the
 * unfiltered list from queryExpressDatas; only a fully parsed condition reaches
 * queryExpressDatasByCondition. Both query methods read received items before sent items from the
 * same express context interface, so results keep that order.
 */
package authorder;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.text.TextUtils;

import app.log3.JoviLog;
import app.prefs.GenericPrefs;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.express.IExpressContextInterface;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.datashare.condition.ExpressQueryCondition;
import com.vivo.assistant.datachannel.datashare.condition.OrderQueryCondition;
import com.vivo.assistant.vbs.beans.scene.express.ExpressVipcInfo;
import query.match.ConditionMatchHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Relies on BaseOrderDataShare for the context and callerPackage it was built with and for the
 * bundle builders used below.
 */
public class ExpressDataShareHelper extends BaseOrderDataShare {
    private static final String TAG = "ExpressOrderDataShareHelper";

    public ExpressDataShareHelper(Context context, String callerPackage) {
        super(context, callerPackage);
    }

    /**
     * Serializes the list with GsonTool under the fixed "queryExpress" type, whatever queryType
     * the caller sent; an empty list still yields a success bundle.
     */
    public final Bundle buildExpressBundle(List<ExpressVipcInfo.ExpressVipcBean> datas) {
        return buildSuccessBundle("queryExpress", GsonTool.toJson(datas));
    }

    @Override
    public Bundle queryOrderData(String queryType, String callerPackage, Bundle extras) {
        try {
            JoviLog.debug(TAG, "queryOrderData extras = " + extras);

            // The preference defaults to true, so a device that never stored "express_select" is
            // treated as open; the cast expects the stored value to be a Boolean.
            boolean isSubBusOpen = (boolean) GenericPrefs.getDefaultPref(context,
                    "express_select", true);
            if (!isSubBusOpen) {
                JoviLog.warn(TAG, "queryOrderData isExpressOpen false");
                return buildSubBusinessClosedBundle(queryType);
            }

            boolean isBindPhoneForExpress = false;
            // The binding check runs with the incoming caller's identity cleared, so the express
            // interface is called under this process's own identity. The finally block restores
            // the identity even if the call throws; the throw then reaches the outer catch and
            // becomes an error bundle.
            long ident = Binder.clearCallingIdentity();
            try {
                // The interface returned here is used without a null check, so a missing interface
                // throws and ends in the error bundle; queryExpressDatas instead returns an empty
                // list in that case.
                isBindPhoneForExpress = ContextInterfaceManager.getInstance()
                        .getContextInterface(IExpressContextInterface.class)
                        .isBindPhoneForExpress();
            } finally {
                JoviLog.debug(TAG, "queryOrderData restoreCallingIdentity for:" + ident);
                Binder.restoreCallingIdentity(ident);
            }
            if (!isBindPhoneForExpress) {
                JoviLog.warn(TAG, "queryOrderData bindPhoneForExpress false");
                return buildUnbindPhoneBundle(queryType);
            }

            // Null extras, an empty queryCondition, outer JSON that decodes to null, an empty
            // inner condition, or inner JSON that decodes to null each fall back to the full
            // unfiltered list instead of an error.
            if (extras == null) {
                JoviLog.warn(TAG, "queryOrderData extras is null");
                return buildExpressBundle(queryExpressDatas());
            }

            String queryCondition = extras.getString("queryCondition");
            if (TextUtils.isEmpty(queryCondition)) {
                JoviLog.warn(TAG, "queryOrderData queryCondition is null");
                return buildExpressBundle(queryExpressDatas());
            }
            JoviLog.warn(TAG, "queryOrderData queryCondition=" + queryCondition);

            // The outer OrderQueryCondition is only a wrapper: its getQueryCondition value is
            // itself a JSON string that is decoded again below.
            OrderQueryCondition orderQueryCondition = GsonTool.fromJson(queryCondition,
                    OrderQueryCondition.class);
            if (orderQueryCondition == null) {
                JoviLog.warn(TAG, "queryOrderData orderQueryCondition is null: " + queryCondition);
                return buildExpressBundle(queryExpressDatas());
            }

            orderQueryCondition.getVersion();
            String customCondition = orderQueryCondition.getQueryCondition();
            if (TextUtils.isEmpty(customCondition)) {
                JoviLog.warn(TAG, "queryOrderData expressCondition is null");
                return buildExpressBundle(queryExpressDatas());
            }
            JoviLog.warn(TAG, "queryOrderData expressCondition=" + customCondition);

            // The inner string is decoded as the express-specific filter, which the matcher in
            // queryExpressDatasByCondition receives unchanged.
            ExpressQueryCondition expressQueryCondition =
                    GsonTool.fromJson(customCondition, ExpressQueryCondition.class);
            if (expressQueryCondition == null) {
                JoviLog.warn(TAG, "queryOrderData expressQueryCondition is null: " + customCondition);
                return buildExpressBundle(queryExpressDatas());
            }

            List<ExpressVipcInfo.ExpressVipcBean> datas = queryExpressDatasByCondition(expressQueryCondition);
            JoviLog.infoLong(TAG, "queryOrderData datas=" + datas);

            return buildExpressBundle(datas);
        } catch (Throwable e) {
            JoviLog.error(TAG, "queryOrderData exception: " + e.getMessage());
            return BaseOrderDataShare.buildErrorBundle(queryType, e.getMessage());
        }
    }

    /**
     * Returns every non-null bean from expressList, followed by every one from expressSendList. It
     * returns an empty list when the interface or its result is null, and never returns null. Both
     * lists inside a non-null ExpressVipcInfo are expected to be non-null.
     */
    public final List<ExpressVipcInfo.ExpressVipcBean> queryExpressDatas() {
        JoviLog.debug(TAG, "realQueryExpressData1");
        List<ExpressVipcInfo.ExpressVipcBean> resultDatas = new ArrayList<>();
        IExpressContextInterface expressContext = ContextInterfaceManager.getInstance()
                .getContextInterface(IExpressContextInterface.class);
        if (expressContext != null) {
            ExpressVipcInfo expressInfos = expressContext.queryAllExpress();
            if (expressInfos == null) {
                return resultDatas;
            }
            for (int i = 0; i < expressInfos.expressList.size(); i++) {
                ExpressVipcInfo.ExpressVipcBean expressVipcBean = expressInfos.expressList.get(i);
                if (expressVipcBean != null) {
                    resultDatas.add(expressVipcBean);
                }
            }
            for (int i = 0; i < expressInfos.expressSendList.size(); i++) {
                ExpressVipcInfo.ExpressVipcBean expressVipcBean = expressInfos.expressSendList.get(i);
                if (expressVipcBean != null) {
                    resultDatas.add(expressVipcBean);
                }
            }
        }
        JoviLog.debug(TAG, "realQueryExpressData1 resultDatas=" + resultDatas);
        return resultDatas;
    }

    /**
     * A null or empty timePeriod is treated as "current", and only "current" reads data. Any other
     * value leaves i at -1, so the second switch does nothing and an empty list comes back.
     * Example: timePeriod "history" matches no case, i stays -1, and the result is [].
     */
    public final List<ExpressVipcInfo.ExpressVipcBean> queryExpressDatasByCondition(@NotNull ExpressQueryCondition expressQueryCondition) {
        JoviLog.debug(TAG, "realQueryExpressData2");
        String timePeriod = expressQueryCondition.getTimePeriod();
        if (TextUtils.isEmpty(timePeriod)) {
            timePeriod = "current";
        }
        List<ExpressVipcInfo.ExpressVipcBean> resultDatas = new ArrayList<>();
        String s = timePeriod;
        int i = -1;
        // The hash comparison only narrows the candidate; equals confirms the exact string, so a
        // different string that shares the hash still leaves i at -1.
        switch (s.hashCode()) {
            case 1126940025: // "current".hashCode()
                if (s.equals("current")) {
                    i = 0;
                    break;
                }
                break;
        }
        switch (i) {
            case 0:
                IExpressContextInterface expressContext = ContextInterfaceManager.getInstance()
                        .getContextInterface(IExpressContextInterface.class);
                if (expressContext != null) {
                    ExpressVipcInfo expressInfos = expressContext.queryAllExpress();
                    if (expressInfos == null) {
                        JoviLog.debug(TAG, "realQueryExpressData2 expressBeans is null");
                        return resultDatas;
                    }
                    // This is the same traversal as queryExpressDatas, but each non-null bean must
                    // also pass matchesExpress; null entries are logged with their index and
                    // skipped.
                    for (int i2 = 0; i2 < expressInfos.expressList.size(); i2++) {
                        ExpressVipcInfo.ExpressVipcBean expressVipcBean = expressInfos.expressList.get(i2);
                        if (expressVipcBean != null) {
                            if (ConditionMatchHelper.matchesExpress(expressVipcBean, expressQueryCondition)) {
                                resultDatas.add(expressVipcBean);
                            }
                        } else {
                            JoviLog.debug(TAG, "realQueryExpressData2 receive i=" + i2 + " expressVipcBean is null");
                        }
                    }
                    for (int i3 = 0; i3 < expressInfos.expressSendList.size(); i3++) {
                        ExpressVipcInfo.ExpressVipcBean expressVipcBean2 = expressInfos.expressSendList.get(i3);
                        if (expressVipcBean2 != null) {
                            if (ConditionMatchHelper.matchesExpress(expressVipcBean2, expressQueryCondition)) {
                                resultDatas.add(expressVipcBean2);
                            }
                        } else {
                            JoviLog.debug(TAG, "realQueryExpressData2 send i=" + i3 + " expressVipcBean is null");
                        }
                    }
                }
                JoviLog.info(TAG, "realQueryHotelData2 resultDatas = " + resultDatas);
                break;
        }
        return resultDatas;
    }
}
