/*
 * Multi-keyword matcher over the UTF-8 bytes of strings. It stores an Aho-Corasick automaton in a
 * double-array trie: base, check and fail arrays, plus a payload of type E for each state. Usual
 * order: init(n) sizes the arrays and sets the root to state 1, addKeyword collects keywords,
 * build compacts the byte alphabet, lays out the trie and computes fail links, and insertData
 * attaches payloads. Alternatively, load restores a table written by save, reading decimal or
 * base-92 numbers. State 0 means "no state", and a negative check value marks a state that ends a
 * keyword.
 */
package com.calrorix.mljava.algorithm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Subclasses decide how one state's payload is written into and read from a table row.
 */
public abstract class AhoCorasickDoubleArrayTrie<E> {

    /**
     * Digit set for base-92 numbers in saved tables: '0'-'9' are 0-9, 'A'-'Z' are 10-35, 'a'-'z'
     * are 36-61, and these 30 symbols take 62-91 in the order listed (the static block fills
     * base_chars_map).
     */
    private final static char[] base_chars = {
            '!', '@', '#', '$', '%', '^', '&', '*', '(', ')',
            '=', '+', '_', '<', '>', '?', '/', '\\', ':', '.',
            ';', '\'', '"', '|', '{', '}', '[', ']', '~', '`',
    };
    private final static Map<Character, Integer> base_chars_map = new HashMap<>();

    /**
     * base(s): s的位置
     * check(s): 父节点
     */
    private int[] fail = null, base = null, check = null;
    /**
     * Payload per state, indexed like base; a slot is non-null only where insertData or load put a
     * value.
     */
    private List<E> data = null;
    /**
     * 转换表，分别为内部标号转原始编码、原始编码转内部标号
     */
    private int[] orgCode = new int[256], innerCode = new int[256];
    /**
     * 初始状态
     */
    private int thead = 0;
    /**
     * 最大允许的状态数
     */
    private int maxN = 0;
    public StringBuilder retStr = new StringBuilder();
    /**
     * Set by load from isNewModel; when true, both decode methods read base-92 digits instead of
     * decimal.
     */
    public boolean newModel = false;
    /**
     * 在重定位时，尝试的下一个可用位置
     */
    private int relocateMinValue = 1;
    /**
     * Keywords collected by addKeyword; build sorts this list in place.
     */
    private List<String> listKeyword = new ArrayList<>();
    /**
     * Cleared by removeOverlaps, and nothing sets it back to true.
     */
    private boolean allowOverlaps = true;

    /**
     * A keyword only takes effect at the next build; duplicates stay in the list and end on the
     * same state.
     */
    public boolean addKeyword(String key) {
        return listKeyword.add(key);
    }

    static {
        for (int i = 0; i < base_chars.length; ++i) {
            base_chars_map.put(base_chars[i], i + 62);
        }
    }

    public AhoCorasickDoubleArrayTrie() {
    }

