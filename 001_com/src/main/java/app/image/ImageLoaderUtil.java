/*
 * Wraps Glide to load images into ImageViews with placeholders, crops and circular or rounded
 * shapes, to fetch drawables and files synchronously with a two-second wait, and to clear Glide's
 * memory and disk caches. Most ImageView loaders share requestOptions, so only source data is kept
 * on disk and transformations are reapplied on each decode. Two BitmapTransformation subclasses
 * draw the circle and rounded-rectangle shapes onto ARGB_4444 bitmaps taken from Glide's pool. The
 * class is used through the lazily created singleton from getInstance and keeps no per-instance
 * state.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.torviria.core.utils.G2CornerUtil;

import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.log3.JoviLog;

public class ImageLoaderUtil {
    /**
     * volatile makes the instance written inside the synchronized block visible to threads that
     * pass the unsynchronized null check in getInstance.
     */
    public static volatile ImageLoaderUtil instance;

    /**
     * DATA caches only the fetched source bytes on disk, not decoded or transformed results. Each
     * crop or corner transformation is therefore recomputed from the cached source.
     */
    public static final DiskCacheStrategy requestOptions = DiskCacheStrategy.DATA;

    public static ImageLoaderUtil getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderUtil.class) {
                if (instance == null) {
                    instance = new ImageLoaderUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Clears memory first, then Glide's disk cache (possibly later, on a background thread). It
     * then deletes the image_manager_disk_cache folder under the external cache directory,
     * removing the folder itself because deleteSelf is true.
     */
    public void clearAllCache(Context context) {
        clearMemory(context);
        clearDiskCache(context);
        String cacheDir = context.getExternalCacheDir() + File.separator + "image_manager_disk_cache";
        deleteRecursively(cacheDir, true);
    }

    public final void clearMemory(Context context) {
        // Glide requires clearMemory to be called on the main thread, unlike clearDiskCache.
        Glide.get(context).clearMemory();
    }

    public void clearDiskCache(Context context) {
        try {
            Context applicationContext = context.getApplicationContext();
            // The Glide call runs only off the main thread. From the main thread this method
            // reruns itself on a background thread, so clearing happens later, not before it returns. The
            // application context is captured so the background task does not hold the caller's
            // context.
            if (Looper.myLooper() != Looper.getMainLooper())
                Glide.get(applicationContext).clearDiskCache();
            else
                new Thread(new Runnable() {
                    public void run() {
                        // The rerun finds a non-main looper, so it takes the direct Glide branch
                        // and does not spawn another thread.
                        ImageLoaderUtil.this.clearDiskCache(applicationContext);
                    }
                }).start();
        } catch (Exception ignored) {
        }
    }

    /**
     * Deletes depth first: children go before their directory, so a directory is removed only once
     * it is empty. With deleteSelf false the directory is emptied but kept; for example, dir
     * holding a.png ends as an empty dir. An empty path returns at once, and any exception ends
     * the walk silently.
     */
    public final void deleteRecursively(String filePath, boolean deleteSelf) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            File file = new File(filePath);
            // Directories are recursed into with deleteSelf true, so nested folders are removed
            // along with their files.
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (File item : listFiles) {
                        if (item != null) {
                            String path = item.getAbsolutePath();
                            deleteRecursively(path, true);
                        }
                    }
                }
            }

            // A directory that still has entries after the pass above, because a child could not
            // be deleted, is left in place. A plain file is deleted directly.
            if (deleteSelf) {
                if (!file.isDirectory()) {
                    file.delete();
                } else if (file.listFiles() != null) {
                    if (file.listFiles().length == 0) {
                        file.delete();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Forcing ARGB_8888 and skipping every transformation keeps the resource's pixels as decoded,
     * with no crop or scaling by Glide.
     */
    public void loadResourceImage(Context context, int resourceId, ImageView imageView) {
        // Integer.MIN_VALUE 表示按原始尺寸加载
        Glide.with(context)
                .load(resourceId)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .dontTransform()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .into(imageView);
    }

    /**
     * 加载圆形图片，带占位图
     */
    public void loadCircleImage(Context context, String url, int placeholder, ImageView imageView) {
        // The placeholder also serves as the error image. CircleCropTransformation ignores the
        // view size and returns a square whose side is the shorter side of the source.
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .dontAnimate()
                .transform(new CircleCropTransformation(context))
                .diskCacheStrategy(requestOptions)
                .into(imageView);
    }

    /**
     * skipMemoryCache(true) makes every load go to the disk cache or the source again and never
     * reuse a decoded image from memory.
     */
    public void loadImageWithoutAnimation(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(requestOptions)
                .into(imageView);
    }


    /**
     * 加载图片，可分别指定占位图和错误图
     */
    public void loadImageWithError(Context context, String url, int placeholder, int errorId, ImageView imageView) {
        // Unlike the other URL loaders that target an ImageView, this applies no crop or
        // transformation, so the view's scale type alone decides the fit.
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(errorId)
                .dontAnimate()
                .diskCacheStrategy(requestOptions)
                .into(imageView);
    }

    public void loadCroppedImage(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(requestOptions)
                .into(imageView);
    }


    /**
     * 加载指定尺寸的图片
     */
    public void loadImageResized(Context context, String url, Drawable drawable, ImageView imageView, int wight, int height) {
        // override fixes the decode size at wight by height pixels instead of using the view's
        // measured size; centerCrop then fills that box.
        Glide.with(context)
                .load(url)
                .placeholder(drawable)
                .error(drawable)
                .centerCrop()
                .dontAnimate()
                .override(wight, height)
                .diskCacheStrategy(requestOptions)
                .into(imageView);
    }

    /**
     * 加载字节数组图片
     */
    public void loadImageBytes(Context context, byte[] imageByte, int placeholder, ImageView imageView) {
        // Uses the same options as loadCroppedImage, but the model is the encoded image bytes
        // rather than a URL.
        Glide.with(context)
                .load(imageByte)
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(requestOptions)
                .into(imageView);
    }

    /**
     * 加载圆角图片
     */
    public void loadRoundImage(Context context, String url, ImageView imageView, int placeholder, int cornerRadius) {
        // CenterCrop runs first, so the corners are rounded on the already-cropped bitmap.
        // cornerRadius is in dp; for example, 8 dp at density 2.0 gives 16 px.
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .dontAnimate()
                .transform(new CenterCrop(), new RoundCornerTransformation(context, cornerRadius))
                .diskCacheStrategy(requestOptions)
                .into(imageView);
    }

    /**
     * 获取圆角图片
     */
    public Drawable loadRoundDrawableByResId(Context context, int resId, int cornerRadius, int wight, int height) {
        RequestBuilder<Drawable> options = Glide.with(context)
                .load(resId)
                .centerCrop()
                .dontAnimate();
        // The size is overridden only when width and height are both positive; otherwise submit()
        // requests the original size.
        if (wight > 0 && height > 0) {
            options = options.override(wight, height);
        }
        // cornerRadius is in dp; see RoundCornerTransformation.
        Future<Drawable> future = options.transform(new CenterCrop(), new RoundCornerTransformation(context, cornerRadius)).submit();
        try {
            // Blocks the calling thread for up to two seconds. A timeout, load failure or
            // interruption is logged and yields null.
            return future.get(2, TimeUnit.SECONDS);
        } catch (Exception exception) {
            JoviLog.debug("ImageLoaderUtil", "loadRoundDrawableByResId error:" + exception);
            return null;
        }
    }

    public void loadCornerImage(Context context, String url, int placeholder, ImageView imageView) {
        // The corner radius is fixed at 3 dp, against 16 dp in loadLargeCornerImage.
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .dontAnimate()
                .transform(new CenterCrop(), new RoundCornerTransformation(context, 3))
                .diskCacheStrategy(requestOptions)
                .into(imageView);
    }

    public void loadLargeCornerImage(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .dontAnimate()
                .transform(new CenterCrop(), new RoundCornerTransformation(context, 16))
                .diskCacheStrategy(requestOptions)
                .into(imageView);
    }

    public void loadImageWithListener(Context context, String url, int cornerRadius, Drawable drawable, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(drawable)
                .error(drawable)
                .centerCrop()
                .dontAnimate()
                .transform(new CenterCrop(), new RoundCornerTransformation(context, cornerRadius))
                .listener(new RequestListener<Drawable>() {
                    // Returning false lets Glide go on to set the resource on the view as usual.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .diskCacheStrategy(requestOptions)
                .into(imageView);
    }

    public void loadRoundImageWithListener(Context context, String url, ImageView imageView, int radius) {
        // No placeholder or error drawable is set, so the view keeps whatever it showed until the
        // request starts.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .dontAnimate()
                .transform(new CenterCrop(), new RoundCornerTransformation(context, radius))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .diskCacheStrategy(requestOptions)
                .into(imageView);
    }

    /**
     * 自定义图片处理，转换为圆形
     */
    public static class CircleCropTransformation extends BitmapTransformation {

        public CircleCropTransformation(Context context) {
        }

        @Override
        public Bitmap transform(@NonNull BitmapPool pool,
                                       @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are ignored; the result size comes only from the source
            // bitmap.
            return cropCircle(pool, toTransform);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest digest) {
            // 可选：添加唯一标识符到摘要
        }

        public final Bitmap cropCircle(BitmapPool pool, Bitmap bitmap) {
            if (bitmap == null) return null;
            // A 300×200 source gives size 200 and offsets (50, 0), so the central 200×200 square
            // is kept and drawn as a circle of radius 100.
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap output = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
            // A pooled bitmap of matching size and config is reused when one is available;
            // otherwise a new one is allocated.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_4444);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The circle lies wholly inside the size by size square, so the shader samples the
            // cropped square directly and CLAMP never has to extend an edge.
            paint.setShader(new BitmapShader(output, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }
    }


    /**
     * downloadOnly fetches the original file into Glide's cache without decoding it. The copy in
     * toFilePath takes that cache file's name, and if a file of that name already exists there, it
     * is returned without copying.
     */
    public File syncLoadImageFile(Context context, String url, String toFilePath) {
        JoviLog.debug("ImageLoaderUtil", "syncLoadImageFile url = " + url + ",dir = " + toFilePath);
        Future<File> future = Glide.with(context)
                .downloadOnly()
                .load(url)
                .submit();
        try {
            // Waits up to two seconds; a timeout or any failure, including in the copy step, is
            // logged and yields null.
            File resultFile = future.get(2, TimeUnit.SECONDS);
            File localFile = new File(toFilePath + File.separator + resultFile.getName());
            if (localFile.exists() && localFile.isFile()) {
                JoviLog.debug("ImageLoaderUtil", "syncLoadImageFile result file = " + localFile.getAbsolutePath());
                return localFile;
            }
            return saveFileToDir(resultFile, toFilePath);
        } catch (Exception exception) {
            JoviLog.debug("ImageLoaderUtil", "syncLoadImageFile error:" + exception);
            return null;
        }
    }

    /**
     * Returns the new copy, an existing file of the same name, or null when the source is missing
     * or not a file, when toFilePath is empty, or when any step below fails.
     */
    public final File saveFileToDir(File resultFile, String toFilePath) {
        if (resultFile == null || !resultFile.exists() || !resultFile.isFile() || TextUtils.isEmpty(toFilePath)) {
            JoviLog.debug("ImageLoaderUtil", "saveFileToDir failed file = " + resultFile + ",dir = " + toFilePath);
            return null;
        }
        File file = new File(toFilePath + File.separator + resultFile.getName());
        if (file.exists() && file.isFile()) {
            return file;
        }

        OutputStream fileOutputStream = null;
        InputStream inputStream = null;
        try {
            // When the directory is missing and mkdirs fails, it is tried once more before the
            // method gives up.
            if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
                JoviLog.debug("ImageLoaderUtil", "saveFileToDir create dir failed");
                if (!file.getParentFile().mkdirs()) {
                    JoviLog.debug("ImageLoaderUtil", "saveFileToDir create dir failed  again");
                    return null;
                }
            }
            // createNewFile returns false if the file appeared after the existence check above, so
            // an existing file is never overwritten here.
            if (!file.createNewFile()) {
                JoviLog.debug("ImageLoaderUtil", "saveFileToDir create new File failed");
                return null;
            }
            // Copies in 1 KB chunks. A read may return fewer bytes than the buffer holds, so only
            // len bytes are written each time.
            byte[] bytes = new byte[1024];
            int len;
            inputStream = Files.newInputStream(resultFile.toPath());
            fileOutputStream = Files.newOutputStream(file.toPath());
            while ((len = inputStream.read(bytes)) != -1) {
                fileOutputStream.write(bytes, 0, len);
            }
            fileOutputStream.flush();
            return file;
        } catch (Exception exception) {
            JoviLog.debug("ImageLoaderUtil", "saveFileToDir write file error:" + exception);
            // The partly written copy is deleted so that a later call cannot return it through the
            // existence check above as if it were complete.
            file.delete();
        } finally {
            // Both streams are closed whether the copy succeeded or not; a failure while closing
            // is only logged.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception exception) {
                JoviLog.debug("ImageLoaderUtil", "saveFileToDir file close failed" + exception);
            }
        }
        JoviLog.debug("ImageLoaderUtil", "saveFileToDir file return null");
        return null;
    }

    /**
     * Same flow as loadRoundDrawableByResId but for a URL: radius in dp, size overridden only when
     * both dimensions are positive, and null after two seconds or on any failure.
     */
    public Drawable syncLoadBitmap(Context context, String url, int radius, int wight, int height) {
        RequestBuilder<Drawable> options = Glide.with(context)
                .load(url)
                .centerCrop()
                .dontAnimate();
        if (wight > 0 && height > 0) {
            options = options.override(wight, height);
        }
        Future<Drawable> future = options.transform(new CenterCrop(), new RoundCornerTransformation(context, radius)).submit();
        try {
            return future.get(2, TimeUnit.SECONDS);
        } catch (Exception exception) {
            JoviLog.debug("ImageLoaderUtil", "syncLoadBitmap error:" + exception);
            return null;
        }
    }

    public static class RoundCornerTransformation extends BitmapTransformation {
        /**
         * Radius in pixels, converted once from dp in the constructor and used for both the x and
         * y corner radii.
         */
        public float cornerRadius = 0.0F;

        public RoundCornerTransformation(Context context, int radius) {
            // Uses the system display density rather than the context's resources. For example,
            // radius 16 at density 3.0 gives 48.0 px.
            float density = Resources.getSystem().getDisplayMetrics().density;
            this.cornerRadius = (float) radius * density;
        }

        @Override
        public Bitmap transform(@NonNull BitmapPool pool,
                                       @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            return roundCorners(pool, toTransform);
        }

        /**
         * The key includes the pixel radius, so results with different radii are cached apart. For
         * example, 16 dp at density 3.0 adds "RoundCornerTransformation48.0".
         */
        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest digest) {
            // 添加唯一标识符到摘要
            digest.update(("RoundCornerTransformation" + cornerRadius).getBytes(StandardCharsets.UTF_8));
        }

        /**
         * Unlike CircleCropTransformation, this keeps the source size. The whole bitmap becomes
         * the shader and is drawn inside its full bounds as a rounded rectangle by
         * G2CornerUtil.canvasDrawG2RoundRect.
         */
        public final Bitmap roundCorners(BitmapPool pool, Bitmap bitmap) {
            if (bitmap == null) return null;
            Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
            if (result == null) {
                result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            G2CornerUtil.canvasDrawG2RoundRect(canvas, rect.left, rect.top, rect.right, rect.bottom, cornerRadius, cornerRadius, paint);
            return result;
        }
    }
}
