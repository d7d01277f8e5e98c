package com.xy.louds.louds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A read-only map from strings to int values, kept as a LOUDS trie: the tree shape is one bit
 * vector (each node in breadth-first order writes a 1 per child and then a 0), the edge labels are
 * one char array, and a key's remaining characters below the point where it shares no prefix with
 * any other key are kept as a tail string instead of a chain of nodes.
 */
public class MapTailLOUDSTrie implements Serializable {

	private static final long serialVersionUID = 4632618913390815221L;

	/** LOUDS bits, preceded by "10" for the super root. */
	private long[] bits;
	private int bitCount;
	/** Number of 1 bits before each 64-bit word of bits. */
	private int[] rankBlocks;
	/** Edge label of each node; the root's is unused. */
	private char[] labels;
	/** One bit per node: a key ends at this node. */
	private long[] terminal;
	/** Number of terminal nodes before each word of terminal. */
	private int[] terminalRank;
	/** Per terminal node, in node order: its value. */
	private int[] values;
	/** Per terminal node: start and end of its tail in tails; equal when it has none. */
	private int[] tailStart;
	private int[] tailEnd;
	private char[] tails;
	private int size;

	public MapTailLOUDSTrie() {
	}

	public MapTailLOUDSTrie(Map<String, Integer> map) {
		build(map);
	}

	/** Pointer trie used only while building. */
	private static class Node {
		char label;
		TreeMap<Character, Node> children = new TreeMap<Character, Node>();
		boolean terminal;
		int value;
		String tail = "";
	}

	private void build(Map<String, Integer> map) {
		Node root = new Node();
		for (Map.Entry<String, Integer> e : map.entrySet()) {
			insert(root, e.getKey(), e.getValue());
		}
		size = map.size();

		// breadth-first numbering
		List<Node> order = new ArrayList<Node>();
		LinkedList<Node> queue = new LinkedList<Node>();
		queue.add(root);
		while (!queue.isEmpty()) {
			Node node = queue.removeFirst();
			order.add(node);
			queue.addAll(node.children.values());
		}

		int nodeCount = order.size();
		bitCount = 2 + nodeCount + (nodeCount - 1);
		bits = new long[(bitCount + 63) / 64];
		labels = new char[nodeCount];
		terminal = new long[(nodeCount + 63) / 64];
		int pos = 0;
		setBit(bits, pos++);
		pos++;
		List<int[]> terminalInfo = new ArrayList<int[]>();
		StringBuilder tailText = new StringBuilder();
		for (int n = 0; n < nodeCount; n++) {
			Node node = order.get(n);
			labels[n] = node.label;
			for (int i = 0; i < node.children.size(); i++) {
				setBit(bits, pos++);
			}
			pos++;
			if (node.terminal) {
				setBit(terminal, n);
				int start = tailText.length();
				tailText.append(node.tail);
				terminalInfo.add(new int[] { node.value, start, tailText.length() });
			}
		}
		rankBlocks = buildRank(bits);
		terminalRank = buildRank(terminal);
		values = new int[terminalInfo.size()];
		tailStart = new int[terminalInfo.size()];
		tailEnd = new int[terminalInfo.size()];
		for (int i = 0; i < values.length; i++) {
			int[] info = terminalInfo.get(i);
			values[i] = info[0];
			tailStart[i] = info[1];
			tailEnd[i] = info[2];
		}
		tails = tailText.toString().toCharArray();
	}

	/**
	 * Adds a key; a node reached by one key only keeps the rest of that key as its tail, which is
	 * split into nodes again when a second key passes through it.
	 */
	private static void insert(Node root, String key, int value) {
		Node node = root;
		int i = 0;
		while (true) {
			if (node.terminal && node.tail.length() > 0) {
				// push the tail one level down to make room for the new key
				Node child = new Node();
				child.label = node.tail.charAt(0);
				child.terminal = true;
				child.value = node.value;
				child.tail = node.tail.substring(1);
				node.children.put(child.label, child);
				node.terminal = false;
				node.tail = "";
			}
			if (i == key.length()) {
				node.terminal = true;
				node.value = value;
				return;
			}
			Node child = node.children.get(key.charAt(i));
			if (child == null) {
				child = new Node();
				child.label = key.charAt(i);
				child.terminal = true;
				child.value = value;
				child.tail = key.substring(i + 1);
				node.children.put(child.label, child);
				return;
			}
			node = child;
			i++;
		}
	}

	/**
	 * Returns the value stored for key, or -1 when the key is absent.
	 */
	public int get(String key) {
		if (bits == null || key == null) {
			return -1;
		}
		int node = 0;
		int i = 0;
		while (true) {
			if (isTerminal(node)) {
				int t = rank(terminal, terminalRank, node) - 1;
				int tailLength = tailEnd[t] - tailStart[t];
				if (tailLength > 0) {
					// a node with a tail has no children
					if (key.length() - i != tailLength) {
						return -1;
					}
					for (int k = 0; k < tailLength; k++) {
						if (key.charAt(i + k) != tails[tailStart[t] + k]) {
							return -1;
						}
					}
					return values[t];
				}
				if (i == key.length()) {
					return values[t];
				}
			} else if (i == key.length()) {
				return -1;
			}
			node = child(node, key.charAt(i));
			if (node < 0) {
				return -1;
			}
			i++;
		}
	}

	public boolean containsKey(String key) {
		return get(key) >= 0;
	}

	public int size() {
		return size;
	}

	/**
	 * Finds the child of node whose label is c by binary search over the node's children, which
	 * are numbered consecutively in label order.
	 */
	private int child(int node, char c) {
		int begin = select0(node + 1) + 1;
		if (begin >= bitCount || !getBit(bits, begin)) {
			return -1;
		}
		int end = select0(node + 2);
		int first = rank(bits, rankBlocks, begin) - 1;
		int low = first;
		int high = first + (end - begin) - 1;
		while (low <= high) {
			int mid = (low + high) >>> 1;
			char label = labels[mid];
			if (label < c) {
				low = mid + 1;
			} else if (label > c) {
				high = mid - 1;
			} else {
				return mid;
			}
		}
		return -1;
	}

	private boolean isTerminal(int node) {
		return getBit(terminal, node);
	}

	/** Position of the k-th 0 bit (k from 1), or bitCount when there are fewer. */
	private int select0(int k) {
		int low = 0;
		int high = bitCount - 1;
		int found = bitCount;
		while (low <= high) {
			int mid = (low + high) >>> 1;
			int zeros = mid + 1 - rank(bits, rankBlocks, mid);
			if (zeros >= k) {
				found = mid;
				high = mid - 1;
			} else {
				low = mid + 1;
			}
		}
		return found;
	}

	/** Number of 1 bits in positions 0..pos. */
	private static int rank(long[] words, int[] blocks, int pos) {
		int w = pos >>> 6;
		long mask = (pos & 63) == 63 ? -1L : (1L << ((pos & 63) + 1)) - 1;
		return blocks[w] + Long.bitCount(words[w] & mask);
	}

	private static int[] buildRank(long[] words) {
		int[] blocks = new int[words.length];
		int count = 0;
		for (int i = 0; i < words.length; i++) {
			blocks[i] = count;
			count += Long.bitCount(words[i]);
		}
		return blocks;
	}

	private static void setBit(long[] words, int pos) {
		words[pos >>> 6] |= 1L << (pos & 63);
	}

	private static boolean getBit(long[] words, int pos) {
		return (words[pos >>> 6] & (1L << (pos & 63))) != 0;
	}
}
