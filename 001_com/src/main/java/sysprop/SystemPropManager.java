package sysprop;

import util.systemprops.SystemPropertyUtil;

/**
 * System properties the app reads once, when this class is first used ("" when unset or unreadable).
 */
public final class SystemPropManager {
    /** The ROM version, e.g. "rom_12.0". */
    public static final String ROM_VERSION = SystemPropertyUtil.getSystemProperty("ro.vivo.rom.version");

    private SystemPropManager() {
    }
}
