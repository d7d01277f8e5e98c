/*
 * A ListView whose two-argument constructor switches on optional device-specific behaviours,
 * looked up by name through reflection: spring effect and drag scrollbar are enabled, and holding
 * mode and edge effect are disabled. Each lookup has its own try, so a missing method skips only
 * that setting and the rest still apply. The three-argument constructor sets none of them.
 * dispatchDraw logs an IndexOutOfBoundsException and skips the rest of that frame instead of
 * letting it propagate.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ListView;

import java.lang.reflect.Method;

import app.util3.Logger;

public class VivoListView extends ListView {
    public VivoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VivoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // getMethod searches public methods, including inherited ones, so this succeeds only
            // where the runtime ListView class provides the method; otherwise the exception falls
            // into the empty catch.
            Method method = getClass().getMethod("setSpringEffect", new Class[]{Boolean.TYPE});
            if (method != null) {
                method.invoke(this, new Object[]{Boolean.valueOf(true)});
            }
        } catch (Exception e) {
        }
        try {
            getClass().getMethod("setHoldingModeEnabled", new Class[]{Boolean.TYPE}).invoke(this, new Object[]{Boolean.valueOf(false)});
        } catch (Exception e2) {
        }
        try {
            Method method = getClass().getMethod("setDragScrollbarEnable", new Class[]{Boolean.TYPE});
            if (method != null) {
                method.invoke(this, new Object[]{Boolean.valueOf(true)});
            }
        } catch (Exception e3) {
        }
        try {
            Method method = getClass().getMethod("setEdgeEffect", new Class[]{Boolean.TYPE});
            if (method != null) {
                method.invoke(this, new Object[]{Boolean.valueOf(false)});
            }
        } catch (Exception e4) {
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Only IndexOutOfBoundsException is caught here; any other exception during drawing still
        // propagates.
        try {
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException e) {
            Logger.errorWithThrowable("BBKMusic", "VivoListView#dispatchDraw() : ", e);
        }
    }
}
