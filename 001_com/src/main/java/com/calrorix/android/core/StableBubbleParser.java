/*
 * Singleton parser for the stable bubble data set. It supplies three fixed file names to the base
 * class and builds a trie matcher from the AC and index files in initStandard. getAllCandidateIds
 * then asks that matcher for the candidate ids of a number and message. Until initStandard
 * succeeds, the matcher stays null and every query returns an empty list. handleUpdateFile runs
 * the base update first and then pairs each current trie name with its older name.
 */
package com.calrorix.android.core;

import com.calrorix.android.utils.TedSDKLog;
import com.calrorix.sms.standardtrieparser.Standardtrieparser;

import java.util.ArrayList;
import java.util.List;

public class StableBubbleParser extends BaseBubbleParser{
    /**
     * Volatile so that a thread reading it outside the lock sees a fully constructed object in the
     * double-checked getInstance.
     */
    private static volatile StableBubbleParser instance;

    public static final String DB_FILE_NAME = "sms_bubble_stable_regex.db";
    public static final String AC_FILE_NAME = "sms_bubble_stable_kv.txt.trie";
    public static final String TAG = StableBubbleParser.class.getSimpleName();
    public static final String INDEX_FILE_NAME = "sms_bubble_stable_others.index.trie";
    /**
     * The older names are used only as the second argument to dealWithDeprecatedFiles.
     */
    private static final String OLD_AC_FILE_NAME = "sms_bubble_stable_ac.index";
    private static final String OLD_INDEX_FILE_NAME = "sms_bubble_stable_others.index";
    /**
     * Null until initStandard builds it. A failed build leaves the previous value in place.
     */
    private Standardtrieparser standardtrieparser;

    /**
     * 单例模式获取实例化对象
     *
     * @return StableBubbleParser
     */
    public static StableBubbleParser getInstance() {
        if (instance == null) {
            synchronized (PatchBubbleParser.class) {
                if (instance == null) {
                    instance = new StableBubbleParser();
                }
            }
        }
        return instance;
    }

    @Override
    public String getACFileName() {
        return AC_FILE_NAME;
    }

    @Override
    public String getDBFileName() {
        return DB_FILE_NAME;
    }

    @Override
    public String getIndexFileName() {
        return INDEX_FILE_NAME;
    }

    @Override
    public List<String> getAllCandidateIds(String number, String msg) {
        // Fallback result: an empty list with capacity 1, returned when there is no matcher or
        // parse throws.
        List<String> matchedIds = new ArrayList<>(1);
        try {
            if (standardtrieparser != null) {
                matchedIds = standardtrieparser.parse(number, msg);
            }
        } catch (Exception e) {
            // Failures are logged at debug level only, and the caller gets the empty list.
            TedSDKLog.d(TAG, e.getMessage());
        }
        return matchedIds;
    }
    @Override
    public void initStandard() {
        try {
            // Both paths are resolved through the base class's getAbsolutePath, so both files must
            // be in place before this call.
            standardtrieparser = new Standardtrieparser(getAbsolutePath(getACFileName()),
                    getAbsolutePath(getIndexFileName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleUpdateFile() {
        super.handleUpdateFile();
        dealWithDeprecatedFiles(AC_FILE_NAME, OLD_AC_FILE_NAME);
        dealWithDeprecatedFiles(INDEX_FILE_NAME, OLD_INDEX_FILE_NAME);
    }

}
