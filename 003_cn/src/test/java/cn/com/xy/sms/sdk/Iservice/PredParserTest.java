package cn.com.xy.sms.sdk.Iservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * PredParser as the SMS SDK uses it: loaded by class name over the shipped models (data/), it
 * gives the scene of a message.
 */
public class PredParserTest {

	@Test
	public void givesTheSceneOfAnSms() throws Exception {
		XRouterInterface parser = ParserHost.load(ParserHost.PRED_PARSER, "pred", ParserHost.params(null),
				ParserHost.dir("pred.dir", "data"));

		assertEquals("04a02000", parser.parse("您的航班MU2510起飞时间由09:10推迟至11:45。").get("sceneId"));
		assertEquals("02a03000", parser.parse("截至11月5日，您本月套餐内流量已使用2.3GB，剩余流量1.7GB。").get("sceneId"));
		// no scene is sure enough for a chat message
		assertNull(parser.parse("明天一起去看电影吧"));
	}
}
