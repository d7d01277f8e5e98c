// Plain stand-in for the fast render engine's core (absent from the tree): it only prepares the
// GL surface of a GLRenderView; the engine's own drawing is not there.
package rendercore;

import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;

/**
 * Surface set-up the render engine applies to its views before they get a renderer.
 */
public final class CoreCache {

    private CoreCache() {
    }

    /**
     * Asks for an RGBA8888 surface with a depth buffer and a translucent window, so what the engine
     * draws can sit over the card behind it. Must run before the view's setRenderer.
     */
    public static void osVersionMethod(GLSurfaceView view) {
        view.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        view.getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }
}
