/*
 * Holds integer view IDs for parts of the sheet layouts as static final constants in a class other
 * code cannot instantiate.
 */
package com.torviria.widget.sheet;

public final class R$id {
    public static final int button_icon = 2131689774;
    public static final int container = 2131689951;
    public static final int coordinator = 2131689979;
    public static final int design_bottom_sheet = 2131690052;
    public static final int divider = 2131690082;
    public static final int drag_hot = 2131690116;
    public static final int sheet_bar_icon = 2131691364;
    public static final int sheet_btn = 2131691365;
    /**
     * When these IDs are passed to findViewById, one that is absent from the inflated layout
     * yields null, so each sheet_dialog_ ID has to match the android:id in the layout that is
     * searched.
     */
    public static final int sheet_dialog_bottom_button_container = 2131691366;
    public static final int sheet_dialog_button_left = 2131691367;
    public static final int sheet_dialog_button_right = 2131691368;
    public static final int sheet_dialog_close_button = 2131691369;
    public static final int sheet_dialog_main_button = 2131691370;
    public static final int sheet_dialog_secondary_button = 2131691371;
    public static final int sheet_dialog_sub_title = 2131691372;
    public static final int sheet_dialog_title = 2131691373;
    public static final int sheet_dialog_title_container = 2131691374;
    public static final int sheet_dialog_title_description = 2131691375;
    public static final int sheet_dialog_title_image = 2131691376;
    public static final int subtitle_container = 2131691479;
    public static final int title_container = 2131691621;
    public static final int title_layout = 2131691631;
    public static final int touch_outside = 2131691677;
    /**
     * vsheet_divider and divider are distinct IDs, so a lookup by one never finds a view tagged
     * with the other.
     */
    public static final int vsheet_divider = 2131692006;

    private R$id() {
    }
}
