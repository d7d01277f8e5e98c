/*
 * Deep-link handler that starts the 12306 authorization flow through AuthorizationManager, passing
 * the source and URI, when the context is an Activity. For any other context it only logs an
 * error. It returns true in both cases, so the return value does not tell the two outcomes apart.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import android.net.Uri
import app.deeplink.base.BaseDeepLink
import app.log3.JoviLog
import com.vivo.assistant.securitypermiss.AuthorizationManager

object DeepLink12306Authorization : BaseDeepLink() {

    /**
     * 如果context是activity会打开12306授权页面，否则只打印日志
     */
    @JvmStatic
    fun authorize(context: Context, from: String?, to: String?, id: String?,
            param: String?, uri: Uri?): Boolean {
        if (context is Activity) {
            (AuthorizationManager(context, from,
                    "")).authorize12306(
                    from, uri)
        } else {
            JoviLog.error("DeepLinkFor12306Authorization", "authorize12306 context no activity")
        }
        return true
    }
}
