/*
 * Holds integer drawable resource IDs for the sheet as static final constants. The exit and
 * handle-bar entries come in several suffixed variants, each a distinct ID.
 */
package com.torviria.widget.sheet;

public final class R$drawable {
    public static final int torviria_sheet_bg_rom14_0 = 2130839581;
    public static final int torviria_sheet_exit_fos14_0 = 2130839582;
    public static final int torviria_sheet_exit_fos15_0 = 2130839583;
    public static final int torviria_sheet_exit_no_color_rom14_0 = 2130839584;
    public static final int torviria_sheet_exit_rom14_0 = 2130839585;
    public static final int torviria_sheet_exit_rom15_0 = 2130839586;
    public static final int torviria_sheet_handle_bar_fos15_0 = 2130839587;
    public static final int torviria_sheet_handle_bar_rom14_0 = 2130839588;

    /**
     * Private to block instantiation from outside.
     */
    private R$drawable() {
    }
}
