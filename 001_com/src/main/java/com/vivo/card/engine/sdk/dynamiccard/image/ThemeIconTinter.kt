/*
 * Recolors drawables with the current theme icon colors from ThemeIconManager. A gradient drawable
 * gets a new solid color built from the theme fore color and its current fill color, which is read
 * through reflection on the private fill paint. A vector drawable is recolored per path by
 * reaching into its private vector state's target map and calling the fill-color setter on each
 * matching path. Reflection failures are logged, and the drawable is returned unchanged.
 */
package com.vivo.card.engine.sdk.dynamiccard.image

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.VectorDrawable
import android.util.ArrayMap
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.framework.themeicon.ThemeIconManager

internal object ThemeIconTinter {
    @JvmField
    val instance: ThemeIconTinter = this


  var defaultTint = 15F

  /**
   * 用主题图标的颜色给 drawable 着色
   */
  fun tintDrawable(drawable: Drawable?): Drawable? {
    if (drawable == null) {
      return drawable
    }
    if (drawable is GradientDrawable) {
      val color = getFillColor(drawable)
      // Keeps the fore color's RGB and ANDs the two alpha bytes: a fill of 0x80FFFFFF stays
      // 0x80FFFFFF after the OR, and with fore 0xFF123456 the AND gives 0x80123456.
      drawable.setColor(ThemeIconManager.getInstance().iconForeColor and (color or 0x00ffffff))
    } else if (drawable is VectorDrawable) {
      try {
        val vectorStateclazz = Class.forName("android.graphics.drawable.VectorDrawable\$VectorDrawableState")
        val vPathClazz = Class.forName("android.graphics.drawable.VectorDrawable\$VFullPath")
        val vectorState = VectorDrawable::class.java.getDeclaredField("mVectorState")
        vectorState.isAccessible = true
        val drawableState = vectorState[drawable]
        val mVGTargetsMap = vectorStateclazz.getDeclaredField("mVGTargetsMap")
        mVGTargetsMap.isAccessible = true
        val mapObj = mVGTargetsMap[drawableState]
        val vGTargetsMap = mapObj as ArrayMap<String, Any>
        val setFillColor = vPathClazz.getDeclaredMethod("setFillColor", Int::class.javaPrimitiveType)
        setFillColor.isAccessible = true
        val setStrokeColor = vPathClazz.getDeclaredMethod("setStrokeColor", Int::class.javaPrimitiveType)
        setStrokeColor.isAccessible = true
        val keySet = vGTargetsMap.keys
        // Keys are path names, and the first matching substring wins, so a name containing both
        // foreColor_path and mainColor_path gets the fore color.
        for (key in keySet) {
          if (key.contains("foreColor_path")) {
            setFillColor.invoke(vGTargetsMap[key], ThemeIconManager.getInstance().iconForeColor)
          } else if (key.contains("mainColor_path")) {
            setFillColor.invoke(vGTargetsMap[key], ThemeIconManager.getInstance().iconMainColor)
          } else if (key.contains("backColor_path")) {
            setFillColor.invoke(vGTargetsMap[key], ThemeIconManager.getInstance().iconBackColor)
          }
        }
      } catch (e: Exception) {
        VivoLog.e("ImageLoadHelper", "error", e)
      }
    }
    return drawable
  }

  /**
   * 为了使用mFillPaint的color
   */
  fun getFillColor(drawable: GradientDrawable?): Int {
    try {
      val mFillPaint = GradientDrawable::class.java.getDeclaredField("mFillPaint")
      mFillPaint.isAccessible = true
      val paint = mFillPaint[drawable] as Paint
      // A transparent fill paint or a reflection error falls back to white, whose 0xFF alpha
      // leaves the fore color's alpha unchanged in tintDrawable.
      if (paint.color != Color.TRANSPARENT) {
        return paint.color
      }
    } catch (e: Exception) {
      VivoLog.e("ImageLoadHelper", "error", e)
    }
    return Color.WHITE
  }
}
