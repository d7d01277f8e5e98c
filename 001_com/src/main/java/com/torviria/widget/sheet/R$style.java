/*
 * Holds integer style resource IDs for the sheet dialogs and button.
 */
package com.torviria.widget.sheet;

public final class R$style {
    public static final int BottomSheetDialog = 2131427623;
    public static final int BottomSheetDialogFloating = 2131427624;
    public static final int VSheetButton = 2131428271;

    private R$style() {
    }
}
