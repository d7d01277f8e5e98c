/*
 * Matches many keywords against text by driving its UTF-8 bytes through an Aho-Corasick automaton
 * whose goto transitions live in a double-array trie. A child of state s sits at base[s] plus the
 * byte's inner code, and check holds the parent, negated where a keyword ends. Calls must follow
 * an order: init sizes the arrays, addKeyword collects keywords, build codes the bytes, lays out
 * the trie and fills the failure table, and insertData then attaches values to states. The scan
 * methods rebuild each reported keyword from its state with resumeKey, and save and load move
 * everything to and from a text file through the abstract value hooks.
 */
package cn.calrorix.sms.Ac;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * An implementation of Aho Corasick algorithm based on Double Array Trie
 *
 */
public abstract class AhoCorasickDoubleArrayTrie<E> {
    /**
     * check array of the Double Array Trie structure
     */
    private int[] check;
    /**
     * base array of the Double Array Trie structure
     */
    private int[] base;
    /**
     * fail table of the Aho Corasick automata
     */
    private int[] fail;
    /**
     * outer data correlative with the output table
     */
    private List<E> data;

    /**
     * storing inner code -> original byte value
     */
    private int[] orgCode = new int[256];

    /**
     * Maps an unsigned byte to a dense inner code from 1 upward; 0 means the byte is in no
     * keyword, so getStatus gives it no transition.
     */
    private int[] innerCode = new int[256];

    /**
     * the root status
     */
    private int thead = 0;
    private int maxN = 0;
    private int relocateMinValue = 1;
    private List<String> listKeyword;
    /**
     * True by default; removeOverlaps clears it so the scans report only the last keyword end
     * before the goto path breaks.
     */
    private boolean allowOverlaps;

    /**
     * if the AC automata has been initialized
     */
    private boolean isInitialized;

    /**
     * Arrays stay null until init or load sizes them, so one of those must run before build,
     * insertData or any scan.
     */
    public AhoCorasickDoubleArrayTrie() {
        data = null;
        check = null;
        base = null;

        fail = null;
        listKeyword = new ArrayList<String>();
        allowOverlaps = true;
        isInitialized = false;
    }

    // 取到字符串UTF-8编码后每个字节的无符号值
    private int[] getInts(String string) {
        // Masking maps each UTF-8 byte to 0..255 so it can index innerCode, e.g. byte -1 becomes
        // 255.
        int res[] = new int[string.getBytes(Charset.forName("utf-8")).length];
        byte[] buff = string.getBytes(Charset.forName("utf-8"));
        for (int i = 0; i < buff.length; i++)
            res[i] = buff[i] & 0xff;
        return res;
    }

    /**
     * Returns one past the highest slot with a nonzero base, which save uses to drop the unused
     * tail; every occupied slot has a nonzero base because innerBuild sets 1 on each placed child
     * and init sets it on the root.
     */
    private int getMaxN() {
        int tempInt = 0;
        for (int i = 0; i < maxN; i++) {
            if (base[i] != 0)
                tempInt = i;
        }
        tempInt += 1;
        return tempInt;
    }

    /**
     * A child sits at its parent's base plus its inner code, so subtracting the parent's base
     * (found through the absolute check, which drops the keyword-end sign) recovers the code, and
     * orgCode turns it back into the edge's byte.
     */
    private int getOrgCode(int status) {
        return orgCode[status - base[Math.abs(check[status])]];
    }

    // 通过上一个节点的状态和当前的codePoint获取达到的状态
    private int getStatus(int fromStatus, int codePoint) {
        // Returns 0 for no transition; slot 0 is never a state because bases and inner codes are
        // both at least 1.
        if (fromStatus >= maxN)
            return 0;
        int processedchar = innerCode[codePoint];
        if (processedchar == 0)
            return 0;
        // now we have a status value
        int stepOver = base[fromStatus];
        if (stepOver == 0)
            return 0;
        if (stepOver + processedchar >= maxN)
            return 0;
        // An occupied slot at this offset may belong to another parent, so the transition only
        // counts when check names fromStatus.
        if (base[stepOver + processedchar] == 0)
            return 0;
        // 验证所到达的状态对应前一个状态为当前状态
        if (Math.abs(check[stepOver + processedchar]) != fromStatus)
            return 0;
        return base[fromStatus] + innerCode[codePoint];
    }

