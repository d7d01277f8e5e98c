package app.search.hit;

/**
 * Matcher of multi-character dictionary words in a text, for the pinyin spelling; the plain
 * per-character joiner is called without one.
 */
public final class PinyinMatcher {
}
