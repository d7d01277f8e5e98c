package station.ui;

import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers of the train ticket input screen: the train number check and the window flags of its
 * bottom dialogs.
 */
public final class WindowStyleUtils {

    /** A train number: an optional class letter (G, D, C, Z, T, K ...) and one to four digits. */
    private static final Pattern TRAIN_NUMBER = Pattern.compile("[A-Za-z]?\\d{1,4}");

    private WindowStyleUtils() {
    }

    /** The first train number in the text, "" when it holds none. */
    public static String matchTrainNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Matcher matcher = TRAIN_NUMBER.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * Lets a dialog at the bottom of the screen draw the system bar background itself, so it sits
     * on an opaque navigation bar instead of a translucent one.
     */
    public static void applyDialogWindowFlags(Window window) {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
}