    /**
     * @return success or not
     */
    private boolean innerBuild(int keyStrat, int keyEnd, int depth, int parentStatus) {
        // Places the children of parentStatus for the sorted keywords in [keyStrat, keyEnd), which
        // share their first depth bytes, then recurses into each child's sub-range; returns false
        // when reloacte finds no room below maxN. Example: keywords "a", "ab", "b" at depth 0 give
        // children 'a' and 'b', both negated as keyword ends, and the range "ab", "b" recurses
        // under 'a' at depth 1, where only "ab" is long enough to add child 'b'.
        List<Integer> listInts = new ArrayList<Integer>();

        for (int i = keyStrat; i < keyEnd; i++) {
            int temp[] = getInts(listKeyword.get(i));
            if (temp.length > depth) {
                if (listInts.isEmpty()) {
                    listInts.add(temp[depth]);
                } else if (temp[depth] != listInts.get(listInts.size() - 1)) {
                    listInts.add(temp[depth]);
                }
            }
        }
        // 没有孩子，则退出递归
        if (listInts.isEmpty())
            return true;
        int pvalue = reloacte(parentStatus, listInts);
        if (pvalue == -1)
            return false;
        base[parentStatus] = pvalue;

        for (int i = 0; i < listInts.size(); i++) {
            // Base 1 just marks the slot occupied; a child with children of its own gets its real
            // base when the recursion reaches it.
            base[base[parentStatus] + innerCode[listInts.get(i)]] = 1;
            check[base[parentStatus] + innerCode[listInts.get(i)]] = parentStatus;
        }
        while (relocateMinValue < maxN && base[relocateMinValue] != 0) {
            relocateMinValue = relocateMinValue + 1;
        }
        // 查找所有已结束的字符串，并把状态设为负数
        for (int i = keyStrat; i < keyEnd; i++) {
            int[] temp = getInts(listKeyword.get(i));
            // The negative check marks a keyword ending at this child while Math.abs still
            // recovers the parent.
            if (temp.length == depth + 1) {
                check[base[parentStatus] + innerCode[temp[depth]]] = -parentStatus;
            }
        }
        // 跳过所有已结束的字符串
        while (keyStrat < keyEnd && getInts(listKeyword.get(keyStrat)).length <= depth + 1)
            keyStrat++;
        // 从start到end继续执行操作并递归构造Trie
        for (int begin = keyStrat, end; begin < keyEnd; begin = end) {
            // begin总是右边界为end，找到一个子树的左右边界，然后递归构造出（左边界，右边界）的子树
            int[] temp = getInts(listKeyword.get(begin));// 暂存begin行数据
            int[] tempCur = getInts(listKeyword.get(begin)); // 暂存现在行数据
            end = begin;
            // 已结束的字符串不打断当前子树的范围
            while (end < keyEnd && (tempCur.length <= depth + 1 || temp[depth] == tempCur[depth])) {
                end++;
                if (end < keyEnd) {
                    tempCur = getInts(listKeyword.get(end));
                }
            }
            // 构造子树
            if (!innerBuild(begin, end, depth + 1, base[parentStatus] + innerCode[temp[depth]]))
                return false;
        }
        return true;
    }

