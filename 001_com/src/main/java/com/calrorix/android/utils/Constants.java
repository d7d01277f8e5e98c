/*
 * Holds shared string constants for parsing: English category keys with matching Chinese labels,
 * airline sub-category codes and names, film-ticket field labels, model file names, and tags
 * naming where a parse result came from. The class has no methods or state, and every value is a
 * constant string.
 */
package com.calrorix.android.utils;

public class Constants {
    // 解析后的类型
    public static final String CATE_NAME_AIRPLANE = "airplane";// 机票
    public static final String CATE_NAME_HOTEL = "hotel";// 酒店
    public static final String CATE_NAME_TRAIN = "train";// 火车
    public static final String CATE_NAME_BANK = "bank";// 银行
    public static final String CATE_NAME_ELECTRICITY = "electricity";// 电费
    public static final String CATE_NAME_TAPWATER = "tapwater";// 水费
    public static final String CATE_NAME_SCENIC = "scenic";// 景点
    public static final String CATE_NAME_MEETING = "meeting";// 会议
    public static final String CATE_NAME_FILM = "film";// 电影订票
    public static final String CATE_NAME_GPURCHASE = "gpurchase";// 团购
    public static final String CATE_NAME_EPAY = "epay";// 电子支付
    public static final String CATE_NAME_OPERATOR = "operator";// 运营商
    public static final String CATE_NAME_EXPRESS = "express";// 快递

    /**
     * These are Chinese labels for the same thirteen categories as the English keys above, but
     * hotel and train come first, so pair them by name, not by position.
     */
    public static final String CATE_NAME_HOTEL_CH = "酒店";
    public static final String CATE_NAME_TRAIN_CH = "火车";
    public static final String CATE_NAME_AIRPLANE_CH = "机票";
    public static final String CATE_NAME_BANK_CH = "银行";
    public static final String CATE_NAME_ELECTRICITY_CH = "电费";
    public static final String CATE_NAME_TAPWATER_CH = "水费";
    public static final String CATE_NAME_SCENIC_CH = "景点";
    public static final String CATE_NAME_MEETING_CH = "会议";
    public static final String CATE_NAME_FILM_CH = "电影";
    public static final String CATE_NAME_GPURCHASE_CH = "团购";
    public static final String CATE_NAME_EPAY_CH = "电子支付";
    public static final String CATE_NAME_OPERATOR_CH = "运营商";
    public static final String CATE_NAME_EXPRESS_CH = "快递";

    // 航空的二级分类
    public static final String AIRPLANE_SUBCATE_FLIGHT_CODE = "07FFFFFF";// 航班信息
    /**
     * Both codes are eight-character strings that differ only in their fifth and sixth characters,
     * which are 37 here and FF in the flight code.
     */
    public static final String AIRPLANE_SUBCATE_FLIGHT_ALTERATION_CODE = "07FF37FF";// 航班调整通知
    /**
     * These are the display names for the two codes above, in the same order.
     */
    public static final String AIRPLANE_SUBCATE_NAME_FLIGHT = "航班信息";
    public static final String AIRPLANE_SUBCATE_NAME_FLIGHT_ALTERATION = "航班调整通知";

    // 电影订票
    public static final String FILM_PHONE_NUMBER = "手机号码";
    /**
     * These are Chinese field labels for the ticket pickup code, serial number, verification code,
     * cinema, voucher number, phone tail digits and order number, following the phone number label
     * above.
     */
    public static final String FILM_TICKET_CODE = "取票码";
    public static final String FILM_SERIAL_NUMBER = "序列号";
    public static final String FILM_VERIFY_CODE = "验证码";
    public static final String FILM_CINEMA = "电影院";
    public static final String FILM_VOUCH = "凭证号";
    public static final String FILM_PHONE_TAIL_NUMBER = "手机尾号";
    public static final String FILM_ORDER_NUMBER = "订单号";

    // 模型文件名
    public static final String NAME_MODEL_FLIGHT_CITY = "flightCity.model";
    /**
     * These are bare file names with no directory, so the code that loads them must supply the
     * location.
     */
    public static final String NAME_MODEL_FLIGHT_AIRPORT = "flightAirport.model";
    public static final String NAME_MODEL_FILM_NAME = "filmName.model";

    // 解析得到的数据来源
    public static final String FROM_BUBBLE_TO_CARD = "converted";
    /**
     * These are short lowercase tags naming the origin of a parse result; the Chinese comment
     * above gives their meaning.
     */
    public static final String FROM_PARSE_STANDALONE = "standalone";
    public static final String FROM_REGEX_STANDARD = "standard";
}
