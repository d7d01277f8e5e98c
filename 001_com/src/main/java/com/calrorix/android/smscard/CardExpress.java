/*
 * Exposes the fields of a parcel-delivery SMS card as DataEntry lookups through the inherited
 * find. Each getter passes find either one label or a group of Chinese labels that different
 * senders use for the same field. For example, the tracking number can appear as 快递单号, 物流单号, 订单号
 * or 运单号, and all four feed one accessor. toString appends the base description, then prints
 * recipient, tracking number, phone and pickup code for whichever of them are found.
 */
package com.calrorix.android.smscard;

/**
 * 短信卡片-快递
 */
public class CardExpress extends CardBase {
    /**
     * Single-label keys. Several reappear inside the label groups below: KEY_RECEIVER in
     * KEY_RECIPIENT, and KEY_STATUS and KEY_ORDER_STATUS in KEY_EXPRESS_STATUS. Changing one of
     * these texts also changes the group that reuses it.
     */
    public static final String KEY_RECEIPT_DATE = "签收日期";                  // 签收日期
    public static final String KEY_RECEIPT_TIME = "签收时间";                  // 签收时间
    /**
     * 单号 is kept apart from KEY_EXPRESS_NUMBER, and no getter here searches it.
     */
    public static final String KEY_ORDER = "单号";                             // 单号
    public static final String KEY_PACKAGE_ID = "包裹编号";                    // 包裹编号
    public static final String KEY_TAKE_EXPRESS_PART = "取件员";               // 取件员
    public static final String KEY_PAYMENT = "支付方式";                       // 支付方式
    public static final String KEY_REMIND = "提醒";                            // 收取提醒
    public static final String KEY_TAKE_NO = "取件号";                         // 取件号
    public static final String KEY_STATUS = "快递状态";                        // 状态
    public static final String KEY_SOURCE = "来源";                            // 来源
    public static final String KEY_COLLECT_MONEY = "代收金额";                 // 代收金额
    public static final String KEY_DATE = "日期";                              // 日期
    public static final String KEY_TIME = "时间";                              // 时间
    public static final String KEY_RECOMMEND = "推荐";                         // 推荐
    public static final String KEY_EXTRACTION_CODE = "提取码";
    /**
     * Same text as the first label of KEY_PHONE_NUMBER, so getPhoneNUmber already covers it.
     */
    public static final String KEY_DIAL = "联系电话";
    public static final String KEY_SERVICE_NUMBER = "客服电话";
    public static final String KEY_DELIVERY_CODE = "提货码";
    public static final String KEY_COURIERS_EXPRESS_TIME = "派件时间";
    public static final String KEY_CUSTOMER_SERVICE = "客服";
    public static final String KEY_ORDER_STATUS = "订单状态";
    public static final String KEY_RECEIVER = "签收人";
    public static final String KEY_EXPRESS_MONEY = "寄件金额";
  /**
   * Label groups, one per field. The matching getter hands the whole array to find, so a message
   * can use any one wording.
   */
  public static final String[] KEY_RECIPIENT = { "收件人",KEY_RECEIVER };
  public static final String[] KEY_EXPRESS_SEND = { "发件人","投递员",
            "揽投员","派件员","派送员","配送员" };
  public static final String[] KEY_EXPRESS_NUMBER = { "快递单号","物流单号",
            "订单号","运单号" };
  public static final String[] KEY_PHONE_NUMBER = { "联系电话","快递员电话" };
  public static final String[] KEY_TIPS = { "提示","取件提示" };
  public static final String[] KEY_EXPRESS_STATUS = { KEY_STATUS,"寄件状态",
      "签收状态", KEY_ORDER_STATUS};
  public static final String[] KEY_SIGN_FOR_EXPRESS_DATE = { KEY_RECEIPT_DATE,KEY_RECEIPT_TIME};
  /**
   * The pickup-code group holds 21 labels. They range from specific ones such as 取件码 and 提货码 to
   * generic ones such as 密码, 序号 and 编号, and they reuse KEY_TAKE_NO, KEY_EXTRACTION_CODE and
   * KEY_DELIVERY_CODE.
   */
  public static final String[] KEY_TAKE_EXPRESS_CODE = {"取件凭证",KEY_TAKE_NO,
      "取件密码","取件码","取件编号","取货号","取货密码","取货码","取货编号","密码","序号","开箱码",
      "快递编号","快递编码",KEY_EXTRACTION_CODE, "提货号",KEY_DELIVERY_CODE,"暗号","编号","领取编号","提货密码"};
  public static final String[] KEY_TAKE_EXPRESS_ADDRESS = {"取件地址","取货地址",
      "提货地址", "提货地点"};
  public static final String[] KEY_TAKE_EXPRESS_TIME = { "取件时间","提货时间" };
  public static final String[] KEY_EXPRESS_NAME = { "快递公司","快递名称",
            "快递类型","配送公司"};
  /**
   * Two separate money groups: getPaymentMoney searches the pay-at-pickup amount labels, and
   * getPaymentSendMoney searches the freight labels 到付运费 and 运费.
   */
  public static final String[] KEY_PAYMENT_MONEY = { "到付金额","到付款","取件费"};
  public static final String[] KEY_PAYMENT_SEND_MONEY = { "到付运费","运费"};
     
