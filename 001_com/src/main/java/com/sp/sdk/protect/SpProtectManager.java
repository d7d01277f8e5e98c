package com.sp.sdk.protect;

import java.util.List;

/**
 * Asks the system to protect processes (memory, speed-up and power management levels, for a
 * time) or to stop protecting them.
 */
public interface SpProtectManager {

    /** @return true when the records were taken */
    boolean addProtectList(List<SpProtectRecord> records);

    /** @return true when the records were removed */
    boolean removeProtectList(List<SpProtectRecord> records);

    /**
     * Adds the records for the calling process (uid, pid, package); reAdd is true when they are
     * sent again after the service restarted.
     */
    boolean doAddProtectList(boolean reAdd, int uid, int pid, String pkgName, List<SpProtectRecord> records);
}
