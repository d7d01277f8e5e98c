/*
 * Makes the awareness frame and, on release, clears and forgets the last frame it made.
 */
package com.vivo.aisdk.awareness;

import com.vivo.aisdk.router.IFrame;
import com.vivo.aisdk.router.IRouter;

public class AwarenessRouter implements IRouter {
    private AwarenessFrame mFrame;

    @Override
    public IFrame createFrame() {
        // Each call replaces the kept frame, so releaseFrame only reaches the newest one.
        mFrame = new AwarenessFrame();
        return mFrame;
    }

    @Override
    public void initFrame() {
        // The frame keeps no state before it is handed out.
    }

    @Override
    public void releaseFrame() {
        if (mFrame != null) {
            mFrame.clearTasks();
            mFrame = null;
        }
    }
}
