package dialog;

import cardialog.BaseCarModeDialog;

/**
 * The car mode dialog the app shows; built with {@link BaseCarModeDialog.CarModeDialogBuilder}.
 */
public class CarModeDialog extends BaseCarModeDialog {

    public CarModeDialog(CarModeDialogBuilder builder) {
        super(builder);
    }
}
