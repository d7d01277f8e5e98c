/*
 * Chooses button and card corner sizes from a configured radius: a radius at or below 15 dp in
 * pixels selects the smaller corner, anything larger selects the bigger one. The radius comes from
 * a bundle, the JSON template style or the environment, depending on the method.
 */
package app.ui.style

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import appcontext.AppContextHolder
import app.log3.DensityUtils
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixButton

@SuppressLint("StaticFieldLeak")
object UiStyleManager {
    fun getCornerRadius(
        context: Context, bundle: Bundle?, maxCorner: Float, minCorner: Float = 4f,
        isJsonTemplate: Boolean = false
    ): Float {
        // Bundle.getFloat returns 0 for a missing key, so a bundle without radius falls back the
        // same way as a null or empty bundle.
        var radius: Float? = bundle?.getFloat("radius")
        if (bundle == null || bundle.isEmpty || radius == 0f) {
            radius =
                if (isJsonTemplate) AppContextHolder.getInstance().templateStyle.radius else EnvironmentHolder.radius
        }
        var corner = maxCorner
        if (radius != null) {
            // If 15 dp converts to 45 px, a radius of 30 gives minCorner and 60 keeps maxCorner; a
            // null fallback radius also keeps maxCorner.
            if (radius <= DensityUtils.dpToPx(context, 15f)) {
                corner = minCorner
            }
        }
        VivoLog.e("UiStyleManager", "getCornerRadius $corner")
        return corner
    }

    fun applyFilletFromBundle(
        btn: MixButton?, context: Context, bundle: Bundle?, defaultMaxCorner: Float = 10f,
        defaultMinCorner: Float = 6f
    ) {
        val radius = bundle?.getFloat("radius")
        // Any non-null bundle yields a non-null radius, 0 when the key is absent, which turns off
        // fillet following and selects the small corner; a null bundle leaves the button
        // untouched.
        if (radius != null) {
            btn?.setFollowFillet(false)
            if (radius <= DensityUtils.dpToPx(context, 15f)) {
                btn?.setFillet(defaultMinCorner)
            } else {
                btn?.setFillet(defaultMaxCorner)
            }
        }
    }

    /**
     * 按当前控件配置的圆角选项，给圆角按钮设置圆角
     *
     * @param btn                 圆角按钮
     * @param defaultMaxCorner    符合控件圆角规格，则使用该圆角角度
     * @param defaultMinCorner    不符合控件圆角规格，则使用该圆角角度
     * @param isJsonTemplate      区分是否是json模板
     */
    fun applyFillet(
        btn: MixButton?,
        context: Context,
        isJsonTemplate: Boolean = false,
        defaultMaxCorner: Float = 10f,
        defaultMinCorner: Float = 6f
    ) {
        val radius: Float? = if (isJsonTemplate) {
            AppContextHolder.getInstance().templateStyle.radius
        } else {
            EnvironmentHolder.radius
        }
        if (radius != null) {
            if (radius <= DensityUtils.dpToPx(context, 15f)) {
                btn?.setFillet(defaultMinCorner)
            } else {
                btn?.setFillet(defaultMaxCorner)
            }
        }
    }
}