    /**
     * Needs init first: it uses the arrays init allocates, the root at 1 and the zeroed alphabet.
     * Returns false when the keywords do not fit in the n slots given to init.
     */
    public boolean build() {
        // Mark every byte value that occurs in any keyword.
        for (int i = 0; i < listKeyword.size(); ++i) {
            int[] tmp_code = getInts(listKeyword.get(i));
            for (int j = 0; j < tmp_code.length; ++j) {
                innerCode[tmp_code[j]] = 1;
            }
        }

        int cnt = 1;
        // Number the used bytes 1..k in ascending byte order, e.g. if only 'a' (97) and 'b' (98)
        // occur they get 1 and 2; 0 stays the "absent" code that getStatus rejects.
        for (int i = 0; i < 256; ++i) {
            if (innerCode[i] != 0) {
                innerCode[i] = cnt++;
            }
        }

        // 内部编码-->原始编码
        for (int i = 0; i < 256; ++i) {
            if (innerCode[i] != 0) {
                orgCode[innerCode[i]] = i;
            }
        }

        // innerBuild groups keywords by shared leading bytes and needs such keywords adjacent, so
        // the list is sorted first.
        Collections.sort(listKeyword);
        if (!innerBuild(0, listKeyword.size(), 0, thead)) {
            return false;
        }
        // Breadth-first, so a state's parent already has its fail link when the state is reached.
        // For child pos of index on byte i, sp climbs the fail chain until fail[sp] has an
        // i-transition, which becomes fail[pos]; once fail[sp] is 0 (sp is the root) pos falls
        // back to sp.
        LinkedList<Integer> ll = new LinkedList<>();
        ll.add(thead);
        while (!ll.isEmpty()) {
            int index = ll.poll();
            for (int i = 0; i < 256; ++i) {
                int pos = getStatus(index, i);
                if (pos != 0) {
                    int sp = index;
                    while (true) {
                        if (fail[sp] == 0) {
                            fail[pos] = sp;
                        } else {
                            int tmp = getStatus(fail[sp], i);
                            if (tmp == 0) {
                                sp = fail[sp];
                                continue;
                            }
                            fail[pos] = tmp;
                        }
                        ll.add(pos);
                        break;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Maps one base-92 digit to its value; a character outside the digit set has no map entry, and
     * the null lookup fails on unboxing.
     */
    private int base2de(char ch) {
        if (ch >= '0' && ch <= '9')
            return ch - '0';
        if (ch >= 'A' && ch <= 'Z')
            return ch - 'A' + 10;
        if (ch >= 'a' && ch <= 'z')
            return ch - 'a' + 36;
        return base_chars_map.get(ch);
    }

    /**
     * Rewrites a comma-separated list of base-92 numbers as decimal, e.g. "1a,-2" gives
     * 1*92+36=128 and -2, so "128,-2". Does nothing, not even clearing the builder, unless
     * newModel is set; a '-' anywhere in an item negates the whole item.
     */
    public void decode(String str, StringBuilder stringBuilder) {
        if (!newModel) return;

        stringBuilder.setLength(0);
        int tmp = 0;
        String symbol = "";
        for (int i = 0; i < str.length(); ++i) {
            if (str.charAt(i) == ',') {
                stringBuilder.append(symbol);
                stringBuilder.append(tmp);
                stringBuilder.append(",");
                tmp = 0;
                symbol = "";
            } else if (str.charAt(i) == '-') {
                symbol = "-";
            } else {
                tmp = tmp * 92 + base2de(str.charAt(i));
            }
        }
        stringBuilder.append(symbol);
        stringBuilder.append(tmp);
    }

    /**
     * Allocates n+1 slots but sets maxN to n, so getStatus never returns index n. build never
     * allocates slot 0, which lets 0 mean "no state"; base[1]=1 marks the root as taken. The byte
     * alphabet is cleared, so build or load must follow.
     */
    public boolean init(int n) {
        base = new int[n + 1];
        check = new int[n + 1];
        fail = new int[n + 1];
        data = new ArrayList<>(Collections.nCopies(n + 1, (E) null));
        for (int i = 0; i < n; ++i) {
            base[i] = check[i] = fail[i] = 0;
        }
        for (int i = 0; i < 256; ++i) {
            innerCode[i] = 0;
        }
        thead = 1;
        maxN = n;
        relocateMinValue = 1;
        base[thead] = 1;
        return true;
    }

    /**
     * Follows the key's bytes from the root and stores u at the state reached; returns false if
     * any byte has no transition. A prefix of a keyword also reaches a state, so it succeeds too.
     */
    public boolean insertData(String str, E u) {
        int[] code = getInts(str);
        int pos = thead;
        for (int i = 0; i < code.length; ++i) {
            pos = getStatus(pos, code[i]);
            if (pos == 0) {
                return false;
            }
        }
        data.set(pos, u);
        return true;
    }

    /**
     * Any character other than space, '-', ',' or a decimal digit marks the file as base-92; a
     * file made only of those characters, or one that cannot be read, is taken as decimal.
     */
    public boolean isNewModel(String filename) {
        boolean value = false;
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new FileReader(new File(filename)));
            String line;
            outer:
            while ((line = bf.readLine()) != null) {
                for (int i = 0; i < line.length(); ++i) {
                    if (line.charAt(i) != ' ' && line.charAt(i) != '-' && line.charAt(i) != ',' && (line.charAt(i) < '0' || line.charAt(i) > '9')) {
                        value = true;
                        break outer;
                    }
                }
            }
        } catch (Exception e) {
            // unreadable file: treated as the plain numeric model
            value = false;
        } finally {
            try {
                if (bf != null) {
                    bf.close();
                }
            } catch (Exception e) {
            }
        }

        return value;
    }

    /**
     * Reads the layout save writes: a header with the row count n and the alphabet size, then the
     * alphabet codes, then n rows of base, check, optional payload tokens and fail. init(n) resets
     * maxN to the row count. Any exception or error returns false, possibly after arrays were
     * already overwritten.
     */
    public boolean load(String filename) {
        long startT = System.currentTimeMillis();
        Reader reader = null;
        BufferedReader br = null;
        try {
            StringTokenizer token;
            newModel = isNewModel(filename);
            reader = new FileReader(filename);
            br = new BufferedReader(reader);
            String line = br.readLine();
            if (line == null) {
                return false;
            }

            token = new StringTokenizer(line);
            int n = decode(token.nextToken());
            int loop = decode(token.nextToken());
            init(n);
            // Alphabet codes wrap across lines (save writes 16 per line), so a new line is
            // tokenized whenever the current one runs out.
            for (int i = 0; i < loop; ++i) {
                if (!token.hasMoreTokens()) {
                    token = new StringTokenizer(br.readLine());
                }
                innerCode[i] = decode(token.nextToken());
                orgCode[innerCode[i]] = i;
            }
            for (int i = 0; i < n; ++i) {
                token = new StringTokenizer(br.readLine());
                base[i] = decode(token.nextToken());
                check[i] = decode(token.nextToken());
                // After base and check, more than one remaining token means a payload is present;
                // loadData must consume it and leave exactly the fail value.
                if (token.countTokens() > 1) {
                    data.set(i, loadData(token));
                }
                fail[i] = decode(token.nextToken());
            }
            long endT = System.currentTimeMillis();
            System.out.println("[LOAD]: " + filename + " cost " + (endT - startT) + "ms");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } catch (Error err) {
            err.printStackTrace();
            return false;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    /**
     * Must read one state's payload tokens and leave the final fail token unread.
     */
    public abstract E loadData(StringTokenizer token);

    /**
     * Returning null or an empty string makes save write the row without a payload column.
     */
    public abstract String saveData(E obj);

    /**
     * Matches only from the start of text, without fail links, and stops at the first missing
     * transition. With overlaps, every keyword that is a prefix of text is reported, shortest
     * first; otherwise only the longest is. E.g. keywords "a" and "ab" on "abc" give "a","ab", or
     * just "ab". where may be null.
     */
    public int lparseText(String text, List<String> keyWordList, List<E> where) {
        keyWordList.clear();
        if (where != null) where.clear();
        int[] code = getInts(text);
        int pos = thead;
        boolean flag = false;
        int last = 0;
        int cnt = 0, index = 0;
        while (index < code.length) {
            int tmp = getStatus(pos, code[index]);
            // In non-overlap mode the pending longest match is flushed before the walk stops.
            if (tmp == 0 && !allowOverlaps && flag) {
                ++cnt;
                keyWordList.add(resumeKey(last));
                if (where != null) where.add(data.get(last));
                flag = false;
            }
            if (tmp == 0) break;
            if (!allowOverlaps && check[tmp] < 0) {
                flag = true;
                last = tmp;
            }
            if (check[tmp] < 0 && allowOverlaps) {
                ++cnt;
                keyWordList.add(resumeKey(tmp));
                if (where != null) where.add(data.get(tmp));
            }
            pos = tmp;
            ++index;
        }
        // The walk used up all of text, so the pending match was not flushed yet.
        if (!allowOverlaps && flag) {
            ++cnt;
            keyWordList.add(resumeKey(last));
            if (where != null) where.add(data.get(last));
        }

        return cnt;
    }

    /**
     * Runs the full automaton over text but reports only keywords ending at its last byte. With
     * keywords "bc" and "c" on "abc", the walk ends on the "bc" state; overlap mode then follows
     * fail links and reports "bc" and "c", while non-overlap mode reports only "bc".
     */
    public int rparseText(String text, List<String> keyWordList, List<E> where) {
        keyWordList.clear();
        if (where != null) where.clear();
        int[] code = getInts(text);
        int pos = thead;
        for (int i = 0; i < code.length; ++i) {
            int tmp = getStatus(pos, code[i]);
            // On a missing transition, fall back along fail links until a state has the byte; if
            // none does, pos ends at the root.
            for (; tmp == 0; ) {
                if (fail[pos] == 0) break;
                tmp = getStatus(fail[pos], code[i]);
                pos = fail[pos];
            }
            if (tmp != 0) {
                pos = tmp;
            }
        }
        int cnt = 0;
        if (!allowOverlaps) {
            // Only the state reached exactly counts; shorter keywords ending there are not
            // checked.
            if (check[pos] < 0) {
                keyWordList.add(resumeKey(pos));
                if (where != null) where.add(data.get(pos));
                ++cnt;
            }
        } else if (allowOverlaps) {
            // pos moves along with dest, so each state on the fail chain is tested; the root
            // itself is excluded.
            for (int dest = pos; dest != thead; dest = fail[dest], pos = dest) {
                if (check[pos] < 0) {
                    ++cnt;
                    keyWordList.add(resumeKey(pos));
                    if (where != null) where.add(data.get(pos));
                }
            }
        }
        return cnt;
    }

    /**
     * Aho-Corasick scan of the whole text. With overlaps, after each byte, every keyword ending
     * there is reported by walking the fail chain, longest first. Without overlaps, the latest
     * keyword end is held and reported when a byte has no direct transition, or at the end. E.g.
     * keywords "a" and "ab" on "abx": overlap mode gives "a","ab"; non-overlap mode gives "ab".
     */
    public int parseText(String text, List<String> keyWordList, List<E> value) {
        keyWordList.clear();
        if (value != null) value.clear();
        int[] code = getInts(text);
        int pos = thead;
        // getInts never returns null; empty text yields 0 with both lists already cleared.
        if (code == null || code.length == 0) return 0;
        int cnt = 0;
        boolean flag = false;
        int last = 0;
        E lastData = null;
        for (int i = 0; i < code.length; ++i) {
            int tmp = getStatus(pos, code[i]);
            // The flush happens before the fail fallback, so it reports the last keyword end on
            // the path that breaks here.
            if (tmp == 0 && !allowOverlaps && flag) {
                ++cnt;
                keyWordList.add(resumeKey(last));
                if (value != null) value.add(lastData);
                flag = false;
            }
            for (; tmp == 0; ) {
                if (fail[pos] == 0) break;
                tmp = getStatus(fail[pos], code[i]);
                pos = fail[pos];
            }
            // Only a state reached after any fallback is recorded; its fail chain is not searched
            // in this mode.
            if (tmp != 0 && !allowOverlaps && check[tmp] < 0) {
                lastData = data.get(tmp);
                last = tmp;
                flag = true;
            }
            if (tmp != 0) {
                pos = tmp;
            }

            for (int dest = pos; allowOverlaps && dest != thead; dest = fail[dest]) {
                if (check[dest] < 0) {
                    ++cnt;
                    keyWordList.add(resumeKey(dest));
                    if (value != null) value.add(data.get(dest));
                }
            }
        }

        if (!allowOverlaps && flag) {
            ++cnt;
            keyWordList.add(resumeKey(last));
            if (value != null) value.add(lastData);
        }
        return cnt;
    }

    /**
     * Writes only rows up to the last state with nonzero base, and the header count equals that
     * row count, so a reload sets maxN to it. Numbers are decimal, and load reads them as decimal
     * only while every character in the file, payload included, is a digit, '-', ',' or space.
     */
    public boolean save(String filename) {
        PrintWriter out = null;
        try {
            out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(filename), "UTF-8"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }
        int lastPos = getMaxN();
        // The second number tells load how many alphabet codes follow.
        out.println(lastPos + " " + 256);
        for (int i = 0; i < 256; ++i) {
            out.print("" + innerCode[i]);
            if (i % 16 == 15) {
                out.print("\n");
            } else {
                out.print(" ");
            }
        }
        for (int i = 0; i < lastPos; ++i) {
            String saveDataStr = null;
            if (data.get(i) != null) {
                saveDataStr = saveData(data.get(i));
            }
            if (saveDataStr == null || "".equals(saveDataStr)) {
                out.print(base[i] + " " + check[i] + " " + fail[i]);
            } else {
                out.print(base[i] + " " + check[i] + " " + saveDataStr + " " + fail[i]);
            }
            // No newline after the last row.
            if (i < lastPos - 1) {
                out.print("\n");
            }
        }
        out.close();
        return true;
    }

    /**
     * Switches all three parse methods to non-overlap mode; returns this for chaining and cannot
     * be undone.
     */
    public AhoCorasickDoubleArrayTrie<E> removeOverlaps() {
        this.allowOverlaps = false;
        return this;
    }

    /**
     * Parses one number: decimal via Integer.valueOf in the plain model, otherwise base-92 with an
     * optional '-', e.g. "-1a" gives -(1*92+36) = -128.
     */
    public int decode(String str) {
        if (!newModel) {
            return Integer.valueOf(str);
        }

        boolean positive = true;
        int tmp = 0;
        for (int i = 0; i < str.length(); ++i) {
            if (str.charAt(i) == '-') {
                positive = false;
                continue;
            }
            tmp = tmp * 92 + base2de(str.charAt(i));
        }
        return positive == false ? -tmp : tmp;
    }

    /**
     * Text is handled as unsigned UTF-8 bytes 0-255, so a non-ASCII character spans several
     * states, e.g. 'é' gives 195, 169.
     */
    private int[] getInts(String str) {
        byte[] bytes = str.getBytes(Charset.forName("utf-8"));
        int[] result = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = bytes[i] & 0xFF;
        }
        return result;
    }

    /**
     * One past the highest slot below maxN with nonzero base, which is the number of rows save
     * writes; unused slots after it are dropped.
     */
    private int getMaxN() {
        int lastPos = 0;
        for (int i = 0; i < maxN; ++i) {
            if (base[i] != 0) {
                lastPos = i;
            }
        }
        return lastPos + 1;
    }

    /**
     * Recovers the byte leading into a state: the slot minus the parent's base is the inner code,
     * and orgCode maps it back to the byte. check is taken as absolute because keyword ends store
     * the parent negated.
     */
    private int getOrgCode(int index) {
        int parent = Math.abs(check[index]);
        index = index - base[parent];
        return orgCode[index];
    }

    /**
     * Returns the child of index on byte code, or 0. Each guard rejects one case: state out of
     * range, byte outside the alphabet, unused state, child slot at or past maxN, unused child
     * slot, or a slot owned by another parent (abs because keyword ends negate check).
     */
    private int getStatus(int index, int code) {
        if (index >= maxN) return 0;
        if (innerCode[code] == 0) return 0;
        if (base[index] == 0) return 0;
        if (base[index] + innerCode[code] >= maxN) return 0;
        if (base[base[index] + innerCode[code]] == 0) return 0;
        if (Math.abs(check[base[index] + innerCode[code]]) != index) return 0;
        return base[index] + innerCode[code];
    }

    /**
     * Lays out the children of state index for the sorted keywords in [left, right), which share
     * their first depth bytes, then recurses per child. A child gets base 1 as an "occupied" mark
     * until its own call sets its real offset, so leaves keep base 1. Fails when reloacte finds no
     * room or a slot falls past the arrays.
     */
    private boolean innerBuild(int left, int right, int depth, int index) {
        List<Integer> coding = new ArrayList<>();
        for (int i = left; i < right; ++i) {
            int[] tmp_code = getInts(listKeyword.get(i));
            if (tmp_code.length > depth) {
                // Sorting puts equal bytes next to each other, so comparing with the last entry
                // keeps only distinct ones.
                if (coding.isEmpty()) coding.add(tmp_code[depth]);
                else if (tmp_code[depth] != coding.get(coding.size() - 1)) {
                    coding.add(tmp_code[depth]);
                }
            }
        }

        if (coding.isEmpty()) {
            return true;
        }
        int origin = reloacte(index, coding);
        if (origin == -1) {
            return false;
        }
        base[index] = origin;
        for (int i = 0; i < coding.size(); ++i) {
            try {
                base[base[index] + innerCode[coding.get(i)]] = 1;
            } catch (ArrayIndexOutOfBoundsException e) {
                return false;
            }
            check[base[index] + innerCode[coding.get(i)]] = index;
        }
        // Move the first-fit start past slots now taken, so later searches skip them.
        while (relocateMinValue < maxN && base[relocateMinValue] != 0) {
            ++relocateMinValue;
        }

        for (int i = left; i < right; ++i) {
            int[] orgCode = getInts(listKeyword.get(i));
            // A keyword ending at this depth marks its final state by storing the parent negated
            // in check.
            if (orgCode.length == depth + 1) {
                check[base[index] + innerCode[orgCode[depth]]] = -index;
            }
        }

        // Keywords with no byte beyond this depth need no child; in sorted order they sit at the
        // front of the range.
        while (left < right) {
            if (getInts(listKeyword.get(left)).length <= depth + 1) {
                ++left;
            } else {
                break;
            }
        }

        while (left < right) {
            int[] code_1 = getInts(listKeyword.get(left));
            int[] code_2 = getInts(listKeyword.get(left));
            int last = left;
            // Extend the group while keywords share code_1's byte at depth; a keyword no longer
            // than depth+1 is swept in without comparison.
            while (last < right && (code_2.length <= depth + 1 || code_1[depth] == code_2[depth])) {
                ++last;
                if (last < right) {
                    code_2 = getInts(listKeyword.get(last));
                }
            }
            if (!innerBuild(left, last, depth + 1, base[index] + innerCode[code_1[depth]])) {
                return false;
            }
            left = last;
        }
        return true;
    }

    /**
     * First-fit search, starting at relocateMinValue, for an offset where every child slot
     * offset+code is free. E.g. codes 1 and 3 from offset 2 with slot 3 taken: 2 fails, 3 gives
     * free slots 4 and 6. Returns -1 as soon as a child slot would reach maxN.
     */
    private int reloacte(int index, List<Integer> coding) {
        int origin = relocateMinValue;
        boolean flag = false;
        while (flag == false && origin < maxN) {
            flag = true;
            for (int i = 0; i < coding.size() && flag != false; ++i) {
                int tmp_origin = origin + innerCode[coding.get(i)];
                if (tmp_origin >= maxN) return -1;
                if (base[tmp_origin] != 0) {
                    flag = false;
                }
            }
            if (flag != false) {
                break;
            }
            ++origin;
        }
        return origin;
    }

    /**
     * Rebuilds a state's keyword by climbing check links to the root, collecting bytes from the
     * last one back, then reversing them and decoding as UTF-8.
     */
    private String resumeKey(int index) {
        List<Integer> key = new ArrayList<>();
        while (index != thead) {
            int code = getOrgCode(index);
            // Shift into the signed byte range, e.g. 195 becomes -61.
            if (code > 127) {
                code -= 256;
            }
            key.add(code);
            index = Math.abs(check[index]);
        }
        int len = key.size();
        byte[] bytes = new byte[len];
        for (int i = len - 1; i >= 0; --i) {
            bytes[len - i - 1] = key.get(i).byteValue();
        }
        String result = null;
        try {
            result = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
