/*
 * Filters the ids that the trie in SmsStandardParserAc finds in an SMS text, keeping an id only if
 * its optional phone-number, signature and body regexes all match. The constructor reads a verbose
 * flag, calls checkModel to pick one of two index layouts, loads the trie, and then fills either
 * index2Limits (new layout, keyed by id) or the run tables line2Id and limits (old layout, where
 * matched ids are index-file line positions that must be mapped to ids). Both parse overloads go
 * through innerParse. It returns the surviving ids sorted numerically and refills the numbers list
 * to line up with them.
 */
package com.calrorix.android.ac;

import android.text.TextUtils;

import com.calrorix.android.utils.TedSDKLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsStandardParser {
    private static final String TAG = SmsStandardParser.class.getSimpleName();
    /**
     * Trie loaded from the AC file; its parseText fills the candidate id lists that innerParse
     * filters.
     */
    private SmsStandardParserAc acIndex = null;
    /**
     * Old model only: one [first line position, first id] pair per run of consecutive ids in the
     * index file, ascending by line position.
     */
    private List<List<Integer>> line2Id = null;
    /**
     * Parallel to line2Id: the restricted rows of each run in file order, so each list is
     * ascending by regexId.
     */
    private List<List<IndexItem>> limits = null;
    /**
     * New model only: id to its restrictions; ids without any restriction are absent.
     */
    private Map<Integer, IndexItem> index2Limits = null;
    /**
     * Stays false when any path is empty, so parse then returns empty lists.
     */
    private boolean isInitialized = false;
    private boolean isNew = true;
    private boolean verbose = false;

    public SmsStandardParser(String filenamePro, String filenameAc, String filenameIndex) {
        // An empty path leaves every table null and isInitialized false.
        if (TextUtils.isEmpty(filenamePro) || TextUtils.isEmpty(filenameAc) || TextUtils.isEmpty(filenameIndex)) {
            return;
        }

        // Detection must run before loading because it decides which loader fills the lookup
        // tables.
        isNew = checkModel(filenameAc, filenameIndex);

        FileInputStream is = null;
        InputStreamReader reader = null;
        try {
            is = new FileInputStream(filenamePro);
            reader = new InputStreamReader(is, "UTF-8");
            Properties pp = new Properties();
            // A missing or unreadable properties file is only logged; parseBoolean of an absent
            // key gives false.
            pp.load(reader);
            verbose = Boolean.parseBoolean(pp.getProperty("verbose"));
        } catch (IOException e) {
            TedSDKLog.e(TAG, e.getMessage());
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                TedSDKLog.e(TAG, e.getMessage());
            }
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                TedSDKLog.e(TAG, e.getMessage());
            }
        }
        acIndex = new SmsStandardParserAc();
        if (!isNew) {
            initOldModel(filenameAc, filenameIndex);
        } else {
            initNewModel(filenameAc, filenameIndex);
        }
        // Set even when the trie or index failed to load.
        isInitialized = true;
    }

    /**
     * Returns true (new model) as soon as an id fails to parse or falls outside 0..lineNum;
     * otherwise returns false only if some id is 0. Example: a 10-line index with ids "0,3" gives
     * old, "5,12" gives new. On a read error it returns based on the ids seen so far.
     */
    private boolean checkModel(String acPath, String indexPath) {
        boolean zeroExist = false;
        Reader indexReader = null;
        Reader acReader = null;
        BufferedReader acBufReader = null;
        try {
            indexReader = new FileReader(indexPath);
            LineNumberReader lineNumberReader = new LineNumberReader(indexReader);
            // Skipping to the end makes getLineNumber count the line terminators, the upper bound
            // for old-model line positions.
            lineNumberReader.skip(Long.MAX_VALUE);
            int lineNum = lineNumberReader.getLineNumber();
            lineNumberReader.close();
            acReader = new FileReader(new File(acPath));
            acBufReader = new BufferedReader(new FileReader(new File(acPath)));
            String line = "";
            while ((line = acBufReader.readLine()) != null) {
                String[] tempStr = line.split(" ");
                // Only lines with exactly four space-separated fields are checked; the third holds
                // comma-separated ids.
                if (tempStr.length != 4) {
                    continue;
                }
                String[] indexTempStrs = tempStr[2].split(",");
                for (String indexTempStr : indexTempStrs) {
                    int indexId;
                    try {
                        indexId = Integer.valueOf(indexTempStr.trim());
                    } catch (Exception e) {
                        // 无法解析的索引 id 视为新模型
                        return true;
                    }
                    if (indexId == 0) {
                        zeroExist = true;
                    }
                    // 索引 id 越界视为新模型
                    if (indexId < 0 || indexId > lineNum) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            TedSDKLog.e(TAG, e.getMessage());
        } finally {
            try {
                if (indexReader != null) {
                    indexReader.close();
                }
            } catch (Exception e) {
                TedSDKLog.e(TAG, e.getMessage());
            }
            try {
                if (acReader != null) {
                    acReader.close();
                }
            } catch (Exception e) {
                TedSDKLog.e(TAG, e.getMessage());
            }
            try {
                if (acBufReader != null) {
                    acBufReader.close();
                }
            } catch (Exception e) {
                TedSDKLog.e(TAG, e.getMessage());
            }

        }

        return !zeroExist;
    }

    /**
     * Maps line position stringId to an index id inside run pos, then binary-searches that run's
     * limits by regexId. Example: run [5, 300] and stringId 7 give id 302. Null means that row
     * carried no restriction.
     */
    private IndexItem getLimitById(int stringId, int pos) {
        int tempId = line2Id.get(pos).get(1) + stringId - line2Id.get(pos).get(0);
        int low = 0;
        int high = limits.get(pos).size() - 1;

        while (low <= high) {
            int mid = (low + high) / 2;
            int regexId = limits.get(pos).get(mid).regexId;

            if (regexId == tempId) {
                return limits.get(pos).get(mid);
            } else if (regexId < tempId) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }

        return null;
    }

    /**
     * Upper-bound search over run starts: returns the last run whose first line position is at
     * most stringId. Example: starts 0 and 5 with stringId 7 give 1; returns -1 when stringId
     * precedes the first run or there are no runs.
     */
    private int getPos(int stringId) {
        int low = 0;
        int high = line2Id.size() - 1;

        while (low <= high) {
            int mid = (low + high) / 2;
            if (line2Id.get(mid).get(0) > stringId) {
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        }

        return (low - 1);
    }

    /**
     * Collects the text between each opening '[' or '【' and the next ']' or '】'. Example:
     * "【Bank】code [x]" gives {"Bank", "x"}.
     */
    private static Set<String> getSignature(String sms) {
        Set<String> set = new HashSet<String>();
        if (sms == null) {
            return set;
        }
        String[] segStr1 = sms.split("\\[|\u3010");
        for (int i = 1; i < segStr1.length; ++i) {
            if (segStr1[i].contains("]") || segStr1[i].contains("\u3011")) {
                String[] tmp = segStr1[i].split("\\]|\u3011");
                // Guards segments whose split returns an empty array, such as one that is only a
                // closing bracket.
                if (tmp.length > 0) {
                    set.add(tmp[0]);
                }
            }
        }
        //没有签名，也必须检查没有签名的限制条件
        if (set.isEmpty()) {
            set.add("");
        }
        return set;
    }

    /**
     * Always returns true; if the trie fails to load, index2Limits stays null.
     */
    private boolean initNewModel(String filenameAc, String filenameIndex) {
        boolean result = false;
        result = acIndex.load(filenameAc);
        if (!result) {
            return true;
        }

        index2Limits = new HashMap<Integer, IndexItem>();

        Reader reader = null;
        try {
            reader = new FileReader(new File(filenameIndex));
            BufferedReader in = new BufferedReader(reader);
            String line = "";
            while ((line = in.readLine()) != null) {
                String[] tempStr = line.split("\t");
                if (tempStr.length != 4) {
                    continue;
                }
                // Rows with no restriction are left out, so innerParse keeps their ids
                // unconditionally.
                if ("^".equals(tempStr[0]) && "^".equals(tempStr[1]) && "^".equals(tempStr[2])) {
                    continue;
                }
                IndexItem index = new IndexItem();
                index.phoneLimitation = tempStr[0].equals("^") ? null : tempStr[0];
                index.signLimitation = tempStr[1].equals("^") ? null : tempStr[1];
                index.smsIndex = tempStr[2].equals("^") ? null : tempStr[2];
                try {
                    Integer indexId = Integer.valueOf(tempStr[3].trim());
                    // A repeated id keeps the last row read; a row with an unparseable id is
                    // logged and skipped.
                    index2Limits.put(indexId, index);
                } catch (Exception e) {
                    TedSDKLog.e(TAG, e.getMessage());
                }
            }
        } catch (Exception e) {
            TedSDKLog.e(TAG, e.getMessage());
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                TedSDKLog.e(TAG, e.getMessage());
            }
        }
        return true;
    }


    /**
     * 索引文件每行以制表符分隔：号码限制、签名限制、内容限制、id，"^" 表示无限制
     */
    private boolean initOldModel(String filenameAc, String filenameIndex) {
        boolean result = false;
        result = acIndex.load(filenameAc);
        if (!result) {
            return true;
        }

        line2Id = new ArrayList<List<Integer>>();
        limits = new ArrayList<List<IndexItem>>();

        Reader reader2 = null;
        BufferedReader in = null;
        try {
            reader2 = new FileReader(new File(filenameIndex));
            in = new BufferedReader(reader2);
            String line = "";
            // Zero-based position among four-field rows, matching old-model line positions. It
            // advances before the id is parsed, so rows with bad ids still take a position.
            int count = -1;
            // Starts far below any real id, so the first row always opens a run.
            int indexId = -Integer.MAX_VALUE;

            while ((line = in.readLine()) != null) {
                String[] tempStr = line.split("\t");
                if (tempStr.length != 4) {
                    continue;
                }
                ++count;
                Integer tempId;
                try {
                    tempId = Integer.valueOf(tempStr[3].trim());
                } catch (Exception e) {
                    continue;
                }
                indexId += 1;

                // A gap opens a new run. Example: ids 10, 11, 12, 50 give runs [0, 10] and [3,
                // 50].
                if (indexId != tempId) {
                    line2Id.add(new ArrayList<Integer>());
                    line2Id.get(line2Id.size() - 1).add(count);
                    line2Id.get(line2Id.size() - 1).add(tempId);
                    limits.add(new ArrayList<IndexItem>());
                }

                // Only rows with at least one restriction are stored; lookups for the rest return
                // null and the id is kept.
                if (!"^".equals(tempStr[0]) || !"^".equals(tempStr[1]) || !"^".equals(tempStr[2])) {
                    IndexItem index = new IndexItem();
                    index.regexId = tempId;
                    index.phoneLimitation = tempStr[0].equals("^") ? null : tempStr[0];
                    index.signLimitation = tempStr[1].equals("^") ? null : tempStr[1];
                    index.smsIndex = tempStr[2].equals("^") ? null : tempStr[2];

                    limits.get(limits.size() - 1).add(index);
                }

                indexId = tempId;
            }
        } catch (Exception e) {
            TedSDKLog.e(TAG, e.getMessage());
        } finally {
            try {
                if (reader2 != null) {
                    reader2.close();
                }
            } catch (Exception e) {
                TedSDKLog.e(TAG, e.getMessage());
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                TedSDKLog.e(TAG, e.getMessage());
            }
        }
        return true;
    }

    /**
     * 批量接口 - 反向查询自动机
     */
    private List<String> innerParse(String number, String sms, List<String> numbers) {
        List<String> result = new ArrayList<String>();
        if (number == null || sms == null) {
            return result;
        }
        if (!isInitialized) {
            return result;
        }

        List<String> names = new ArrayList<String>();
        //names carry ['1','2,3','3,8','1,5,6']
        acIndex.parseText(sms + "*", numbers, names);
        // subAcResult maps each raw id to its entry in numbers; acResult maps the id reported to
        // the caller to that same entry.
        Map<String, String> subAcResult = new HashMap<String, String>();
        Map<String, String> acResult = new HashMap<String, String>();
        Set<Integer> set = new HashSet<Integer>();
        //将AC库中小于id返回的多条id重新存入set中，更重要的是将ac库中返回1索引的number作为小AC库中的key的值
        for (int i = 0; i < names.size(); ++i) {
            String[] tempStr = names.get(i).split(",");

            for (String tempStr_i : tempStr) {
                // Reads numbers at the same index as names, so the two lists must be parallel; a
                // repeated id keeps the entry of its last occurrence.
                subAcResult.put(tempStr_i, numbers.get(i));
                set.add(Integer.parseInt(tempStr_i));
            }
        }

        // The caller's list is cleared here and refilled below as output.
        numbers.clear();

        String save = "";
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Integer line = (Integer) it.next();
            int stringId = (int) line;
            IndexItem item = null;

            // Old-model ids are line positions and get mapped to index ids here, and acResult is
            // keyed by the mapped id. Other ids are kept as they are.
            int pos = isNew ? -1 : getPos(stringId);
            // An old-model id below the first run also gets -1. Because isNew is false, its item
            // stays null and it is kept unmapped.
            if (pos >= 0) {
                item = getLimitById(stringId, pos);
                String key = String.valueOf(line2Id.get(pos).get(1) + stringId - line2Id.get(pos).get(0));
                String value = subAcResult.get(String.valueOf(stringId));
                acResult.put(key, value);
                stringId = line2Id.get(pos).get(1) + stringId - line2Id.get(pos).get(0);
            } else {
                acResult.put(String.valueOf(stringId), subAcResult.get(String.valueOf(stringId)));
                if (isNew && index2Limits.containsKey(line)) {
                    item = index2Limits.get(line);
                }
            }

            // No restriction row means the id passes unfiltered.
            if (item == null) {
                save += (stringId + ",");
                continue;
            }

            boolean remove = false;

            if (item.phoneLimitation != null) {
                Pattern pattern = Pattern.compile(item.phoneLimitation);
                Matcher matcher = pattern.matcher(number);
                boolean find = false;
                find = matcher.find();

                if (!find) {
                    // Removing through the iterator drops the id from set; remove then skips the
                    // remaining checks.
                    it.remove();
                    remove = true;
                }
            }

            if (!remove) {
                if (item.signLimitation != null) {
                    Pattern pattern = Pattern.compile(item.signLimitation);
                    boolean find = false;
                    // The signature check passes if any bracketed signature matches. Without
                    // brackets, only the empty string is tested.
                    Set<String> signSet = getSignature(sms);
                    Iterator<String> iterator = signSet.iterator();
                    while (iterator.hasNext()) {
                        String tempStr = iterator.next();
                        Matcher matcher = pattern.matcher(tempStr);
                        find = matcher.find();
                        if (find) {
                            break;
                        }
                    }

                    if (!find) {
                        it.remove();
                        remove = true;
                    }
                }
            }
            if (!remove) {
                if (item.smsIndex != null) {
                    Pattern pattern = Pattern.compile(item.smsIndex);
                    Matcher matcher = pattern.matcher(sms);
                    boolean find = false;
                    find = matcher.find();

                    if (!find) {
                        it.remove();
                        // Body mismatch drops the id; continue skips the save step.
                        continue;
                    }
                }
            }
            if (!remove) {
                save += (stringId + ",");
            }
        }

        // Example: save "12,3," sorts to ["3", "12"] numerically rather than as text.
        List<String> sortList = save.equals("") ? new ArrayList<String>() : sortStringListAsInteger(Arrays.asList(save.split(",")));
        Iterator<String> iterator = sortList.iterator();
        while (iterator.hasNext()) {
            int stringId = Integer.parseInt(iterator.next());
            String key = String.valueOf(stringId);
            // Refills numbers in the same order as the returned ids, looking each one up by its
            // reported id.
            numbers.add(acResult.get(key));
        }

        return sortList;
    }

    /**
     * Drops entries that are not integers, sorts the rest ascending and converts them back to
     * strings; an empty input gives an empty list.
     */
    private static List<String> sortStringListAsInteger(List<String> nameList) {
        List<Integer> outputList = new ArrayList<Integer>();
        for (String name : nameList) {
            try {
                outputList.add(Integer.parseInt(name));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        Collections.sort(outputList);
        List<String> result = new ArrayList<String>();
        for (Integer i : outputList) {
            result.add(i.toString());
        }
        return result;
    }

    /**
     * 接口 - 反向查询自动机
     */
    public List<String> parse(String number, String sms) {
        // Uses a throwaway list, so only the filtered ids reach the caller.
        return innerParse(number, sms, new LinkedList<String>());
    }

    /**
     * 批量接口 - 反向查询自动机
     */
    public List<String> parse(String number, String sms, List<String> numbers) {
        // The caller's list is passed to the trie, then cleared and refilled with one entry per
        // returned id.
        return innerParse(number, sms, numbers);
    }
}
