/*
 * Builds forty random linear-chain models from a fixed seed, each with two or three tags, one
 * unigram template over the row's word and a random transition matrix, plus a sentence of one to
 * four rows. Enumerating every tag sequence gives the best one, the normaliser z and each row's
 * per-tag probability mass, against which tag and posttag are checked. The same checks run on the
 * model itself and on a CRFTrieModel built from it, so both forms must decode alike.
 */
package com.xy.nlp.crf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.xy.nlp.model.FeatureFunction;
import com.xy.nlp.model.FeatureTemplate;
import com.xy.nlp.model.Model;
import com.xy.nlp.model.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.junit.Test;

/**
 * The CRF's two decoders against every tag sequence of small random models: tag (Viterbi) must
 * find the sequence of highest score, posttag (forward-backward) each row's most probable tag with
 * its marginal probability. The models are tried both with their feature map and as a trie.
 */
public class CRFTrieModelTest {

	private static final String[] WORDS = { "a", "b", "c" };

	@Test
	public void decodersAgreeWithEverySequence() {
		// The fixed seed makes each run draw the same models and sentences.
		Random random = new Random(5);
		for (int round = 0; round < 40; round++) {
			int tagSize = 2 + random.nextInt(2);
			Model source = new CRFModel();
			source.id2tag = new String[tagSize];
			source.tag2id = new HashMap<String, Integer>();
			for (int t = 0; t < tagSize; t++) {
				source.id2tag[t] = "T" + t;
				source.tag2id.put("T" + t, t);
			}
			source.featureTemplateList = new ArrayList<FeatureTemplate>();
			// With only this template, a row's unigram score is its own word's weight for the tag,
			// which is all the brute force adds.
			source.featureTemplateList.add(FeatureTemplate.create("U00:%x[0,0]"));
			source.featureFunctionMap = new HashMap<String, FeatureFunction>();
			for (String w : WORDS) {
				FeatureFunction f = new FeatureFunction("U00:" + w, tagSize);
				for (int t = 0; t < tagSize; t++) {
					f.w[t] = (float) (random.nextGaussian() * 2);
				}
				source.featureFunctionMap.put("U00:" + w, f);
			}
			// matrix[p][t] scores tag t after tag p; the brute force adds it from the second row
			// on, so the first row has no start transition.
			source.matrix = new double[tagSize][tagSize];
			for (double[] row : source.matrix) {
				for (int t = 0; t < tagSize; t++) {
					row[t] = random.nextGaussian() * 2;
				}
			}
			int size = 1 + random.nextInt(4);
			String[][] rows = new String[size][];
			for (int i = 0; i < size; i++) {
				rows[i] = new String[] { WORDS[random.nextInt(WORDS.length)] };
			}

			// brute force: the best sequence, and each row's marginals
			double[][] marginal = new double[size][tagSize];
			int[] best = null;
			double bestScore = Double.NEGATIVE_INFINITY;
			double z = 0;
			int[] path = new int[size];
			// Each code is read as base-tagSize digits, row 0 lowest: with 3 tags and 3 rows, code
			// 5 gives tags 2, 1, 0; at most 3^4 = 81 sequences.
			for (int code = 0; code < Math.pow(tagSize, size); code++) {
				int c = code;
				for (int i = 0; i < size; i++) {
					path[i] = c % tagSize;
					c /= tagSize;
				}
				double score = 0;
				for (int i = 0; i < size; i++) {
					score += source.featureFunctionMap.get("U00:" + rows[i][0]).w[path[i]]
							+ (i == 0 ? 0 : source.matrix[path[i - 1]][path[i]]);
				}
				if (score > bestScore) {
					bestScore = score;
					best = path.clone();
				}
				// z sums exp(score) over all sequences and marginal[i][t] over those with tag t at
				// row i, so their ratio is that tag's probability.
				z += Math.exp(score);
				for (int i = 0; i < size; i++) {
					marginal[i][path[i]] += Math.exp(score);
				}
			}

			// The cast needs CRFModel to be a CRFTrieModel; the second entry is the trie built
			// from the same source.
			for (CRFTrieModel model : new CRFTrieModel[] { (CRFTrieModel) source, new CRFTrieModel(source) }) {
				Table table = new Table(rows);
				model.tag(table);
				String[] expected = new String[size];
				String[] actual = new String[size];
				for (int i = 0; i < size; i++) {
					expected[i] = model.id2tag[best[i]];
					actual[i] = table.getTag(i);
				}
				assertArrayEquals(expected, actual);

				Table post = new Table(rows);
				model.posttag(post);
				for (int i = 0; i < size; i++) {
					int top = 0;
					for (int t = 1; t < tagSize; t++) {
						if (marginal[i][t] > marginal[i][top]) {
							top = t;
						}
					}
					// posttag must give each row its highest-marginal tag, with that probability
					// as the score to within 1e-6.
					assertEquals(model.id2tag[top], post.getTag(i));
					assertEquals(marginal[i][top] / z, post.getScore(i), 1e-6);
				}
			}
		}
	}
}
