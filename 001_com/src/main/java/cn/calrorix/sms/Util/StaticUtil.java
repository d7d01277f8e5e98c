/*
 * Keeps process-wide dictionary matchers, config line lists and compiled rule patterns in static
 * fields, and offers helpers that load and query them. init stores the config and base path,
 * builds the dictionary matchers from files under that path and fills RULES_MATCHER_FILTER from
 * rules.model. The flight and film matchers are built there only in centralized mode; otherwise
 * initModel builds them later from the same stored path. The other helpers read plain or
 * tab-separated files, fill @name@ placeholders from the config, cache compiled patterns and map a
 * lowercase type name to a Category.
 */
package cn.calrorix.sms.Util;

import cn.calrorix.sms.Category.AirPlane;
import cn.calrorix.sms.Category.Bank;
import cn.calrorix.sms.Category.Category;
import cn.calrorix.sms.Category.EBusiness;
import cn.calrorix.sms.Category.EPay;
import cn.calrorix.sms.Category.Express;
import cn.calrorix.sms.Category.Film;
import cn.calrorix.sms.Category.GPurchase;
import cn.calrorix.sms.Category.Hotel;
import cn.calrorix.sms.Category.Meeting;
import cn.calrorix.sms.Category.Operator;
import cn.calrorix.sms.Category.Scenic;
import cn.calrorix.sms.Category.TapElectricity;
import cn.calrorix.sms.Category.Train;
import cn.calrorix.sms.Category.Water;
import cn.calrorix.sms.cache.Cache;
import cn.calrorix.sms.model.InitializationModel;
import cn.calrorix.sms.model.SubCate;

import com.calrorix.algorithm.dict.dictsearchmatch.StaticDictWordMatch;
import com.calrorix.android.utils.TedSDKLog;
import com.calrorix.sdk.parser.DataManagerConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All state is static, so every caller shares one set of matchers and maps, and serializing an
 * instance carries none of it.
 */
public class StaticUtil implements Serializable{

	private static final long serialVersionUID = -5809782578272343999L;

	/**
	 * replaceCommon reads placeholder values from here, so init must run before it.
	 */
	public static DataManagerConfig config;

	/**
	 * Each matcher stays null until init or initModel builds it, and the checkText helpers treat
	 * null as "no matches".
	 */
	public static StaticDictWordMatch whiteNameList;
	public static StaticDictWordMatch blackAddressList;
	public static StaticDictWordMatch names;
	public static StaticDictWordMatch blackNumberList;
	public static StaticDictWordMatch acStations;
	public static StaticDictWordMatch acBlackName;
	public static StaticDictWordMatch acFlightCity;
	public static StaticDictWordMatch acFlightAirports;
	public static StaticDictWordMatch acFilmName;
	
	/**
	 * loadConfs appends to these lists without clearing them, so a second call adds every line
	 * again.
	 */
	public static ArrayList<String> operatorConfLines = new ArrayList<String>();
	public static ArrayList<String> bankPatchConfLines = new ArrayList<String>();


	private static final String TAG = StaticUtil.class.getSimpleName();

	
	/**
	 * For a null matcher, returns a new empty list instead of searching, so callers can run this
	 * before init.
	 */
	public static List<String> checkText(String text, StaticDictWordMatch dicWordMatch){
		List<String> list = null;
		if(dicWordMatch != null){
			list = dicWordMatch.searchAllKeymatch(text);
		}else{
			list = new ArrayList<String>();
		}
		return list;
    }

    /**
     * Same null handling as checkText, but delegates to the matcher's left-side search.
     */
    public static List<String> checkLText(String text, StaticDictWordMatch dicWordMatch){
		List<String> list = null;
		if(dicWordMatch != null){
			list = dicWordMatch.lSearchKeyAllmatch(text);
		}else{
			list = new ArrayList<String>();
		}
		return list;
    }

    /**
     * Same null handling as checkText, but delegates to the matcher's right-side search.
     */
    public static List<String> checkRText(String text, StaticDictWordMatch dicWordMatch){
		List<String> list = null;
		if(dicWordMatch != null){
			list = dicWordMatch.rSearchKeyAllmatch(text);
		}else{
			list = new ArrayList<String>();
		}
		return list;
    }

	/**
	 * File names are appended to this with no separator, so it must end with one.
	 */
	private static String pathConfig;
	private static Map<String ,String> rulesFilter;
	/**
	 * Keyed by template. A repeated template in rules.model keeps the pattern from its last line.
	 */
	public static final Map<String, Pattern> RULES_MATCHER_FILTER = new HashMap<String,Pattern>();;
	/**
	 * While this is null, getPatternCacheIfNotExistThenAdd compiles a new Pattern on every call.
	 */
	public static Cache<String, Pattern> patternCache = null;
	
    /**
     * Must be set through setInitializationModel before init to change which matchers init builds.
     */
    private static InitializationModel initializationModel = InitializationModel.DECENTRALIZED;
    
