/*
 * Describes what a train ticket card must expose: one accessor per field, each returning a
 * CardBase.DataEntry that is read by key and value, plus methods that build per-journey TrainInfo
 * records and seat lists. TrainInfo is a plain holder with public mutable fields. SeatInfo pairs a
 * seat number with a seat type and cannot be changed after it is built.
 */
package com.calrorix.android.smscard;

import java.util.List;
import java.util.Map;

/**
 * 通用火车类型卡片的抽象接口
 */
public interface CardTrainInterface {

	/**
	 * All eleven constructor parameters are Strings, so arguments passed in the wrong order still
	 * compile; keep the order trainNumber, trainOrder, departureTime, arriveTime, seatNumber,
	 * startPlace, endPlace, passenger, entrance, ticketCount, date.
	 */
	class TrainInfo {
		public final static String TAG = TrainInfo.class.getSimpleName();

		// 列车号
		public String trainNumber; 
		// 列车次序
		public String trainOrder; 
		// 出发时间
		public String departureTime;
		// 到达时间
		public String arriveTime;
		// 座位号
		public String seatNumber;
		// 出发站
		public String startPlace;
		// 到达站
		public String endPlace;
		// 乘客
		public String passenger;
		// 检票口
		public String entrance;
		// 车票数量
		public String ticketCount;
		// 日期
		public String date;

		public TrainInfo(
				String trainNumber,String trainOrder, String departureTime, String arriveTime, String seatNumber,
				String startPlace, String endPlace, String passenger,
				String entrance, String ticketCount, String date) {

			this.trainNumber = trainNumber;
			this.trainOrder = trainOrder;
			this.departureTime = departureTime;
			this.arriveTime = arriveTime;
			this.seatNumber = seatNumber;
			this.startPlace = startPlace;
			this.endPlace = endPlace;
			this.passenger = passenger;
			this.entrance = entrance;
			this.ticketCount = ticketCount;
			this.date = date;
		}
	}

	/**
	 * Fields are private and have no setters, so a SeatInfo keeps the values it was constructed
	 * with.
	 */
	public class SeatInfo {
		private String seatNo;
		private String type;

		public SeatInfo(String seatNo, String type) {
			this.seatNo = seatNo;
			this.type = type;
		}

		public String getSeatNo() {
			return seatNo;
		}

		public String getType() {
			return type;
		}

		@Override
		public String toString() {
			// Produces text such as "seatNo:12A,seatType:window", with "null" shown for a missing
			// part.
			return "seatNo:" + seatNo + ",seatType:" + type;
		}
	}

	Map<String, String> dealWithMultiTrainPassengers();
	/**
	 * Builds one journey record from the given key labels together with the extra key/value pairs
	 * passed alongside them.
	 */
	public TrainInfo obtainTravelInfo(String[] keyArray, Map<String, String> extensionData);
	List<TrainInfo> prepareTrainInfoList();
	/**
	 * From here most methods return a single card field as CardBase.DataEntry; implementations
	 * resolve a label for that field.
	 */
	CardBase.DataEntry getBoardingTime();
	CardBase.DataEntry getReminder();

	CardBase.DataEntry getOrderStatus();
	CardBase.DataEntry getOrderNumber();
	CardBase.DataEntry getPaymentOrderId();
	CardBase.DataEntry getTotal();
	CardBase.DataEntry getPlateFormNo();
	CardBase.DataEntry getReferenceNo();
	CardBase.DataEntry getPNR();
	CardBase.DataEntry getTicketVoucher();// 车票
	CardBase.DataEntry getBackTrackingPassager();
	CardBase.DataEntry getBackTrackingTicketCode();
	CardBase.DataEntry getBackTrackingTrainNum();
	CardBase.DataEntry getBackTrackingSeat();
	CardBase.DataEntry getBackTrackingDepartureAddress();
	CardBase.DataEntry getBackTrackingArrivalAddress();
	CardBase.DataEntry getBackTrackingDepartureTime();
	CardBase.DataEntry getBackTrackingArrivalTime();
	CardBase.DataEntry getBackTrackingTicketNum();
	CardBase.DataEntry getBackTrackingOrderId();
	CardBase.DataEntry getAmount();
	CardBase.DataEntry getDueTo();
	CardBase.DataEntry getTicketStatus();
	CardBase.DataEntry getWaitingAddress();
	CardBase.DataEntry getList();
	CardBase.DataEntry getRider();
	CardBase.DataEntry getTicketCheck();
	CardBase.DataEntry getResultNotifyTime();
	CardBase.DataEntry getAccountingDate();
	CardBase.DataEntry getArriveTime();
	CardBase.DataEntry getCoachClass();
	CardBase.DataEntry getTrainNumber();
	CardBase.DataEntry getTrainName();
	CardBase.DataEntry getExpectedDepartureTime();
	CardBase.DataEntry getSeatNumber();
	CardBase.DataEntry getStartPlace();
	CardBase.DataEntry getEndPlace();
	CardBase.DataEntry getEntrance();// 闸机口
	CardBase.DataEntry getReFund();// 退款通知
	CardBase.DataEntry getRefundAmount();// 退款金额
	CardBase.DataEntry getDeductions();// 扣款
	/**
	 * Returns structured seat entries rather than a single DataEntry, so one card can report
	 * several seats.
	 */
	List<SeatInfo> getSeatInfos();// 获取座位信息
	CardBase.DataEntry getDelayedRoute();
	CardBase.DataEntry getCount();
	CardBase.DataEntry getGatePassNo();
	CardBase.DataEntry getDitch();
	CardBase.DataEntry getBuyer();
	CardBase.DataEntry getDepartureTime();
	CardBase.DataEntry getServiceTel();
	CardBase.DataEntry getBookTicketPhoneNum();
	CardBase.DataEntry getElecPolicyNum();
	CardBase.DataEntry getExpress();
	CardBase.DataEntry getFare();

	CardBase.DataEntry getSeatNO();

	CardBase.DataEntry getRefundStatus();
	CardBase.DataEntry getTicketIssueTime();
	CardBase.DataEntry getTicketTime();

	CardBase.DataEntry getTicketDetail();
	CardBase.DataEntry getPayTime();
	CardBase.DataEntry getPRR();
	CardBase.DataEntry getPG_Charges();
	CardBase.DataEntry getPaytm_SC();
	CardBase.DataEntry getIRCTC_SC();
	CardBase.DataEntry getTicketOffice();
	CardBase.DataEntry getTripCode();
	CardBase.DataEntry getTripID();
	CardBase.DataEntry getDeliveredAddress();
	CardBase.DataEntry getPassengerEmailId();

}