    /**
     * Every getter returns the inherited find's result unchanged for its key or key group.
     * toString treats a null result as a field the message did not carry.
     */
    public DataEntry getPecipient() {
        return find(KEY_RECIPIENT);
    }

    public DataEntry getExpressSend() {
        return find(KEY_EXPRESS_SEND);
    }

    public DataEntry getExpressNumber() {
        return find(KEY_EXPRESS_NUMBER);
    }

    public DataEntry getPhoneNUmber() {
        return find(KEY_PHONE_NUMBER);
    }

    public DataEntry getTips() {
        return find(KEY_TIPS);
    }

    public DataEntry getExpressStatus() {
        return find(KEY_EXPRESS_STATUS);
    }

    public DataEntry getSignForExpressDate() {
        return find(KEY_SIGN_FOR_EXPRESS_DATE);
    }

    public DataEntry getTakeExpressCode() {
        return find(KEY_TAKE_EXPRESS_CODE);
    }

    public DataEntry getTakeExpressAddress() {
        return find(KEY_TAKE_EXPRESS_ADDRESS);
    }

    public DataEntry getTakeExpressTime() {
        return find(KEY_TAKE_EXPRESS_TIME);
    }

    public DataEntry getPackageId() {
        return find(KEY_PACKAGE_ID);
    }

    public DataEntry getCollectMoney() {
        return find(KEY_COLLECT_MONEY);
    }

    public DataEntry getExpressName() {
        return find(KEY_EXPRESS_NAME);
    }

    public DataEntry getTakeExpressPart() {
        return find(KEY_TAKE_EXPRESS_PART);
    }
    
    public DataEntry getPaymentMoney(){
    	return find(KEY_PAYMENT_MONEY);
    }

    public DataEntry getPaymentSendMoney(){
    	return find(KEY_PAYMENT_SEND_MONEY);
    }

    /**
     * Looks up only the single label 寄件金额, not a group.
     */
    public DataEntry getExperssMoney(){
    	return find(KEY_EXPRESS_MONEY);
    }

    public DataEntry getCouriersExpressTime(){
    	return find(KEY_COURIERS_EXPRESS_TIME);
    }
    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        // The base class output comes first, and the card's own section is appended after it.
        stringBuffer.append(super.toString());
        stringBuffer.append("CardExpress");
        stringBuffer.append("\n");
        stringBuffer.append("DataEntry:");
        stringBuffer.append("\t");
        // Only four fields are printed. Each getter is called once for the null test and again for
        // key and value, so find runs three times for every field that is present.
        if (getPecipient() != null) {
            stringBuffer.append("  |  ");
            stringBuffer.append(getPecipient().getKey());
            stringBuffer.append(":");
            stringBuffer.append(getPecipient().getValue());
        }
        if (getExpressNumber() != null) {
            stringBuffer.append("  |  ");
            stringBuffer.append(getExpressNumber().getKey());
            stringBuffer.append(":");
            stringBuffer.append(getExpressNumber().getValue());
        }
        if (getPhoneNUmber() != null) {
            stringBuffer.append("  |  ");
            stringBuffer.append(getPhoneNUmber().getKey());
            stringBuffer.append(":");
            stringBuffer.append(getPhoneNUmber().getValue());
        }
        if (getTakeExpressCode() != null) {
            stringBuffer.append("  |  ");
            stringBuffer.append(getTakeExpressCode().getKey());
            stringBuffer.append(":");
            stringBuffer.append(getTakeExpressCode().getValue());
        }
        // Example: if only the tracking number is found, the card section reads
        // "CardExpress\nDataEntry:\t  |  <key>:<value>\n".
        stringBuffer.append("\n");
        return stringBuffer.toString();
    }
}