	/**
	 * The first exception stops setup at that step and only its message is logged, so the matchers
	 * built earlier remain and all later fields keep their old values.
	 */
	public static void init(DataManagerConfig config, String pathConfig) {
		try {
			StaticUtil.config      = config;
			StaticUtil.pathConfig  = pathConfig;
			StaticUtil.whiteNameList    = new StaticDictWordMatch(pathConfig + "whiteNameList.txt.bs");
			StaticUtil.blackAddressList = new StaticDictWordMatch(pathConfig + "blackAddressList.txt.bs");
			names = new StaticDictWordMatch(pathConfig + "name.txt.trie");
			blackNumberList = new StaticDictWordMatch(pathConfig + "blackNumberList.txt.trie");
			acStations = new StaticDictWordMatch(pathConfig + "stations.txt.trie");
			acBlackName = new StaticDictWordMatch(pathConfig + "blackNameList.txt.trie");
			
			// pathConfig is already stored above, and initModel depends on it.
			if(InitializationModel.CENTRALIZED.equals(initializationModel)) {
				initModel("flightCity.txt.trie");
				initModel("filmName.txt.trie");
				initModel("flightAirport.txt.trie");
			}
			
			// Entries are added to the existing map, so calling init again keeps templates from
			// earlier loads.
			StaticUtil.loadRuleModel2Map(pathConfig + "rules.model");
		} catch (Exception e) {
			TedSDKLog.e(TAG, e.getMessage());
		}
	}
	
	// 初始化加载模型
	public static void initModel(String modelPathName) {
		// Any other name is ignored. It relies on init having stored pathConfig first.
		if ("flightAirport.txt.trie".equals(modelPathName)) {
			acFlightAirports = new StaticDictWordMatch(pathConfig + modelPathName);
		}
		else if ("flightCity.txt.trie".equals(modelPathName)) {
			acFlightCity = new StaticDictWordMatch(pathConfig + modelPathName);
		}
		else if ("filmName.txt.trie".equals(modelPathName)) {
			acFilmName = new StaticDictWordMatch(pathConfig + modelPathName);
		}
	}
	
	public static HashMap<String, ArrayList<SubCate>> HM_SUBCATES = 
			new HashMap<String, ArrayList<SubCate>>();
	
