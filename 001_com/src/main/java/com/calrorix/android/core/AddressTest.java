/*
 * Scans a tab-separated UTF-8 text file for Chinese address-like phrases and writes each line that
 * yields one to a result file, prefixed by the phrases found. Each line's second field is run
 * through two regex patterns in turn. Each captured candidate is trimmed of leading context by
 * RID_STRING and then kept only if it is longer than four characters and passes isAboutBadWords.
 * Kept matches are masked in the field before the next pattern runs.
 */
package com.calrorix.android.core;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddressTest {

    /**
     * The greedy leading .* makes replaceAll strip everything up to and including the last marker
     * word or punctuation mark in the candidate, so only the text after it survives.
     */
    private static final String RID_STRING = ".*(?:(?:明|后)天|在|于|地址|去|或|含|之|往|住|存|(?<!万)达|(?<!解)放|抢购|靠|星期(?:[一二三四五六日天])|入|(?<!叉)口|离开|米|约|所|日|属|来|至|面|是|据|订购|详询|地址|地点|:|乘车|地点|网点|到|的|\\,|，|\\.|。|：|\\:|【|】|\\]|（|\\()";
    /**
     * Both patterns share the same group 1: optional city and district parts, a road or street
     * part, then 2 to 15 characters ending in a building or venue word. The first pattern also
     * requires a marker word or punctuation mark just before the group; the second has no such
     * anchor.
     */
    private static final String[] REGEX = {
            "(?:(?:明|后)天|在|于|去|或|含|之|往|住|存|(?<!万)达|(?<!解)放|抢购|靠|星期(?:[一二三四五六日天])|入|(?<!叉)口|离开|米|约|所|日|属|来|至|面|是|据|订购|详询|地址|地点|:|乘车|地点|网点|到|的|\\,|，|\\.|。|：|\\:|【|】|\\]|（|\\()((?:[\\u4e00-\\u9fa5]{2,5}市)?(?:[\\u4e00-\\u9fa5]{2,5}[区县乡镇])?(?:[\\u4e00-\\u9fa5]{2,8}(?<!我)(?:路|街|屯|(?<!知)道|园|(?<!国务)院|(?<!地|休闲|辖|社)区))(?:[\\u4e00-\\u9fa50-9a-zA-Z]{2,15}(?<!我|入)(?:(?<!挂|服务|查|移动|序|取)号|售楼处|(?<!栋)楼(?!下)|(?<!多)栋|厦|(?<!指定专营)店|(?<!特色|个|所)学校|室|幼儿园|(?<!两|一|三|大)厅|(?<!布|棋|大)局|(?<!大)堂|公司|酒店|宾馆|银行|支行|派出所|电影院|城|园|广场|院|卖场|超市|幢|(?<!基|网)站|大学|中学|(?:[一二三四五六七八九十]{1,2})中|小学|营业部|市场|居委会|村委会|社区|俱乐部|会所|(?<!客服)中心|公寓|医院|小区|(?<!结冰)路(?!和)|(?<!知名)百货|(?<!卖|叫)座|单元|厂)))",
            "((?:[\\u4e00-\\u9fa5]{2,5}市)?(?:[\\u4e00-\\u9fa5]{2,5}[区县乡镇])?(?:[\\u4e00-\\u9fa5]{2,8}(?<!我)(?:路|街|屯|(?<!知)道|园|(?<!国务)院|(?<!地|休闲|辖|社)区))(?:[\\u4e00-\\u9fa50-9a-zA-Z]{2,15}(?<!我|入)(?:(?<!挂|服务|查|移动|序|取)号|售楼处|(?<!栋)楼(?!下)|(?<!多)栋|厦|(?<!指定专营)店|(?<!特色|个|所)学校|室|幼儿园|(?<!两|一|三|大)厅|(?<!布|棋|大)局|(?<!大)堂|公司|酒店|宾馆|银行|支行|派出所|电影院|城|园|广场|院|卖场|超市|幢|(?<!基|网)站|大学|中学|(?:[一二三四五六七八九十]{1,2})中|小学|营业部|市场|居委会|村委会|社区|俱乐部|会所|(?<!客服)中心|公寓|医院|小区|(?<!结冰)路(?!和)|(?<!知名)百货|(?<!卖|叫)座|单元|厂)))"
    };

    private static final Pattern PATTERNS[] = {Pattern.compile(REGEX[0]), Pattern.compile(REGEX[1])};

    /**
     * A candidate is rejected if it begins with any of these prefixes.
     */
    private static final String[] NOT_START_WITH = new String[]{"凭", "或", "省", "区", "路", "市", "移动营业厅", "校园营业厅"};

    private static String[] badWords = new String[]{"首届", "明天", "今天", "又称", "代表", "买", "现房", "堵车", "微信", "加入", "领取", "首座", "精装", "使我", "参加", "造成", "有些", "整合", "局部", "可能", "出现", "运费", "左右"};

    /**
     * Returns true, meaning reject, when the candidate starts with a NOT_START_WITH entry or
     * contains any badWords entry anywhere in it.
     */
    private static boolean isAboutBadWords(final String str) {

        for (String w : NOT_START_WITH) {
            if (str.startsWith(w)) {
                return true;
            }
        }

        for (String bad : badWords) {
            if (str.contains(bad)) {
                return true;
            }
        }
        return false;
    }

    public static void main(final String[] args) {
        File addressResultFile = new File("/Users/sampleuser/dataFiles/Address/address_01_05.txt");

        // A failure here is only printed; FileWriter below still tries to open the path.
        if (!addressResultFile.exists()) {
            try {
                addressResultFile.createNewFile();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }

        BufferedReader bfReader = null;
        InputStream ins = null;
        Writer writer = null;

        try {
            // Passing false truncates any earlier result file rather than appending to it.
            writer = new BufferedWriter(new FileWriter(addressResultFile, false));

            final File inputTxt = new File("/Users/sampleuser/dataFiles/Address/double_key.txt");

            ins = new FileInputStream(inputTxt);
            String line = null;
            bfReader = new BufferedReader(new InputStreamReader(ins, "UTF-8"));
            while ((line = bfReader.readLine()) != null) {
                // String.split drops trailing empty fields, so a line like "key\t" gives length 1
                // and is skipped by the check below.
                final String[] split = line.split("\t");

                StringBuilder builder = new StringBuilder();
                boolean shouldWriteasResult = false;
                if (split.length == 2) {

                    String item = split[1];

                    for (Pattern pattern : PATTERNS) {
                        Matcher matcher = pattern.matcher(item);

                        while (matcher.find()) {
                            matcher.group(1);
                            // If a captured group contains a marker word, only the text after its
                            // last marker is kept.
                            String tmp = matcher.group(1).replaceAll(RID_STRING, "");
                            // Requires at least five characters after trimming, so short fragments
                            // such as a bare road name are discarded.
                            if (tmp.length() > 4 && !isAboutBadWords(tmp)) {
                                builder.append(tmp);
                                builder.append("\t");
                                shouldWriteasResult = true;
                                // Masking the kept text lets the second, unanchored pattern, which
                                // gets a new matcher on the updated item, skip addresses the first
                                // pattern already reported.
                                item = item.replace(matcher.group(1), "▲▲▲");
                            }
                        }
                    }
                    if (shouldWriteasResult) {
                        // Output line: each candidate followed by a tab, then a tab, a space, the
                        // separator and the untouched input line.
                        writer.write(builder.append("\t ================").append(line).append("\n").toString());
                    }
                }

            }
            writer.flush();
        } catch (final FileNotFoundException e) {
            e.printStackTrace();
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            // close failures are ignored
            try {
                // Each close sits in its own try, so a failure closing one stream does not stop
                // the others from being closed.
                if (bfReader != null) {
                    bfReader.close();
                }
            } catch (final Exception e) {
            }
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (final Exception e) {
            }
            try {
                if (null != ins) {
                    ins.close();
                }
            } catch (final Exception e) {
            }
        }
    }

}
