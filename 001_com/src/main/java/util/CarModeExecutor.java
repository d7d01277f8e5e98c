package util;

import carutil.BackgroundExecutor;

/**
 * Runs car mode checks (unlock, Bluetooth) on the car mode background thread, one after another.
 */
public final class CarModeExecutor {

    private CarModeExecutor() {
    }

    public static void execute(Runnable task) {
        BackgroundExecutor.execute(task);
    }
}
