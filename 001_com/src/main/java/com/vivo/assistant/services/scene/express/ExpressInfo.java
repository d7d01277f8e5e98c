/*
 * Scene record for one express item. It is filled either from parsed data (ExpressParserData),
 * from a server reply (retcode plus ExpressNetData), or, for an unbind card, from just a phone
 * number. type picks the card kind that isAvailable checks. isSucceed, isPollingSuccess,
 * isPollingFail and isPollingFailPhone classify the server return code. Parsed data short-circuits
 * most checks: if it is present, the record is available and successful.
 */
package com.vivo.assistant.services.scene.express;

import android.text.TextUtils;

import com.vivo.assistant.services.scene.SceneInfo;
import com.vivo.assistant.util.CollectionUtils;

public class ExpressInfo extends SceneInfo {

    //包裹信息
    public static final int EXPRESS_PACKAGE_INFO = 1;
    //解绑定的时候卡片
    public static final int EXPRESS_UNBIND_INFO = 2;

    //时间提醒
    public static final int ASSIGN_REMINDER = 1;
    //自动评估
    public static final int AUTO_EVALUATE = 0;
    //运营商轨迹
    public static final int CARRIER_TRACK = 2;
    //已送达提醒卡片
    public static final int DELIVERED_REMINDER = 3;
    //已到取件点提醒卡片
    public static final int PICK_UP_NOTIFY = 4;
    /**
     * cardId and isAlreadyNotify are public fields that also have accessors, so they can change
     * without going through the setters.
     */
    public int cardId;
    /**
     * Primitive int: setType unboxes its Integer, so passing null throws. The default 0 matches
     * neither card kind, so isAvailable is false unless parsed data is present.
     */
    private int type;
    private boolean isForExpress = false;

    public boolean isForExpress() {
        return isForExpress;
    }

    public void setForExpress(boolean forExpress) {
        isForExpress = forExpress;
    }

    private String tel;
    private String retcode;
    private ExpressParserData mExpressParserData;
    private ExpressNetData data;
    public int isAlreadyNotify;
    private ExpressSource source;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getRetCode() {
        return retcode;
    }

    public void setRetCode(String status) {
        this.retcode = status;
    }

    public ExpressParserData getmExpressParserData() {
        return mExpressParserData;
    }

    public void setmExpressParserData(ExpressParserData mExpressParserData) {
        this.mExpressParserData = mExpressParserData;
    }

    public ExpressNetData getData() {
        return data;
    }

    public void setData(ExpressNetData data) {
        this.data = data;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public int getIsAlreadyNotify() {
        return isAlreadyNotify;
    }

    public void setIsAlreadyNotify(int isAlreadyNotify) {
        this.isAlreadyNotify = isAlreadyNotify;
    }

    public ExpressSource getSource() {
        return source;
    }

    public void setSource(ExpressSource source) {
        this.source = source;
    }

    /**
     * Parsed data wins whatever the type. Otherwise a package card needs ExpressNetData that
     * passes its own isAvailable, and an unbind card needs a non-empty tel. Any other type value
     * gives false.
     */
    public boolean isAvailable() {
        if (mExpressParserData != null) {
            return true;
        }
        switch (type) {
            case EXPRESS_PACKAGE_INFO:
                if (data != null) {
                    return data.isAvailable();
                } else {
                    return false;
                }
            case EXPRESS_UNBIND_INFO:
                if (!TextUtils.isEmpty(tel)) {
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    @Override
    public String toString() {
            String result = "*****************************************************************\n";
            result += CollectionUtils.objectToString(this);
            result += "\n" + "-----------------------------------------------------------------";
            return result;
    }

    public boolean isSucceed() {
        // Needs availability and also either retcode "0" or parsed data. For example, retcode "0"
        // on a package card with null data is still false.
        if (isAvailable() && ("0".equals(retcode) || mExpressParserData != null)) {
            return true;
        } else {
            return false;
        }
    }
    public boolean isPollingSuccess() {
        // Unlike isSucceed, this ignores availability, so retcode "0" alone is enough.
        if ("0".equals(retcode) || mExpressParserData != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null retcode counts as failure, since it matches none of the four codes. The success and
     * fail checks can both be false (retcode "8" without parsed data) or both be true (retcode "5"
     * with parsed data).
     */
    public boolean isPollingFail() {
        //除0、8、10000和20000状态，都算失败
        if ("0".equals(retcode) || "8".equals(retcode) ||
                "10000".equals(retcode)|| "20000".equals(retcode)) {
            return false;
        } else {
            return true;
        }
    }
    public boolean isPollingFailPhone() {
        // Only the exact code "7" matches; "7" also makes isPollingFail true, so this picks out
        // one kind of failure.
        if ("7".equals(retcode)) {
            return true;
        } else {
            return false;
        }
    }
}
