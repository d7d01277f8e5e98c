/*
 * Exposes the fields of a hotel-booking SMS card as DataEntry lookups through the inherited find.
 * Each field maps either to one Chinese label or to a group of alternative labels, and its getter
 * passes that to find. Several single-label constants share text with each other or with entries
 * of the groups, so one message label can satisfy more than one getter. toString appends the base
 * description, then prints check-in time, departure time and order number for whichever are found.
 */
package com.calrorix.android.smscard;

/**
 * 短信卡片-酒店
 */
public class CardHotel extends CardBase {
    /**
     * Single-label keys. Some hold the same text: KEY_TEL and KEY_DIAL are both 电话,
     * KEY_DURATION_STAY equals an entry of KEY_TIME_LENGTH, and KEY_HOTEL equals the first label
     * of KEY_HOTEL_NAME.
     */
    public static final String KEY_CHECK_IN = "入住酒店";              // 入住酒店
    public static final String KEY_IN_TIME = "入住时间";               // 入住时间
    public static final String KEY_IN_DATE = "入住日期";               // 入住日期
    public static final String KEY_OUT_TIME = "离店时间";              // 离店时间
    public static final String KEY_OUT_DATE = "离店日期";              // 离店日期
    public static final String KEY_TYPE = "类型";                      // 类型
    public static final String KEY_ROOM = "房型";                      // 房型
    public static final String KEY_ROOM_COUNT = "";                    // 房量
    public static final String KEY_DURATION_STAY = "入住天数";         // 入住天数
    public static final String KEY_VOUCHER = "券码";                   // 券码
    public static final String KEY_VOUCHER_1 = "券号";                 // 券号
    public static final String KEY_CHECK_IN_REMIND = "入住提醒";       // 入住提醒
    public static final String KEY_BUILD_NO = "楼号";                  // 楼号
    public static final String KEY_OPERATION = "操作";                 // 操作
    public static final String KEY_CUSTOMER_SERVICE = "客服";          // 客服
    public static final String KEY_REMIND = "提醒";                    // 提醒
    public static final String KEY_CONFIRM_NUMBER = "确认号";          // 确认号
    /**
     * Reused as the first label of KEY_ORDER_NO, next to 订单尾号, a label for the trailing digits of
     * the order number.
     */
    public static final String KEY_ORDER = "订单号";                   // 订单号
    public static final String KEY_TIME = "时间";                      // 时间
    public static final String KEY_NAME = "酒店名称";                  // 酒店名称
    public static final String KEY_HOTEL_DIAL = "酒店电话";            // 酒店电话
    public static final String KEY_KEEP = "保留至";                    // 保留时间
    public static final String KEY_KEEP_TIME = "保留时间";             // 保留时间
    public static final String KEY_TEL = "电话";                       // 电话
    public static final String KEY_ADDRESS = "地址";                   // 地址
    public static final String KEY_CANNEL_ORDER = "取消订单";          // 取消订单
    public static final String KEY_DATE = "日期";                      // 日期
    public static final String KEY_CONTENT = "内容";                   // 内容
    public static final String KEY_DIAL = "电话";                      // 电话
    public static final String KEY_HOTEL = "酒店名";                   // 酒店名
    public static final String KEY_CUSTOMER = "客户";                  // 客户
    public static final String KEY_PERSONS = "入住人";                 // 入住人
    public static final String KEY_AMOUNT = "金额";                    // 金额
    public static final String KEY_PRICE = "";                         // 单价／房价
    public static final String KEY_COUNT = "数量";                     // 总数
    public static final String KEY_RECOMMEND = "推荐";                 // 推荐
    public static final String KEY_HOTEL_1 = "酒店";                    // 酒店
    public static final String KEY_HOTEL_ADDRESS = "酒店地址";         // 酒店地址
    public static final String KEY_HOTEL_CASH = "前台现付";            // 前台现付
    public static final String KEY_HOTEL_ASSURE = "担保金额";          // 担保 金额
    public static final String KEY_HOTEL_REIMBURSE = "退款金额";       // 退款 金额
    public static final String KEY_RETURN_MOONEY = "返现";             // 返现
    public static final String KEY_KEEP_TIME_1 = "预留时间";           // 预留时间
    public static final String KEY_CHECK_VOUCHER = "入住凭证";         // 入住凭证
    public static final String KEY_DIAL_1 = "联系电话";                // 联系电话
    public static final String KEY_STATUS = "状态";                    // 状态
    public static final String KEY_TYPE_DIAL = "类型电话";             // 类型电话
  /**
   * Label groups, one per field; the matching getter hands the whole array to find. For example, a
   * message labelled 退房时间 instead of 离店时间 still feeds getOutTime through KEY_DEPARTURE_TIME.
   */
  public static final String[] KEY_IN_TIME_ARRAY = { KEY_IN_TIME,KEY_IN_DATE };
  public static final String[] KEY_DEPARTURE_TIME = { KEY_OUT_TIME,"退房时间" };
  /**
   * Mixes 到期时间 with the arrival labels 到店时间 and 最晚到店时间. The hold-until wording lives separately in
   * KEY_RETAIN_TIME.
   */
  public static final String[] KEY_DEADLINE = { "到期时间","到店时间","最晚到店时间" };
  public static final String[] KEY_TIME_LENGTH = { "入住时长","入住天数","居住天数" };
  public static final String[] KEY_ORDER_NO = { KEY_ORDER,"订单尾号" };
  /**
   * Repeats the texts of KEY_HOTEL_DIAL and KEY_DIAL_1 as literals but not the bare 电话 of KEY_TEL
   * and KEY_DIAL, so getPhone does not search that shorter label.
   */
  public static final String[] KEY_PHONE = { "酒店电话","预约电话","联系电话" };
  public static final String[] KEY_PERSON = { KEY_PERSONS, "预定人","预订人" };
  public static final String[] KEY_ROOM_NUM = { "房间数","订房数量" };
  /**
   * The literal 房型 has the same text as KEY_ROOM; KEY_TYPE adds the broader label 类型.
   */
  public static final String[] KEY_ROOM_STYLE = { "房型",KEY_TYPE };
  public static final String[] KEY_HOTEL_NAME = { "酒店名",KEY_NAME };
  public static final String[] KEY_SITE = { KEY_ADDRESS, KEY_HOTEL_ADDRESS };
  /**
   * Ten wordings of the booking's total price, from KEY_AMOUNT's 金额 to order-price labels such as
   * 订单总价 and the plain 价格.
   */
  public static final String[] KEY_MONEY = { KEY_AMOUNT,"总房价","总价格","总价","总金额",
        "房价","房费总价","订单价格","订单总价", "价格" };
  /**
   * getHotelPay searches these pay-on-arrival labels, while getHotelCash searches only 前台现付, so
   * the two getters never share a label.
   */
  public static final String[] KEY_HOTEL_PAY = { "到店支付", "到店支付金额" };
  /**
   * Five hold-time labels: the three constants KEY_KEEP_TIME, KEY_KEEP and KEY_KEEP_TIME_1 plus
   * two literals.
   */
  public static final String[] KEY_RETAIN_TIME = { KEY_KEEP_TIME, KEY_KEEP, "最晚保留时间","最晚预留", KEY_KEEP_TIME_1 };