    /**
     * 重定位数据存储下表，即通过寻找base值，来设置check数组，使Char存储到 正确的下标位置
     *
     * @param parentStatus ,父节点在数组中的下标
     * @param listInts     ,父节点的子节点
     * @return int
     */
    private int reloacte(int parentStatus, List<Integer> listInts) {
        // First fit from relocateMinValue: returns the smallest base whose slots base plus code
        // are all empty, or -1 once a slot would reach maxN. Example: for codes 1 and 3 with slots
        // 2 and 3 taken, base 1 fails at slot 2, base 2 at slot 3, and 3 is returned if slots 4
        // and 6 are empty.
        boolean found = false;
        int minValue = relocateMinValue;
        while (!found && minValue < maxN) {
            found = true;
            int i = 0;
            while (found && i < listInts.size()) {
                if (!(minValue + innerCode[listInts.get(i)] < maxN)) {
                    return -1;
                }
                if (base[minValue + innerCode[listInts.get(i)]] != 0)
                    found = false;
                i++;
            }

            if (found)
                break;

            // next possible base value
            minValue = minValue + 1;
        }
        return minValue;
    }

    // ///获取到Trie树中节点存储的字符串///
    private String resumeKey(int status) {

        // Climbs from status to the root through absolute check values, collecting edge bytes
        // last-first, then reverses them into a byte array and decodes it as UTF-8.
        List<Integer> nameKey = new ArrayList<Integer>();

        while (status != thead) {
            int t = getOrgCode(status);
            if (t > 127) {
                t -= 256;
            }
            nameKey.add(t);// 通过下标值取到前一个节点的值的码点
            status = Math.abs(check[status]); // 取下标为status的节点的前一个节点check[status]
        }
        byte[] chars = new byte[nameKey.size()];
        for (int i = nameKey.size() - 1; i >= 0; i--) {
            chars[nameKey.size() - i - 1] = (byte) (int) nameKey.get(i);
        }
        String resultStr = null;
        try {
            resultStr = new String(chars, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // 编码异常处理
            e.printStackTrace();
        }
        return resultStr;
    }

    /**
     * 添加一个关键字
     */
    public boolean addKeyword(String key) {
        // Only queues the keyword; matching ignores it until build runs, and duplicate keywords
        // share one trie path.
        return this.listKeyword.add(key);
    }

    /**
     * 训练
     *
     * @return success or not
     */
    public boolean build() {
        // 对于每个char字符，并不是按照顺序排列的，所以我们需要获取每个存在的char对应的一个整数
        for (int i = 0; i < listKeyword.size(); i++) {
            // Must follow init, which allocates the arrays and zeroes innerCode. Every byte used
            // by a keyword is flagged, then the flags are renumbered in byte order, e.g. keywords
            // "ba" and "c" give 'a' 1, 'b' 2, 'c' 3.
            int[] temp = getInts(listKeyword.get(i));
            for (int j = 0; j < temp.length; j++) {
                innerCode[temp[j]] = 1;
            }
        }
        int cnt = 1;
        for (int i = 0; i < 256; i++) {
            if (innerCode[i] != 0) {
                innerCode[i] = cnt++;
            }
        }
        // 建立内部编码到原始字节值的反向映射
        for (int i = 0; i < 256; i++) {
            if (innerCode[i] != 0)
                orgCode[innerCode[i]] = i;
        }
        // Sorting puts keywords with a common prefix next to each other, which innerBuild's range
        // splitting relies on.
        Collections.sort(listKeyword);
        // 递归构造双数组Trie树
        if (!innerBuild(0, listKeyword.size(), 0, thead))
            return false;

        // Breadth-first order sets the failure link of every shallower state before a deeper
        // state's link is derived from it.
        LinkedList<Integer> queue = new LinkedList<Integer>();
        // 构造failure表，初始化队列
        queue.add(thead);
        // 遍历队列
        while (!queue.isEmpty()) {
            // 出列
            int fromStatus = queue.poll();
            for (int to = 0; to < 256; to++) {
                int nowStatus = getStatus(fromStatus, to);
                if (nowStatus == 0)
                    continue;
                // 求fromStates的failure指针
                int trans = fromStatus;
                while (true) {
                    // 查找是否存在指向当前字符的最右的路径fail为trans，fail为更快找到一个匹配的字符串
                    int failureStates = fail[trans];
                    // Only the root has fail 0, so reaching it means no shorter suffix extends by
                    // this byte and the child fails to the root.
                    if (failureStates == 0) {
                        // 赋值为根节点
                        fail[nowStatus] = trans;
                        break;
                    } else {
                        // 用于判断最右的路径是否正确
                        int tempStatus = getStatus(failureStates, to);
                        if (tempStatus == 0)
                            trans = fail[trans];
                        else {
                            fail[nowStatus] = tempStatus;
                            break;
                        }
                    }
                }
                // 添加入队
                queue.add(nowStatus);
            }
        }
        return true;
    }

    /**
     * 初始化双数组
     */
    public boolean init(int size) {
        // Arrays get size + 1 entries while maxN is size, so getStatus never reaches the last one.
        // Zeroing innerCode drops any earlier byte coding, so build must run again afterwards.
        base = new int[size + 1];
        check = new int[size + 1];
        fail = new int[size + 1];
        data = new ArrayList<E>(Collections.nCopies(size + 1, (E) null));
        // 初始化操作
        for (int m = 0; m < size; m++) {
            base[m] = 0;
            check[m] = 0;
            fail[m] = 0;
        }
        // initialize the arrays
        for (int i = 0; i < 256; i++)
            innerCode[i] = 0;

        // State 1 is the root; base[1] = 1 keeps any child from being placed on its slot.
        thead = 1;
        maxN = size;
        relocateMinValue = 1;

        base[1] = 1;
        isInitialized = true;
        return true;
    }

    /**
     * Follows goto transitions only, from the root, and stores the value on the state reached;
     * returns false when a byte has no transition. The state need not end a keyword, and an empty
     * key stores on the root.
     */
    public boolean insertData(String key, E value) {
        int[] tempInt = getInts(key);
        int status = thead;
        for (int k = 0; k < tempInt.length; k++) {
            status = getStatus(status, tempInt[k]);
            if (status == 0) {
                return false;
            }
        }

        data.set(status, value);
        return true;
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    /**
     * load the data
     *
     * @param path
     */
    public void load(String path) {
        // Errors are printed and swallowed and the result of load(InputStream) is discarded, so
        // callers cannot tell whether loading worked.
        FileInputStream in = null;
        try {
            File file = new File(path);
            in = new FileInputStream(file);
            load(in);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
        }
    }

    /**
     * parse text
     *
     * @param text
     * @return number of matches
     */
    public int lparseText(String text, List<String> rtv_keyword, List<E> data) {
        // Follows goto transitions from the root without failure links, so it only finds keywords
        // that are prefixes of text and stops at the first byte with no transition. With keywords
        // "a" and "ab" and text "abc", overlap mode reports "a" then "ab", while non-overlap mode
        // reports only "ab". The data argument, when not null, receives the stored values in the
        // same order.
        rtv_keyword.clear();
        if (data != null) {
            data.clear();
        }
        int status = this.thead;
        int number = 0;
        boolean matchOnce = false;
        int lastMatch = 0;
        int[] tempInt = getInts(text);
        int match;
        for (int i = 0; i < tempInt.length; i++) {

            match = getStatus(status, tempInt[i]);

            if (match == 0 && !allowOverlaps && matchOnce) {
                number++;
                rtv_keyword.add(resumeKey(lastMatch));
                if (data != null)
                    data.add(this.data.get(lastMatch));
                matchOnce = false;
            }
            if (match == 0) {
                break;
            }
            if (!this.allowOverlaps && check[match] < 0) {
                matchOnce = true;
                lastMatch = match;
            }
            if (check[match] < 0 && allowOverlaps) {
                number++;
                rtv_keyword.add(resumeKey(match));
                if (data != null)
                    data.add(this.data.get(match));
            }

            status = match;

        }
        if (!this.allowOverlaps && matchOnce) {
            number++;
            rtv_keyword.add(resumeKey(lastMatch));
            if (data != null)
                data.add(this.data.get(lastMatch));
        }
        return number;
    }

    /**
     * parse text
     *
     * @param text
     */
    public int parseText(String text, List<String> rtv_keyword, List<E> data) {
        // Full Aho-Corasick scan. In overlap mode each byte reports every keyword ending there by
        // walking the failure chain to the root, so keywords "he" and "she" on text "she" give
        // "she" then "he". In non-overlap mode only the latest keyword-end state is held, and it
        // is reported when a byte has no direct transition or when the text ends.
        rtv_keyword.clear();
        if (data != null) {
            data.clear();
        }
        int currentStatus = thead;
        int matchStatus = 0;
        int number = 0;
        boolean matchDirty = false;
        int lastStatus = 0;
        // save the last parseOnce data
        E lastData = null;
        int[] tempInt = getInts(text);
        for (int i = 0; i < tempInt.length; i++) {
            matchStatus = getStatus(currentStatus, tempInt[i]);
            if (matchStatus == 0 && !allowOverlaps && matchDirty) {
                number++;
                rtv_keyword.add(resumeKey(lastStatus));
                if (data != null)
                    data.add(lastData);
                matchDirty = false;
            }

            // Falls back along failure links until a state has this byte; if even the root has
            // none, the scan restarts at the root.
            while (matchStatus == 0) {
                int fail_status = fail[currentStatus];
                if (fail_status == 0)
                    break;
                matchStatus = getStatus(fail_status, tempInt[i]);
                currentStatus = fail_status;
            }
            if (matchStatus != 0) {
                currentStatus = matchStatus;
            }
            if (matchStatus != 0 && !allowOverlaps && check[matchStatus] < 0) {
                matchDirty = true;
                lastData = this.data.get(matchStatus);
                lastStatus = matchStatus;
            }
            int save = currentStatus;
            while (allowOverlaps && save != thead) {
                if (check[save] < 0) {
                    number++;
                    rtv_keyword.add(resumeKey(save));
                    if (data != null)
                        data.add(this.data.get(save));
                }
                save = fail[save];
            }
        }
        if (!allowOverlaps && matchDirty) {
            number++;
            rtv_keyword.add(resumeKey(lastStatus));
            if (data != null)
                data.add(lastData);
        }
        return number;
    }

    /**
     * 设置为不允许重叠模式
     *
     * @return this
     */
    public AhoCorasickDoubleArrayTrie<E> removeOverlaps() {
        this.allowOverlaps = false;
        return this;
    }

    /**
     * parse text
     *
     * @param text
     */
    public int rparseText(String text, List<String> rtv_keyword, List<E> data) {
        // Scans all of text but reports only keywords ending at its last byte: the final state
        // alone in non-overlap mode, or every keyword end on its failure chain otherwise. With
        // keywords "he" and "she", "ushe" gives "she" and "he", while "shex" gives nothing because
        // the scan ends at the root.
        rtv_keyword.clear();
        if (data != null) {
            data.clear();
        }
        int currentStatus = this.thead;
        int matchStatus = 0;
        int number = 0;

        int[] tempInt = getInts(text);
        int fail_status;
        for (int i = 0; i < tempInt.length; i++) {
            matchStatus = getStatus(currentStatus, tempInt[i]);

            while (matchStatus == 0) {
                fail_status = fail[currentStatus];
                if (fail_status == 0)
                    break;

                matchStatus = getStatus(fail_status, tempInt[i]);
                currentStatus = fail_status;
            }

            if (matchStatus != 0)
                currentStatus = matchStatus;
        }

        if (!allowOverlaps) {
            if (check[currentStatus] < 0) {
                number++;
                rtv_keyword.add(resumeKey(currentStatus));
                if (data != null)
                    data.add(this.data.get(currentStatus));
            }
        } else if (allowOverlaps) {
            int save = currentStatus;
            while (save != this.thead) {
                if (check[save] < 0) {
                    number++;
                    rtv_keyword.add(resumeKey(save));
                    if (data != null)
                        data.add(this.data.get(save));
                }
                save = fail[save];
            }
        }
        return number;
    }

    /**
     * Rebuilds a value from the tokens after base and check on a saved line; load expects exactly
     * one token, the failure link, to be left unread.
     */
    public abstract E loadData(StringTokenizer st);

    /**
     * Gives the text save writes between check and fail; null or empty writes no value column, and
     * a line break would split the state's line.
     */
    public abstract String saveData(E val);

    /**
     * save the data structure
     *
     * @param path
     * @return true or false
     */
    public boolean save(String path) {
        // Writes a header of the used slot count and 256, the inner codes sixteen per line, then
        // one line per slot holding base, check, an optional value and fail, up to getMaxN only.
        PrintWriter out = null;
        try {
            out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(path), "UTF-8"));
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
            return false;
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            return false;
        }
        int tempInt = getMaxN();
        out.println(tempInt + " " + 256);
        for (int k = 0; k < 256; k++) {
            out.print("" + this.innerCode[k]);
            if (k % 16 == 15)
                out.print("\n");
            else
                out.print(" ");
        }

        String tempStr = null;
        for (int m = 0; m < tempInt; m++) {
            if (this.data.get(m) != null)
                tempStr = saveData(this.data.get(m));
            else
                tempStr = null;
            if (tempStr != null && !"".equals(tempStr)) {
                out.print(base[m] + " " + check[m] + " " + tempStr + " " + fail[m]);
            } else {
                out.print(base[m] + " " + check[m] + " " + fail[m]);
            }
            if (m < tempInt - 1)
                out.print("\n");
        }
        out.close();
        return true;
    }

