/*
 * Contract for objects that attach themselves to a ContentScrollListener target.
 */
package app.blur;

import scroll.ContentScrollListener;

public interface BlurAttachable {

    /**
     * @param target 目标，需实现 ContentScrollListener
     */
    <T extends ContentScrollListener> void attachTo(T target);
}
