/*
 * Puts images onto ImageViews from Bundles whose "imageData.type" integer selects the source: a
 * parcelled Icon, a named drawable or asset in another package, an installed app's icon, or a URL
 * key. loadImageData and setViewBackground follow the same flow. They read theme flags from
 * StateChangedObserver and EnvironmentHolder, pick a night, minimalist or plain key, resolve a
 * Drawable or Bitmap, and hand it to applyBackground. App icons go through processIcon, which
 * redraws them by reflection and trims transparent margins with cropTransparentBounds.
 * isLayoutChanged compares two Bundles as flattened text, and createMaskLayer renders a gradient
 * overlay off the main thread; appContext is shared state that, once set, replaces the caller's
 * context in processIcon.
 */
package com.vivo.card.engine.sdk.tempcard.normal.helper

import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder as CoreCache
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.core.os.BundleCompat

import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.image.ThemeIconTinter
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils

import app.card.layout.ImageLoader2
import app.text.UiStyleUtil2

import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Singleton object whose appContext is shared by every caller; the lint suppression covers keeping
 * a Context in a static field.
 */
@SuppressLint("StaticFieldLeak")
object ImageHelper {
    /**
     * Exposes the singleton as a plain static field, so Java code can write ImageHelper.instance
     * instead of ImageHelper.INSTANCE.
     */
    @JvmField
    val instance: ImageHelper = this

    private const val TAG = "ImageHelper"
    /**
     * Application-wide Context that the icon-processing paths use in place of the caller's
     * context; while it is null, the caller's own context is used.
     */
    var appContext: Context? = null
        set(value) {
            // An Activity is swapped for its application context so this long-lived object does
            // not keep the Activity reachable; any other Context, or null, is stored unchanged.
            field = if (value is Activity) {
                value.applicationContext
            } else {
                value
            }
        }
    
    private var mImageLoader: ImageLoader2? = null

    /**
     * 目前不保存传入的图片加载器
     */
    fun setImageLoader(loader: ImageLoader2?) {
    }
    
    /**
     * 获取图片加载器
     */
    fun getImageLoader(): ImageLoader2? {
        return mImageLoader
    }

    /**
     * Click handler installed by loadImageDataReal; it passes the "clickData" sub-Bundle and the
     * tapped view straight to JumpHelper.handleJump.
     */
    private fun onViewClicked(context: Context, bundle: Bundle, view: View) {
        VivoLog.d(TAG, "clicked")
        JumpHelper.handleJump(context, bundle, view)
    }

    /**
     * Flattens a Bundle into "key=value" pairs joined by ", " in keySet iteration order, so
     * isLayoutChanged can compare two Bundles as strings. Nested Bundles are flattened inline
     * without brackets, so a key "a" holding a Bundle with b=1 prints as "a=b=1".
     */
    private fun bundleToString(bundle: Bundle): String {
        // An empty Bundle yields an empty string, and a null value below contributes nothing after
        // its "=".
        if (bundle.isEmpty) {
            return ""
        }
        return buildString {
            var first = true
            val keys = bundle.keySet()
            for (key in keys) {
                if (!first) {
                    append(", ")
                }
                append(key)
                append('=')
                // Example: key "n" holding null followed by key "v" holding intArrayOf(1, 2) gives
                // "n=, v=[[1, 2]]".
                when (val value = bundle.get(key)) {
                    null -> append("")
                    is Bundle -> append(bundleToString(value))
                    else -> {
                        // Arrays, primitive ones included, are printed element by element, so two arrays with equal
                        // contents give equal text.
                        if (value.javaClass.isArray) {
                            // Wrapping the value in a one-element array lets deepToString print
                            // primitive arrays too; the wrapper adds an outer pair of brackets, so
                            // intArrayOf(1, 2) prints as "[[1, 2]]".
                            append(java.util.Arrays.deepToString(arrayOf(value)))
                        } else {
                            // Splice using the value's string representation.
                            append(value.toString())
                        }
                    }
                }

                // Cleared after the first pair, so every later pair is preceded by the separator.
                first = false
            }
        }
    }

    /**
     * Public entry point: any Throwable from the real loader is logged and swallowed, including
     * the exception getResourcesForApplication throws for a package that is not installed. When
     * that happens, the click listener at the end of loadImageDataReal is not installed.
     */
    fun loadImageData(context: Context, view: ImageView?, imageData: Bundle?) {
        try {
            loadImageDataReal(context, view, imageData)
        } catch (e: Throwable) {
            VivoLog.e(TAG, "loadImageDataReal error:${e.message}")
        }
    }

