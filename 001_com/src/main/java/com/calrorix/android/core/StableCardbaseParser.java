/*
 * Singleton parser for the stable card data set. It gives the base class its regex database, AC
 * trie and index trie file names. initStandard loads the two trie files into a matcher, and
 * getAllCandidateIds passes the sender number and message text to it to collect candidate ids. If
 * the matcher was never built or parsing throws, the result is an empty list. After a file update,
 * each current trie file is paired with its older name.
 */
package com.calrorix.android.core;

import com.calrorix.android.utils.TedSDKLog;
import com.calrorix.sms.standardtrieparser.Standardtrieparser;

import java.util.ArrayList;
import java.util.List;

public class StableCardbaseParser extends BaseCardbaseParser{
    /**
     * Volatile, paired with the class-level lock in getInstance, so a half-built instance is never
     * published.
     */
    private static volatile StableCardbaseParser instance;

    public static final String DB_FILE_NAME = "sms_card_stable_regex.db";
    public static final String AC_FILE_NAME = "sms_card_stable_kv.txt.trie";
    public static final String INDEX_FILE_NAME = "sms_card_stable_others.index.trie";
    private static final String OLD_AC_FILE_NAME = "sms_card_stable_ac.index";
    private static final String OLD_INDEX_FILE_NAME = "sms_card_stable_others.index";
    private final String TAG = StableCardbaseParser.class.getSimpleName();
    /**
     * Stays null if the Standardtrieparser constructor throws in initStandard. getAllCandidateIds
     * checks for that case.
     */
    private Standardtrieparser standardtrieparser;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private StableCardbaseParser() {}

    /**
     * 单例模式获取实例化对象
     * @return StableCardBaseParser
     */
    public static StableCardbaseParser getInstance() {
        if (instance == null) {
            synchronized (StableCardbaseParser.class) {
                if (instance == null) {
                    instance = new StableCardbaseParser();
                }
            }
        }
        return instance;
    }

    /**
     * 获取稳定库中AC文件名称
     * @return ac文件名称
     */
    public String getACFileName() {
        return AC_FILE_NAME;
    }

    /**
     * 获取稳定库中DB文件名称
     * @return db文件名称
     */
    public String getDBFileName() {
        return DB_FILE_NAME;
    }
    public String getIndexFileName() {
        return INDEX_FILE_NAME;
    }
    public List<String> getAllCandidateIds(String number, String msg) {
        // Returned unchanged when there is no matcher or when parse throws. Otherwise it is
        // replaced by the list that parse returns.
        List<String> matchedIds = new ArrayList<>(1);
        try {
            if (standardtrieparser != null) {
                matchedIds = standardtrieparser.parse(number, msg);
            }
        } catch (Exception e) {
            TedSDKLog.d(TAG, e.getMessage());
        }
        return matchedIds;
    }

    @Override
    public void initStandard() {
        try {
            // A constructor exception is printed and swallowed, so the caller cannot tell whether
            // loading worked.
            standardtrieparser = new Standardtrieparser(getAbsolutePath(getACFileName()),
                    getAbsolutePath(getIndexFileName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void handleUpdateFile() {
        // The base update runs before the deprecated-file handling for the AC name and then the
        // index name.
        super.handleUpdateFile();
        dealWithDeprecatedFiles(AC_FILE_NAME, OLD_AC_FILE_NAME);
        dealWithDeprecatedFiles(INDEX_FILE_NAME, OLD_INDEX_FILE_NAME);
    }
}
