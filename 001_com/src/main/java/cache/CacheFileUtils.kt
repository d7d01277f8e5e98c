package cache

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.text.TextUtils
import app.log3.JoviLog
import app.service2.SdkServiceRegistry
import app.util5.Md5Util
import com.vivo.assistant.baseapp.sdk.IImageLoader
import com.vivo.assistant.baseapp.sdk.ISdkContext
import java.io.File

/**
 * Posters kept in the app's cache folder (one file per poster url, named by its md5), and
 * drawables read from another app's resources by name.
 */
object CacheFileUtils {
    private const val TAG = "CacheFileUtils"
    private const val POSTER_DIR = "poster"

    /** Gives screens their own copies of icons, so that tinting one does not change the shared one. */
    @JvmField
    val drawableHelper = DrawableHelper()

    class DrawableHelper {
        /** A mutable copy of the drawable for this context's resources; the drawable itself when it cannot be copied. */
        fun resolveDrawable(context: Context, drawable: Drawable): Drawable {
            val state = drawable.constantState ?: return drawable.mutate()
            return state.newDrawable(context.resources).mutate()
        }

        /** The drawable of a resource id as a mutable copy; null when the id names none. */
        fun resolveResource(context: Context, resId: Int): Drawable? {
            val drawable = try {
                context.getDrawable(resId)
            } catch (e: Exception) {
                JoviLog.error(TAG, "resolveResource $resId: ${e.message}")
                null
            }
            return drawable?.mutate()
        }
    }

    private fun context(): Context? =
        SdkServiceRegistry.getService(ISdkContext::class.java)?.appContext

    /** Where the poster of this url is kept; null for an empty url. Nothing is downloaded. */
    @JvmStatic
    fun getCacheFile(url: String?): File? {
        val context = context() ?: return null
        if (TextUtils.isEmpty(url)) {
            return null
        }
        val dir = File(context.cacheDir, POSTER_DIR)
        return File(dir, Md5Util.md5(url))
    }

    /** Path of the kept poster, or null while it is not downloaded. */
    @JvmStatic
    fun getCachedFile(url: String?): String? {
        val file = getCacheFile(url)
        return if (file != null && file.exists()) file.absolutePath else null
    }

    /** Downloads the poster into the cache folder, off the calling thread. */
    @JvmStatic
    fun keepPoster(url: String?) {
        val context = context() ?: return
        val target = getCacheFile(url) ?: return
        if (target.exists()) {
            return
        }
        Thread {
            try {
                val loaded = SdkServiceRegistry.getService(IImageLoader::class.java)
                    ?.syncLoadImageFile(context, url, url)
                if (loaded != null && loaded.exists()) {
                    target.parentFile?.mkdirs()
                    loaded.copyTo(target, true)
                    JoviLog.debug(TAG, "keepPoster kept $url")
                }
            } catch (e: Exception) {
                JoviLog.error(TAG, "keepPoster: ${e.message}")
            }
        }.start()
    }

    @JvmStatic
    fun removePoster(url: String?) {
        val file = getCacheFile(url)
        if (file != null && file.exists() && !file.delete()) {
            JoviLog.error(TAG, "removePoster failed: $url")
        }
    }

    /** Id of the named drawable in the package, or 0 when it has none. */
    @JvmStatic
    fun getLocalDrawableResId(packageName: String?, name: String?): Int {
        val context = context() ?: return 0
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(name)) {
            return 0
        }
        return try {
            context.packageManager.getResourcesForApplication(packageName!!)
                .getIdentifier(name, "drawable", packageName)
        } catch (e: Exception) {
            JoviLog.error(TAG, "getLocalDrawableResId $packageName: ${e.message}")
            0
        }
    }

    @JvmStatic
    fun isDrawableExist(packageName: String?, name: String?): Boolean =
        getLocalDrawableResId(packageName, name) != 0

    /** The named drawable of the package, or null when it cannot be read. */
    @JvmStatic
    fun getPackageDrawable(packageName: String?, name: String?): Drawable? {
        val context = context() ?: return null
        val id = getLocalDrawableResId(packageName, name)
        if (id == 0) {
            return null
        }
        return try {
            context.packageManager.getResourcesForApplication(packageName!!).getDrawable(id, null)
        } catch (e: Exception) {
            JoviLog.error(TAG, "getPackageDrawable $packageName: ${e.message}")
            null
        }
    }

    @JvmStatic
    fun loadDrawable(packageName: String?, name: String?): Drawable? = getPackageDrawable(packageName, name)

    @JvmStatic
    fun loadLocalDrawable(packageName: String?, name: String?): Drawable? = getPackageDrawable(packageName, name)

    /** The drawable drawn into a bitmap icon. */
    @JvmStatic
    fun toIcon(context: Context, drawable: Drawable?): Icon? {
        if (drawable == null) {
            return null
        }
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return Icon.createWithBitmap(drawable.bitmap)
        }
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return Icon.createWithBitmap(bitmap)
    }
}
