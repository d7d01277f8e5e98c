package com.vivo.assistant.controller.renlelix;

import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.model.renlelix.FunctionJumpBean;
import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.common.log.CommonLogger;

/**
 * Usage reports of the service area: the name each entry is reported under, and the taps on the
 * area's card.
 */
public class RenleLixHelper {
    private static final String TAG = "RenleLixHelper";
    private static final String TYPE_KEY = "FUNCTION_AREA";
    /** The flag of a tap on one of the card's entries. */
    private static final int FLAG_ITEM_CLICK = 120;

    private RenleLixHelper() {
    }

    /** The entry's report name, the FunctionBeanId name in lower case; the number for an unknown type. */
    public static String getReportName(@FunctionBeanId int type) {
        switch (type) {
            case FunctionBeanId.ID_AGENT:
                return "agent";
            case FunctionBeanId.ID_VTOUCH:
                return "vtouch";
            case FunctionBeanId.ID_VHOME:
                return "vhome";
            case FunctionBeanId.ID_FAVORITE:
                return "favorite";
            case FunctionBeanId.ID_SMARTANSWER:
                return "smartanswer";
            case FunctionBeanId.ID_COUPON:
                return "coupon";
            case FunctionBeanId.ID_SPORT:
                return "sport";
            case FunctionBeanId.ID_SCANNER:
                return "scanner";
            case FunctionBeanId.ID_QNR:
                return "qnr";
            case FunctionBeanId.ID_TRANSLATOR:
                return "translator";
            case FunctionBeanId.ID_LIVINGPAYMENT:
                return "livingpayment";
            case FunctionBeanId.ID_FILM:
                return "film";
            case FunctionBeanId.ID_CTRIP:
                return "ctrip";
            case FunctionBeanId.ID_DRIP:
                return "drip";
            case FunctionBeanId.ID_RECHARGE:
                return "recharge";
            case FunctionBeanId.ID_CAINIAO:
                return "cainiao";
            case FunctionBeanId.ID_VIPSHOP:
                return "vipshop";
            case FunctionBeanId.ID_SCENIC_TOUR:
                return "scenic_tour";
            case FunctionBeanId.ID_FENGCHAO:
                return "fengchao";
            default:
                return String.valueOf(type);
        }
    }

    /**
     * Reports a tap on an entry of the service area card (flag 120, the entry in "grid_item_bean"
     * of the button data); other cards and flags are not reported here.
     */
    public static void reportRenleLix(String typeKey, int keyFlag, Bundle data, String clickFrom) {
        if (!TextUtils.equals(TYPE_KEY, typeKey) || keyFlag != FLAG_ITEM_CLICK || data == null) {
            return;
        }
        Bundle buttonData = data.getBundle("data");
        if (buttonData == null) {
            return;
        }
        Object bean = buttonData.getSerializable("grid_item_bean");
        if (!(bean instanceof FunctionJumpBean)) {
            CommonLogger.w(TAG, "reportRenleLix no entry");
            return;
        }
        FunctionJumpBean jumpBean = (FunctionJumpBean) bean;
        StatisticsUtils.reportClick(typeKey, StatisticsUtils.getCardCodeByType(typeKey),
                getReportName(jumpBean.getId()), clickFrom, jumpBean.getPackageName());
    }
}
