/*
 * Loads bitmaps for ImageViews off the caller's thread, backed by a disk LRU cache under the
 * external cache directory. applyImageUpdate tries the cache for a URL, falls back to an HTTP
 * download, reshapes the result with processBitmap and posts it to the view.
 * applyAppletSettingIcon tries the cache for an applet name, falls back to the applet's icon.png
 * and writes that icon back. Both run as tasks on WorkerThread's handler and lazily call
 * initDiskLruCache, which sets the static cache, directory and sInited flag the other methods rely
 * on.
 */
package com.vivo.nuwaengine.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.vivo.content.ImageUtil;
import com.vivo.nuwaengine.resolve.AppletViewResolver;
import com.vivo.nuwaengine.resolve.ResolvedCard;
import com.vivo.nuwaengine.resolve.ResolverOptions;
import com.vivo.nuwaengine.resource.ResourceLoader;
import com.vivo.nuwaengine.resource.ResourceLoaderThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.bumptech.glide.disklrucache.DiskLruCache;

public class ImageLoader {

    private static final int IO_BUFFER_SIZE = 50 * 1024;

    /**
     * Capacity passed to DiskLruCache.open: 50 * 1024 * 1024 = 52,428,800 bytes. Least recently
     * used entries are evicted beyond it.
     */
    private static final int MAX_SIZE = 50 * 1024 * 1024;

    private static final int PROCESS_BITMAP_RADIUS = 24;

    private static ExecutorService sThreadPool = Executors.newFixedThreadPool(6);

    private static DiskLruCache sDiskLruCache;

    private static final String TAG = "MiraFen.ImageLoader";

    private static String sCacheDir;

    /**
     * Created lazily and shared by every processBitmap call. Its shader is replaced on each call,
     * so calls must not overlap on different threads.
     */
    private static Paint sPaint;

    /**
     * Set only after DiskLruCache.open succeeds. While it is false, each task retries
     * initialization and does nothing if that still fails.
     */
    private static boolean sInited;

    public static void applyImageUpdate(final Context context, final String url, final ImageView imageView, final int radiusType) {
        Runnable runnableTask = new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(url) || imageView == null) {
                    Logit.e(TAG, "invalid params, return, url: " + url);
                    return;
                }

