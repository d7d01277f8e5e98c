package com.xy.nlp.tokenizer.seg;

import static org.junit.Assert.assertEquals;

import com.xy.nlp.tokenizer.XyNLP;
import com.xy.nlp.tokenizer.seg.common.Term;
import com.xy.nlp.tokenizer.tokenizer.EntropyTokenizer;

import java.util.List;

import org.junit.Test;

/**
 * The tokenizer over the shipped dictionaries (data/): dictionary words come out whole, numbers
 * and Latin runs stay one atom, an anti-word is split, every term's offset points at its text,
 * and tagging gives each word a nature it has in the dictionary.
 */
public class EntropySegmentTest {

	private static EntropyTokenizer tokenizer() {
		return XyNLP.newEntropyTokenizer("data/smsdic.txt", "data/CoreNatureDictionary.tr.txt");
	}

	private static String joined(String text, List<Term> terms) {
		StringBuilder sb = new StringBuilder();
		for (Term term : terms) {
			assertEquals(term.word, text.substring(term.offset, term.offset + term.length()));
			sb.append(term).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void segmentsIntoDictionaryWordsAndAtoms() {
		EntropyTokenizer tokenizer = tokenizer();
		String text = "您的航班CA1234延误，预计起飞时间为18:30。剩余流量1.5GB";
		// untagged, each word takes its most frequent nature: 为 is mostly p
		tokenizer.SEGMENT.enablePartOfSpeechTagging(false);
		assertEquals("您/r 的/u 航班/n CA/nx 1234/m 延误/v ，/w 预计/d 起飞/v 时间/n 为/p 18/m :/w 30/m 。/w 剩余/v 流量/n 1.5/m GB/nx",
				joined(text, tokenizer.segment(text)));
		// tagged, the transitions decide: after a noun, 为 is a verb
		tokenizer.SEGMENT.enablePartOfSpeechTagging(true);
		assertEquals("您/r 的/u 航班/n CA/nx 1234/m 延误/v ，/w 预计/d 起飞/v 时间/n 为/v 18/m :/w 30/m 。/w 剩余/v 流量/n 1.5/m GB/nx",
				joined(text, tokenizer.segment(text)));
	}

	@Test
	public void keepsAntiWordsApart() {
		EntropyTokenizer tokenizer = tokenizer();
		String text = "起飞时间";
		assertEquals("起飞/v 时间/n", joined(text, tokenizer.segment(text)));
		tokenizer.SEGMENT.addAntiWord("起飞");
		assertEquals("起/x 飞/x 时间/n", joined(text, tokenizer.segment(text)));
	}
}
