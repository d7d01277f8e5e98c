package cn.com.xy.sms.sdk.Iservice;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's side of a parser plug-in, as the SMS SDK takes it: the class is looked up by name,
 * the folder its package was unpacked to is entered in the class's MAP_XPATH under the package
 * version (classEndName), and the instance is made with (sid, params) and used through
 * XRouterInterface. On the phone the lookup goes through the SDK's dex class loader, which asks
 * its parent first; here the plug-in classes are on the class path, whose loader takes that part.
 */
public class ParserHost {

	public static final String PRED_PARSER = "cn.com.xy.sms.sdk.Iservice.PredParser";

	public static final String XNER_PARSER = "cn.com.xy.sms.sdk.Iservice.XNerParser";

	/** Version suffix of the shipped model files: none. */
	public static final String VERSION = "";

	@SuppressWarnings("unchecked")
	public static XRouterInterface load(String className, String sid, Map<String, String> params, File modelDir)
			throws Exception {
		Class<?> cls = Class.forName(className, true, ParserHost.class.getClassLoader());
		Map<String, String> xpath = (Map<String, String>) cls.getField("MAP_XPATH").get(null);
		xpath.put(VERSION, modelDir.getPath());
		XRouterInterface parser = (XRouterInterface) cls.getConstructor(String.class, Map.class)
				.newInstance(sid, params);
		parser.setCache(new HashMap<String, String>());
		return parser;
	}

	/** The params the SDK hands a parser; the dictionary path only matters to XNerParser. */
	public static Map<String, String> params(File dicDir) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("classEndName", VERSION);
		if (dicDir != null) {
			params.put("SMS_DIC_PATH", dicDir.getPath());
		}
		return params;
	}

	/** A model folder: the system property when set, else the given path from the module folder. */
	public static File dir(String property, String fallback) {
		return new File(System.getProperty(property, fallback)).getAbsoluteFile();
	}
}
