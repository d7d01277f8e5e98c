package tips.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.lang.ref.SoftReference;

/**
 * Bitmap的缓存类
 */
public final class BitmapCache {

    public static BitmapCache instance;
    /**
     * 标记
     */
    public static final Object lock = new Object();

    public LruCache<String, SoftReference<Bitmap>> cache;

    /**
     * The budget is one eighth of the maximum heap, in bytes. A 256 MB heap gives about 32 MB.
     * sizeOf reports bytes to match this.
     */
    public BitmapCache() {
        final long maxMemory = Runtime.getRuntime().maxMemory();
        final int maxSize = (int) (maxMemory / 8);
        cache = new LruCache<String, SoftReference<Bitmap>>(maxSize) {
            @Override
            public int sizeOf(String key, SoftReference<Bitmap> value) {
                // The size taken at insert, so an entry whose bitmap GC has reclaimed is removed
                // with the same size it was added with.
                if (value instanceof SizedReference) {
                    return ((SizedReference) value).byteCount;
                }
                return super.sizeOf(key, value);
            }
        };
    }

    /**
     * 获取实例（单例模式）
     */
    public static BitmapCache getInstance() {

        if (instance == null) {//如果项目中多次用到，只创建一次实例
            synchronized (lock) {
                if (instance == null) {
                    instance = new BitmapCache();
                }
            }
        }
        return instance;
    }

    /**
     * 获取图片
     */
    public Bitmap get(String url) {
        if(cache == null) {
            return null;
        }
        // The key can still be present while its bitmap has been reclaimed, so a non-null entry
        // can still return null.
        SoftReference<Bitmap> bitmapSoftReference = cache.get(url);
        if(bitmapSoftReference != null) {
            return bitmapSoftReference.get();
        }
        return null;
    }

    /**
     * 放入缓存
     */
    public void put(String url, Bitmap bitmap) {
        // Entries are held softly, so under memory pressure GC may free them before LRU eviction
        // does.
        if(cache == null) {
            return;
        }
        SoftReference<Bitmap> reference = new SizedReference(bitmap);
        cache.put(url, reference);
    }

    /**
     * Soft reference that keeps the bitmap's byte count from insert; a null bitmap counts as 1.
     */
    private static final class SizedReference extends SoftReference<Bitmap> {
        final int byteCount;

        SizedReference(Bitmap bitmap) {
            super(bitmap);
            byteCount = bitmap != null ? bitmap.getByteCount() : 1;
        }
    }
}
