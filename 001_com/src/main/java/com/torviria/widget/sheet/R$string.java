/*
 * Holds integer string resource IDs for the sheet's state texts and drag role description as
 * static final constants.
 */
package com.torviria.widget.sheet;

public final class R$string {
    public static final int torviria_sheet_behaviors_rom14_0 = 2131234574;
    public static final int torviria_sheet_collapse_state_rom14_0 = 2131234575;
    public static final int torviria_sheet_drag_view_roledescription_rom14_0 = 2131234576;
    public static final int torviria_sheet_expand_state_rom14_0 = 2131234577;
    public static final int torviria_sheet_half_expand_state_rom14_0 = 2131234578;
    /**
     * The state_change_to entries are IDs separate from the plain state entries above.
     */
    public static final int torviria_sheet_state_change_to_collapse_rom14_0 = 2131234579;
    public static final int torviria_sheet_state_change_to_expan_rom14_0 = 2131234580;
    public static final int torviria_sheet_state_change_to_half_expan_rom14_0 = 2131234581;

    private R$string() {
    }
}
