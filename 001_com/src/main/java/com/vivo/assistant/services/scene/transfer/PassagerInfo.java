/*
 * Serializable holder of one passenger's ticket details, all kept as strings, with plain getters
 * and setters, JSON export through JsonUtils and a multi-line toString for logs. The int constants
 * name ticket event codes that cover both train tickets and flights.
 */
package com.vivo.assistant.services.scene.transfer;

import com.vivo.common.util.JsonUtils;

import java.io.Serializable;

public class PassagerInfo implements Serializable{


	/**
	 * The codes run from 0 to 8, then 10, then 255, with no constant for 9, so code that switches
	 * on these values must not assume a contiguous range.
	 */
	public static final int TICKET_CONFIRM_REMINDER=0;//买票提醒
	public static final int TICKET_PURCHASED_SUCCESS=1;//购票成功
	public static final int TICKET_RETURN_SUCCESS=2;//退票成功
	public static final int TICKET_BUY_SUCCESS=3;//买票成功
	public static final int TICKET_RETURN_NOTIFY=4;//退票提醒
	public static final int TICKET_CHANGE_SUCCESS=5;//改签成功
	public static final int AIR_TICKET_CHANGES=6;//航班变更提醒
	public static final int FLIGHT_CANCELLED_NOTIFY=7;//航班被取消提醒
	public static final int FLIGHT_TICKET_PAID_SUCCESS=8;//支付成功提醒
	public static final int FLIGHT_CHECK_IN_CANCEL_SUCCESS=10;//值机退票成功提醒
	public static final int FLIGHT_NO_PARSER_DETAIL_TYPE=255;//飞机业务无解析详情

	private String mSerialNumber;//序列号
	private String mTicketOrder;//订单号
	private String mSeatNumber;//座位号
	private String mTicketNumber;//票号
	private String mDelayTime;//延期时间
	private String mBuyer;//购买者
	private String mPassager;//乘客
	private String mStartPlace;//启程地
	private String mStartTime;//启程时间
	private String mEndPlace;//抵达地
	private String mEndTime;//抵达时间
	private String mTicketVoucher;//票证（纸质票，电子票等）

	/**
	 * Flight-related details that, unlike the fields above, carry no inline label and are left out
	 * of toString.
	 */
	private String mOriginalFlightNo;
	private String mOriginalFlintDate;
	private String mCheckOffice;

	/**
	 * Terminal and gate details, which toString also leaves out.
	 */
	private String mStartTerminal;
	private String mEndTerminal;
	private String mGate;

	/**
	 * Each accessor pair mirrors its field name including the m prefix, as getmX and setmX.
	 */
	public String getmOriginalFlightNo() {
		return mOriginalFlightNo;
	}

	public void setmOriginalFlightNo(String mOriginalFlightNo) {
		this.mOriginalFlightNo = mOriginalFlightNo;
	}

	public String getmOriginalFlintDate() {
		return mOriginalFlintDate;
	}

	public void setmOriginalFlintDate(String mOriginalFlintDate) {
		this.mOriginalFlintDate = mOriginalFlintDate;
	}

	public String getmCheckOffice() {
		return mCheckOffice;
	}

	public void setmCheckOffice(String mCheckOffice) {
		this.mCheckOffice = mCheckOffice;
	}

	public String getmStartTerminal() {
		return mStartTerminal;
	}

	public void setmStartTerminal(String mStartTerminal) {
		this.mStartTerminal = mStartTerminal;
	}

	public String getmEndTerminal() {
		return mEndTerminal;
	}

	public void setmEndTerminal(String mEndTerminal) {
		this.mEndTerminal = mEndTerminal;
	}

	public String getmGate() {
		return mGate;
	}

	public void setmGate(String mGate) {
		this.mGate = mGate;
	}


	public String getmSerialNumber() {
		return mSerialNumber;
	}

	public void setmSerialNumber(String mSerialNumber) {
		this.mSerialNumber = mSerialNumber;
	}

	public String getmTicketOrder() {
		return mTicketOrder;
	}

	public void setmTicketOrder(String mTicketOrder) {
		this.mTicketOrder = mTicketOrder;
	}

	public String getmSeatNumber() {
		return mSeatNumber;
	}

	public void setmSeatNumber(String mSeatNumber) {
		this.mSeatNumber = mSeatNumber;
	}

	public String getmTicketNumber() {
		return mTicketNumber;
	}

	public void setmTicketNumber(String mTicketNumber) {
		this.mTicketNumber = mTicketNumber;
	}

	public String getmDelayTime() {
		return mDelayTime;
	}

	public void setmDelayTime(String mDelayTime) {
		this.mDelayTime = mDelayTime;
	}

	public String getmBuyer() {
		return mBuyer;
	}

	public void setmBuyer(String mBuyer) {
		this.mBuyer = mBuyer;
	}

	public String getmPassager() {
		return mPassager;
	}

	public void setmPassager(String mPassager) {
		this.mPassager = mPassager;
	}

	public String getmStartPlace() {
		return mStartPlace;
	}

	public void setmStartPlace(String mStartPlace) {
		this.mStartPlace = mStartPlace;
	}

	public String getmStartTime() {
		return mStartTime;
	}

	public void setmStartTime(String mStartTime) {
		this.mStartTime = mStartTime;
	}

	public String getmEndPlace() {
		return mEndPlace;
	}

	public void setmEndPlace(String mEndPlace) {
		this.mEndPlace = mEndPlace;
	}

	public String getmEndTime() {
		return mEndTime;
	}

	public void setmEndTime(String mEndTime) {
		this.mEndTime = mEndTime;
	}

	/**
	 * Serializes the whole object through JsonUtils, whereas toString lists only part of the
	 * fields.
	 */
	public String getJsonString(){
		return JsonUtils.toJson(this);
	}

	public String getmTicketVoucher() {
		return mTicketVoucher;
	}

	public void setmTicketVoucher(String mTicketVoucher) {
		this.mTicketVoucher = mTicketVoucher;
	}

	/**
	 * Lists eleven fields, one per line. The serial number and the six flight, terminal and gate
	 * fields are left out, and unset fields print as "null".
	 */
	@Override
	public String toString() {
		return "mTicketOrder:"+mTicketOrder
				+"\nmSeatNumber:"+mSeatNumber
				+"\nmDelayTime:"+mDelayTime
				+"\nmBuyer:"+mBuyer
				+"\nmTicketNumber:"+mTicketNumber
				+"\nmPassager:"+mPassager
				+"\nmStartPlace:"+mStartPlace
				+"\nmStartTime:"+mStartTime
				+"\nmEndPlace:"+mEndPlace
				+"\nmEndTime:"+mEndTime
				+"\nmTicketVoucher:"+mTicketVoucher;
	}
}
