/*
 * Decodes a bitmap from another installed package's assets and shows it in an ImageView, switching
 * to the main thread before touching the view.
 */
package com.vivo.card.engine.sdk.dynamiccard.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.vivo.card.engine.core.Util.VivoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import appcontext.AppContextHolder

internal suspend fun loadAssetImage(assetImageStr: String, view: ImageView) {
  val logTag = "DynamicCardService.DataHelper"
  var bitmap: Bitmap? = null
  val context = AppContextHolder.getInstance().context
  try {
    // Expects "package|assetPath"; any other piece count leaves bitmap null, e.g. "a|b|c" splits
    // into three pieces and is rejected.
    val splits = assetImageStr.split("|")
    if (splits.size == 2) {
      val pkg = splits[0]
      val assetPath = splits[1]
      val stream = context
        .createPackageContext(pkg, 0)
        .assets.open(assetPath)
      bitmap = stream.use { BitmapFactory.decodeStream(it) }
    }
  } catch (exp: Exception) {
    VivoLog.e(logTag, "get asset image fail", exp)
  }
  // Reached even after a failure, so a missing image is logged instead of set.
  withContext(Dispatchers.Main) {
    if (bitmap != null) {
      view.setImageBitmap(bitmap)
    } else {
      VivoLog.e(logTag, "failed to get image from: $assetImageStr")
    }
  }
}
