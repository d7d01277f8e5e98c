/*
 * Runs an action once a TextView has a layout. It retries through posts to the view's message
 * queue, then forces layout work and runs the action.
 */
package text.layout;

import android.widget.TextView;

public class TextLayoutWaiter {

    public static void waitForLayout(TextView textView, final Runnable action) {
        waitForLayoutRetries(textView, action, 2);
    }

    /**
     * With the default of 2 retries there is at most one posted retry: 2 becomes 1, which posts,
     * and on the retry 1 becomes 0, which falls back. A count of 1 or less skips posting.
     */
    public static void waitForLayoutRetries(final TextView textView, final Runnable action, final int retries) {
        if (hasLayout(textView)) {
            action.run();
            return;
        }

        final int remainingRetries = retries - 1;
        if (remainingRetries > 0) {
            textView.invalidate();
            textView.post(new Runnable() {
                @Override
                public void run() {
                    waitForLayoutRetries(textView, action, remainingRetries);
                }
            });
        } else {
            // Retries used up: make the TextView build its layout, then run the action anyway
            if (textView.getMaxLines() != -1) {
                textView.getExtendedPaddingTop();
            } else {
                textView.onPreDraw();
            }
            action.run();
        }
    }

    public static boolean hasLayout(TextView textView) {
        return textView.getLayout() != null;
    }
}
