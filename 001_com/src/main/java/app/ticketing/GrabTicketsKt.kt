/*
 * Extension checks on GrabTicketsBean: an account-state flag and a validity filter. The filter
 * runs its text checks before it loads the cached drawable, so the image is read only for beans
 * that pass them.
 */
package app.ticketing

import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import cache.CacheFileUtils
import com.vivo.assistant.performance.bean.GrabTicketsBean
import app.log3.JoviLog

fun GrabTicketsBean.isAccountOffline(): Boolean {
    return accountState == 1
}

fun GrabTicketsBean.isValid(): Boolean {
    // The window is 900,000 ms: if now is 10:30, a sell time of 10:20 passes and 10:10 fails.
    if (startSellTime < System.currentTimeMillis() - 15 * 60 * 1000) {//15分钟
        JoviLog.debug("GrabTicketsBean", "invalid,startShowTime,${startSellTime}")
        return false
    }
    if (TextUtils.isEmpty(projectName)) {
        JoviLog.debug("GrabTicketsBean", "invalid,projectName ,${projectName}")
        return false
    }
    // Either image field is enough; only both empty fails.
    if (TextUtils.isEmpty(poster) && TextUtils.isEmpty(artistAvatar)) {
        JoviLog.debug("GrabTicketsBean", "invalid,poster = $poster，artistAvatar = $artistAvatar")
        return false
    }
    // The check guarantees a non-empty path, so the !! below cannot throw.
    if (TextUtils.isEmpty(localDrawable)) {
        JoviLog.debug("GrabTicketsBean", "invalid,local drawable")
        return false
    }
    val drawable = CacheFileUtils.loadDrawable(
        source,
        localDrawable!!
    )
    // The limit is 3,145,728 bytes, so a 1024x1024 ARGB_8888 bitmap (4,194,304 bytes) fails, while
    // a null result or a non-bitmap drawable passes.
    if (drawable is BitmapDrawable && drawable.bitmap.byteCount > 3 * 1024 * 1024) {
        JoviLog.debug(
            "GrabTicketsBean",
            "invalid,local drawable over size limit:${drawable.bitmap.byteCount}"
        )
        return false
    }
    return true
}
