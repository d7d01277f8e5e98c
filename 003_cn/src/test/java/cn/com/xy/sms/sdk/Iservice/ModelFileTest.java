/*
 * Builds one small two-tag model, writes it with Kryo in each layout a model file can have, reads
 * each file back through PredParser.loadFromFile and compares what the reloaded model gives a
 * fixed table with what the model gave before writing. Each case follows the same steps: features
 * fills a model, kryo sets up the serializer, write stores the model in a temporary file, and tags
 * runs a model and renders its result. The V2 and V1 files here differ only in whether
 * Model.VERSION is in the Kryo context when writing.
 */
package cn.com.xy.sms.sdk.Iservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Output;
import com.xy.nlp.me.METrieModel;
import com.xy.nlp.memm.MEMMModel;
import com.xy.nlp.model.FeatureFunction;
import com.xy.nlp.model.FeatureTemplate;
import com.xy.nlp.model.Model;
import com.xy.nlp.model.Table;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * PredParser.loadFromFile reads the three model formats in turn: the current one (MODEL.V2, float
 * weights), V1 (no header, double weights) and the oldest (field by field, MEMMModel). A file of
 * each must come back as a model that tags as the one written.
 */
public class ModelFileTest {

	/**
	 * JUnit gives each test a fresh temporary folder and deletes it afterwards, so written model
	 * files do not outlive the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Fills the given model in place and returns it: tags x (id 0) and y (id 1), a template on the
	 * current word, one on the previous and current word, four feature weight pairs and a 2 by 2
	 * matrix.
	 */
	private static Model features(Model model) {
		model.id2tag = new String[] { "x", "y" };
		model.tag2id = new HashMap<String, Integer>();
		model.tag2id.put("x", 0);
		model.tag2id.put("y", 1);
		model.featureTemplateList = new ArrayList<FeatureTemplate>();
		model.featureTemplateList.add(FeatureTemplate.create("U00:%x[0,0]"));
		model.featureTemplateList.add(FeatureTemplate.create("U01:%x[-1,0]/%x[0,0]"));
		model.featureFunctionMap = new HashMap<String, FeatureFunction>();
		put(model, "U00:a", 2, -1);
		put(model, "U00:b", -1, 1.5);
		put(model, "U01:_B-1/b", -3, 0.5);
		put(model, "U01:a/b", 0.25, 1);
		model.matrix = new double[][] { { 0.5, -0.5 }, { -1, 1 } };
		return model;
	}

	/**
	 * Stores a feature under its own key, with weight x at tag id 0 and y at tag id 1, so w must
	 * hold at least two weights.
	 */
	private static void put(Model model, String parameter, double x, double y) {
		FeatureFunction function = new FeatureFunction(parameter, 2);
		function.w[0] = x;
		function.w[1] = y;
		model.featureFunctionMap.put(parameter, function);
	}

	/**
	 * One column per row is all the two templates read, since both use column 0.
	 */
	private static Table table(String... words) {
		String[][] rows = new String[words.length][];
		for (int i = 0; i < words.length; i++) {
			rows[i] = new String[] { words[i] };
		}
		return new Table(rows);
	}

	/**
	 * Four decimals let a reloaded model match the original despite small differences such as
	 * float against double weights.
	 */
	private static String tags(Model model, String... words) {
		Table table = table(words);
		model.tag(table);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < table.size(); i++) {
			sb.append(table.getTag(i)).append(String.format(" %.4f;", table.getScore(i)));
		}
		return sb.toString();
	}

	/**
	 * Writing the class along with the object lets the reader tell the model type from the stream;
	 * closing the Output flushes its buffer, without which the file could be short.
	 */
	private File write(Kryo kryo, Object model) throws Exception {
		File file = folder.newFile();
		Output output = new Output(new FileOutputStream(file));
		kryo.writeClassAndObject(output, model);
		output.close();
		return file;
	}

	/**
	 * Kryo numbers registered classes in registration order, so the order of classes decides the
	 * ids written to the file.
	 */
	private static Kryo kryo(boolean v2, Class<?>... classes) {
		Kryo kryo = new Kryo();
		kryo.setReferences(false);
		if (v2) {
			// This context entry is the only switch between the V2 and V1 files written in this
			// test.
			kryo.getContext().put(Model.VERSION, Model.VERSION);
		}
		for (Class<?> c : classes) {
			kryo.register(c);
		}
		return kryo;
	}

	@Test
	public void readsEachModelFormat() throws Exception {
		// The reference output comes from the model before it is written, and both reloads are
		// compared against it.
		METrieModel model = new METrieModel(features(new METrieModel()));
		String expected = tags(model, "b", "a", "b");

		// The class is checked first, so a file read back as the wrong model type fails before the
		// tag comparison.
		Object v2 = PredParser.loadFromFile(write(kryo(true, METrieModel.class, FeatureFunction.class, FeatureTemplate.class), model));
		assertTrue(v2 instanceof METrieModel);
		assertEquals(expected, tags((Model) v2, "b", "a", "b"));

		Object v1 = PredParser.loadFromFile(write(kryo(false, METrieModel.class, FeatureFunction.class, FeatureTemplate.class), model));
		assertTrue(v1 instanceof METrieModel);
		assertEquals(expected, tags((Model) v1, "b", "a", "b"));

		// The oldest format is written from a MEMMModel, with Model registered as well, and its
		// reference comes from that MEMMModel over four words.
		MEMMModel old = (MEMMModel) features(new MEMMModel());
		String oldExpected = tags(old, "b", "a", "b", "b");
		Object read = PredParser.loadFromFile(write(kryo(false, Model.class, MEMMModel.class, FeatureFunction.class, FeatureTemplate.class), old));
		assertTrue(read instanceof MEMMModel);
		assertEquals(oldExpected, tags((Model) read, "b", "a", "b", "b"));
	}
}