    /**
     * 这大概是本模块最重要的接口了，它可以将一个由save方法生成的双数组树重新载入内存
     *
     * @param input the inputstream like FileInputStream
     * @return false if parsing the stream or closing it failed
     * @see #save(String)
     */
    public boolean load(InputStream input) {
        // Reverses save: the header's count resizes the arrays through init, the byte coding and
        // its reverse map are refilled, then each line restores base, check, an optional value and
        // fail. Keywords are not stored and need no rebuild. Malformed or short input throws
        // inside and makes it return false.
        InputStreamReader ir = null;
        BufferedReader br = null;
        try {
            ir = new InputStreamReader(input);
            br = new BufferedReader(ir);
            StringTokenizer st = null;
            try {
                st = new StringTokenizer(br.readLine());
            } catch (IOException e1) {
                e1.printStackTrace();
                return true;
            }

            int tempNum1 = Integer.valueOf(st.nextToken());
            int tempNum2 = Integer.valueOf(st.nextToken());
            init(tempNum1);

            for (int k = 0; k < tempNum2; k++) {
                if (!st.hasMoreTokens()) {
                    try {
                        st = new StringTokenizer(br.readLine());
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        break;
                    }
                }

                this.innerCode[k] = Integer.valueOf(st.nextToken());
                // Unused bytes all write orgCode[0], which getOrgCode never reads because real
                // children have codes of at least 1.
                this.orgCode[this.innerCode[k]] = k;
            }

            for (int i = 0; i < tempNum1; i++) {
                try {
                    st = new StringTokenizer(br.readLine());
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
                base[i] = Integer.valueOf(st.nextToken());
                check[i] = Integer.valueOf(st.nextToken());
                // More than one remaining token means a value sits before the trailing failure
                // link.
                if (st.countTokens() > 1) {
                    data.set(i, this.loadData(st));
                }
                fail[i] = Integer.valueOf(st.nextToken());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (ir != null)
                try {
                    ir.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            if (br != null)
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
        }
        return true;
    }
}
