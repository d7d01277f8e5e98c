// Stand-in for the VectorChildFinder library's VectorDrawableCompat (not served by a registry): a
// vector drawable whose named paths can be found and recoloured. It wraps androidx's
// VectorDrawableCompat and reaches its path objects by reflection.
package vectorchildfinder;

import android.content.res.Resources;
import android.graphics.drawable.DrawableWrapper;

import java.lang.reflect.Method;

public class VectorDrawableCompat extends DrawableWrapper {
    private final androidx.vectordrawable.graphics.drawable.VectorDrawableCompat mVector;

    private VectorDrawableCompat(androidx.vectordrawable.graphics.drawable.VectorDrawableCompat vector) {
        super(vector);
        mVector = vector;
    }

    /**
     * The vector of resId, or null when it cannot be inflated.
     */
    public static VectorDrawableCompat create(Resources res, int resId, Resources.Theme theme) {
        androidx.vectordrawable.graphics.drawable.VectorDrawableCompat vector =
                androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.create(res, resId, theme);
        return vector == null ? null : new VectorDrawableCompat(vector);
    }

    /**
     * The path (as VFullPath) or group named name, or null when the vector has none.
     */
    public Object getTargetByName(String name) {
        Object target = invoke(mVector, "getTargetByName", new Class<?>[]{String.class}, name);
        if (target != null && target.getClass().getSimpleName().equals("VFullPath")) {
            return new VFullPath(this, target);
        }
        return target;
    }

    /**
     * A filled path of the vector; changing its fill colour redraws the drawable.
     */
    public static class VFullPath {
        private final VectorDrawableCompat mOwner;
        private final Object mPath;

        VFullPath(VectorDrawableCompat owner, Object path) {
            mOwner = owner;
            mPath = path;
        }

        public int getFillColor() {
            Object color = invoke(mPath, "getFillColor", new Class<?>[0]);
            return color instanceof Integer ? (Integer) color : 0;
        }

        public void setFillColor(int color) {
            invoke(mPath, "setFillColor", new Class<?>[]{int.class}, color);
            mOwner.invalidateSelf();
        }
    }

    private static Object invoke(Object target, String name, Class<?>[] types, Object... args) {
        try {
            Method method = target.getClass().getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