    /**
     * Loads the image described by imageData into view, then attaches a click listener built from
     * the "clickData" sub-Bundle. Unlike setViewBackgroundReal, it can run Icons and resource
     * drawables through processIcon when "changeRadius" is true, tries wallpaper-specific drawable
     * names, and does not change the view's layout size.
     */
    @Suppress("DEPRECATION", "UNUSED_VARIABLE", "SameParameterValue")
    @SuppressLint("NewApi")
    private fun loadImageDataReal(context: Context, view: ImageView?, imageData: Bundle?,) {
        // A null view or null data returns here, before any listener is attached.
        if (view == null || imageData == null) {
            VivoLog.d(TAG, "view or imageData is null")
            return
        }
        // getInt returns 0 when the key is absent, so a missing type falls to the else branch and
        // is only logged.
        val s = imageData.getInt("lv.service.card.imageData.type")
        // Minimalist variants are used only when the observer reports color mode and vibrancy is
        // enabled. needChangeNight reads isNightMode when vibrancy is on and isRealNightMode
        // otherwise.
        val inColorMode =
            StateChangedObserver.getInstance().checkColorMode() && CoreCache.isVibrancyEnabled()
        val needChangeNight = if (!CoreCache.isVibrancyEnabled()) {
            StateChangedObserver.getInstance().isRealNightMode
        } else {
            StateChangedObserver.getInstance().isNightMode
        }
        // Missing corner keys read as 0 and 0f; a corner type of 0 is what lets applyBackground
        // put the image on the view.
        val cornerType = imageData.getInt("lv.service.card.imageData.cornerType")
        val cornerRadius = imageData.getFloat("lv.service.card.imageData.cornerVal")
        // Defaults: changeRadius is false, so the image is used as loaded, and clipBoarder is
        // true, so processed icons get their transparent margins cropped.
        val changeRadiusEnable = imageData.getBoolean("lv.service.card.imageData.changeRadius", false)
        val imageClipBoarder = imageData.getBoolean("lv.service.card.imageData.clipBoarder", true)
        VivoLog.d(
            TAG,
            "loadImageDataReal cornerType:$cornerType,cornerVal:$cornerRadius, changeRadius:$changeRadiusEnable"
        )
        when (s) {
            // Type 1 is a parcelled Icon. With changeRadius, the Icon is loaded to a Drawable and
            // redrawn through processIcon, falling back to the raw Drawable when processing yields
            // null. Otherwise setImageIcon is used, which ignores the corner type.
            1 -> {
                val icon: Icon? =
                    BundleCompat.getParcelable(imageData, "lv.service.card.imageData.icon", Icon::class.java)
                if (icon != null) {
                    if (changeRadiusEnable) {
                        val loadDrawable = icon.loadDrawable(context)
                        // The stored application context is preferred so processIcon's reflective
                        // manager is obtained with it; the caller's context is used only while
                        // appContext is unset.
                        val ctx = if (appContext == null) {
                            context
                        } else {
                            appContext!!
                        }
                        val processIcon = processIcon(ctx, loadDrawable, "", true, imageClipBoarder)
                        applyBackground("", cornerType, cornerRadius, view, processIcon ?: loadDrawable)
                    } else {
                        view.setImageIcon(icon)
                    }
                } else {
                    VivoLog.e(TAG, "icon is null")
                }
            }

            // Type 2 is a drawable resource looked up by name inside drawablePkg's resources, with
            // theme-specific names tried before the plain name.
            2 -> {
                val pm = context.getPackageManager()
                val drawablePkg = imageData.getString("lv.service.card.imageData.drawablePkg")
                val drawableName = imageData.getString("lv.service.card.imageData.drawableName")
                // 夜间模式key
                val drawableNameNight = imageData.getString("lv.service.card.imageData.drawableName.night")
                // 极简模式key
                val drawableNameMin =
                    imageData.getString("lv.service.card.imageData.drawableName.minimalist")

                // 浅色浅壁纸有单独的ICON 深色深壁纸也有单独的ICON
                val drawableNameMinLightWallpaper =
                    imageData.getString("lv.service.card.imageData.drawableName.lightWallpaper")
                val drawableNameDarkWallpaper =
                    imageData.getString("lv.service.card.imageData.drawableName.darkWallpaper")

                if (drawablePkg != null) {
                    // Throws if drawablePkg is not installed; the exception escapes to
                    // loadImageData, which logs it, and no click listener gets attached.
                    val resources = pm.getResourcesForApplication(drawablePkg)
                    var identifier = 0

                    // Priority is: minimalist name in color mode, then night name, then
                    // dark-wallpaper name, then light-wallpaper name, then the plain name. Only
                    // the first branch whose condition holds runs. For example, in night mode with
                    // a night name that the package lacks, the identifier stays 0 and the plain
                    // name is not tried.
                    if (inColorMode && drawableNameMin != null && CoreCache.isVibrancyEnabled()) {
                        identifier = resources
                            .getIdentifier(drawableNameMin, "drawable", drawablePkg)
                        // getIdentifier returns 0 for an unknown name; in that case nothing is
                        // shown, and the plain name is not tried either.
                        if (identifier == 0) {
                            VivoLog.e(TAG, "drawableNameMin drawableIcon is null")
                        } else {
                            val drawableIcon = resources.getDrawable(identifier)
                            val applyBackground = applyBackground(
                                "", cornerType, cornerRadius, view,
                                ThemeIconTinter.tintDrawable(drawableIcon)
                            )
                            VivoLog.d(
                                TAG,
                                "drawableNameMin $drawableNameMin identifier $identifier view: $view"
                            )
                            // Reset so the shared identifier path below skips this case; the
                            // tinted drawable has already been applied and would otherwise be
                            // replaced by an untinted one.
                            identifier = 0
                        }
                    } else if (needChangeNight && drawableNameNight != null) {
                        identifier =
                            resources.getIdentifier(
                                drawableNameNight,
                                "drawable",
                                drawablePkg
                            )
                    } else if (drawableNameDarkWallpaper != null && isLightWallpaper() && isDarkWallpaper()) {
                        identifier =
                            resources.getIdentifier(
                                drawableNameDarkWallpaper,
                                "drawable",
                                drawablePkg
                            )
                    } else if (drawableNameMinLightWallpaper != null && isLightWallpaper()) {
                        identifier =
                            resources.getIdentifier(
                                drawableNameMinLightWallpaper,
                                "drawable",
                                drawablePkg
                            )
                    } else if (drawableName != null) {
                        identifier =
                            resources.getIdentifier(drawableName, "drawable", drawablePkg)
                    }
                    VivoLog.d(TAG, "drawable identifier is $identifier")
                    // Zero means no branch picked a name or the picked name was not found, and the
                    // view is left untouched.
                    if (identifier != 0) {
                        val drawableIcon =
                            Icon.createWithResource(drawablePkg, identifier)
                        VivoLog.d(
                            TAG,
                            "drawableIcon is $drawableIcon drawableIcon.loadDrawable(context) is ${
                                drawableIcon.loadDrawable(context)
                            }"
                        )
                        // Drawable loaded through the Icon with the caller's context; a null
                        // result reaches applyBackground, which only logs it.
                        val drawable = drawableIcon.loadDrawable(context)
                        // Same rule as type 1: with changeRadius the drawable is redrawn and
                        // cropped, and the raw drawable is kept if processIcon returns null.
                        if (changeRadiusEnable) {
                            val ctx = if (appContext == null) {
                                context
                            } else {
                                appContext!!
                            }
                            val processIcon =
                                processIcon(ctx, drawable, "", true, imageClipBoarder)
                            applyBackground("", cornerType, cornerRadius, view, processIcon ?: drawable)
                        } else {
                            applyBackground("", cornerType, cornerRadius, view, drawable)
                        }
                    }
                } else {
                    VivoLog.e(TAG, "drawable res is null")
                }
            }

            // Types 3 and 6 select an image URL in this order: the night key in night mode, else
            // the minimalist key when in color mode and non-empty, else the plain key. An empty
            // minimalist value falls through to the plain key, but an empty night value does not.
            3, 6 -> {
                var imgStr: String? = null
                if (needChangeNight) {
                    imgStr = imageData.getString("lv.service.card.imageData.imgUrl.night")
                } else {
                    if (inColorMode && !imageData.getString("lv.service.card.imageData.imgUrl.minimalist")
                            .isNullOrEmpty()
                    ) {
                        imgStr = imageData.getString("lv.service.card.imageData.imgUrl.minimalist")
                    } else {
                        imgStr = imageData.getString("lv.service.card.imageData.imgUrl")
                    }
                }
                VivoLog.e(TAG, "online image loader is null")
            }

            // Type 4 is an installed app's icon from PackageManager, passed through processIcon
            // with the package name and border enabled. Errors are caught here, so a missing
            // package still lets the click listener below be attached.
            4 -> {
                try {
                    val pm = context.getPackageManager()
                    val pkg = imageData.getString("lv.service.card.imageData.appIconPkg")
                    if (pkg != null && pm != null) {
                        VivoLog.i("devlog", "process app icon, pkg: $pkg")
                        // Throws NameNotFoundException when pkg is not installed; the local catch
                        // logs it.
                        val appIcon = pm.getApplicationIcon(pkg)
                        val ctx = if (appContext == null) {
                            context
                        } else {
                            appContext!!
                        }
                        val processIcon = processIcon(ctx, appIcon, pkg, true, imageClipBoarder)
                        applyBackground("", cornerType, cornerRadius, view, processIcon ?: appIcon)
                    } else {
                        VivoLog.e(TAG, "app icon pkg is null")
                    }
                } catch (e: Exception) {
                    VivoLog.e(TAG, "process fail", e)
                }
            }

            // Type 5 is an asset file, named in imageData, inside drawablePkg's assets; the name
            // follows the same night, minimalist, plain order as types 3 and 6.
            5 -> {
                val pm = context.getPackageManager()
                val drawablePkg = imageData.getString("lv.service.card.imageData.drawablePkg")
                var drawableName: String? = null
                if (needChangeNight) {
                    drawableName = imageData.getString("lv.service.card.imageData.drawableName.night")
                } else {
                    if (inColorMode && !imageData.getString("lv.service.card.imageData.drawableName.minimalist")
                            .isNullOrEmpty()
                    ) {
                        drawableName = imageData.getString("lv.service.card.imageData.drawableName.minimalist")
                    } else {
                        drawableName = imageData.getString("lv.service.card.imageData.drawableName")
                    }
                }

                // TextUtils.isEmpty rejects both null and "", which is what makes the !! below
                // hold.
                if (drawablePkg != null && !TextUtils.isEmpty(drawableName)) {
                    var ins: InputStream? = null
                    try {
                        val res = pm.getResourcesForApplication(drawablePkg)
                        val assetsManager: AssetManager = res.assets
                        ins = assetsManager.open(drawableName!!)
                        // decodeStream returns null for data it cannot decode; applyBackground
                        // then only logs, since null is neither a Drawable nor a Bitmap.
                        applyBackground("", cornerType, cornerRadius, view, BitmapFactory.decodeStream(ins))
                    } catch (e: Throwable) {
                        VivoLog.e(TAG, "load asset res error $e")
                    } finally {
                        // Closing in finally releases the asset stream whether decoding succeeded
                        // or threw. Errors are logged locally, so the click listener is still
                        // attached.
                        ins?.close()
                    }
                } else {
                    VivoLog.e(TAG, "asset res is null")
                }
            }

            else -> VivoLog.e(TAG, "loadImageData type error $s")
        }
        // Reached after any branch that did not let an exception escape; with no clickData, the
        // view keeps whatever listener it already had.
        val clickDataBundle = imageData.getBundle("lv.service.card.clickData")
        if (clickDataBundle != null) {
            view.setOnClickListener { v -> onViewClicked(context, clickDataBundle, v) }
        } else {
            VivoLog.e(TAG, "no click data")
        }
        return
    }

    /**
     * Redraws srcIcon through a manager class found by name via reflection, calling
     * getInstance(Context) and then createIconBitmap(Context, Drawable, String, String, boolean),
     * and wraps the bitmap in a BitmapDrawable. Returns null for a null source or when the
     * reflective call fails or yields null, so callers write "processIcon ?: original". Returns
     * srcIcon unchanged when the context has no application context.
     */
    @SuppressLint("DiscouragedApi")
    private fun processIcon(
        context: Context, srcIcon: Drawable?,
        packageName: String, addBorder: Boolean, clipBoarder: Boolean = true
    ): Drawable? {
        var processedBitmap: Bitmap? = null
        val result = null
        if (srcIcon == null) {
            VivoLog.e(TAG, "do not get original app icon")
            return null
        }
        if (context.applicationContext == null) {
            VivoLog.e(TAG, "context is not right context: $context")
            return srcIcon
        }
        val processedIcon = srcIcon
        try {
            // Class.forName throws when the class is not present; the catch below logs it and
            // leaves processedBitmap null.
            val clazz = Class.forName("com.vivo.content.IconRedrawManger")
            // get instance
            val method = clazz.getMethod("getInstance", Context::class.java)
            method.setAccessible(true)
            val instance = method.invoke(null, context)
            // create icon bitmap
            val method1 = clazz.getMethod(
                "createIconBitmap",
                Context::class.java,
                Drawable::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.java
            )
            method1.setAccessible(true)
            // Boolean::class.java above is the primitive boolean class, matching a Java boolean
            // parameter; the fourth String argument is passed as null.
            processedBitmap = method1.invoke(instance, context, processedIcon, packageName, null, addBorder) as Bitmap?
        } catch (e: Exception) {
            VivoLog.d(TAG, "processIcon fail", e)
        }

        // Only a non-null bitmap gets here. With clipBoarder, it is trimmed to the box of pixels
        // with alpha above 60 and passed to UiStyleUtil2.darkenBitmapIfNeeded; a null result from
        // that call keeps the cropped bitmap.
        processedBitmap?.let {
            val bitmap = if (clipBoarder) {
                // 裁掉透明区域
                val cropRect = Rect()
                cropTransparentBounds(it, cropRect)
                // If no pixel passes the alpha test, cropRect covers the whole bitmap and the crop
                // is full size.
                var cropBitmap = Bitmap.createBitmap(
                    it, cropRect.left, cropRect.top,
                    cropRect.width(), cropRect.height()
                )
                cropBitmap = UiStyleUtil2.darkenBitmapIfNeeded(cropBitmap, context) ?: cropBitmap
                cropBitmap
            } else {
                it
            }
            // Wrapped with the context's resources, so the drawable is scaled for that context's
            // density.
            return BitmapDrawable(context.resources, bitmap)
        }

        // result is null, meaning the reflective step produced no bitmap.
        return result
    }

    /**
     * Writes into rect the smallest box holding every pixel with alpha above 60, with left and top
     * inclusive and right and bottom exclusive. Example: a 10x10 bitmap whose only such pixels lie
     * in rows 2–7 and columns 3–6 gives rect (3, 2, 7, 8), a 4x6 crop. With no such pixel, the
     * rect is (0, 0, width, height); a null bitmap or rect leaves everything unchanged.
     */
    private fun cropTransparentBounds(bitmap: Bitmap?, rect: Rect?) {
        if (bitmap != null && rect != null) {
            // Copies every pixel into one int array of width*height entries in row-major order, so
            // pixel (x, y) sits at index y*width + x.
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val width = bitmap.width
            val height = bitmap.height

            // Top is the first row, scanning downward, that has any pixel above the threshold.
            var top = 0
            var found = false
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    if (Color.alpha(pixels[offset + x]) > 60) {
                        top = y
                        found = true
                        break
                    }
                }
                if (found) break
            }

            // Bottom is the last such row, found by scanning upward, and is stored as y + 1 so it
            // is exclusive.
            var bottom = height
            found = false
            for (y in height - 1 downTo 0) {
                val offset = y * width
                for (x in 0..<width) {
                    if (Color.alpha(pixels[offset + x]) > 60) {
                        bottom = y + 1
                        found = true
                        break
                    }
                }
                if (found) break
            }

            // Left and right scan columns the same way, and right is likewise stored exclusive.
            var left = 0
            found = false
            for (x in 0 until width) {
                for (y in 0 until height) {
                    if (Color.alpha(pixels[y * width + x]) > 60) {
                        left = x
                        found = true
                        break
                    }
                }
                if (found) break
            }

            var right = width
            found = false
            for (x in width - 1 downTo 0) {
                for (y in 0 until height) {
                    if (Color.alpha(pixels[y * width + x]) > 60) {
                        right = x + 1
                        found = true
                        break
                    }
                }
                if (found) break
            }

            rect.set(left, top, right, bottom)
        }
    }

    /**
     * Public entry point mirroring loadImageData: any Throwable is logged at debug level and
     * swallowed.
     */
    @Suppress("UNUSED_VARIABLE")
    fun setViewBackground(context: Context, view: ImageView?, imageData: Bundle?) {
        try {
            setViewBackgroundReal(context, view, imageData)
        } catch (e: Throwable) {
            VivoLog.d(TAG, "setViewBackground error $e")
        }
    }

    /**
     * Like loadImageDataReal, but it can resize the view from maxWidth and maxHeight, and it
     * handles types 1 and 2 without processIcon or wallpaper variants. It attaches no click
     * listener; type 4 still goes through processIcon.
     */
    @Suppress("UNUSED_VARIABLE")
    @SuppressLint("NewApi")
    private fun setViewBackgroundReal(context: Context, view: ImageView?, imageData: Bundle?) {
        // A null view or null data returns before any resize.
        if (view == null || imageData == null) {
            VivoLog.d(TAG, "view or imageData is null")
            return
        }
        // A missing type reads as 0 and lands in the else branch.
        val s = imageData.getInt("lv.service.card.imageData.type")
        val isInColorModel = StateChangedObserver.getInstance().checkColorMode()
        val inColorMode =
            isInColorModel && CoreCache.isVibrancyEnabled()
        // Same night rule as loadImageDataReal: isNightMode when vibrancy is on, isRealNightMode
        // otherwise.
        val realNightMode = if (!CoreCache.isVibrancyEnabled()) {
            StateChangedObserver.getInstance().isRealNightMode
        } else {
            StateChangedObserver.getInstance().isNightMode
        }
        val cornerType = imageData.getInt("lv.service.card.imageData.cornerType")
        val cornerRadius = imageData.getFloat("lv.service.card.imageData.cornerVal")
        // Both sizes default to 0, and the view is resized only when both are non-zero; for
        // example, 120 and 80 set the layout params to 120x80 pixels.
        val width = imageData.getInt("lv.service.card.imageData.maxWidth", 0)
        val height = imageData.getInt("lv.service.card.imageData.maxHeight", 0)
        val imageClipBoarder = imageData.getBoolean("lv.service.card.imageData.clipBoarder", true)
        if (width != 0 && height != 0) {
            val layoutParams = view.layoutParams
            if (layoutParams != null) {
                layoutParams.width = width
            }
            if (layoutParams != null) {
                layoutParams.height = height
            }
            view.setLayoutParams(layoutParams)
        }
        VivoLog.i(
            TAG,
            "type: $s view:$view data: $imageData cornerType:$cornerType cornerVal:$cornerRadius，width:${view.width},height=${view.height}",
        )
        when (s) {
            // Type 1 always uses setImageIcon, whatever the corner type.
            1 -> {
                val icon: Icon? =
                    BundleCompat.getParcelable(imageData, "lv.service.card.imageData.icon", Icon::class.java)
                if (icon != null) {
                    view.setImageIcon(icon)
                } else {
                    VivoLog.e(TAG, "icon is null")
                }
            }

            // Type 2 tries the minimalist name in color mode, then the night name, then the plain
            // name, with no wallpaper variants and no processIcon step.
            2 -> {
                val pm = context.getPackageManager()
                val drawablePkg = imageData.getString("lv.service.card.imageData.drawablePkg")
                val drawableName = imageData.getString("lv.service.card.imageData.drawableName")
                val drawableNameNight = imageData.getString("lv.service.card.imageData.drawableName.night")
                val drawableNameMin =
                    imageData.getString("lv.service.card.imageData.drawableName.minimalist")
                if (drawablePkg != null) {
                    val resources = pm.getResourcesForApplication(drawablePkg)
                    var identifier = 0

                    // inColorMode already includes the vibrancy check, so none is repeated here.
                    if (inColorMode && drawableNameMin != null) {
                        identifier = resources
                            .getIdentifier(drawableNameMin, "drawable", drawablePkg)
                        if (identifier == 0) {
                            VivoLog.e(TAG, "drawableNameMin drawableIcon is null")
                        } else {
                            val drawableIcon = resources.getDrawable(identifier)
                            val applyBackground = applyBackground(
                                "", cornerType, cornerRadius, view,
                                ThemeIconTinter.tintDrawable(drawableIcon)
                            )
                            VivoLog.d(
                                TAG,
                                "drawableNameMin $drawableNameMin identifier $identifier view: $view"
                            )
                            // Reset so the shared path below skips this case and the tinted
                            // drawable stays on the view.
                            identifier = 0
                        }
                    } else if (realNightMode && drawableNameNight != null) {
                        identifier =
                            resources.getIdentifier(
                                drawableNameNight,
                                "drawable",
                                drawablePkg
                            )
                    } else if (drawableName != null) {
                        identifier =
                            resources.getIdentifier(drawableName, "drawable", drawablePkg)
                    }
                    VivoLog.d(TAG, "drawable identifier is $identifier")
                    if (identifier != 0) {
                        val drawableIcon =
                            Icon.createWithResource(drawablePkg, identifier)
                        VivoLog.d(
                            TAG,
                            "drawableIcon is $drawableIcon drawableIcon.loadDrawable(context) is ${
                                drawableIcon.loadDrawable(context)
                            }"
                        )
                        applyBackground(
                            "",
                            cornerType,
                            cornerRadius,
                            view,
                            drawableIcon.loadDrawable(context)
                        )
                        return
                    } else {
                        return
                    }
                } else {
                    VivoLog.e(TAG, "drawable res is null")
                    return
                }
            }

            // Same URL selection order as in loadImageDataReal for types 3 and 6.
            3, 6 -> {
                var imgStr: String? = null
                if (realNightMode) {
                    imgStr = imageData.getString("lv.service.card.imageData.imgUrl.night")
                } else {
                    if (inColorMode && !imageData.getString("lv.service.card.imageData.imgUrl.minimalist")
                            .isNullOrEmpty()
                    ) {
                        imgStr = imageData.getString("lv.service.card.imageData.imgUrl.minimalist")
                    } else {
                        imgStr = imageData.getString("lv.service.card.imageData.imgUrl")
                    }
                }
                if (mImageLoader == null) {
                    VivoLog.e(TAG, "online image loader is null")
                }
            }

            // Type 4 matches loadImageDataReal: the app icon is processed and then applied through
            // applyBackground, with failures caught and logged.
            4 -> {
                try {
                    val pm = context.getPackageManager()
                    val pkg = imageData.getString("lv.service.card.imageData.appIconPkg")
                    if (pkg != null && pm != null) {
                        val appIcon = pm.getApplicationIcon(pkg)
                        val ctx = if (appContext == null) {
                            context
                        } else {
                            appContext!!
                        }
                        val processIcon = processIcon(ctx, appIcon, pkg, true, imageClipBoarder)
                        applyBackground("", cornerType, cornerRadius, view, processIcon ?: appIcon)
                        return
                    } else {
                        VivoLog.e(TAG, "app icon pkg is null")
                        return
                    }
                } catch (e: Exception) {
                    VivoLog.e(TAG, "process fail", e)
                    return
                }
            }

            // Type 5 chooses the asset name in the same night, minimalist, plain order.
            5 -> {
                val pm = context.getPackageManager()
                val drawablePkg = imageData.getString("lv.service.card.imageData.drawablePkg")
                var drawableName: String? = null
                if (realNightMode) {
                    drawableName = imageData.getString("lv.service.card.imageData.drawableName.night")
                } else {
                    if (inColorMode && !imageData.getString("lv.service.card.imageData.drawableName.minimalist")
                            .isNullOrEmpty()
                    ) {
                        drawableName = imageData.getString("lv.service.card.imageData.drawableName.minimalist")
                    } else {
                        drawableName = imageData.getString("lv.service.card.imageData.drawableName")
                    }
                }

                if (drawablePkg != null && !TextUtils.isEmpty(drawableName)) {
                    var ins: InputStream? = null
                    try {
                        val res = pm.getResourcesForApplication(drawablePkg)
                        val assetsManager: AssetManager = res.assets
                        ins = assetsManager.open(drawableName!!)
                        val decodeStream = BitmapFactory.decodeStream(ins)
                        // With corner type 0, the decoded bitmap is set directly on the view, or
                        // null if the asset could not be decoded.
                        if (cornerType != 0) {
                            if (mImageLoader == null) {
                                VivoLog.e(TAG, "online image loader is null")
                            }
                        } else {
                            view.setImageBitmap(decodeStream)
                        }
                    } catch (e: Throwable) {
                        VivoLog.e(TAG, "load asset res error $e")
                    } finally {
                        ins?.close()
                    }
                } else {
                    VivoLog.e(TAG, "asset res is null")
                }
            }

            else -> VivoLog.e(TAG, "setViewBackground type error ---- $s")
        }
        return
    }

    /**
     * 判断布局是否有变化
     * @param newBundle: new data
     */
    fun isLayoutChanged(
        originBundle: Bundle?,
        newBundle: Bundle?,
    ): Boolean {
        // A null or empty Bundle on either side counts as a change, even when both sides are
        // empty.
        if (originBundle == null || newBundle == null || originBundle.isEmpty || newBundle.isEmpty) {
            VivoLog.d(TAG, "isBusinessTempLayoutChange bundle is empty")
            return true
        }
        // Both sides go through the same flattening, so equal text means the same keys in the same
        // iteration order with equal printed values. Distinct objects whose toString shows an
        // identity hash compare as different.
        val bundleStr = bundleToString(originBundle)
        val bundleStr1 = bundleToString(newBundle)
        VivoLog.d(TAG, "isBusinessTempLayoutChange equals:${TextUtils.equals(bundleStr, bundleStr1)}")
        // Returns true when the texts differ; TextUtils.equals treats two nulls as equal, but
        // bundleToString never returns null.
        return !TextUtils.equals(bundleStr, bundleStr1)
    }
    
    /**
     * 无圆角类型时直接把图片设置到 view 上
     */
    private fun applyBackground(url: String, colorType: Int, cornerVal: Float, view: ImageView, bg: Any?) {
        // Corner type 0 puts bg on the view: a Drawable through setImageDrawable, a Bitmap through
        // setImageBitmap; any other value, null included, is only logged.
        if (colorType != 0) {
            VivoLog.e(TAG, "online image loader is null")
        } else {
            // 不需要设置圆角，显示外部传入的图片
            if (bg is Drawable) {
                view.setImageDrawable(bg)
            } else if (bg is Bitmap) {
                view.setImageBitmap(bg)
            } else {
                VivoLog.e(TAG, "setViewBackgroundReal1 bg error")
            }
        }
    }
    
    /**
     * 是否浅色壁纸
     */
    fun isLightWallpaper() : Boolean {
        return false
    }
    
    /**
     * 是否深色壁纸
     */
    fun isDarkWallpaper() : Boolean {
        return false
    }
    
    /**
     * 给图片展示区域叠套一个黑色渐变
     */
    @SuppressLint("UseKtx")
    fun createMaskLayer(context: Context, width: Int, height: Int, bg: ImageView, imageData: Bundle) {
        // A zero or negative size returns early, since Bitmap.createBitmap rejects non-positive
        // dimensions.
        if (width <= 0 || height <= 0) {
            VivoLog.w(TAG, "createMaskLayer width or height less than 0")
            return
        }
        // The shaders and bitmap are built on a background dispatcher; only the final view updates
        // switch to the main thread, because views must be changed there.
        GlobalScope.launch(Dispatchers.Default) {
            VivoLog.w(TAG, "createMaskLayer,height:$height width:${width}")
            // Boundary between the two gradients, 10dp below the vertical middle; for example,
            // height 200 at 3 px per dp gives 100 + 30 = 130.
            val midHeight = height / 2f + ViewPropertyUtils.dpToPxWithContext(context, 10f)
            val transparentColor = ContextCompat.getColor(context, R.color.color_00000000)

            // Upper band: from the middle (100 in the example) to midHeight (130), it runs from
            // transparent to color_05000000. CLAMP keeps it transparent above that range and at
            // its end color below it.
            val gradientOne = LinearGradient(
                0f, height / 2f, 0f, midHeight.toFloat(),
                transparentColor,
                ContextCompat.getColor(context, R.color.color_05000000),
                Shader.TileMode.CLAMP
            )
            // Lower band: from midHeight (130) to the bottom (200), it runs from transparent to
            // color_4D000000, and CLAMP keeps it transparent above midHeight.
            val gradientTwo = LinearGradient(
                0f, midHeight.toFloat(), 0f, height.toFloat(),
                transparentColor,
                ContextCompat.getColor(context, R.color.color_4D000000),
                Shader.TileMode.CLAMP
            )
            // DST_OVER draws the first gradient over the second, so the lower band shows through
            // wherever the upper one is transparent or translucent.
            val porterDuff = ComposeShader(gradientOne, gradientTwo, PorterDuff.Mode.DST_OVER)
            // ARGB_8888 keeps per-pixel alpha, which the transparent upper half of the mask needs.
            val maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(maskBitmap)
            val paint = Paint()
            paint.setShader(porterDuff)
            val cornerType = imageData.getInt("lv.service.card.imageData.cornerType")
            val cornerVal = imageData.getFloat("lv.service.card.imageData.cornerVal")
            // Corner type 1 rounds the mask with cornerVal, types 2 and 3 draw with radius 0 and
            // so get square corners, and any other value draws a plain rectangle.
            when (cornerType) {
                1 -> {
                    canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), cornerVal, cornerVal, paint)
                }
                2, 3 -> {
                    val cornerRadius = 0F
                    VivoLog.i(TAG, "createMaskLayer mImageLoader = $mImageLoader cornerRadius = $cornerRadius")
                    canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), cornerRadius, cornerRadius, paint)
                }
                else -> {
                    canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
                }
            }

            // bg is changed only here, on the main thread: title_mask_bg becomes its background
            // and the mask bitmap its foreground, so the gradient is drawn above the image
            // content.
            withContext(Dispatchers.Main) {
                val bgDrawable = context.getDrawable(R.drawable.title_mask_bg)

                bg.setBackground(bgDrawable)
                val bitmapDrawable = maskBitmap.toDrawable(context.resources)
                bg.setForeground(bitmapDrawable)
                VivoLog.w(TAG, "createMaskLayer,success")
            }
        }
    }
}