    /**
     * Every getter returns the inherited find's result unchanged. toString treats null as a field
     * the message did not carry.
     */
    public DataEntry getInTime() {
        return find(KEY_IN_TIME_ARRAY);
    }

    public DataEntry getOutTime() {
        return find(KEY_DEPARTURE_TIME);
    }

    public DataEntry getDeadline() {
        return find(KEY_DEADLINE);
    }

    public DataEntry getTimeLength() {
        return find(KEY_TIME_LENGTH);
    }

    public DataEntry getOrderNo() {
        return find(KEY_ORDER_NO);
    }

    public DataEntry getPhone() {
        return find(KEY_PHONE);
    }

    public DataEntry getPerson() {
        return find(KEY_PERSON);
    }

    public DataEntry getRoomNum() {
        return find(KEY_ROOM_NUM);
    }

    public DataEntry getRoomStyle() {
        return find(KEY_ROOM_STYLE);
    }

    public DataEntry getHotelName() {
        return find(KEY_HOTEL_NAME);
    }

    public DataEntry getAddress() {
        return find(KEY_SITE);
    }
    public DataEntry getAmount() {
        return find(KEY_MONEY);
    }

    public DataEntry getHotelPay(){
    	return find(KEY_HOTEL_PAY);
    }

    /**
     * From here on, most getters pass a single String key instead of a group, so each of them
     * searches one label only.
     */
    public DataEntry getHotelAssure(){
    	return find(KEY_HOTEL_ASSURE);
    }

    public DataEntry getHotelReimburse(){
    	return find(KEY_HOTEL_REIMBURSE);
    }

    public DataEntry getConfirmNumber(){
    	return find(KEY_CONFIRM_NUMBER);
    }

    public DataEntry getReturnMooney(){
    	return find(KEY_RETURN_MOONEY);
    }

    public DataEntry getRetainTime(){
    	return find(KEY_RETAIN_TIME);
    }

    public DataEntry getHotelCash(){
    	return find(KEY_HOTEL_CASH);
    }

    public DataEntry getCheckVoucher(){
    	return find(KEY_CHECK_VOUCHER);
    }

    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        // The base class output comes first, and this card's section follows it.
        stringBuffer.append(super.toString());
        stringBuffer.append("CardHotel");
        stringBuffer.append("\n");
        stringBuffer.append("DataEntry:");
        stringBuffer.append("\t");
        // Only three fields are printed. Each getter is called once for the null test and again
        // for key and value, so find runs three times for every field that is present.
        if (getInTime() != null) {
            stringBuffer.append("  |  ");
            stringBuffer.append(getInTime().getKey());
            stringBuffer.append(":");
            stringBuffer.append(getInTime().getValue());
        }
        if (getOutTime() != null) {
            stringBuffer.append("  |  ");
            stringBuffer.append(getOutTime().getKey());
            stringBuffer.append(":");
            stringBuffer.append(getOutTime().getValue());
        }
        if (getOrderNo() != null) {
            stringBuffer.append("  |  ");
            stringBuffer.append(getOrderNo().getKey());
            stringBuffer.append(":");
            stringBuffer.append(getOrderNo().getValue());
        }
        // Example: with check-in time and order number found, the section reads
        // "CardHotel\nDataEntry:\t  |  <key>:<value>  |  <key>:<value>\n".
        stringBuffer.append("\n");
        return stringBuffer.toString();
    }
}