	/**
	 * Returns null when pathConfig is unset or the file cannot be opened. The caller owns the
	 * stream and must close it.
	 */
	private static FileInputStream getFileInputStream(String modelPathName) {
		FileInputStream fi = null;
		try {
			if(pathConfig != null){
				fi = new FileInputStream(new File(pathConfig+modelPathName));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fi;
	}
	  
	/**
	 * 加载规则文件
	 * 
	 * @param prefix
	 * @param suffixs
	 * @return
	 */
	public static boolean loadConfs(String prefix, String[] suffixs) {
		// Suffix i fills list i: index 0 goes to operatorConfLines and index 1 to
		// bankPatchConfLines. For example, prefix "/conf/" with {"op.txt","bank.txt"} reads
		// /conf/op.txt into the operator list.
		ArrayList<ArrayList<String>> set = new ArrayList<ArrayList<String>>();
		set.add(operatorConfLines);
		set.add(bankPatchConfLines);
		for (int i = 0; i < suffixs.length; i++) {
			ArrayList<String> confLines = set.get(i);
			String path = prefix + suffixs[i];
			FileReader fr = null;
			BufferedReader br = null;
			try {
				fr = new FileReader(path);
				br = new BufferedReader(fr);
				String tmp;
				// Lines starting with "#" are kept here, unlike in the loaders below.
				while ((tmp = br.readLine()) != null) {
					confLines.add(tmp);
				}
			} catch (IOException e) {
			} finally {
				try {
					if (br != null)
						br.close();
					if (fr != null)
						fr.close();
				} catch (IOException e) {
				}
			}

		}
		return true;
	}

	public static InitializationModel getInitializationModel() {
		return initializationModel;
	}

	/**
	 * 加载规则文件
	 * 
	 * @param path
	 * @return
	 */
	public static List<String> loadFile2List(String path) {
		// If reading fails, the lines read before the failure are returned, or an empty list.
		List<String> list = new LinkedList<String>();
		FileReader fr = null;
		BufferedReader br = null;
		String tmp;
		try {
			fr = new FileReader(path);
			br = new BufferedReader(fr);
			while ((tmp = br.readLine()) != null) {
				if (!tmp.startsWith("#")) { // 过滤以“#”号开头的注释行
					list.add(tmp);
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			try {
				if (fr != null)
					fr.close();
				if (br != null)
					br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return list;
	}
  
	/**
	 * 加载规则文件
	 * 
	 * @param path
	 * @return
	 */
	public static Map<String ,String > loadFile2Map(String path) {
		Map<String ,String> map = new HashMap<String,String>();
		FileReader fr = null;
		BufferedReader br = null;
		String tmp;
		try {
			fr = new FileReader(path);
			br = new BufferedReader(fr);
			while ((tmp = br.readLine()) != null) {
				if (!tmp.startsWith("#")) { // 过滤以“#”号开头的注释行
					// Only lines with exactly two fields are kept. "k\tv\tx" has three and is
					// dropped, and "k\t" splits to one field because trailing empty strings are
					// removed. A later line with the same key overwrites the earlier value.
					String[] tmps = tmp.split("\t");
					if (tmps.length == 2) {
						map.put(tmps[0], tmps[1]);
					}
				}
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			try {
				if (br != null)
					br.close();
				if (fr != null)
					fr.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return map;
	}

    public static void loadRuleModel2Map(String path) {
        FileReader fr = null;
        BufferedReader br = null;
        String tmp;
        try {
            fr = new FileReader(path);
            br = new BufferedReader(fr);
            while ((tmp = br.readLine()) != null) {
                if (!tmp.startsWith("#")) { // 过滤以“#”号开头的注释行
                    // Same two-field rule as loadFile2Map.
                    String[] tmps = tmp.split("\t");
                    if (tmps.length == 2) {
                        String templet = tmps[0];
                        String regex = tmps[1];
                        // A regex of just "^" is skipped, so that template gets no entry.
                        if (!"^".equals(regex)) {
                            // An invalid regex throws PatternSyntaxException, which the
                            // IOException handler does not catch. It ends the load and reaches the
                            // caller; in init it is caught and logged.
                            RULES_MATCHER_FILTER.put(templet, Pattern.compile(regex));
                        }
                    }
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            try {
                if (br != null)
                    br.close();
                if (fr != null)
                    fr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return;
    }
    
    /**
     * With a cache, the compiled pattern is stored and reused for the same template text.
     */
    public static Pattern getPatternCacheIfNotExistThenAdd(String templet) {
    	if (patternCache == null) {
    		return Pattern.compile(templet);
    	} else {
    		return preFillCache(templet);
    	}
    }

    /**
     * Returns null when no cache is set. A miss compiles the template and stores it before
     * returning it.
     */
    public static Pattern preFillCache(String templet) {
    	if (patternCache == null) {
    		return null;
    	}
        Pattern pattern = patternCache.get(templet);
        if (pattern == null) {
            pattern = Pattern.compile(templet);
            patternCache.set(templet, pattern);
        }
        return pattern;
    }
  
	public static String replaceCommon(String reg, String type) {
		if (StringUtil.isBlank(reg)) {
			return "";
		}

		String regex = "(?:@)(.*?)(?:@)";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(reg);

		// The matcher scans the original text, so placeholders that appear inside substituted
		// values are not expanded. Non-greedy matching on "@a@x@b@" finds "a" and then "b".
		while (matcher.find()) {
			for (int i = 1; i <= matcher.groupCount(); i++) {
				String cate = matcher.group(i);
				// The name is quoted so replaceFirst finds it literally. The config value is read
				// as a replacement string, so "$" or "\" in it must come escaped. A missing config
				// key leaves the placeholder as it is.
				String value = config.get(type + "#common#" + cate);
				if (value != null) {
					reg = reg.replaceFirst(Pattern.quote("@" + cate + "@"), value);
				}
			}
		}
		return reg;
	}
	
	/**
	 * Matching is case-sensitive and exact, so the caller must pass a lowercase name. An unknown
	 * or null name returns null, and each call builds a new instance.
	 */
	public static Category getCategory(String lowerType) {
		Category cc = null;
		if("airplane".equals(lowerType))
		{
			cc = new AirPlane(lowerType);
		}else if("train".equals(lowerType)){
			cc = new Train(lowerType);				
		}else if("film".equals(lowerType)){
			cc = new Film(lowerType);
		}else if("epay".equals(lowerType)){
		    cc = new EPay(lowerType);                
		}else if("bank".equals(lowerType)){
		    cc = new Bank(lowerType);
		}else if("ebusiness".equals(lowerType)){
		    cc = new EBusiness(lowerType);
		}else if("hotel".equals(lowerType)){
		    cc = new Hotel(lowerType);
		}else if("express".equals(lowerType)){
		    cc = new Express(lowerType);
		}else if("gpurchase".equals(lowerType)){
		    cc = new GPurchase(lowerType);
		}else if("meeting".equals(lowerType)){
		    cc = new Meeting(lowerType);
		}else if("scenic".equals(lowerType)){
		    cc = new Scenic(lowerType);
		}else if("operator".equals(lowerType)){
		    cc = new Operator(lowerType);
		}else if("tapwater".equals(lowerType)){
			// "tapwater" maps to Water and "electricity" to TapElectricity.
			cc = new Water(lowerType);
		}else if("electricity".equals(lowerType)){
			cc = new TapElectricity(lowerType);
		}
		return cc;
	}

	/**
	 * Affects only init calls made after this one.
	 */
	public static void setInitializationModel(InitializationModel initializationModel) {
		StaticUtil.initializationModel = initializationModel;
	}

}
