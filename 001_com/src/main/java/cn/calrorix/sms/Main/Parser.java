/*
 * Routes an SMS, given its sender and text, to a category recognizer. A Parser is built once
 * through InstanceHolder. Construction resets the shared pattern cache in StaticUtil, reads the
 * supported category names and initializes StaticUtil from a supplied or file-loaded config.
 * recognize walks the config's numbered dispatcher entries in order, matches each regex against
 * normalized text and hands the message to the first supported Category that getCategory resolves;
 * that Category is created on first use and kept in a synchronized map.
 */
package cn.calrorix.sms.Main;

import cn.calrorix.sms.Category.Category;
import cn.calrorix.sms.Config.Config;
import cn.calrorix.sms.Entity.Recognition;
import cn.calrorix.sms.Util.Constants;
import cn.calrorix.sms.Util.Normalization;
import cn.calrorix.sms.Util.StaticUtil;
import cn.calrorix.sms.Util.StringUtil;
import cn.calrorix.sms.cache.lru.LRUCache;

import com.calrorix.sdk.parser.DataManagerConfig;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Parser implements Serializable {

    public final static  String NAME_OPERATOR ="operator";
    public final static  String NAME_TAPWATER ="tapwater";
    public static final String NAME_ELECTRICITY = "electricity";
	private static boolean precompile;
	private static boolean setPrecompileAndCacheSizeValid;
	private static int cacheSize = 100;



	private Map<String, Category> categories;

	/**
	 * Names from the constructor's comma split, used as an allow-list by both getCategory and
	 * recognize; entries are not trimmed.
	 */
	private List<String> supportCategoryList;

	private static final Long serialVersionUID = -5809782578272943999L;

	public static void closePrecompile() {
		if (setPrecompileAndCacheSizeValid) {
            precompile=false;
        }
	}

    public static int getCacheSize() {
		return cacheSize;
	}

	/**
	 * Returns null for a name outside supportCategoryList; otherwise it reads the map and, on a
	 * miss, gets the Category from StaticUtil.getCategory and stores it for later calls.
	 */
	private Category getCategory(String category_name) {
		if (supportCategoryList == null || !supportCategoryList.contains(category_name)) {
            return null;
        }

		Category cate=null;
		if (categories==null){
            categories = Collections.synchronizedMap(new HashMap<String, Category>());
        }

        cate = categories.get(category_name);
			if (cate == null) {
                cate= StaticUtil.getCategory(category_name);
                if(categories!=null) {
                    categories.put(category_name, cate);
                }
			}

		return cate;
	}

    public static Parser getInstance(String supportCategory, String configPath, DataManagerConfig config) {
        return InstanceHolder.getSingleton(supportCategory, configPath, config);
    }

    public static boolean isPrecompile() {
		return precompile;
	}

	public static void setCacheSize(int cacheSize) {
		if (Parser.setPrecompileAndCacheSizeValid) {
            Parser.cacheSize = cacheSize;
        }
	}

	public Parser(String supportCategory, String configPath, DataManagerConfig cloundConfig) {
		setPrecompileAndCacheSizeValid=false;
        categories = Collections.synchronizedMap(new HashMap<String, Category>());
			// Replaces the static pattern cache shared through StaticUtil with a new one sized by
			// cacheSize.
			StaticUtil.patternCache= new LRUCache<>(cacheSize);
		if (StringUtil.isEmpty(configPath)) {
            configPath = "conf/";
        }


		// supportCategory must be non-null; for example "bank,operator" yields ["bank",
		// "operator"].
		supportCategoryList = Arrays.asList(supportCategory.split(","));
        // Without a supplied config, the key-value pairs from configPath + "config.txt"
        // (conf/config.txt by default) are wrapped in a Config.
        if (cloundConfig == null) {
            Map<String, String> config = StaticUtil.loadFile2Map(configPath + "config.txt");
            cloundConfig = new Config(config);
        }

        StaticUtil.init(cloundConfig, configPath);

	}

    public Recognition recognize(String phone, String text) {
        Recognition card = new Recognition();
		// A sender that StringUtil.isValidPhoneNumber accepts gets an empty Recognition without
		// any matching.
		if (StringUtil.isValidPhoneNumber(phone)) {
            return card;
        }

        String normalizedText = Normalization.normalize(text);
		// The senders 10010, 10086 and 10001, and any sender starting with 10086, skip the
		// dispatcher loop and also get the empty Recognition.
		if (!phone.matches("100(?:10|86|01)")) {
			String cate = "";
			if(!phone.startsWith("10086"))
			for (int i=1;i<=Integer.valueOf(StaticUtil.config.get("dispatchersSize"));i++) {
				String regex_cate = StaticUtil.config.get("dispatchers"+i);
				String[] regex_category = regex_cate.split("##");


				if (regex_category.length != 2) {
                    continue;
                }
				cate = regex_category[1];
				if (supportCategoryList == null || !supportCategoryList.contains(cate)) {
                    continue;
                }
				// This reassignment persists, so dispatchers checked after an operator entry match
				// against the operator-normalized text.
				if(cate.equals(NAME_OPERATOR)){
                    normalizedText=Normalization.normalize(text,NAME_OPERATOR);
                }
				Pattern pa = StaticUtil.getPatternCacheIfNotExistThenAdd(regex_category[0]);
				Matcher matcher =pa.matcher(normalizedText);
				boolean isFined= matcher.find();
				// The regex is tested before category-specific normalization; on a hit the text is
				// normalized again for the matched category before recognition.
				if (isFined) {
					if(cate.equals(NAME_TAPWATER)){
                        normalizedText=Normalization.normalize(text,NAME_TAPWATER);
                    }else if(cate.equals(NAME_ELECTRICITY)){
                        normalizedText=Normalization.normalize(text,NAME_TAPWATER);
                    }else if(cate.equals(Constants.CATE_NAME_MEETING)){
                        normalizedText=Normalization.normalize(text,Constants.CATE_NAME_MEETING);
                    }else if(cate.equals(Constants.CATE_NAME_EBUSINESS)){
                        normalizedText=Normalization.normalize(text,Constants.CATE_NAME_EBUSINESS);
                    }

					Category category = getCategory(cate);
					// A null Category lets the loop go on to the next dispatcher; the first
					// non-null one ends it.
					if (category!=null) {
                        // meeting is recognized on the original text
                        if(cate.equals(Constants.CATE_NAME_MEETING)){
                            card=category.recognition(phone,text);
                        }else {
                            card = category.recognition(phone, normalizedText);
                        }
						break;
					}
				}
			}
		}
		return card;
	}

    public static class InstanceHolder {

        private static volatile Parser singleton = null;

        private InstanceHolder() {
        }

        /**
         * Double-checked locking on the volatile field builds the Parser once; arguments passed on
         * later calls are ignored and the existing instance is returned.
         */
        private static Parser getSingleton(String supportCategory, String configPath, DataManagerConfig config) {
            if (singleton == null) {
                synchronized (InstanceHolder.class) {
                    if (singleton == null) {
                        singleton = new Parser(supportCategory, configPath, config);
                    }
                }
            }
            return singleton;
        }
    }
}
