package cn.com.xy.sms.sdk.Iservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xy.nlp.crf.CRFTrieModel;
import com.xy.nlp.model.Model;
import com.xy.nlp.model.Table;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * How XNerParser.parse turns the tags of the message's tokens into entities: tokens of one type
 * in a row make one entity, any other tag ends it, O, P, M and F tags give none, and an entity of
 * one token needs a score of 0.809; a posterior tag scored over 0.92 replaces the first one. The
 * scene's model here is set in the parser's cache under a version of the test's own (classEndName)
 * and tags each character as the test says; the blanks the tokenizer puts between characters go
 * with the entity they lie in.
 */
public class XNerParserEntityRulesTest {

	private static final String SMS = "请张先生和李女士到北京西站东口取票";

	private static final String VERSION = "_entityrules";

	private final Map<String, String> tags = new HashMap<String, String>();

	private final Map<String, Double> scores = new HashMap<String, Double>();

	private final Map<String, String> postTags = new HashMap<String, String>();

	/** Tags each character by the test's table, with the score the test gives it (else 1). */
	private class Scripted extends CRFTrieModel {
		@Override
		public void tag(Table table) {
			String next = "O";
			for (int i = table.size() - 1; i >= 0; i--) {
				String word = table.get(i, 0);
				if (word.isEmpty() || XNerParser.PAT_ENTER.matcher(word).matches()) {
					table.setLast(i, next.startsWith("I-") || next.startsWith("E-") ? next : "O", 1.0);
				} else {
					next = tags.containsKey(word) ? tags.get(word) : "O";
					table.setLast(i, next, 1.0);
				}
			}
		}

		/** The posterior pass agrees with the first pass but where the test says; the scores are the test's. */
		@Override
		public void posttag(Table table) {
			tag(table);
			for (int i = 0; i < table.size(); i++) {
				String word = table.get(i, 0);
				table.setLast(i, postTags.containsKey(word) ? postTags.get(word) : table.getTag(i),
						scores.containsKey(word) ? scores.get(word) : 1.0);
			}
		}
	}

	@Before
	public void setUp() {
		Map<String, Model> models = new HashMap<String, Model>();
		models.put("99x99", new Scripted());
		XNerParser.MAP_MODELS.put(VERSION, models);
		tag("B-NAME", "张");
		tag("I-NAME", "先");
		tag("E-NAME", "生");
		tag("B-NAME", "李");
		tag("I-NAME", "女");
		tag("E-NAME", "士");
		tag("B-ADDR", "北");
		tag("I-ADDR", "京", "西");
		tag("E-ADDR", "站");
		tag("S-GATE", "口");
		tag("M-TICKET", "取", "票");
	}

	@After
	public void tearDown() {
		XNerParser.MAP_MODELS.remove(VERSION);
	}

	private void tag(String tag, String... words) {
		for (String word : words) {
			tags.put(word, tag);
		}
	}

	@SuppressWarnings("unchecked")
	private List<String> entities() {
		File xnerDir = ParserHost.dir("xner.dir", "data");
		Map<String, String> params = new HashMap<String, String>();
		params.put("classEndName", VERSION);
		params.put("SMS_DIC_PATH", xnerDir.getPath());
		Map<String, Object> result = new XNerParser("99x99000", params).parse(SMS);
		List<String> found = new ArrayList<String>();
		if (result.containsKey("CRF_NERS")) {
			for (List<Object> ner : (List<List<Object>>) ((Map<String, Object>) result.get("CRF_NERS")).get("NERS")) {
				found.add(ner.get(0) + "=" + ((String) ner.get(1)).replace(" ", ""));
			}
		}
		return found;
	}

	@Test
	public void tokensOfOneTypeInARowMakeOneEntity() {
		// 和 (O) parts the two names; 到 (O) and 取票 (M) give none
		assertEquals("[NAME=张先生, NAME=李女士, ADDR=北京西站, GATE=口]", entities().toString());
	}

	@Test
	public void anEntityOfOneTokenNeedsAScoreOf0809() {
		scores.put("口", 0.81);
		assertTrue(entities().contains("GATE=口"));
		scores.put("口", 0.80);
		assertFalse(entities().contains("GATE=口"));
	}

	@Test
	public void aPosteriorTagScoredOver092ReplacesTheFirstTag() {
		postTags.put("口", "O");
		scores.put("口", 0.9);
		assertTrue(entities().contains("GATE=口"));
		scores.put("口", 0.95);
		assertFalse(entities().contains("GATE=口"));
	}
}
