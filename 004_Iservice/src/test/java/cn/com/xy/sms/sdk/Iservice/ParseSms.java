package cn.com.xy.sms.sdk.Iservice;

import java.io.File;
import java.util.Map;

/**
 * The plug-ins' start: loads PredParser and XNerParser by class name as the SMS SDK does, with the
 * shipped models (pred.dir: 003_cn/data, xner.dir: 004_Iservice/data), classifies the SMS given on
 * the command line and tags the entities of the scene it falls in.
 */
public class ParseSms {

	public static void main(String[] args) throws Exception {
		String sms = String.join(" ", args);
		File predDir = ParserHost.dir("pred.dir", "../003_cn/data");
		File xnerDir = ParserHost.dir("xner.dir", "data");
		System.out.println("SMS: " + sms);

		XRouterInterface pred = ParserHost.load(ParserHost.PRED_PARSER, "pred", ParserHost.params(null), predDir);
		Map<String, Object> scene = pred.parse(sms);
		System.out.println("PredParser: " + scene);
		if (scene == null) {
			return;
		}
		String sceneId = (String) scene.get("sceneId");
		XRouterInterface ner = ParserHost.load(ParserHost.XNER_PARSER, sceneId, ParserHost.params(xnerDir), xnerDir);
		Map<String, Object> entities = ner.parse(sms);
		System.out.println("XNerParser(" + sceneId + "): " + entities);
	}
}
