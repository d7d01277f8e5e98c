/*
 * Holds one express query response: the request return code, whether the number is for sending or
 * receiving, the last four phone digits, a card id and an ExpressNetData payload. @Keep tells the
 * Android shrinker to leave the class and its members in place.
 */
package com.vivo.assistant.express.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ExpressInfo implements Serializable {

   /**
    * AUTO_EVALUATE, EXPRESS_PACKAGE_INFO and EXPRESS_UNBIND_INFO form one set (0 to 2), and
    * RECEIVE_STATUS and SEND_STATUS form another that reuses 0 and 1, so a bare 0 or 1 means
    * nothing without knowing which set it belongs to.
    */
   public final static int AUTO_EVALUATE = 0;// 0 预请求校验 1 展示包裹列表 2 展示绑定列表
   public final static int EXPRESS_PACKAGE_INFO = 1;// 展示包裹列表
   public final static int EXPRESS_UNBIND_INFO = 2;// 展示绑定列表

   public final static int RECEIVE_STATUS = 0;// 揽收状态
   public final static int SEND_STATUS = 1;//派件状态

   public int cardId;
   private String retcode;//请求状态 成功=0；校验不通过=1；请登录=2
   private int type;//订号类型，寄单 = 1，  收单 = 0
   private String tel;//订单后四位
   private ExpressNetData data;

    public int getCardId() {
        return cardId;
    }

    public ExpressNetData getData() {
        return data;
    }

    public String getRetCode() {
        return retcode;
    }

    public String getTel() {
        return tel;
    }

    /**
     * Boxes the int field, so the result is never null; setType unboxes its argument, so
     * setType(null) throws NullPointerException.
     */
    public Integer getType() {
        return type;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setData(ExpressNetData data) {
        this.data = data;
    }

    public void setRetCode(String retcode) {
        this.retcode = retcode;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "*****************************************************************\n" +
                "ExpressInfo{" +
                "type=" + type +
                ", tel='" + tel + '\'' +
                ", retcode='" + retcode + '\'' +
                ", data=" + data +
                ", cardId=" + cardId +
                "}\n-----------------------------------------------------------------";
    }
}
