/*
 * Installs a CanvasEffect on a View by wrapping it in a new EffectDrawable and placing that
 * drawable in one of four slots chosen by the layer. It then wires the effect's invalidate and
 * frame callbacks so that either one schedules a redraw of the view. Both callbacks reach the view
 * only through a weak reference, so the effect does not keep the view alive, and once the view is
 * collected the callbacks do nothing.
 */
package app.canvas;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import app.calendar2.ReflectUtils2;
import tools.TraceLog;

import java.lang.ref.WeakReference;

public class EffectBinder {
    public static <T extends CanvasEffect> T attach(@NonNull final View view, @NonNull T effect, int layer) {
        EffectDrawable effectDrawable = new EffectDrawable();
        effectDrawable.setEffect(effect);
        effect.setLayer(layer);
        // Layers 0 and 2 use the public View setters, while 1 and 3 call methods looked up by name
        // through ReflectUtils2. Any other value installs no drawable, but the callbacks below are
        // still wired.
        if (layer == 0) {
            // 背景
            view.setBackground(effectDrawable);
        } else if (layer == 1) {
            // 背景之后
            ReflectUtils2.invokeMethod(view, "setAfterBackground", new Class[]{Drawable.class}, new Object[]{effectDrawable});
        } else if (layer == 2) {
            // 前景
            view.setForeground(effectDrawable);
        } else if (layer == 3) {
            // 前景之后
            ReflectUtils2.invokeMethod(view, "setAfterForeground", new Class[]{Drawable.class}, new Object[]{effectDrawable});
        }
        final WeakReference<View> weakReference = new WeakReference<>(view);
        effect.setInvalidateCallback(() -> {
            View v = weakReference.get();
            if (v != null) {
                TraceLog.beginSection("[LightEffect]Redraw#postInvalidate");
                // postInvalidate may be called from any thread, so a callback fired off the UI
                // thread still schedules a redraw.
                v.postInvalidate();
                TraceLog.endSection();
            }
        });
        // The frame time is ignored; each frame update only asks the view to redraw.
        effect.setFrameCallback(time -> {
            View v = weakReference.get();
            if (v != null) {
                TraceLog.beginSection("[LightEffect]FrameUpdate#postInvalidate");
                v.postInvalidate();
                TraceLog.endSection();
            }
        });
        return effect;
    }

    public static <T extends CanvasEffect> T attachWithClip(@NonNull final View view, @NonNull T effect, int layer, boolean clipBounds) {
        // attach runs first so the drawable is in place before the clip flag is set by name on the
        // view.
        attach(view, effect, layer);
        ReflectUtils2.invokeMethod(view, "setClipToBounds", new Class[]{boolean.class}, new Object[]{clipBounds});
        return effect;
    }
}
