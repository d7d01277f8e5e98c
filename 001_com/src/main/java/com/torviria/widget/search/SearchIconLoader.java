package com.torviria.widget.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VResUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the icons of the search bar off the main thread: the light delete icon of the global
 * theme in dark mode, else the default icon, tinted with the high-contrast color when accessibility
 * asks for it. The result is handed back on the main thread.
 */
public class SearchIconLoader {

    private static final String TAG = "SearchIconLoader";
    private static volatile SearchIconLoader sInstance;

    /** Told the loaded icon, on the main thread. */
    public interface IconLoadCallback {
        void onLoaded(Drawable drawable);
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SearchIconLoader() {
    }

    public static SearchIconLoader getInstance() {
        if (sInstance == null) {
            synchronized (SearchIconLoader.class) {
                if (sInstance == null) {
                    sInstance = new SearchIconLoader();
                }
            }
        }
        return sInstance;
    }

    /** Loads the icon for the image view (which the callback then updates). */
    public void loadIcon(final Context context, final ImageView target, final int defaultIconRes,
                         final boolean highTextColor, final int highTextColorValue, final boolean darkMode,
                         final IconLoadCallback callback) {
        if (context == null || callback == null) {
            return;
        }
        executor.execute(() -> {
            Drawable drawable = null;
            try {
                if (darkMode) {
                    int darkId = VGlobalThemeUtils.getGlobalIdentifier(context,
                            "minelin_btn_list_search_delete_light", "drawable", "vivo");
                    drawable = VResUtils.getDrawable(context, darkId);
                }
                if (drawable == null) {
                    drawable = VResUtils.getDrawable(context, defaultIconRes);
                }
                if (drawable != null && highTextColor) {
                    drawable = drawable.mutate();
                    drawable.setTint(highTextColorValue);
                }
            } catch (RuntimeException e) {
                VLogUtils.e(TAG, "loadIcon: " + e);
            }
            final Drawable result = drawable;
            mainHandler.post(() -> callback.onLoaded(result));
        });
    }
}
