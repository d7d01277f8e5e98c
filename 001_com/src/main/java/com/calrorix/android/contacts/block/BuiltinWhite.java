/*
 * Loads built-in whitelist and blacklist rules for phone numbers and message text from encrypted
 * data files, and answers whether a number and message fall on either list. initBuiltinMap opens a
 * named file via NovoFileUtil and decrypts it through getDecFile into the cache directory. It
 * parses the tab-separated lines into a pattern map plus exact-number, number-pattern and
 * content-pattern lists, then appends them to the static white or black collections.
 * isBuiltinWhite and isBuiltinBlack trigger that loading once via sInited, and each matcher copies
 * the loaded collections into its own working sets on first use. All state is static and shared by
 * every caller, with no synchronization.
 */
package com.calrorix.android.contacts.block;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.calrorix.android.contacts.common.DataBus;
import com.calrorix.android.contacts.common.util.NovoFileUtil;
import com.calrorix.android.contacts.common.util.SecurityUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BuiltinWhite {
    private static final String TAG = BuiltinWhite.class.getSimpleName();
    /**
     * Both data files decrypt to this same cache path, since getDecFile always uses the white file
     * name; the loads run one after another, and each deletes the file after a successful parse.
     */
    private static final String WHITE_FILE_NAME = "w.dat";
    private static final String BLACK_FILE_NAME = "b.dat";

    /**
     * Rules loaded from the white file: each key is an exact number or a number pattern, and its
     * value is the content regex checked against the message. Only initBuiltinMap fills it, and
     * nothing clears it.
     */
    private static Map<String, String> mWhitelist = new LinkedHashMap<String, String>();

    /**
     * Keys from mWhitelist split by kind: plain numbers go here and keys containing "*" go to
     * whiteNumberRegexList, while whiteContentList holds the content patterns from lines keyed
     * "^".
     */
    private static List<String> whiteNumberList = new ArrayList<String>();
    private static List<String> blackNumberList = new ArrayList<String>();
    private static List<String> whiteContentList = new ArrayList<String>();
    private static List<String> blackContentList = new ArrayList<String>();
    private static List<String> whiteNumberRegexList = new ArrayList<String>();
    private static List<String> blackNumberRegexList = new ArrayList<String>();

    /**
     * Black counterpart of mWhitelist, filled from any file other than w.dat.
     */
    private static Map<String, String> mBlacklist = new LinkedHashMap<String, String>();

    /**
     * Working copies read by the white matcher, filled from the loaded collections on the first
     * isMatchPatternsWhite call; rules loaded after that call never reach them.
     */
    private static Map<String, String> mWhiteMap = new LinkedHashMap<String, String>();
    private static List<String> mWhiteNum = new ArrayList<String>();
    private static List<String> mWhiteNumRegex = new ArrayList<String>();
    private static List<String> mWhiteContent = new ArrayList<String>();

    /**
     * Black working copies, filled the same way by isMatchPatternsBlack.
     */
    private static Map<String, String> mBlackMap = new LinkedHashMap<String, String>();
    private static List<String> mBlackNum = new ArrayList<String>();
    private static List<String> mBlackNumRegex = new ArrayList<String>();
    private static List<String> mBlackContent = new ArrayList<String>();

    /**
     * Set after a load attempt even if a file was missing or failed to parse, so a failed load is
     * not retried.
     */
    private static boolean sInited = false;

    /**
     * Guards the one-time copy into the white working sets; clearData does not reset it, so
     * cleared sets stay empty.
     */
    private static boolean sWhiteInited = false;

    private static boolean sBlackInited = false;

    public BuiltinWhite() {

    }

    /**
     * Empties only the working copies; the loaded collections and all init flags are left as they
     * are.
     */
    private static void clearData() {
        mWhiteMap.clear();
        mWhiteNum.clear();
        mWhiteNumRegex.clear();
        mWhiteContent.clear();
        mBlackMap.clear();
        mBlackNum.clear();
        mBlackNumRegex.clear();
        mBlackContent.clear();
    }

    /**
     * Decrypts the stream with DataBus.FILE_MASK into the cache file and returns that File even
     * when decryption throws, so callers must check exists().
     */
    public static File getDecFile(Context context, InputStream in) {
        String path = context.getCacheDir().getAbsolutePath();
        path = path + "/" + WHITE_FILE_NAME;
        File demo = new File(path);
        try {
            OutputStream out = new FileOutputStream(demo);
            SecurityUtil.decryptFile(in, out, DataBus.FILE_MASK);
            out.close();
            in.close();
        } catch (Exception e) {
            Log.e(TAG, "file dec failed");
        }

        return demo;
    }

    /**
     * Parses one rule file and appends its rules; every call adds to the static collections, so
     * loading the same file twice repeats list entries. For example, the line "1069*\tcode" stores
     * "1069*" as a number pattern with "code" as its content regex, "12345\tbank" adds an exact
     * number, and "^\t.*verify.*" adds a content pattern. Returns early with nothing changed when
     * the file cannot be opened.
     */
    public static void initBuiltinMap(Context context, String fileName) {
        InputStream localInputStream = NovoFileUtil.openLatestInputFile(context, fileName);
        Map<String, String> map = new LinkedHashMap<String, String>();
        List<String> numberList = new ArrayList<String>();
        List<String> numberRegexList = new ArrayList<String>();
        List<String> contentList = new ArrayList<String>();
        if (localInputStream == null) {
            return;
        }
        File localFile = getDecFile(context, localInputStream);
        if (localFile != null && localFile.exists()) {
            FileInputStream fis = null;
            InputStreamReader inputStreamReader = null;
            BufferedReader reader = null;
            try {
                fis = new FileInputStream(localFile);
                inputStreamReader = new InputStreamReader(fis, "utf-8");
                reader = new BufferedReader(inputStreamReader);
                String tempString = null;
                while ((tempString = reader.readLine()) != null) {
                    String[] arrayContext = tempString.split("\t");
                    // Lines that do not split into exactly two tab-separated fields are skipped.
                    if (arrayContext.length == 2) {
                        // A "^" key marks a content-only rule, whose pattern must match the whole
                        // message.
                        if (arrayContext[0].equals("^")) {
                            contentList.add(arrayContext[1]);
                        } else {
                            // A repeated key overwrites the earlier content regex in the map.
                            map.put(arrayContext[0], arrayContext[1]);
                            // Keys with "*" are number patterns searched with find() in the
                            // caller's number; other keys must equal the number exactly.
                            if (arrayContext[0].contains("*") && !numberRegexList.contains(arrayContext[0])) {
                                numberRegexList.add(arrayContext[0]);
                            } else if (!numberList.contains(arrayContext[0])) {
                                numberList.add(arrayContext[0]);
                            }
                        }
                    }
                }
                fis.close();
                // Removes the decrypted plaintext once parsed; skipped when reading throws.
                localFile.delete();
            } catch (Exception e) {
                Log.e(TAG, "initBuiltinWhiteNumberMap failed");
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                if (inputStreamReader != null) {
                    try {
                        inputStreamReader.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
        // Runs even after a parse exception, so rules read before the failure are still kept.
        if (fileName.equals(WHITE_FILE_NAME)) {
            mWhitelist.putAll(map);
            whiteContentList.addAll(contentList);
            whiteNumberList.addAll(numberList);
            whiteNumberRegexList.addAll(numberRegexList);
        } else {
            mBlacklist.putAll(map);
            blackContentList.addAll(contentList);
            blackNumberList.addAll(numberList);
            blackNumberRegexList.addAll(numberRegexList);
        }
        sInited = true;
    }

    /**
     * Loads white, then black; sets sInited itself because initBuiltinMap returns before setting
     * it when a file cannot be opened.
     */
    public static void initBuiltinWhiteAndBlackMap(Context context) {
        initBuiltinMap(context, WHITE_FILE_NAME);
        initBuiltinMap(context, BLACK_FILE_NAME);
        sInited = true;
    }

    /**
     * An empty number returns false without loading anything; otherwise rules load once and
     * matching is delegated.
     */
    public static boolean isBuiltinBlack(Context context, String number, String content) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        if (!sInited) {
            initBuiltinWhiteAndBlackMap(context);
        }
        return isMatchPatternsBlack(number, content);
    }

    public static boolean isBuiltinWhite(Context context, String number, String content) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        if (!sInited) {
            initBuiltinWhiteAndBlackMap(context);
        }
        return isMatchPatternsWhite(number, content);
    }

    /**
     * Returns true when any of three checks hits, tried in order: a content pattern matching the
     * whole message; the number's exact entry, whose regex is found in the message; or a number
     * pattern found in the number, whose paired regex is found in the message. Example: with the
     * rule "1069*" to "code", number "10690001" and message "your code is 1", "1069*" finds "1069"
     * in the number and "code" is found in the message, so the result is true.
     */
    private static boolean isMatchPatternsBlack(String number, String content) {

        boolean isMatch = false;
        if (TextUtils.isEmpty(number) && TextUtils.isEmpty(content)) {
            return isMatch;
        }
        // The first call copies the loaded black rules into the working sets, and later calls
        // reuse them.
        if (!sBlackInited) {
            mBlackMap.putAll(mBlacklist);
            mBlackNum.addAll(blackNumberList);
            mBlackNumRegex.addAll(blackNumberRegexList);
            mBlackContent.addAll(blackContentList);
            sBlackInited = true;
        }
        if (mBlackMap.isEmpty() && mBlackNum.isEmpty() && mBlackNumRegex.isEmpty()
                && mBlackContent.isEmpty()) {
            return isMatch;
        }

		// 短信：通过内容正则匹配
        if (mBlackContent != null && !mBlackContent.isEmpty()) {
            for (String patterns : mBlackContent) {
                // Pattern.matches requires the pattern to cover the entire content, unlike
                // isMatchRegex, which only needs a substring.
                if (patterns != null && Pattern.matches(patterns, content)) {
                    isMatch = true;
                    break;
                }
            }
        }

		// 全匹配：判断号码在号码名单内且号码所对应的正则是否匹配短信内容
        if (!mBlackNum.isEmpty() && !mBlackMap.isEmpty()) {
            // An exact-number hit whose content regex is not found falls through to the pattern
            // loop.
            if (mBlackNum.contains(number)) {
                if (isMatchRegex(mBlackMap.get(number), content)) {
                    isMatch = true;
                }
            }
        }
        // 正则匹配：号码与某个号码正则匹配，且该正则所对应的内容正则匹配短信内容
        if (!isMatch && (!mBlackNumRegex.isEmpty() && !mBlackMap.isEmpty())) {
            // Stops at the first number pattern whose paired content regex is found in the
            // message.
            for (String regex : mBlackNumRegex) {
                if (isMatchRegex(regex, number)) {
                    if (isMatchRegex(mBlackMap.get(regex), content)) {
                        isMatch = true;
                        break;
                    }
                }
            }
        }
        return isMatch;
    }

    /**
     * Runs the same three checks as isMatchPatternsBlack against the white working sets.
     */
    private static boolean isMatchPatternsWhite(String number, String content) {

        boolean isMatch = false;
        if (TextUtils.isEmpty(number) && TextUtils.isEmpty(content)) {
            return isMatch;
        }
        if (!sWhiteInited) {
            mWhiteMap.putAll(mWhitelist);
            mWhiteNum.addAll(whiteNumberList);
            mWhiteNumRegex.addAll(whiteNumberRegexList);
            mWhiteContent.addAll(whiteContentList);
            sWhiteInited = true;
        }
        if (mWhiteMap.isEmpty() && mWhiteNum.isEmpty() && mWhiteNumRegex.isEmpty()
                && mWhiteContent.isEmpty()) {
            return isMatch;
        }

		// 短信：通过内容正则匹配
        if (mWhiteContent != null && !mWhiteContent.isEmpty()) {
            for (String patterns : mWhiteContent) {
                if (patterns != null && Pattern.matches(patterns, content)) {
                    isMatch = true;
                    break;
                }
            }
        }

		// 全匹配：判断号码在号码名单内且号码所对应的正则是否匹配短信内容
        if (!mWhiteNum.isEmpty() && !mWhiteMap.isEmpty()) {
            if (mWhiteNum.contains(number)) {
                if (isMatchRegex(mWhiteMap.get(number), content)) {
                    isMatch = true;
                }
            }
        }
        // 正则匹配：号码与某个号码正则匹配，且该正则所对应的内容正则匹配短信内容
        if (!isMatch && (!mWhiteNumRegex.isEmpty() && !mWhiteMap.isEmpty())) {
            for (String regex : mWhiteNumRegex) {
                if (isMatchRegex(regex, number)) {
                    if (isMatchRegex(mWhiteMap.get(regex), content)) {
                        isMatch = true;
                        break;
                    }
                }
            }
        }
        return isMatch;
    }

    /**
     * Compiles the regex on every call and reports whether any substring of input matches; for
     * example, "1069*" finds "106" in "106" because "9*" may match zero characters.
     */
    private static boolean isMatchRegex(String regex, String input) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            return true;
        }
        return false;
    }
}
