package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared helpers of the parser plug-ins: named timers (reset/tick) for debugging, and the text
 * normalisation the feature changers use.
 */
public class ParseUtilCommon {

	public static boolean debug = false;

	/** Start time of each open timer, per thread. */
	private static final ThreadLocal<Map<String, Long>> TIMERS = new ThreadLocal<Map<String, Long>>() {
		@Override
		protected Map<String, Long> initialValue() {
			return new HashMap<String, Long>();
		}
	};

	/** Total time in milliseconds spent under each timer name. */
	static final Map<String, Long> COST = new HashMap<String, Long>();

	/** Normalised text remembered by preprocess, per thread, so convert need not redo it. */
	private static final ThreadLocal<String[]> LAST = new ThreadLocal<String[]>();

	public static void reset(String name) {
		if (!debug) {
			return;
		}
		TIMERS.get().put(name, System.nanoTime());
	}

	public static void tick(String name) {
		if (!debug) {
			return;
		}
		Long start = TIMERS.get().remove(name);
		if (start == null) {
			return;
		}
		long cost = (System.nanoTime() - start) / 1000000L;
		synchronized (COST) {
			Long total = COST.get(name);
			COST.put(name, total == null ? cost : total + cost);
		}
	}

	public static Map<String, Long> getCost() {
		synchronized (COST) {
			return new HashMap<String, Long>(COST);
		}
	}

	/**
	 * Normalises text and remembers the result under key for the following convert call.
	 */
	public static void preprocess(String text, String key) {
		if (text == null) {
			LAST.remove();
			return;
		}
		LAST.set(new String[] { key, normalize(text) });
	}

	/**
	 * Returns the normalised form of text: the one preprocess kept for key, or a new one.
	 */
	public static String convert(String text, String key) {
		if (text == null) {
			return null;
		}
		String[] last = LAST.get();
		if (last != null && key != null && key.equals(last[0])) {
			LAST.remove();
			return last[1];
		}
		return normalize(text);
	}

	/**
	 * Full-width forms become half-width and the ideographic space a space.
	 */
	public static String normalize(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char c = chars[i];
			if (c == '\u3000') {
				c = ' ';
			} else if (c >= '\uFF01' && c <= '\uFF5E') {
				c = (char) (c - 0xFEE0);
			}
			chars[i] = c;
		}
		return new String(chars);
	}
}
