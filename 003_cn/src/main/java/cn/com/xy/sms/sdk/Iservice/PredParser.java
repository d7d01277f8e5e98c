/*
 * Classifies a line of text into a scene id in two stages. A "big_inds" model tags the character
 * table to choose a two-character prefix, then a model for that prefix tags the same table again
 * to choose a tag, and the result is prefix, tag and comp joined together. Models are read lazily
 * from Kryo files chosen by prefix and the version suffix v, cached per version in MAP_MODELS, and
 * dropped by clean. Loading tries up to three Kryo setups in turn while holding the lock of the
 * shared kryo instance.
 */
package cn.com.xy.sms.sdk.Iservice;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.KryoException;
import com.esotericsoftware.kryo.io.Input;
import com.xy.louds.louds.MapTailLOUDSTrie;
import com.xy.nlp.me.METrieModel;
import com.xy.nlp.memm.MEMMModel;
import com.xy.nlp.model.FeatureFunction;
import com.xy.nlp.model.FeatureTemplate;
import com.xy.nlp.model.Model;
import com.xy.nlp.model.Table;
import com.xy.nlp.model.TrieModel;
import com.xy.nlp.util.IO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PredParser implements XRouterInterface{

	/**
	 * Overwritten on every parse call with the threshold for the current prefix, so all instances
	 * share the last value.
	 */
	public static Double LM=0.1;

	public static int ng = 3;

	static int sizeLimit = 2560;

	/**
	 * Minimum second-stage score per prefix. A prefix missing here yields a null threshold, which
	 * makes parse return null.
	 */
	static Map<String, Double> LMMap = new HashMap<String, Double>();
	static {

		LMMap.put("00", 0.95);
		LMMap.put("01", 0.95);
		LMMap.put("02", 0.95);
		LMMap.put("03", 0.95);
		LMMap.put("04", 0.95);
		LMMap.put("05", 0.95);
		LMMap.put("06", 0.95);
		LMMap.put("08", 0.95);
		LMMap.put("11", 0.95);
		LMMap.put("13", 0.95);
		LMMap.put("15", 0.95);

		LMMap.put("16", 0.95);
		LMMap.put("17", 0.95);
		LMMap.put("18", 0.95);
		LMMap.put("19", 0.95);

		LMMap.put("20", 0.95);
		LMMap.put("21", 0.95);
		LMMap.put("22", 0.95);
		LMMap.put("25", 0.95);

	}

	public static final Map<String, String> MAP_XPATH = new HashMap<String, String>();

	/**
	 * Keyed first by version v, then by prefix or BIG_INDS.
	 */
	static final Map<String, Map<String, Model>> MAP_MODELS = new HashMap<String, Map<String, Model>>();

	String comp = "000";

	String pre;

	String v;

	String sid;

	static final String BIG_INDS = "big_inds";

	/**
	 * Shared by all callers, and loadFromFile locks on it, so file reads run one at a time.
	 */
	static Kryo kryo = new Kryo();

	static {
		kryo.setClassLoader(MapTailLOUDSTrie.class.getClassLoader());
		kryo.setReferences(false);
		if (!Model.isV1()) {
			kryo.getContext().put("MODEL.V2", "MODEL.V2");
		}
		kryo.register(METrieModel.class);
		kryo.register(FeatureFunction.class);
		kryo.register(FeatureTemplate.class);
	}
	
	public PredParser(){
	}

	/**
	 * classEndName becomes the version suffix v. A null value or the text "null" becomes the empty
	 * string.
	 */
	public PredParser(String sid, Map<String,String> p) {
		this.sid = sid;
		v= p.get("classEndName");
		v = v == null || v.equalsIgnoreCase("null") ? "" : v;
	}

	@Override
	public void setCache(Map<String, String> cache) {
		
	}

	/**
	 * Returns null when the big-inds score is below 0.95, when no model exists for the prefix,
	 * when the score is below the LMMap threshold, or when the tag is null, "000" or "fff". For
	 * example, prefix "05" with tag "b12" gives "05b12000".
	 */
	public Map<String,Object> parse(String line) {

	
		Map<String, Object> rsp = new HashMap<String, Object>(3);
		Table table = Line2CharsTable.createTable(null, line, " ", ng,true);
		
		pre = tagBigInds(table);
		
		if (pre == null) {
			return null;
		}
		
		// Prefixes "00" and "88" skip the second model, so "00" always yields "00a00000".
		if ("00".equals(pre)||"88".equals(pre)) {
			rsp= new HashMap<String, Object>();
			rsp.put("sceneId", pre+"a00"+comp);
			return rsp;
		}
		
		Model model = getModel(pre);
		
		if (model == null) {
			return null;
		}
		// The table was already tagged by the big-inds model, so it is reset before the second
		// tagging.
		table.reset();
		model.tag(table);
		
		double score = table.getLastScore();
		
		
		
		LM=LMMap.get(pre);
		
		// The negated comparison accepts a score equal to the threshold, so 0.95 passes.
		if (LM != null && !(score < LM)) {
			
			String sid = table.getLastTag();
			
			if(sid == null || "000".equals(sid) || "fff".equals(sid)){
				rsp = null;
			}else{
				
				// Rewrites two specific pairs, so prefix "05" with tag "a00" gives "08a00000", and
				// tag "a6a" under "11" becomes "11a66000".
				if(sid.equals("a00") && pre.equals("05"))
				{
					pre="08";
				}
				else if(sid.equals("a6a") && pre.equals("11"))
				{
					sid="a66";
				}
				
				rsp = new HashMap<String,Object>();
				rsp.put("sceneId", pre+sid+comp);
			}
		}else{
			rsp = null;
		}
			
		return rsp;
	}

	/**
	 * Returns null when no big-inds model could be loaded or its final score is below 0.95.
	 * Otherwise it returns the last tag as the prefix.
	 */
	private String tagBigInds(Table table) {
		
		String pre = null;
		
		Model bigIndsModel = getBigIndsModel();
		
		if (bigIndsModel != null) {
			
			Table tLast = tag(bigIndsModel, table);
			
			double score = tLast.getLastScore();
			
			if (score < 0.95) {
				return null;
			}
			pre = tLast.getLastTag();
		}

		return pre;

	}

	/**
	 * Uses the same per-version caching as getModel, with the fixed key BIG_INDS. tick sits in
	 * finally so it runs even when loading throws.
	 */
	private Model getBigIndsModel() {
		ParseUtilCommon.reset("getBigIndsModel");
		
		try {
			Map<String, Model> modelMap = getModelByVersion(v);
			
			if (modelMap == null) {
				modelMap = new HashMap<String, Model>();
				MAP_MODELS.put(v, modelMap);
			}
			
			Model model = modelMap.get(BIG_INDS);
			
			if (model == null) {
				model = loadModel(BIG_INDS);
				modelMap.put(BIG_INDS, model);
			}
			
			return model;
		} finally {
			ParseUtilCommon.tick("getBigIndsModel");
		}
	}

	private Table tag(Model model, Table table) {

		if (model == null) {
			return null;
		}

		model.tag(table);
		return table;
	}

	private String getPath() {
		return MAP_XPATH.get(v);
	}

	public Model getModel(String sceneId) {
		ParseUtilCommon.reset("getModel");
		try {
			Map<String, Model> modelMap = getModelByVersion(v);
			
			if (modelMap == null) {
				modelMap = new HashMap<String, Model>();
				MAP_MODELS.put(v, modelMap);
			}
			
			Model model = modelMap.get(sceneId);
			
			if (model == null) {
				model = loadModel(sceneId);
				modelMap.put(sceneId, model);
			}
			return model;
		} finally {
			ParseUtilCommon.tick("getModel");
		}
	}

	private Map<String, Model> getModelByVersion(String version) {
		Map<String, Model> modelMap = MAP_MODELS.get(version);
		return modelMap;
	}

	private Model loadModel(String sceneId) {
		ParseUtilCommon.reset("loadModel");
		Model model = null;
		try {
			
			File file = getModelFile(sceneId);
			
			if (file != null && file.exists()) {
				model = (Model) loadFromFile(file);
			}
			
		} finally {
			ParseUtilCommon.tick("loadModel");
		}
		return model;
	}

	private File getModelFile(String sceneId) {
		// With sceneId "05" and v "_x", this names predict_05_x.obj in the directory registered
		// for v in MAP_XPATH.
		File file = new File(getPath(), "predict_" + sceneId+v + ".obj");
		return file;
	}

	static Kryo kryoV1;

	static Kryo oldk;

	/**
	 * A null sid or "CLEAN_CACHE" clears every version's map. Any other sid removes the key made
	 * of its first two characters, so "05a00000" evicts "05". A sid shorter than two characters
	 * makes substring throw.
	 */
	public static void clean(String sid) {
		Iterator<Map<String, Model>> it = MAP_MODELS.values().iterator();
		while (it.hasNext()) {
			Map<String, Model> map = it.next();
			if (sid != null && !sid.equals("CLEAN_CACHE")) {
				map.remove(sid.substring(0,2));
			} else {
				map.clear();
			}
		}
	}

	/**
	 * 用kryo写object得情况
	 */
	static boolean initNew =false;

	static boolean initOld = false;

	/**
	 * Tries the shared kryo first. Outside V1 mode it then tries kryoV1, built without the
	 * MODEL.V2 context entry, and finally an older configuration. Each retry reopens the file
	 * because the earlier attempt already consumed the stream.
	 */
	public static <T> T loadFromFile(File file) {

		FileInputStream fi = null;
		Input input = null;

		synchronized (kryo) {

			// Installs the TrieModel.XC changer on the first call only, and only if none is set.
			if(!initNew){
				if(TrieModel.XC==null)
				{
					TrieModel.XC= new DXSimpleChanger();
				}
				initNew = true;
			}

			// 依次尝试 kryo、kryoV1 和旧版 kryo 读取
			try {

				try {
					fi = new FileInputStream(file);
					input = new Input(fi, 2048);
					@SuppressWarnings("unchecked")
					T obj = (T) kryo.readClassAndObject(input);
					return obj;
				} catch (KryoException e) {
					// 读取失败时改用下面的方式
				}

				// In V1 mode a failed first read has no fallback.
				if (Model.isV1()) {
					return null;
				}

				KryoException v1Error;
				try {

					if (kryoV1 == null) {

						kryoV1 = new Kryo();
						kryoV1.setClassLoader(MapTailLOUDSTrie.class.getClassLoader());
						kryoV1.setReferences(false);
						kryoV1.register(METrieModel.class);
						kryoV1.register(FeatureFunction.class);
						kryoV1.register(FeatureTemplate.class);
					}

					IO.close(fi, input);
					fi = new FileInputStream(file);
					input = new Input(fi, 2048);
					@SuppressWarnings("unchecked")
					T obj = (T) kryoV1.readClassAndObject(input);
					return obj;

				} catch (KryoException e1) {
					v1Error = e1;
				}

				// Only an error whose message mentions "unregistered" moves on to the old format.
				// The "" + prefix keeps a null message from throwing.
				if (!("" + v1Error.getMessage()).contains("unregistered")) {
					return null;
				}

				input.close();
				try {
					fi = new FileInputStream(file);
				} catch (FileNotFoundException e2) {
					return null;
				}
				input = new Input(fi);

				// oldk is built once. Unlike the other instances it registers Model and MEMMModel
				// and sets Model.XC.
				if (!initOld) {
					oldk = new Kryo();
					oldk.setReferences(false);
					oldk.register(Model.class);
					oldk.register(MEMMModel.class);
					oldk.register(FeatureFunction.class);
					oldk.register(FeatureTemplate.class);
					if(Model.XC==null)
					{
						Model.XC= new DXChanger();
					}
					initOld = true;
				}

				@SuppressWarnings("unchecked")
				T obj = (T) oldk.readClassAndObject(input);
				return obj;

			} catch (FileNotFoundException e) {
				// A missing file is rethrown as IllegalAccessError carrying the original message.
				throw new IllegalAccessError(e.getMessage());
			} finally {
				// Closes whichever stream and input the last attempt opened, whatever the outcome.
				IO.close(fi, input);
			}
		}
	}

}
