/*
 * Loads images into ImageViews from a key that may be a URL or a local file path, using three
 * tiers: an in-memory map of soft references, a disk cache folder under the app's external cache,
 * and an HTTP download. loadImage runs on the caller's thread and shows a cached bitmap or the
 * default drawable. On a miss it records which key each view waits for and starts a background
 * task. The task's result is cached but applied only if the view still waits for that key. Keys
 * that fail are remembered and not requested again, and the disk cache is trimmed by file count
 * after downloads.
 */
package com.vivo.scenehiboard.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImageLoaderUtils {
    private static final String TAG = "AIImageLoaderUtils_mirafen";
    private static final String CACHE_FOLDER = "mirafen";

    private static final int MAX_CAPACITY = 30; //cache data size
    private static final int MAX_CACHE_FILE = 100;  //max cache file count
    /**
     * Static and set by the constructor; getCacheDir reads it, so no cache path can be built
     * before getInstance has run once.
     */
    private static Context mContext;
    private static ImageLoaderUtils sImageLoader;

    //cache map
    private final HashMap<String, SoftReference<Bitmap>> mFirstCacheMap = new LinkedHashMap<String, SoftReference<Bitmap>>(MAX_CAPACITY) {
        // The map keeps insertion order because no access-order flag is passed, so when a put
        // makes the size 31 the earliest inserted key is dropped, not the least recently read one.
        // Values are soft references, so the GC may also clear bitmaps, and getFromCache then
        // reports a miss.
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest) {
            return size() > MAX_CAPACITY;
        }
    };
    //bind background request
    private final HashMap<View, String> mAsyncTaskMap = new HashMap<>();
    //list of URLs that failed to load
    private final ArrayList<String> mUrlsFailList = new ArrayList<>();
    //last check time, used for cache clear, not to do it so frequently
    private long mLastCheckTime;

    /**
     * Makes sure the disk cache folder exists before any task writes into it.
     */
    private ImageLoaderUtils(Context mContext) {
        this.mContext = mContext;
        createCacheDir();
    }

    /**
     * Double-checked lazy singleton; only the context from the first call is kept, and later
     * context arguments are ignored.
     */
    public static ImageLoaderUtils getInstance(Context context) {
        if (sImageLoader == null) {
            synchronized (ImageLoaderUtils.class) {
                if (sImageLoader == null) {
                    sImageLoader = new ImageLoaderUtils(context);
                }
            }
        }
        return sImageLoader;
    }

    public void loadImage(String key, ImageView imageView, Drawable defaultDrawable) {
        loadImage(key, imageView, defaultDrawable, 0, 0);
    }

    /**
     * desiredWidth and desiredHeight reach only the decode of freshly downloaded files; the
     * overload above passes 0 for both.
     */
    public void loadImage(String key, ImageView imageView, Drawable defaultDrawable, int desiredWidth, int desiredHeight) {
        //handling empty url
        if (TextUtils.isEmpty(key)) {
            imageView.setImageDrawable(defaultDrawable);
            return;
        }
        //check cache
        Bitmap bd = getFromCache(key);
        if (bd != null && !bd.isRecycled()) {
            if (mAsyncTaskMap.containsKey(imageView)) {
                //drop the pending request so it won't overwrite this bitmap
                mAsyncTaskMap.remove(imageView);
            }
            imageView.setImageBitmap(bd);
            return;
        } else {
            // A miss shows the placeholder at once, so a reused view does not keep its previous
            // image while the new one loads.
            imageView.setImageDrawable(defaultDrawable);
        }

        //check unresolved
        if (mUrlsFailList.contains(key)) {
            // A key that failed once is never requested again, and the view keeps the default
            // drawable.
            return;
        }

        // A view already waiting for this same key needs no second task. A different key replaces
        // the binding, so the older task's result is cached but not shown.
        if (key == null || (mAsyncTaskMap.get(imageView) != null && mAsyncTaskMap.get(imageView).equals(key))) {
            return;
        }
        mAsyncTaskMap.put(imageView, key);
        // THREAD_POOL_EXECUTOR lets several tasks run in parallel instead of on AsyncTask's serial
        // default executor.
        new AsyncImageLoaderTask(imageView, desiredWidth, desiredHeight).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, key);
    }

    /**
     * Returns null both for a missing key and for an entry whose soft reference the GC has already
     * cleared.
     */
    private Bitmap getFromCache(String key) {
        synchronized (mFirstCacheMap) {
            SoftReference<Bitmap> bmTemp = mFirstCacheMap.get(key);
            if (bmTemp != null) {
                Bitmap bitmap = bmTemp.get();
                if (null != bitmap) {
                    return bitmap;
                }
            }
        }
        return null;
    }

    /**
     * The disk cache file name is the key passed through MD5Util.getStringMD5String; if that
     * throws, the raw key is used as the name.
     */
    private String getFileName(String key) {
        try {
            key = MD5Util.getStringMD5String(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getCacheDir() + File.separator + key;
    }

    /**
     * decoder image
     *
     * @param url Image path
     * @return bitmap
     */
    private Bitmap loadFileWithPath(String url) {
        // Decodes at full size with no sampling. A missing or unreadable file is logged and gives
        // null, and BitmapFactory also returns null for data it cannot decode.
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            is = new FileInputStream(new File(url));
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            LogUtils.d(TAG, "file not found: " + url);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Downloads the image into the disk cache and decodes it
     */
    private Bitmap downloadImage(String key, int desiredWidth, int desiredHeight) {
        InputStream is = null;
        File file = null;
        try {
            file = new File(getFileName(key));
            createCacheDir();
            // An empty cache file is created up front, and the size-limit and exception paths
            // below delete it.
            file.createNewFile();
            HttpURLConnection conn = (HttpURLConnection) new URL(key).openConnection();
            //add file length check
            long fileLength = conn.getContentLength();
            LogUtils.i(TAG, "fileLength：" + fileLength + "btye，the file is " + key);
            long MAX_IMAGE_SIZE = 2 * 1024 * 1024;
            // The limit is 2 * 1024 * 1024 = 2,097,152 bytes. getContentLength gives -1 when the
            // server sends no length, which passes this check, so such bodies are downloaded
            // whatever their size.
            if (fileLength > MAX_IMAGE_SIZE) {
                // Oversized images are marked failed so loadImage does not request them again.
                mUrlsFailList.add(key);
                file.delete();
                return null;
            }

            is = conn.getInputStream();
            // A write failure throws out of inputStream2File into the catch below, which deletes
            // the partial file.
            inputStream2File(is, file);

            Bitmap bitmap = BitmapUtils.getBitmapFromFile(file.getAbsolutePath(), desiredWidth, desiredHeight);
            if (bitmap == null) {
                // Keys that download but do not decode are marked failed as well.
                mUrlsFailList.add(key);
                LogUtils.i(TAG, "file is not bitmap ，the file url is " + key);
            }
            return bitmap;
        } catch (Exception e) {
            // Network or I/O errors do not mark the key failed, so a later loadImage call for it
            // starts another task.
            LogUtils.e(TAG, "downloadImage error " + e);
            e.printStackTrace();
            if (file != null) {
                file.delete();
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Null results are not cached, so a failed lookup misses again on the next loadImage call.
     */
    private void addFirstCache(String url, Bitmap bitmap) {
        if (bitmap != null) {
            synchronized (mFirstCacheMap) {
                mFirstCacheMap.put(url, new SoftReference<Bitmap>(bitmap));
            }
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1; the caller owns and closes ins.
     */
    private void inputStream2File(InputStream ins, File file) {
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int bytesRead = 0;
            byte[] buffer = new byte[1024];
            while ((bytesRead = ins.read(buffer, 0, 1024)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
        } catch (Exception e) {
            // Errors are logged and rethrown, so the caller drops the partly written file.
            LogUtils.e(TAG, "is2file error:" + e);
            throw new RuntimeException(e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The path is the app's external cache directory plus the mirafen folder.
     */
    private static String getCacheDir() {
        return mContext.getExternalCacheDir().getAbsoluteFile() +
                File.separator + CACHE_FOLDER;
    }

    private static void createCacheDir() {
        File dir = new File(getCacheDir());
        if (!dir.exists()) {
            // mkdir creates only the last level of the path; its result is only logged.
            boolean ret = dir.mkdir();
            LogUtils.i(TAG, "mkdir: " + ret);
        }
    }

    /**
     * Runs the disk, local-path and network lookup off the UI thread; key is set in doInBackground
     * and read back in onPostExecute.
     */
    private class AsyncImageLoaderTask extends AsyncTask<String, Void, Bitmap> {
        private ImageView imageView;
        private String key;
        private int desiredWidth;
        private int desiredHeight;

        public AsyncImageLoaderTask(ImageView imageView, int desiredWidth, int desiredHeight) {
            this.imageView = imageView;
            this.desiredWidth = desiredWidth;
            this.desiredHeight = desiredHeight;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            // Lookup order: the hashed disk cache file comes first, then the key read as a local
            // path, and only then the network. The first two return even when decoding gives null.
            key = params[0];
            String savedFileUrl = getFileName(key);
            //check cache path file
            File savedFile = new File(savedFileUrl);
            if (savedFile.exists()) {
                bitmap = loadFileWithPath(savedFileUrl);
                LogUtils.i(TAG, "file is form sd card 5, the file is " + key);
                return bitmap;
            }

            //get bitmap from sd card local path
            File sdFile = new File(key);
            if (sdFile.exists()) {
                //如果在本地，则直接加载
                bitmap = loadFileWithPath(key);
                LogUtils.i(TAG, "file is form sd card ,the file is " + key);
                return bitmap;
            }

            bitmap = downloadImage(key, desiredWidth, desiredHeight);
            // The disk cache trim runs only after the network path, not after local hits.
            checkCacheFileNum();
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Caching happens before the view check, so a bitmap for a view that was rebound to
            // another key still fills the memory cache.
            addFirstCache(key, bitmap);
            // onPostExecute runs on the UI thread. The image is applied only if the view still
            // waits for this key; if a view is bound to A and then to B, A's late result is not
            // shown.
            if (key != null && key.equals(mAsyncTaskMap.get(imageView))) {
                mAsyncTaskMap.remove(imageView);
                if (bitmap != null && !bitmap.isRecycled()) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Orders files oldest first by the sign of the lastModified difference; a null on either side
     * counts as equal.
     */
    private final Comparator<File> mComparator = new Comparator<File>() {
        @Override
        public int compare(File object1, File object2) {
            if (object1 != null && object2 != null) {
                long diff = object1.lastModified() - object2.lastModified();
                if (diff > 0)
                    return 1;
                else if (diff == 0)
                    return 0;
                else
                    return -1;
            } else {
                return 0;
            }
        }
    };

    /**
     * Synchronized because tasks run in parallel. It makes at most one full check per hour, and
     * the first call always checks because mLastCheckTime starts at 0. Math.abs also lets a check
     * run after the clock moves back by an hour or more.
     */
    private synchronized void checkCacheFileNum() {
        long cur = System.currentTimeMillis();
        if (Math.abs(cur - mLastCheckTime) < DateUtils.HOUR_IN_MILLIS) {
            return;//not to check so frequently
        }
        mLastCheckTime = cur;

        File dir = new File(getCacheDir());
        File[] files = dir.listFiles();
        // listFiles gives null when the folder is missing or cannot be read.
        if (files == null) {
            return;
        }
        int itemCount = files.length;
        if (itemCount <= MAX_CACHE_FILE) {
            return; //file count not beyond limit.Do not need to clear cache
        }
        // Arrays.asList wraps the array, so sorting reorders it in place. If the sort throws,
        // deletion still goes ahead in whatever order was reached.
        List<File> fileList = Arrays.asList(files);
        try {
            Collections.sort(fileList, mComparator);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        // Deletes the oldest surplus: with 130 files, the 30 oldest are removed and 100 remain.
        int eraseItemCount = itemCount - MAX_CACHE_FILE;
        for (int i = 0; i < eraseItemCount; i++) {
            File f = fileList.get(i);
            f.delete();
        }
    }
}
