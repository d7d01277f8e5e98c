package com.xy.louds.louds;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.junit.Test;

/**
 * The feature trie must answer exactly as the map it was built from: keys that share prefixes,
 * keys that are prefixes of others (where tails are split into nodes) and absent keys.
 */
public class MapTailLOUDSTrieTest {

	@Test
	public void answersAsTheMapItWasBuiltFrom() {
		Random random = new Random(7);
		Map<String, Integer> map = new HashMap<String, Integer>();
		String alphabet = "ab0/:U流量";
		for (int i = 0; i < 3000; i++) {
			StringBuilder key = new StringBuilder();
			int length = random.nextInt(7);
			for (int k = 0; k < length; k++) {
				key.append(alphabet.charAt(random.nextInt(alphabet.length())));
			}
			map.put(key.toString(), i);
		}
		MapTailLOUDSTrie trie = new MapTailLOUDSTrie(map);

		assertEquals(map.size(), trie.size());
		for (Map.Entry<String, Integer> e : map.entrySet()) {
			assertEquals(e.getKey(), e.getValue().intValue(), trie.get(e.getKey()));
		}
		// every other string of up to 8 characters is absent
		for (int i = 0; i < 20000; i++) {
			StringBuilder key = new StringBuilder();
			int length = random.nextInt(9);
			for (int k = 0; k < length; k++) {
				key.append(alphabet.charAt(random.nextInt(alphabet.length())));
			}
			Integer value = map.get(key.toString());
			assertEquals(key.toString(), value == null ? -1 : value.intValue(), trie.get(key.toString()));
		}
	}

	@Test
	public void splitsTailsWhenAKeyPassesThroughThem() {
		Map<String, Integer> map = new HashMap<String, Integer>();
		map.put("U00:abc", 0);
		map.put("U00:a", 1);
		map.put("U00:abd", 2);
		map.put("U01:b", 3);
		MapTailLOUDSTrie trie = new MapTailLOUDSTrie(map);

		assertEquals(0, trie.get("U00:abc"));
		assertEquals(1, trie.get("U00:a"));
		assertEquals(2, trie.get("U00:abd"));
		assertEquals(3, trie.get("U01:b"));
		assertEquals(-1, trie.get("U00:ab"));
		assertEquals(-1, trie.get("U00:abcd"));
		assertEquals(-1, trie.get("U0"));
		assertEquals(-1, trie.get(""));
		assertEquals(-1, new MapTailLOUDSTrie(new HashMap<String, Integer>()).get("U00:a"));
	}
}
