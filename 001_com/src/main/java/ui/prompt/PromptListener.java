/*
 * Callback interface for visibility and click events, where the click methods receive the view
 * involved.
 */
package ui.prompt;

import android.view.View;

public interface PromptListener {
    void knowMoreShow();
    void knowMoreGone();
    void continueShow();
    void continueClick(View status);
    void knowMoreClick(View status);
}
