/*
 * Describes a movie-ticket card built on CardBase. String constants and alias arrays name the
 * card's fields, and each getter passes one key or alias list to the inherited find or
 * findArrayList to pull that field's entry. getChannel instead tests the card's sign against a
 * regular expression that is decrypted once, when the class loads. toString joins the base text
 * with four of these fields.
 */
package com.calrorix.android.smscard;

import android.text.TextUtils;

import com.calrorix.android.contacts.common.DataBus;
import com.calrorix.android.contacts.common.util.SecurityUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardMovie extends CardBase {
	public static final String KEY_MOVIE_NAME = "电影名";
	public static final String KEY_TIME = "时间";
	public static final String KEY_MOVIE_THEATRE = "电影院";
	public static final String KEY_HALL = "影厅";
	public static final String KEY_SEAT_NUMBER = "座位号";
	public static final String KEY_TICKET_VOUCHER = "取票凭证";
	public static final String KEY_TICKET_ADDRESS = "取票地址";
	public static final String KEY_SERVICE_NUMBER = "客服电话";

	/**
	 * Holds the same text as KEY_MOVIE_THEATRE, so either constant names the same field.
	 */
	public static final String KEY_CINEMA = "电影院";
	public static final String KEY_DATE = "日期";
	public static final String KEY_VOUCHER = "券号";
	public static final String KEY_CHANNEL = "购票渠道";
	public static final String KEY_VIEW_REMIND = "观影提示";
	public static final String KEY_REMIND = "提醒";
	public static final String KEY_CINEMA_ADDRESS = "影院地址";
	public static final String KEY_SEAT = "座次";
	public static final String KEY_TYPE = "类型";
	public static final String KEY_COUNT = "数量";

	/**
	 * Alias arrays list alternative labels for one field; the getters pass the whole array to find
	 * or findArrayList rather than a single label.
	 */
	public static final String[] KEY_HOUR = { "放映时间", "观影时间", "开场时间" };
	public static final String[] KEY_COUPON_NUMBER = { "取票凭证", "兑换码", "劵码",
			"取票码", "密码", "票码", "认证码", "验票码", "出票号", "验证码", "取票密码", "凭证号",
			"取票号" };
	public static final String[] KEY_TAKE_TICKET_ADDRESS = { "取票处", "取票地址" };
	/**
	 * Its second label equals the KEY_COUNT text, and getCount reaches that label through this
	 * array rather than through KEY_COUNT.
	 */
	public static final String[] KEY_NUMBER = { "票数", "数量" };
	public static final String[] KEY_TAKE_TICKET_TIME = { "取票时间", "取票截止时间" };

	public static final String[] KEY_DEADLINE = { "到期时间", "失效时间", "失效日期",
			"有效期", "截止日期" };
	public static final String[] KEY_CONTENT = { "团购内容", "购买内容", "预售劵名称" };
	public static final String[] KEY_COUPON_ORDER = { "卷号", "序列号",
			"序号", "票号", "订单号" };

	private static String encryptedRegrex1String = "f8d819a08ac5477beff360ad76bb3a3016bf06c5b0b1d0a79e5036d6df8e5683bdc3c77521208e4c24d0982abd324703e3b2e82701c6f7dcd9bff03e4e26c13e30ab4720f036b7fa3b02413f47414da265e8bfbe23b337339ede159533e47a7a5c3109e9e8ac4e77e7e34f88a0ea21e7cc891042deed8a1d2b922e8a8ff408ee1ded229158487331ec5eb6dfb457d926c5f1ec1502d30bab4b97bcc5084743ac026166613c4dfc81048e70b6947eeb850c7da0139829af04e3e2cdf990fda0d1ac2ae704a884f6b2651596545095f5dd034ee01868ce5eb3949229bd7581f3e84f9ee683c4108d7296930186d438a18ce519b07490a201206a2b65e84e3babdeb2b94efc2130f0485f8d04694992b04dda6fe12d8252c8c88fd2d20fee3124e8396d6cc416facb31cc1a7b069a78305bee30b5c86e1dacf934d831c9b4d459c2e97a90ad324b1c60927df0e93dfd3bd77c4cea3283e84598dd87b89ba0764c4adf329615156f11370862574445d076f9d3278ef6bc5bd516bf66b5e9bd56fc7d00548cf20aafc9557298f0ab8333d806774e6c216b0568b73e300ba215eac894cbab4766a6a41d1292ca01bf835d0605296139c6cdf2b5b96709fedb7e779f3db5d3fc7596f82f007507e86417075cfab6fd823665c5430ce92b1d4227b7a395afc8901ee56872b37674dc5683f9f9ebc97b5e0d23c60e26e0c61e787f755a12301d8add44165a69c7fdbeae5ada92199f69c5a201fc28d048343ae6259e0c41104c23f83c04d2c213034bca2c51417c02abee164906a0d810f69d90d12497da828f7cac9448591398c5e1440a9ff14e480a4a1c7aa9f1b40d3e0a8b68fa168e2f3f0a52cc218d40c97b5e0d23c60e268fcfed046e73c43a3e8e7c10ba8cb07285482b692ef703300c2ffba476937ea713f9e460b206885fccf030f4983f98f71352d879c674fa62e967698143d0525f2a4976ea88511abbaf769fe85186f0bee1eae86bda8af982c958be12144f9e8bd1e0ca18dd558d79f3402352c075e9f2cfac936ad478753e52c517038bfbd1763c57097a7fa4a8d4ff3dd9f066f5484ce915d2e343496794e80afe868e59e1cd6a7e872f031f51b11f4297554e8aad52aa8faa1dc058bfc93d078bfbd6dd7f8c5f27fa38e9b56f1d3f44e1596df3791104ead496ca48238c0f9aec415e12cdb7";
	/**
	 * Decrypted once during static initialisation with SecurityUtil.desDecrypt and the
	 * DataBus.FILE_MASK key, giving the pattern that getChannel compiles. This relies on
	 * encryptedRegrex1String being initialised first, which the textual order of the two static
	 * fields guarantees.
	 */
	private static String preRegex1String = SecurityUtil.desDecrypt(
			encryptedRegrex1String, DataBus.FILE_MASK);

	/**
	 * Returns the sign as the ticket channel entry when it matches the
	 * channel pattern, otherwise null.
	 */
	public DataEntry getChannel() {
		String sign = getSign();
		// A null or empty sign returns early, so the pattern never runs on missing input.
		if (TextUtils.isEmpty(sign)) {
			return null;
		}
		// The pattern is compiled anew on every call. matches() requires the whole sign to fit the
		// pattern, not just a substring of it.
		Pattern pattern = Pattern.compile(preRegex1String);
		Matcher matcher = pattern.matcher(sign);
		if (matcher.matches()) {
			DataEntry dataEntry = new DataEntry();
			dataEntry.setKey(KEY_CHANNEL);
			dataEntry.setValue(sign);
			return dataEntry;
		} else {
			return null;
		}
	}

	public DataEntry getCinema() {
		return find(KEY_CINEMA);
	}

	public DataEntry getCinemaAddrss() {
		return find(KEY_CINEMA_ADDRESS);
	}

	public DataEntry getContent() {
		return find(KEY_CONTENT);
	}

	/**
	 * Reads the KEY_NUMBER aliases, one of which equals KEY_COUNT.
	 */
	public DataEntry getCount() {
		return find(KEY_NUMBER);
	}

	/**
	 * Collects every entry under the order-style labels, while getCouponArrayNumber does the same
	 * for the redemption-code labels.
	 */
	public ArrayList<DataEntry> getCouponArray() {
		return findArrayList(KEY_COUPON_ORDER);
	}

	public ArrayList<DataEntry> getCouponArrayNumber() {
		return findArrayList(KEY_COUPON_NUMBER);
	}

	public DataEntry getCouponNumber() {
		return find(KEY_COUPON_NUMBER);
	}

	public DataEntry getCouponOrder() {
		return find(KEY_COUPON_ORDER);
	}

	public DataEntry getDeadLine() {
		return find(KEY_DEADLINE);
	}

	public DataEntry getHall() {
		return find(KEY_HALL);
	}

	public DataEntry getMovieName() {
		return find(KEY_MOVIE_NAME);
	}

	public DataEntry getSeatNumber() {
		return find(KEY_SEAT_NUMBER);
	}

	public DataEntry getTakeTicketADDRESS() {
		return find(KEY_TAKE_TICKET_ADDRESS);
	}

	public DataEntry getTakeTicket_Time() {
		return find(KEY_TAKE_TICKET_TIME);
	}

	/**
	 * Looks up the screening-time aliases in KEY_HOUR, not the single KEY_TIME label.
	 */
	public DataEntry getTime() {
		return find(KEY_HOUR);
	}

	public DataEntry getViewRemind() {
		return find(KEY_VIEW_REMIND);
	}

	@Override
	public String toString() {
		// Output starts with the base card's text and then a CardMovie line. Each field that is
		// present adds a "  |  key:value" segment, in the order movie name, time, coupon number,
		// cinema address. The text ends with a newline.
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString());

		sb.append("CardMovie");
		sb.append("\n");
		sb.append("DataEntry:");
		sb.append("\t");

		// Each getter is called three times per field, once for the null test and once each for
		// key and value, so each field is looked up three times.
		if (getMovieName() != null) {
			sb.append("  |  ");
			sb.append(getMovieName().getKey());
			sb.append(":");
			sb.append(getMovieName().getValue());
			sb.append("");
		}
		if (getTime() != null) {
			sb.append("  |  ");
			sb.append(getTime().getKey());
			sb.append(":");
			sb.append(getTime().getValue());
		}
		if (getCouponNumber() != null) {
			sb.append("  |  ");
			sb.append(getCouponNumber().getKey());
			sb.append(":");
			sb.append(getCouponNumber().getValue());
		}
		if (getCinemaAddrss() != null) {
			sb.append("  |  ");
			sb.append(getCinemaAddrss().getKey());
			sb.append(":");
			sb.append(getCinemaAddrss().getValue());
		}

		sb.append("\n");
		return sb.toString();
	}
}
