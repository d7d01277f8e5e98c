/*
 * Loads images from URLs into ImageViews on a shared pool of five threads and checks the shared
 * BitmapCache before any download. loadImage tags the view with its URL, starts an ImageTask and
 * records it in tasks. The task blanks the view, fetches or downloads a scaled bitmap in the
 * background, and then, on the main thread, shows and caches the bitmap only if the view's tag
 * still equals its URL. cancelAll cancels every recorded task.
 */
package tips.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import app.util3.Logger;

/**
 * 图片加载类
 * <pre>
 *     <ImageView
 *             android:id="@+id/image_view"
 *             android:layout_width="100dp"
 *             android:layout_height="100dp"
 *             android:layout_centerVertical="true"
 *             android:layout_alignParentLeft="true"/>
 *     ImageLoader2.getInstance().loadImage(imageView, URL, mWidth, mHeight);
 * </pre>
 */
public final class ImageLoader2 {

    public static ImageLoader2 instance;
    /**
     * 缓存类
     */
    public static BitmapCache bitmapCache;
    /**
     * 标记
     */
    public static final Object lock = new Object();
    /**
     * Tasks started by loadImage; each removes itself in onPostExecute, so after a normal finish
     * the list keeps only tasks still pending.
     */
    public static List<ImageTask> tasks = new LinkedList<ImageTask>();
    /**
     * 线程池（最大线程数5条）
     */
    public ExecutorService executor;

    public static BitmapCache getBitmapCache() {
        return bitmapCache;
    }

    public static List getTasks() {
        return tasks;
    }

    /**
     * Sets the static cache that tasks read, so getBitmapCache returns null until the first
     * getInstance call.
     */
    public ImageLoader2() {
        bitmapCache = BitmapCache.getInstance();
        executor = Executors.newFixedThreadPool(5);
    }

