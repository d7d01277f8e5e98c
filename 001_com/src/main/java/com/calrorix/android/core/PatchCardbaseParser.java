/*
 * Supplies the patch index, AC index and regex database file names for SMS cards to
 * BaseCardbaseParser, through one lazily created shared instance.
 */
package com.calrorix.android.core;

public class PatchCardbaseParser extends BaseCardbaseParser {

    public static final String INDEX_FILE_NAME = "sms_card_patch_others.index";
    public static final String AC_FILE_NAME = "sms_card_patch_ac.index";
    public static final String DB_FILE_NAME = "sms_card_patch_regex.db";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile PatchCardbaseParser instance;

    public static PatchCardbaseParser getInstance() {
        if (instance == null) {
            // Creation locks on the PatchBubbleParser class object, the same lock
            // PatchBubbleParser.getInstance uses.
            synchronized (PatchBubbleParser.class) {
                if (instance == null) {
                    instance = new PatchCardbaseParser();
                }
            }
        }
        return instance;
    }

    private PatchCardbaseParser() {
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
