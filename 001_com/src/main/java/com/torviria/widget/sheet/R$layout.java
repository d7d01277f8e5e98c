/*
 * Holds integer layout resource IDs for the sheet's container, handle bar, hotspot button, title
 * variants and bottom button as static final constants.
 */
package com.torviria.widget.sheet;

public final class R$layout {
    public static final int torviria_sheet_bottom_button_rom16_0 = 2130903510;
    public static final int torviria_sheet_container_rom14_0 = 2130903511;
    public static final int torviria_sheet_dialog_container_rom14_0 = 2130903512;
    public static final int torviria_sheet_handle_bar_rom14_0 = 2130903513;
    public static final int torviria_sheet_hotspot_button_rom14_0 = 2130903514;
    public static final int torviria_sheet_subtitle_container_rom14_0 = 2130903515;
    public static final int torviria_sheet_title_center_description_rom14_0 = 2130903516;
    public static final int torviria_sheet_title_center_rom14_0 = 2130903517;
    /**
     * Title layouts come per variant and suffix (rom14_0, fos14_0, fos15_0), and each is a
     * separate ID, so the caller's choice decides which XML is inflated.
     */
    public static final int torviria_sheet_title_image_left_fos15_0 = 2130903518;
    public static final int torviria_sheet_title_image_left_rom14_0 = 2130903519;
    public static final int torviria_sheet_title_left_fos14_0 = 2130903520;
    public static final int torviria_sheet_title_left_fos15_0 = 2130903521;
    public static final int torviria_sheet_title_left_rom14_0 = 2130903522;

    private R$layout() {
    }
}
