package cn.com.xy.sms.sdk.Iservice;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Map;

import org.junit.Test;

/** What the entity parser gives when it has nothing to give: a scene with no model, a message with no text. */
public class XNerParserRulesTest {

	private static XRouterInterface parserFor(String sceneId) throws Exception {
		File xnerDir = ParserHost.dir("xner.dir", "data");
		return ParserHost.load(ParserHost.XNER_PARSER, sceneId, ParserHost.params(xnerDir), xnerDir);
	}

	@Test
	public void aSceneWithoutAModelGivesNoResult() throws Exception {
		assertNull(parserFor("99z99000").parse("您的航班MU2510起飞时间由09:10推迟至11:45。"));
	}

	@Test
	public void anEmptyMessageGivesNoEntities() throws Exception {
		Map<String, Object> result = parserFor("04a02000").parse("");
		assertTrue(String.valueOf(result), result.isEmpty());
	}
}
