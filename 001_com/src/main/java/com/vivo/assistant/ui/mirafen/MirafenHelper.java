package com.vivo.assistant.ui.mirafen;

/**
 * State of the last click that came from the negative screen (mirafen): how it was entered
 * (1 normal, 2 over the lock screen, 3 from a notification), whether the user cancelled the
 * unlock, and the express card clicked last. The report sources follow the entry type.
 */
public class MirafenHelper {
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_LOCKER = 2;
    public static final int TYPE_NOTIFICATION = 3;

    private static volatile MirafenHelper sInstance;

    private int mirafenType = TYPE_NORMAL;
    private boolean cancelLocker;
    private int expressId = -1;

    private MirafenHelper() {
    }

    public static MirafenHelper getInstance() {
        if (sInstance == null) {
            synchronized (MirafenHelper.class) {
                if (sInstance == null) {
                    sInstance = new MirafenHelper();
                }
            }
        }
        return sInstance;
    }

    public void setMirafenType(int mirafenType) {
        this.mirafenType = mirafenType;
    }

    public int getMirafenType() {
        return mirafenType;
    }

    public void setCancelLocker(boolean cancelLocker) {
        this.cancelLocker = cancelLocker;
    }

    public void setExpressId(int expressId) {
        this.expressId = expressId;
    }

    public int getExpressId() {
        return expressId;
    }

    /** Entered over the lock screen. */
    public boolean isLocked() {
        return mirafenType == TYPE_LOCKER;
    }

    /** The negative screen is up over the lock screen, where no page can be opened above it. */
    public boolean isShowing() {
        return isLocked();
    }

    /** The user cancelled the unlock, so the click may be reported but opens nothing. */
    public boolean isLaunchBlocked() {
        return cancelLocker;
    }

    /** Source code of a click of the given entry type: "hb_lk" over the lock screen, else "hb". */
    public String getClickFrom(int type) {
        return type == TYPE_LOCKER ? "hb_lk" : "hb";
    }

    public String getEnterFrom() {
        return getClickFrom(mirafenType);
    }

    public String getPageFrom() {
        return getEnterFrom();
    }

    public String getSource() {
        return getEnterFrom();
    }

    public String getSourceId() {
        return getEnterFrom();
    }

    public String getEntrySource() {
        return getEnterFrom();
    }

    /** Page code of reports about pages opened from the negative screen. */
    public String getReportPage() {
        return getEnterFrom();
    }
}
