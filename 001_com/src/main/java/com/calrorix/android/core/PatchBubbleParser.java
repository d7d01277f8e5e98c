/*
 * Supplies the patch index, AC index and regex database file names for SMS bubbles to
 * BaseBubbleParser, through one lazily created shared instance.
 */
package com.calrorix.android.core;

public class PatchBubbleParser extends BaseBubbleParser {

    public static final String INDEX_FILE_NAME = "sms_bubble_patch_others.index";
    public static final String AC_FILE_NAME = "sms_bubble_patch_ac.index";
    public static final String DB_FILE_NAME = "sms_bubble_patch_regex.db";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile PatchBubbleParser instance;

    public static PatchBubbleParser getInstance() {
        if (instance == null) {
            synchronized (PatchBubbleParser.class) {
                if (instance == null) {
                    instance = new PatchBubbleParser();
                }
            }
        }
        return instance;
    }

    private PatchBubbleParser() {
        super();
    }

    @Override
    public String getIndexFileName() {
        return INDEX_FILE_NAME;
    }

    @Override
    public String getACFileName() {
        return AC_FILE_NAME;
    }

    @Override
    public String getDBFileName() {
        return DB_FILE_NAME;
    }
}
