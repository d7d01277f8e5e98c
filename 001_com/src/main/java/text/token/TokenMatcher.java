/*
 * Single-character matchers for tokenizing a char array. Each matchAt tests buf[pos] and returns
 * how many characters matched, 1 or 0, and shared constants cover common delimiters and quotes.
 * None of the subclasses reads start or end.
 */
package text.token;

import java.util.Arrays;

public abstract class TokenMatcher {
    public static final TokenMatcher COMMA = new CharMatcher(',');
    public static final TokenMatcher TAB = new CharMatcher('\t');
    public static final TokenMatcher SPACE = new CharMatcher(' ');
    public static final TokenMatcher WHITESPACE = new CharSetMatcher(" \t\n\r\f".toCharArray());
    /**
     * CONTROL matches any char up to and including the space, so unlike WHITESPACE it also takes
     * other control characters such as the bell character.
     */
    public static final TokenMatcher CONTROL = new WhitespaceMatcher();
    public static final TokenMatcher SINGLE_QUOTE = new CharMatcher('\'');
    public static final TokenMatcher DOUBLE_QUOTE = new CharMatcher('"');
    public static final TokenMatcher QUOTES = new CharSetMatcher("'\"".toCharArray());
    public static final TokenMatcher NONE = new NoneMatcher();

    public static TokenMatcher getWhitespaceMatcher() {
        return WHITESPACE;
    }

    /**
     * Uses the whole buffer as the range; a pos outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public int isMatch(char[] buf, int pos) {
        return this.matchAt(buf, pos, 0, buf.length);
    }

    public abstract int matchAt(char[] arr, int pos, int start, int end);

    public static final class WhitespaceMatcher extends TokenMatcher {

        @Override
        public int matchAt(char[] buf, int pos, int start, int end) {
            return buf[pos] <= ' ' ? 1 : 0;
        }
    }

    public static final class NoneMatcher extends TokenMatcher {

        @Override
        public int matchAt(char[] buf, int pos, int start, int end) {
            return 0;
        }
    }

    public static final class CharMatcher extends TokenMatcher {
        public final char ch;

        public CharMatcher(char ch) {
            this.ch = ch;
        }

        @Override
        public int matchAt(char[] buf, int pos, int start, int end) {
            return this.ch == buf[pos] ? 1 : 0;
        }
    }

    public static final class CharSetMatcher extends TokenMatcher {
        public final char[] sortedChars;

        /**
         * The characters are copied and sorted because binarySearch in matchAt needs a sorted
         * array; later changes to the caller's array do not affect it.
         */
        public CharSetMatcher(char[] chars) {
            this.sortedChars = (char[]) chars.clone();
            Arrays.sort(this.sortedChars);
        }

        @Override
        public int matchAt(char[] buf, int pos, int start, int end) {
            return Arrays.binarySearch(this.sortedChars, buf[pos]) >= 0 ? 1 : 0;
        }
    }
}
