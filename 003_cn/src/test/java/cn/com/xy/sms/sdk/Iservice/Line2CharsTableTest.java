package cn.com.xy.sms.sdk.Iservice;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * How the scene parser cuts an SMS into tokens before tagging: each character its own token, every
 * number one token with its digits as 0, then the n-grams.
 */
public class Line2CharsTableTest {

	private static String tokens(String sms, int n) {
		StringBuffer rst = new StringBuffer();
		Line2CharsTable.createTable(rst, sms, " ", n, true);
		return rst.toString();
	}

	@Test
	public void numbersBecomeOneMaskedToken() {
		assertEquals("M U 0000 次 日 抵 达 ", tokens("MU2510次日抵达", 1));
		assertEquals("共 00 ", tokens("共10", 1));
	}

	@Test
	public void addsTheNGramsAfterTheTokens() {
		assertEquals("航 班 0 航/班 班/0 0/ ", tokens("航班1", 2));
	}
}
