package tips.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An entry whose bitmap was reclaimed is removed with the size it was added with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BitmapCacheTest {

    @Test
    public void removingAReclaimedBitmapLeavesTheCacheEmpty() {
        BitmapCache bitmapCache = new BitmapCache();
        bitmapCache.put("a", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        bitmapCache.cache.get("a").clear();

        bitmapCache.cache.remove("a");

        assertEquals(0, bitmapCache.cache.size());
    }
}