                // The first task to run opens the cache. If the external cache dir is unavailable,
                // sInited stays false and the task ends without touching the view.
                if (!sInited) {
                    initDiskLruCache(context);
                }
                if (sInited) {
                   Bitmap cachedBitmap = getCache(url);
                    if (cachedBitmap == null) {
                        // A cache miss or unreadable entry falls back to the network. If that also
                        // fails, cachedBitmap is null and processBitmap returns null.
                        cachedBitmap = ImageLoader.getDownloadBitmap(url);
                    }

                    // perform bitmap process
                    final Bitmap processedBitmap = ImageLoader.processBitmap(context, cachedBitmap, imageView, radiusType);
                    // View changes must happen on the UI thread, so the result is posted to the
                    // view; a null result clears the image.
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            Logit.d(TAG, "applyImageUpdate: setBackground start");
                            imageView.setImageBitmap(processedBitmap);
                            Logit.d(TAG, "applyImageUpdate: setBackground done");
                        }
                    });
                    Logit.d(TAG, "get cache bitmap, null ? " + (cachedBitmap == null));
                }
            }
        };

        // Both the lookup and the download run on the worker thread, keeping disk and network work
        // off the caller's thread.
        WorkerThread.getHandler().post(runnableTask);
    }

    /**
     * Converts each byte to two lowercase hex digits, e.g. bytes {0x05, (byte) 0xAB} give "05ab".
     * Masking with 0xFF maps negative bytes to 0..255, and single-digit values get a leading zero
     * so every byte takes exactly two characters.
     */
    private static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    private static void cacheBitmap(String key, Bitmap bitmap) {
        if (bitmap == null || TextUtils.isEmpty(key)) {
            return;
        }

        OutputStream out = null;
        try {
            String diskKey = hashKeyForDisk(key);
            // edit returns null while another editor holds the same entry. In that case nothing is
            // written, but the cache is still flushed.
            DiskLruCache.Editor editor = sDiskLruCache.edit(diskKey);
            if (editor != null) {
                out = new FileOutputStream(editor.getFile(0));
                // PNG is lossless, so the quality of 100 is ignored. A failed compress aborts the
                // edit, so no half-written file becomes a cache entry.
                boolean success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                if (success) {
                    editor.commit();
                } else {
                    editor.abort();
                }
            }
            sDiskLruCache.flush();
        } catch (IOException e) {
            Logit.e(TAG, "cache bitmap error", e);
        } finally {
            Utils.close(out);
        }
    }

    // 保存Logo
    private static void cacheIconBitmap(String key, Bitmap bitmap) {
        Logit.d(TAG, "start cacheIconBitmap");
        try {
            // Writes the icon as PNG into the entry keyed by the hash of the applet name, so the
            // next applyAppletSettingIcon finds it through getCache. Any exception is logged and
            // swallowed.
            String diskKey = hashKeyForDisk(key);
            DiskLruCache.Editor editor = sDiskLruCache.edit(diskKey);
            if (editor != null && bitmap!= null) {
                OutputStream out = new FileOutputStream(editor.getFile(0));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                editor.commit();
            }
        } catch (Exception e) {
            Logit.e(TAG, "cache icon bitmap error", e);
        }


    }

    private static Bitmap getCache(String key) {
        FileInputStream fileInputStream = null;
        try {
            String diskKey = hashKeyForDisk(key);
            DiskLruCache.Value snapShot = sDiskLruCache.get(diskKey);
            if (snapShot != null) {
                fileInputStream = new FileInputStream(snapShot.getFile(0));
                return BitmapFactory.decodeStream(fileInputStream);
            } else if (sCacheDir != null) {
                File fileImg = new File(sCacheDir, diskKey + ".0");
                if (fileImg.exists()) {
                    try {
                        fileInputStream = new FileInputStream(fileImg);
                        return BitmapFactory.decodeStream(fileInputStream);
                    } catch (Exception e) {
                        Logit.e(TAG, "get cache image error", e);
                    }
                }
            }
        } catch (IOException e) {
            Logit.e(TAG, "getCache error", e);
        } finally {
            Utils.close(fileInputStream);
        }
        return null;
    }

    private static Bitmap getDownloadBitmap(String urlString) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            // Any failure, from a malformed URL to a failed connection, is logged and yields null.
            // decodeStream also returns null for data it cannot decode.
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            in = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Logit.e(TAG, "get bitmap from server fail, urlString: " + urlString, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 使用MD5算法对传入的key进行哈希并返回
     */
    private static String hashKeyForDisk(String key) {
        // Produces a 32-character MD5 hex string from the key's bytes in the platform default
        // charset. The result holds only hex digits, so it works as a file name whatever
        // characters the URL contains.
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(key.getBytes());
            cacheKey = bytesToHexString(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            // Without MD5 the key's hashCode is used in decimal, possibly with a leading minus
            // sign, so distinct keys may share an entry.
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    /**
     * Synchronized so concurrent tasks cannot open the cache twice. It reopens the cache when it
     * was never opened or has been closed.
     */
    public synchronized static void initDiskLruCache(Context context) {
        Logit.i(TAG, "start initDiskLruCache");
        if (sDiskLruCache == null || sDiskLruCache.isClosed()) {
            try {
                File cacheDir = context.getExternalCacheDir();
                if (cacheDir == null) {
                    Logit.e(TAG, "initDiskLruCache failed, external cache dir unavailable");
                    return;
                }
                sCacheDir = cacheDir.getPath() + File.separator + "CacheDir";
                Logit.d(TAG, "cache dir: " + sCacheDir);
                File cacheFile = new File(sCacheDir);
                if (!cacheFile.exists()) {
                    cacheFile.mkdirs();
                }
                // Uses app version 1 and one value per entry, which is why every reader and writer
                // uses index 0.
                sDiskLruCache = DiskLruCache.open(cacheFile, 1, 1, MAX_SIZE);
                sInited = true;
            } catch (IOException e) {
                Logit.e(TAG, "initDiskLruCache failed", e);
            }
        }
    }

    /**
     * process bitmap, round for now
     * @param src the bitmap that needed to process
     * @return round corner bitmap
     */
    public static Bitmap processBitmap(Context context, Bitmap src, ImageView view, int radiusType) {
        // Both reshaping branches return a new bitmap and recycle src, so callers must not use src
        // afterwards. Null input gives null.
        if (src == null) {
            Logit.e(TAG, "can not process a null bitmap");
            return null;
        }
        // radius type 1, redrawn in app icon style
        if (radiusType == AppletConstant.RADIUS_TYPE_APP) {
            // ImageUtil redraws the image in icon style, then the source is recycled because only
            // the redrawn copy is returned.
            Bitmap targetBitmap = ImageUtil.getInstance(context).createRedrawIconBitmap(new BitmapDrawable(context.getResources(), src));
            src.recycle();
            return targetBitmap;
        } else if (radiusType == AppletConstant.RADIUS_TYPE_DEFAULT) {
            int width = view.getWidth();
            int height = view.getHeight();
            // Before layout the view reports a size of 0, so the bitmap's own size is used. For
            // example, a 200x100 view stretches a 50x50 image to 200x100, while a view not yet
            // laid out keeps it at 50x50.
            if (width <=0 || height <=0) {
                width = src.getWidth();
                height = src.getHeight();
            }

            Canvas canvas = new Canvas();
            BitmapDrawable bm = new BitmapDrawable(null, src);
            bm.setBounds(0, 0, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(bitmap);
            bm.draw(canvas);

            Bitmap roundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(roundBitmap);
            if (sPaint == null) {
                sPaint = new Paint();
                sPaint.setAntiAlias(true);
            }

            BitmapShader bitmapShader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            sPaint.setShader(bitmapShader);
            // The shader paints the scaled image only inside a rounded rectangle, which leaves the
            // corners transparent in the ARGB_8888 output.
            canvas.drawRoundRect(new RectF(0, 0, width, height), PROCESS_BITMAP_RADIUS, PROCESS_BITMAP_RADIUS, sPaint);
            bitmap.recycle();
            src.recycle();
            return roundBitmap;
        }
        // RADIUS_TYPE_NONE and any unknown type return src as it is, without recycling it.
        return src;
    }

    public static void applyAppletSettingIcon(final String appletName, final ImageView imageView, final int cardType, final Context context) {

        if (TextUtils.isEmpty(appletName) || imageView == null) {
            Logit.e(TAG, "invalid params, appletName: " + appletName + ", imageView: " + imageView);
            return;
        }

        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (!sInited) {
                    initDiskLruCache(context);
                }
                if (sInited) {
                    final Bitmap bitmap = getCache(appletName);
                    if (bitmap != null) {
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    } else {
                        ResolvedCard resolvedCard = AppletViewResolver.getInstance().getResolvedCard(cardType);
                        ResourceLoader resourceLoader;
                        // Uses the loader already held by the resolved card for cardType if there
                        // is one. Otherwise it builds one from the applet name and the resolver's
                        // storage path, which may be null.
                        if (resolvedCard != null && resolvedCard.getResourceLoader() != null) {
                            resourceLoader = resolvedCard.getResourceLoader();
                        } else {
                            ResolverOptions options = AppletViewResolver.getInstance().getOptions();
                            String storagePath = options != null ? options.getAppletStoragePath() : null;
                            resourceLoader = new ResourceLoader(context, appletName, storagePath);
                        }

                        final Bitmap iconBitmap = resourceLoader.getBitmap("icon.png");
                        resourceLoader.clear();

                        if (iconBitmap != null) {
                            Runnable runnable =new  Runnable() {
                                @Override
                                public void run() {
                                    imageView.setImageBitmap(iconBitmap);
                                }
                            };
                            // The display is queued before the cache write, so the icon can appear
                            // without waiting for PNG compression.
                            ResourceLoaderThread.getUIhandler().post(runnable);
                            cacheIconBitmap(appletName, iconBitmap);
                        }
                    }
                }
            }
        };
        WorkerThread.getHandler().post(r);
    }

}
