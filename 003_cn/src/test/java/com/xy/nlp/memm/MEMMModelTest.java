/*
 * Draws 50 random models with 2 or 3 tags, one weight per tag for each word and a random
 * transition matrix, tags a random table of 1 to 4 rows and checks the result against brute force
 * over every tag sequence. The reference, local, recomputes each row's distribution from the
 * word's weights plus the transition from the previous tag, so the test also fixes how MEMMModel
 * must combine weights and matrix.
 */
package com.xy.nlp.memm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.xy.nlp.model.FeatureFunction;
import com.xy.nlp.model.FeatureTemplate;
import com.xy.nlp.model.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.junit.Test;

/**
 * The MEMM's Viterbi must find the tag sequence of highest probability, the product of each row's
 * P(tag | previous tag, row features); checked against every sequence of small random models.
 */
public class MEMMModelTest {

	private static final String[] WORDS = { "a", "b", "c" };

	@Test
	public void findsTheMostProbableSequence() {
		// A fixed seed makes every round repeat exactly, so a failure can be replayed.
		Random random = new Random(3);
		for (int round = 0; round < 50; round++) {
			int tagSize = 2 + random.nextInt(2);
			MEMMModel model = new MEMMModel();
			model.id2tag = new String[tagSize];
			model.tag2id = new HashMap<String, Integer>();
			for (int t = 0; t < tagSize; t++) {
				model.id2tag[t] = "T" + t;
				model.tag2id.put("T" + t, t);
			}
			model.featureTemplateList = new ArrayList<FeatureTemplate>();
			model.featureTemplateList.add(FeatureTemplate.create("U00:%x[0,0]"));
			model.featureFunctionMap = new HashMap<String, FeatureFunction>();
			for (String w : WORDS) {
				FeatureFunction f = new FeatureFunction("U00:" + w, tagSize);
				for (int t = 0; t < tagSize; t++) {
					f.w[t] = random.nextGaussian() * 2;
				}
				model.featureFunctionMap.put("U00:" + w, f);
			}
			model.matrix = new double[tagSize][tagSize];
			for (double[] row : model.matrix) {
				for (int t = 0; t < tagSize; t++) {
					row[t] = random.nextGaussian() * 2;
				}
			}
			int size = 1 + random.nextInt(4);
			String[][] rows = new String[size][];
			for (int i = 0; i < size; i++) {
				rows[i] = new String[] { WORDS[random.nextInt(WORDS.length)] };
			}
			Table table = new Table(rows);
			model.tag(table);

			int[] best = null;
			double bestScore = Double.NEGATIVE_INFINITY;
			int[] path = new int[size];
			// Each code is read as a base-tagSize number whose digit i is the tag of row i; with 2
			// tags and 3 rows, code 5 gives path [1, 0, 1].
			for (int code = 0; code < Math.pow(tagSize, size); code++) {
				int c = code;
				for (int i = 0; i < size; i++) {
					path[i] = c % tagSize;
					c /= tagSize;
				}
				// Logs are summed instead of multiplying probabilities; the first row has no
				// previous tag, passed as -1.
				double score = 0;
				for (int i = 0; i < size; i++) {
					score += Math.log(local(model, rows[i][0], i == 0 ? -1 : path[i - 1])[path[i]]);
				}
				// Strict greater-than keeps the first of equally scored sequences.
				if (score > bestScore) {
					bestScore = score;
					best = path.clone();
				}
			}
			String[] expected = new String[size];
			String[] actual = new String[size];
			for (int i = 0; i < size; i++) {
				expected[i] = model.id2tag[best[i]];
				actual[i] = table.getTag(i);
			}
			assertArrayEquals(expected, actual);
			// each row's score is the probability of its tag after the previous one
			int last = size - 1;
			// Only the last row's score is checked, against the probability of its tag after the
			// best previous tag.
			assertEquals(local(model, rows[last][0], last == 0 ? -1 : best[last - 1])[best[last]], table.getScore(last), 1e-9);
		}
	}

	/**
	 * Softmax over tags of the word's weight plus matrix[previous][t], with no transition term
	 * when previous is below 0; weights {0, 0} with no previous tag give {0.5, 0.5}.
	 */
	private static double[] local(MEMMModel model, String word, int previous) {
		double[] w = model.featureFunctionMap.get("U00:" + word).w;
		double[] p = new double[w.length];
		double sum = 0;
		for (int t = 0; t < w.length; t++) {
			p[t] = Math.exp(w[t] + (previous < 0 ? 0 : model.matrix[previous][t]));
			sum += p[t];
		}
		for (int t = 0; t < w.length; t++) {
			p[t] /= sum;
		}
		return p;
	}
}