    /**
     * 获取实例（单例模式）
     */
    public static ImageLoader2 getInstance() {

        // The loader is created on the first call only; later calls share the same instance and
        // thread pool.
        if (instance == null) {//如果项目中多次用到，只创建一次实例
            synchronized (lock) {
                if (instance == null) {
                    instance = new ImageLoader2();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     *
     * @param imageView 我们的ImageView
     * @param url       图片地址
     * @param reqWidth  图片宽
     * @param reqHeight 图片高
     */
    public void loadImage(ImageView imageView, String url, int reqWidth, int reqHeight) {
        ImageTask task = new ImageTask(imageView, reqWidth, reqHeight);
        if (imageView != null) {
            // The tag is overwritten when the view is reused for another URL, and onPostExecute
            // compares against it to drop stale results.
            imageView.setTag(url);
        }
        // With five pool threads, at most five downloads run at once; later tasks wait in the
        // pool's queue.
        task.executeOnExecutor(executor, url);
        if (tasks != null) {
            // The task is recorded after it starts, but onPostExecute runs later on the main
            // thread, so a call from the main thread adds it before it can be removed.
            tasks.add(task);
        }
    }

    /**
     * 取消所有下载图片的线程
     */
    public void cancelAll() {
        if(tasks == null) {
            return;
        }
        for (ImageTask imageTask : tasks) {
            if (imageTask != null && !imageTask.isCancelled()) {
                // cancel(true) also interrupts a running download; a cancelled task skips
                // onPostExecute, so its view keeps the transparent placeholder and the task stays
                // in the list.
                imageTask.cancel(true);
            }
        }
    }

    /**
     * 异步加载图片的异步任务。
     */
    public final static class ImageTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * 图片地址
         */
        public String url;
        /**
         * 我们的ImageView
         */
        public WeakReference<ImageView> imageViewRef;
        /**
         * 图片宽
         */
        public int reqWidth;
        /**
         * 图片高
         */
        public int reqHeight;

        public ImageTask(ImageView imageView, int reqWidth, int reqHeight) {
            this.imageViewRef = new WeakReference<ImageView>(imageView);
            this.reqWidth = reqWidth;
            this.reqHeight = reqHeight;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background work, so a reused view does not show
            // its previous image while loading.
            ImageView imageView = imageViewRef.get();
            if (imageView != null) {
                imageView.setImageResource(android.R.color.transparent);
            }
        }

        @Override
        public Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            // Exactly one URL is expected; any other count returns null and nothing is shown.
            if (params.length != 1) {
                return bitmap;
            }
            // 图片的url地址
            url = params[0];
            BitmapCache cache = ImageLoader2.getBitmapCache();
            // 缓存中如果存图片
            if (cache != null) {
                // A cache hit skips the download; a soft reference that has been cleared also
                // returns null here, which falls through to downloading.
                bitmap = cache.get(url);
                if (bitmap != null) {
                    return bitmap;
                }
            }
            bitmap = downloadBitmap(url, reqWidth, reqHeight);
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            ImageView imageView = imageViewRef.get();
            // A null bitmap from a failed download leaves the transparent placeholder.
            if (imageView != null && bitmap != null) {
                Object tag = imageView.getTag();//加上判断，是防止错位
                // Caching happens only when the bitmap is shown, so a result for a view retagged
                // meanwhile is neither shown nor cached.
                if (tag instanceof String && TextUtils.equals((String) tag, url)) {
                    imageView.setImageBitmap(bitmap);
                    BitmapCache cache = ImageLoader2.getBitmapCache();
                    if (cache != null) {
                        cache.put(url, bitmap);
                    }
                }
            }
            if(ImageLoader2.getTasks() != null) {
                ImageLoader2.getTasks().remove(this);
            }
        }

        /**
         * 计算图片需要压缩的大小
         *
         * @param options   选择
         * @param reqWidth  图片宽
         * @param reqHeight 图片高
         */
        public final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
            // 源图片的高度和宽度
            final int height = options.outHeight;
            final int width = options.outWidth;
            // inSampleSize图片的缩放倍数
            int inSampleSize = 1;
            // Example: a 1000x500 source with a 100x100 request gives ratios 10 and 5 and returns
            // 5, which BitmapFactory rounds down to 4, decoding 250x125. A source within the
            // request keeps 1, and a ratio under 0.5 rounds to 0, which the decoder treats as 1.
            if (height > reqHeight || width > reqWidth) {
                // 计算出实际宽高和目标宽高的比率
                final int heightRatio = Math.round((float) height / (float) reqHeight);
                final int widthRatio = Math.round((float) width / (float) reqWidth);
                // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
                // 一定都会大于等于目标的宽和高。
                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }
            return inSampleSize;
        }

        /**
         * 下载bitmap
         */
        public final Bitmap downloadBitmap(String url, int reqWidth, int reqHeight) {
            // Reads the whole body into memory, gets the image size from a bounds-only decode,
            // then decodes again with the computed sample size. Any exception, including a
            // non-HTTP URL failing the cast below, is logged and yields null.
            Bitmap bitmap = null;
            InputStream is = null;
            BufferedInputStream bis = null;
            try {
                URL url_ = new URL(url);
                URLConnection connection = url_.openConnection();
                // 获取bitmap长度
                int length = ((HttpURLConnection) connection).getContentLength();
                connection.connect();
                // 开启输入流
                is = connection.getInputStream();
                bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
                byte[] bytes = readStream(is);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // In this mode the decode returns null and fills only outWidth and outHeight, so
                // no full-size bitmap is allocated.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
                // Must be cleared before the real decode, or it would again return no pixels.
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            } catch (Exception e) {
                 Logger.error("ImageLoader", e);
            } finally {
                try {
                    if (bis != null) {
                        bis.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                     Logger.error("ImageLoader", e);
                }
            }
            return bitmap;
        }

        /**
         * Copies the stream into a byte array in 1 KB chunks and closes the stream even if reading
         * fails; an empty stream gives an empty array, which decodes to null.
         */
        public final byte[] readStream(InputStream inputStream) throws IOException {
            byte[] buffer = new byte[1024];
            int len = -1;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                while ((len = inputStream.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
            } finally {
                baos.close();
                inputStream.close();
            }
            byte[] bytes = baos.toByteArray();
            return bytes;
        }
    }
}
