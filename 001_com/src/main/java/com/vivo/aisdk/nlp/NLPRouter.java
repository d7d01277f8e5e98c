/*
 * Gives out a new NLPFrame on each call and, on release, clears the bound flag that all frames
 * share.
 */
package com.vivo.aisdk.nlp;

import com.vivo.aisdk.router.IFrame;
import com.vivo.aisdk.router.IRouter;

public class NLPRouter implements IRouter {

    @Override
    public IFrame createFrame() {
        return new NLPFrame();
    }

    @Override
    public void initFrame() {
        // Binding happens per request through NLPFrame.bindService.
    }

    @Override
    public void releaseFrame() {
        NLPFrame.unbindService();
    }
}
