/*
 * Connects the scene module to the router. createFrame returns a new SceneFrame on each call,
 * while initFrame and releaseFrame start and release the shared SceneEventManager, with initFrame
 * passing it the context held by AISdkCore.
 */
package com.vivo.aisdk.scenesys;

import com.vivo.aisdk.AISdkCore;
import com.vivo.aisdk.router.IFrame;
import com.vivo.aisdk.router.IRouter;
import com.vivo.aisdk.scenesys.event.SceneEventManager;

public class SceneRouter implements IRouter {

    @Override
    public IFrame createFrame() {
        return new SceneFrame();
    }

    @Override
    public void initFrame() {
        SceneEventManager.getInstance().init(AISdkCore.getInstance().getContext());
    }

    @Override
    public void releaseFrame() {
        SceneEventManager.getInstance().release();
    }

}
