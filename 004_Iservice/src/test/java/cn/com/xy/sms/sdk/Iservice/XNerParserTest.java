package cn.com.xy.sms.sdk.Iservice;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * XNerParser as the SMS SDK uses it: loaded by class name for the scene PredParser gives, over the
 * shipped model and dictionaries (data/), it lists the entities of the message.
 */
public class XNerParserTest {

	@Test
	@SuppressWarnings("unchecked")
	public void listsTheEntitiesOfTheScene() throws Exception {
		String sms = "您的航班MU2510起飞时间由09:10推迟至11:45。";
		File xnerDir = ParserHost.dir("xner.dir", "data");
		XRouterInterface pred = ParserHost.load(ParserHost.PRED_PARSER, "pred", ParserHost.params(null),
				ParserHost.dir("pred.dir", "../003_cn/data"));
		String sceneId = (String) pred.parse(sms).get("sceneId");
		assertEquals("04a02000", sceneId);

		XRouterInterface parser = ParserHost.load(ParserHost.XNER_PARSER, sceneId, ParserHost.params(xnerDir), xnerDir);
		Map<String, Object> ners = (Map<String, Object>) parser.parse(sms).get("CRF_NERS");
		String line = (String) ners.get("FORMATED_LINE");
		List<String> found = new ArrayList<String>();
		for (List<Object> ner : (List<List<Object>>) ners.get("NERS")) {
			int start = (Integer) ner.get(2);
			int length = (Integer) ner.get(3);
			// the text is the entity's span of the formatted line, which spaces the characters out
			assertEquals(line.substring(start, start + length), ner.get(1));
			found.add(ner.get(0) + "=" + ((String) ner.get(1)).replace(" ", ""));
		}
		assertEquals("[FLIGHT=MU2510, TIME=09:10, TIME=11:45]", found.toString());
	}
}
