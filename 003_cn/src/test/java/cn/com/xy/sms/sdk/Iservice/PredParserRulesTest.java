package cn.com.xy.sms.sdk.Iservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Output;
import com.xy.nlp.me.METrieModel;
import com.xy.nlp.model.FeatureFunction;
import com.xy.nlp.model.FeatureTemplate;
import com.xy.nlp.model.Model;
import com.xy.nlp.model.Table;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules PredParser.parse turns the two models' last tag and score into a sceneId by: the
 * big_inds model's prefix needs a score of 0.95, the scene model's tag the prefix's threshold;
 * "00" and "88" need no scene model; some tags are renamed; a short model file gives no model.
 * The models here are set in the parser's cache under a version of the test's own (classEndName),
 * so they tag every message with the given tag and score.
 */
public class PredParserRulesTest {

	private static final String SMS = "您的航班MU2510起飞时间由09:10推迟至11:45。";

	private static int runs;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String version;

	private Map<String, Model> models;

	@Before
	public void setUp() {
		version = "_rules" + (++runs);
		models = new HashMap<String, Model>();
		PredParser.MAP_MODELS.put(version, models);
		PredParser.MAP_XPATH.put(version, folder.getRoot().getPath());
	}

	@After
	public void tearDown() {
		PredParser.MAP_MODELS.remove(version);
		PredParser.MAP_XPATH.remove(version);
	}

	/** A model that gives the last character the tag and score. */
	private static Model tagsLast(final String tag, final double score) {
		return new Model() {
			@Override
			public void tag(Table table) {
				table.setLast(table.size() - 1, tag, score);
			}
		};
	}

	private String sceneOf(String prefix, double prefixScore, String tag, double tagScore) {
		models.put(PredParser.BIG_INDS, tagsLast(prefix, prefixScore));
		models.put(prefix, tagsLast(tag, tagScore));
		Map<String, String> params = new HashMap<String, String>();
		params.put("classEndName", version);
		Map<String, Object> result = new PredParser("pred", params).parse(SMS);
		return result == null ? null : (String) result.get("sceneId");
	}

	@Test
	public void thePrefixNeedsAScoreOf095() {
		assertEquals("02a03000", sceneOf("02", 0.95, "a03", 1.0));
		assertNull(sceneOf("02", 0.9499, "a03", 1.0));
	}

	@Test
	public void theSceneTagNeedsThePrefixThreshold() {
		assertEquals("04a02000", sceneOf("04", 1.0, "a02", 0.95));
		assertNull(sceneOf("04", 1.0, "a02", 0.9499));
		// "07" has no threshold: no scene however sure the tag
		assertNull(sceneOf("07", 1.0, "a01", 1.0));
	}

	@Test
	public void prefixes00And88NeedNoSceneModel() {
		// no scene model in the cache nor in the model folder
		models.put(PredParser.BIG_INDS, tagsLast("88", 0.99));
		Map<String, String> params = new HashMap<String, String>();
		params.put("classEndName", version);
		assertEquals("88a00000", new PredParser("pred", params).parse(SMS).get("sceneId"));
		models.put(PredParser.BIG_INDS, tagsLast("00", 0.99));
		assertEquals("00a00000", new PredParser("pred", params).parse(SMS).get("sceneId"));
	}

	@Test
	public void someTagsAreRenamedAndSomeAreNoScene() {
		assertEquals("08a00000", sceneOf("05", 1.0, "a00", 1.0));
		assertEquals("05a01000", sceneOf("05", 1.0, "a01", 1.0));
		assertEquals("11a66000", sceneOf("11", 1.0, "a6a", 1.0));
		assertNull(sceneOf("11", 1.0, "000", 1.0));
		assertNull(sceneOf("11", 1.0, "fff", 1.0));
	}

	@Test
	public void aShortModelFileGivesNoModelAndAMissingOneAnError() throws Exception {
		// a whole model file, cut to half its length
		METrieModel model = new METrieModel();
		model.id2tag = new String[] { "x", "y" };
		model.tag2id = new HashMap<String, Integer>();
		model.tag2id.put("x", 0);
		model.tag2id.put("y", 1);
		model.featureTemplateList = new ArrayList<FeatureTemplate>();
		model.featureTemplateList.add(FeatureTemplate.create("U00:%x[0,0]"));
		model.featureFunctionMap = new HashMap<String, FeatureFunction>();
		FeatureFunction function = new FeatureFunction("U00:a", 2);
		function.w[0] = 1;
		model.featureFunctionMap.put("U00:a", function);
		model.matrix = new double[][] { { 0.5, -0.5 }, { -1, 1 } };
		Kryo kryo = new Kryo();
		kryo.setReferences(false);
		kryo.getContext().put(Model.VERSION, Model.VERSION);
		kryo.register(METrieModel.class);
		kryo.register(FeatureFunction.class);
		kryo.register(FeatureTemplate.class);
		File file = new File(folder.getRoot(), "predict_" + PredParser.BIG_INDS + version + ".obj");
		Output output = new Output(new FileOutputStream(file));
		kryo.writeClassAndObject(output, new METrieModel(model));
		output.close();
		RandomAccessFile cut = new RandomAccessFile(file, "rw");
		cut.setLength(cut.length() / 2);
		cut.close();

		assertNull(PredParser.loadFromFile(file));
		Map<String, String> params = new HashMap<String, String>();
		params.put("classEndName", version);
		assertNull(new PredParser("pred", params).parse(SMS));

		try {
			PredParser.loadFromFile(new File(folder.getRoot(), "predict_none.obj"));
			fail("a missing model file is an error");
		} catch (IllegalAccessError expected) {
		}
	}
}
