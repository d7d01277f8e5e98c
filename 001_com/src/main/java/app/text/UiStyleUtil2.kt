/*
 * Adapts card text, icons and bitmaps to the platform's vibrancy effect and to the theme's icon
 * foreground color. The vibrancy entry points share one pattern: a text-size gate decides
 * `enable`, `shouldApplyVibrancy` checks the device and environment flags, and then
 * `StateChangedObserver` sets the effect or `VibrancyEffectUtils` clears it. The color helpers run
 * the other way. `getAlphaForeColor` masks the theme foreground color, and `applyForeColor` and
 * the recolor functions push that color into views and `ForegroundColorSpan`s. `UiStyleUtil2`
 * re-exports the top-level functions as static methods for Java callers.
 */
package app.text

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.FloatRange
import com.torviria.core.utils.VDarkIconUtils
import com.torviria.core.utils.VDarkenUtil
import com.torviria.widget.button.VButton
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VibrancyEffectUtils
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.utils.Utils
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixButton
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixTextView
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.WidgetCustomTextView
import com.vivo.framework.themeicon.ThemeIconManager
import app.log3.DensityUtils

// ==================== 基础工具 ====================

/**
 * 判断视觉特效是否应该生效
 * 封装 StateChangedObserver 和 EnvironmentHolder 的双重判断
 */
fun shouldApplyVibrancy(): Boolean {
    // Both must hold: the device reports support for the effect and the environment has it
    // switched on. If either flag is false, the callers below skip setting the effect.
    return StateChangedObserver.getInstance().isSupportVibrancyEffect &&
            EnvironmentHolder.isUseVibrancyEffect
}

// ==================== 1. VibrancyEffect 统一入口 ====================

/**
 * 为 WidgetCustomTextView 应用视觉特效（指定颜色类型）
 *
 * @param view              目标 WidgetCustomTextView
 * @param vibrancyColorType 颜色类型，null 或空字符串则根据文本亮度自动选择
 * @param content           文本内容
 *
 */
fun applyVibrancyForWidgetTextView(
    view: WidgetCustomTextView?,
    vibrancyColorType: String?,
    content: CharSequence,
    forceVibrancy: Boolean = false
) {
    // Below API level 36 the text is set with no vibrancy work, and no existing effect is cleared.
    if (Build.VERSION.SDK_INT < 36.0f) {
        view?.text = content
        return
    }

    // When not forced, only a `SpannableString` can switch the effect on. Plain `String` or
    // `SpannedString` content leaves `enable` false.
    var enable = forceVibrancy
    if (!forceVibrancy && content is SpannableString) {
        val absoluteSizeSpans = content.getSpans(
            0, content.length, AbsoluteSizeSpan::class.java
        )
        if (absoluteSizeSpans != null && absoluteSizeSpans.isNotEmpty()) {
            // Only the first `AbsoluteSizeSpan` is examined, and its raw `size` value is compared
            // with 14 whatever its unit flag. For example, spans of 12 then 20 give 12, so the
            // effect stays off.
            val size = absoluteSizeSpans[0]?.size
            if (size != null && size >= 14) {
                enable = true
            }
        }
        // A `true` from `Utils.hasSurrogatePair` vetoes the size result. This check is skipped
        // when `forceVibrancy` is true.
        if (Utils.hasSurrogatePair(content)) {
            enable = false
        }
    }

    if (shouldApplyVibrancy() && enable) {
        // The automatic color type is always looked up from the content, even when a non-empty
        // `vibrancyColorType` replaces it on the next lines.
        val commonVibrancyColorType = StateChangedObserver.getInstance().getCommonVibrancyColor(content)
        var commonVibrancyColor = StateChangedObserver.getInstance()
            .changeVibrancyColor(commonVibrancyColorType)
        if (!TextUtils.isEmpty(vibrancyColorType)) {
            commonVibrancyColor = StateChangedObserver.getInstance()
                .changeVibrancyColor(vibrancyColorType)
        }

        StateChangedObserver.getInstance().setVibrancyEffect(view, commonVibrancyColor, EnvironmentHolder.contentType)

        // The caller's own `SpannableString` is changed in place. Each span is swapped for one
        // holding the same RGB with alpha forced to 0xFF; for example, 0x80336699 becomes
        // 0xFF336699.
        if (content is SpannableString) {
            val spans = content.getSpans(
                0, content.length, ForegroundColorSpan::class.java
            )
            if (spans != null) {
                for (span in spans) {
                    val color = span.foregroundColor
                    val grayColor = Color.rgb(
                        Color.red(color), Color.green(color), Color.blue(color)
                    )
                    val newSpan = ForegroundColorSpan(grayColor)
                    val start = content.getSpanStart(span)
                    val end = content.getSpanEnd(span)
                    content.removeSpan(span)
                    // The replacement span uses `SPAN_EXCLUSIVE_INCLUSIVE`, so text inserted right
                    // after the range also takes the color, whatever flag the original span had.
                    content.setSpan(newSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }
        }
    } else if (!StateChangedObserver.getInstance().isSupportVibrancyEffect) {
        // The effect is cleared only when the device lacks support. If support exists but the
        // environment flag or `enable` is false, an effect already on the view is left as it is.
        VibrancyEffectUtils.clearVibrancyEffect(view)
    }
    // On API 36 and up the content is set in every branch, after the span rewrite, so the view
    // shows the recolored spans.
    view?.text = content
}

/**
 * 为 WidgetCustomTextView 应用视觉特效（V1 默认色）
 * 处理 Span 颜色 + 默认 V1 颜色 + 清特效
 *
 * @param view          目标 WidgetCustomTextView
 * @param forceVibrancy 为 true 时跳过字号判断，强制开启视觉特效
 */
fun applyVibrancyForWidgetTextView(view: WidgetCustomTextView, forceVibrancy: Boolean = false) {
    // Below API level 36 nothing is done, and the text and color stay as the caller set them.
    if (Build.VERSION.SDK_INT < 36.0f) return
    var enable = forceVibrancy
    // Size, text and color are read once, before any change, so the opaque color below is built
    // from the color the view had on entry.
    val textSize = view.textSize
    val text = view.text
    val currentTextColor = view.currentTextColor
    if (!enable) {
        if (text is Spanned) {
            val absoluteSizeSpans = text.getSpans(
                0, text.length, AbsoluteSizeSpan::class.java
            )
            if (absoluteSizeSpans != null && absoluteSizeSpans.isNotEmpty()) {
                val size = absoluteSizeSpans[0]?.size
                if (size != null && size >= 14) {
                    enable = true
                }
            } else {
                // With no AbsoluteSizeSpan, the view's text size in sp decides, and the threshold
                // is 17. Spanned text whose first size span is below 14 does not fall back to
                // this check.
                val bit = DensityUtils.pxToSp(view.context, textSize)
                if (bit >= 17) {
                    enable = true
                }
            }
        } else {
            // Non-spanned text is judged only by the view's size in sp. For example, 18sp gives
            // `bit` 18, which passes the threshold of 17, while 16sp does not.
            val bit = DensityUtils.pxToSp(view.context, textSize)
            if (bit >= 17) {
                enable = true
            }
        }
        // A surrogate pair in the text turns the effect off even when the size test passed. A
        // forced call skips this check.
        if (Utils.hasSurrogatePair(view.text)) {
            enable = false
        }
    }
    if (shouldApplyVibrancy() && enable) {
        if (text is Spanned) {
            // A `SpannedString` cannot be edited, so it is copied into a `SpannableString`. An
            // existing `SpannableString` is edited in place.
            val text = text as? SpannableString ?: SpannableString(text)
            val spans = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
            if (spans != null) {
                for (span in spans) {
                    val color = span.foregroundColor
                    val grayColor = Color.rgb(
                        Color.red(color), Color.green(color), Color.blue(color)
                    )
                    val newSpan = ForegroundColorSpan(grayColor)
                    val start = text.getSpanStart(span)
                    val end = text.getSpanEnd(span)
                    text.removeSpan(span)
                    text.setSpan(newSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }
            // With no color spans, the whole view color is made opaque instead, so text without
            // spans is treated like the non-spanned branch.
            if (spans == null || spans.isEmpty()) {
                val grayColor = Color.rgb(
                    Color.red(currentTextColor), Color.green(currentTextColor),
                    Color.blue(currentTextColor)
                )
                view.setTextColor(grayColor)
            }
            // The text is reassigned so the view picks up the rebuilt spans or the copy.
            view.text = text
        } else {
            // Only the view color is changed here; the text itself is never reassigned in this
            // branch.
            val grayColor = Color.rgb(
                Color.red(currentTextColor), Color.green(currentTextColor),
                Color.blue(currentTextColor)
            )
            view.setTextColor(grayColor)
        }
        // This variant always uses the "V1" color type. It never derives a type from the content
        // the way the three-argument overload does.
        val changeVibrancyColor = StateChangedObserver.getInstance()
            .changeVibrancyColor("V1")
        StateChangedObserver.getInstance().setVibrancyEffect(view, changeVibrancyColor, EnvironmentHolder.contentType)
    } else if (!StateChangedObserver.getInstance().isSupportVibrancyEffect) {
        VibrancyEffectUtils.clearVibrancyEffect(view)
    }
}

/**
 * 为 MixTextView 应用视觉特效
 *
 * @param view         目标 MixTextView
 * @param vibrancyColorType 颜色类型，null 或空字符串则根据文本亮度自动选择
 * @param content      文本内容
 *
 */
fun applyVibrancyForMixTextView(
    view: MixTextView?,
    vibrancyColorType: String?,
    content: CharSequence
    , forceVibrancy: Boolean = false
) {
    // Unlike the `WidgetCustomTextView` overload, this path has no surrogate-pair veto. Only a
    // `SpannableString` with a first size span of 14 or more, or a forced call, enables the
    // effect.
    if (Build.VERSION.SDK_INT < 36.0f) {
        view?.setMixText(content)
        return
    }

    var enable = forceVibrancy
    if (!forceVibrancy && content is SpannableString) {
        val absoluteSizeSpans = content.getSpans(
            0, content.length, AbsoluteSizeSpan::class.java
        )
        if (absoluteSizeSpans != null && absoluteSizeSpans.isNotEmpty()) {
            val size = absoluteSizeSpans[0]?.size
            if (size != null && size >= 14) {
                enable = true
            }
        }
    }
    if (shouldApplyVibrancy() && enable) {
        val commonVibrancyColorType = StateChangedObserver.getInstance()
            .getCommonVibrancyColor(content)
        var commonVibrancyColor = StateChangedObserver.getInstance()
            .changeVibrancyColor(commonVibrancyColorType)
        if (!TextUtils.isEmpty(vibrancyColorType)) {
            commonVibrancyColor = StateChangedObserver.getInstance()
                .changeVibrancyColor(vibrancyColorType)
        }

        StateChangedObserver.getInstance().setVibrancyEffect(view, commonVibrancyColor, EnvironmentHolder.contentType)

        if (content is SpannableString) {
            val spans = content.getSpans(
                0, content.length, ForegroundColorSpan::class.java
            )
            if (spans != null) {
                for (span in spans) {
                    val color = span.foregroundColor
                    val grayColor = Color.rgb(
                        Color.red(color), Color.green(color), Color.blue(color)
                    )
                    val newSpan = ForegroundColorSpan(grayColor)
                    val start = content.getSpanStart(span)
                    val end = content.getSpanEnd(span)
                    content.removeSpan(span)
                    content.setSpan(newSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }
        }

    } else if (!StateChangedObserver.getInstance().isSupportVibrancyEffect) {
        // `MixTextView` clears through its own method rather than through `VibrancyEffectUtils`,
        // and only when the device lacks support.
        view?.clearMixVibrancyEffect()
    }
    // The content, with any spans already rewritten in place, is set last on API 36 and up.
    view?.setMixText(content)
}

/**
 * 为 ImageView 应用视觉特效（指定颜色类型）
 *
 * @param view          目标 ImageView
 * @param vibrancyColorType 颜色类型
 */
fun applyVibrancyForImageView(view: ImageView?, vibrancyColorType: String?) {
    VivoLog.i("changeImageViewVibrancyEffect", "startVibrancy")
    // A null view only logs and returns. A non-null view has no text-size gate, so only the two
    // vibrancy flags decide.
    if (view == null) {
        VivoLog.d(TAG, "view or imageData is null")
        return
    }
    if (shouldApplyVibrancy()) {
        // The given type goes straight to `changeVibrancyColor`. There is no content from which to
        // pick one automatically.
        val changeVibrancyColor = StateChangedObserver.getInstance()
            .changeVibrancyColor(vibrancyColorType)
        StateChangedObserver.getInstance().setVibrancyEffect(view, changeVibrancyColor, EnvironmentHolder.contentType)
    } else if (!StateChangedObserver.getInstance().isSupportVibrancyEffect) {
        VibrancyEffectUtils.clearVibrancyEffect(view)
    }
}

// ==================== 2. 图片相关工具 ====================

/**
 * 根据系统亮暗模式决定是否对 Bitmap 进行变暗处理
 *
 * @param original 原始 Bitmap
 * @param context   Context
 * @return 处理后的 Bitmap，如果不需要变暗则返回原 Bitmap，原 Bitmap 为空或已回收时返回 null
 */
fun darkenBitmapIfNeeded(original: Bitmap?, context: Context): Bitmap? {
    // When no darken effect is needed, the input is returned as is, including when it is null or
    // recycled.
    val isDark = VDarkenUtil.needsDarkenEffect(context)
    VivoLog.d("ImageHelper", "isDark = $isDark")
    if (!isDark) {
        return original
    }
    if (original != null && !original.isRecycled) {
        // The copy is mutable so a `Canvas` can draw on it. A null `config` falls back to
        // `ARGB_8888`. The caller gets a new bitmap, and the original is neither changed nor
        // recycled.
        val bitmap = original.copy(original.config ?: Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val filter = VDarkIconUtils.createLightingColorFilter(true)
        paint.colorFilter = filter
        // The copy already holds the original pixels. The lighting-filtered original is drawn over
        // them at the origin with the paint's default blending.
        canvas.drawBitmap(original, 0.0f, 0.0f, paint)
        return bitmap
    } else {
        VivoLog.d("ImageHelper", "original recycle")
        return null
    }
}

// ==================== 3. 颜色相关工具 ====================

/**
 * 遮罩处理：将原始颜色与掩码按位与
 *
 * @param originColor     原始颜色，包含ARGB四个通道
 * @param alpha           与原始颜色按位与的掩码
 * @return                按位与后的颜色值
 */
fun maskColor(originColor: Int, alpha: Int): Int {
    // A plain bitwise AND with a mask that covers all four channels. For example, 0xFF336699 and
    // 0x80FFFFFF give 0x80336699.
    return (originColor.toInt() and alpha.toInt())
}

/**
 * 计算带透明度的主题前景色
 *
 * follow 为 true 时，根据 color 的 alpha 通道选择透明度掩码；
 * 否则根据 selfAlpha 生成透明度掩码。最后将掩码与主题前景色按位与。
 *
 * @param follow    是否根据 color 的 alpha 通道决定透明度
 * @param color     follow 为 true 时使用其 alpha 通道
 * @param selfAlpha follow 为 false 时的透明度，范围为[0,1]，0表示完全透明，1表示完全不透明
 * @return          带透明度的主题前景色
 */
fun getAlphaForeColor(follow: Boolean, color: Int, @FloatRange(from = 0.0, to = 1.0) selfAlpha: Float): Int {
    var colorT: Int
    //当前遮罩处理
    val currentAlphaColor = color and 0xFF000000.toInt()
    VivoLog.i("UiStyleUtil", "currentAlphaColor ${String.format("#%08X", currentAlphaColor)}")
    if (follow) {
        // Alpha 0x99 and 0x66 both map to the 0x99FFFFFF mask. 0xE6 and every other alpha,
        // including 0xFF, map to -1, which keeps the theme color's alpha unchanged.
        when (currentAlphaColor) {
            0x99000000.toInt() -> { // 0x99 153 60%
                colorT = -1711276033 // 0x99FFFFFF
            }
            0xE6000000.toInt() -> { // 0xE6 230 90%
                colorT = -0x01
            }
            0x66000000 -> { // 0x66 102 40%
                colorT = -1711276033 // 0x99FFFFFF
            }
            else -> {
                colorT = -0x01
            }
        }
    } else {
        // 加入透明度因子进行透明处理
        val alpha = (0xFFFFFF).toInt() or (Math.round(255 * selfAlpha) shl 24)
        // The RGB bits are set and the alpha byte is `selfAlpha` scaled to 0 to 255. For example,
        // 0.5 rounds 127.5 to 128, which gives 0x80FFFFFF, and 1.0 gives 0xFFFFFFFF, which is -1.
        colorT = alpha
        VivoLog.i("UiStyleUtil", "alphaColor ${String.format("#%08X", colorT)}")
    }
    // 将主题色设置alpha
    val mIconMaskColor: Int = ThemeIconManager.getInstance().iconForeColor and colorT
    VivoLog.i(
        "UiStyleUtil",
        "alphaForeColor ${String.format("#%08X", mIconMaskColor)}"
    )
    return mIconMaskColor
}

// ==================== 4. Span 处理工具 ====================

/**
 * 清除 textView 的视觉特效，并处理文本中 ForegroundColorSpan 颜色：
 * 不透明的 Span 使用主题前景色，其余使用带透明度的主题前景色
 *
 * @param textView 目标 TextView，会先清除其视觉特效
 * @param content  文本内容
 * @return 处理后的文本内容
 */
fun recolorTextViewSpans(textView: TextView?, content: CharSequence?): CharSequence? {

    // The effect is cleared whenever a view is passed, even if the content is null or is not
    // recolored below. The view's text is not set here; the caller must use the returned value.
    textView?.let {
        VibrancyEffectUtils.clearVibrancyEffect(textView)
    }
    val spannableContent: SpannableString = SpannableString("")

    var contentMix: CharSequence? = content
    // Only a `SpannableString` is recolored. A `SpannedString`, a `String` or null is returned as
    // the same object.
    if (contentMix is SpannableString) {
        // Work is done on a copy, so the caller's string keeps its original spans.
        val spannableString = SpannableString(contentMix)
        val mainColor: Int = ThemeIconManager.getInstance().getIconForeColor()
        val transparentColor: Int = ThemeIconManager.getInstance()
            .getIconForeColor() and (0xE6FFFFFF).toInt()

        // 提取所有 ForegroundColorSpan
        val originalForegroundSpans = spannableString.getSpans(
            0, spannableString.length,
            ForegroundColorSpan::class.java
        )

        // 逐个处理并替换

        for (originalSpan in originalForegroundSpans) {
            // The alpha byte is read with a signed shift and then masked, so it lands in the range
            // 0 to 255. For example, 0xE6xxxxxx gives 0xE6, which selects the 0xE6FFFFFF-masked
            // theme color.
            val alpha = (originalSpan.foregroundColor shr 24) and 0xFF
            if (alpha != 0xFF) {
                val replaceSpan: ForegroundColorSpan = ForegroundColorSpan(transparentColor)
                // The original span is not removed. The copy holds both the old span and the new
                // one over the same range.
                spannableString.setSpan(
                    replaceSpan,
                    spannableString.getSpanStart(originalSpan),
                    spannableString.getSpanEnd(originalSpan),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                val replaceSpan: ForegroundColorSpan = ForegroundColorSpan(mainColor)
                spannableString.setSpan(
                    replaceSpan,
                    spannableString.getSpanStart(originalSpan),
                    spannableString.getSpanEnd(originalSpan),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        contentMix = spannableString
    }
    return contentMix
}

/**
 * 处理文本 Span 颜色：
 * 不透明的 Span 使用主题前景色，其余使用带透明度的主题前景色
 *
 * @param content 文本内容
 * @return 处理后的文本内容
 */
fun recolorSpannedText(content: CharSequence?): CharSequence? {
    val spannableContent = SpannableString("")

    var contentMix: CharSequence? = content
    // Same rule as `recolorTextViewSpans`, but no view is cleared, and translucent spans use the
    // theme color masked with 0x99FFFFFF instead of 0xE6FFFFFF.
    if (contentMix is SpannableString) {
        val spannableString = SpannableString(contentMix)
        val mainColor: Int = ThemeIconManager.getInstance().getIconForeColor()
        val transparentColor: Int = ThemeIconManager.getInstance()
            .getIconForeColor() and (0x99FFFFFF).toInt()

        // 提取所有 ForegroundColorSpan
        val originalForegroundSpans = spannableString.getSpans(
            0, spannableString.length,
            ForegroundColorSpan::class.java
        )

        // 逐个处理并替换

        for (originalSpan in originalForegroundSpans) {
            val alpha = (originalSpan.foregroundColor shr 24) and 0xFF
            if (alpha != 0xFF) {
                val replaceSpan: ForegroundColorSpan = ForegroundColorSpan(transparentColor)
                spannableString.setSpan(
                    replaceSpan,
                    spannableString.getSpanStart(originalSpan),
                    spannableString.getSpanEnd(originalSpan),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                val replaceSpan: ForegroundColorSpan = ForegroundColorSpan(mainColor)
                spannableString.setSpan(
                    replaceSpan,
                    spannableString.getSpanStart(originalSpan),
                    spannableString.getSpanEnd(originalSpan),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        contentMix = spannableString
    }
    return contentMix
}

/**
 * 文本内容为空时隐藏 View
 *
 * @param view 目标 View
 * @param content 文本内容
 */
fun hideIfEmpty(view: View?, content: CharSequence?) {
    // This only hides the view. Non-empty content never sets the view back to visible, so callers
    // that reuse views must restore visibility themselves.
    if ((content == null || content.length == 0) && view != null) {
        view.setVisibility(View.GONE)
    }
}

/**
 * 将前景色应用到View及其文本Span。
 * 
 * 该方法会：
 * 1. 在支持视觉特效的系统版本上清除View的视觉特效
 * 2. 设置View的文本颜色
 * 3. 将文本中的 ForegroundColorSpan 替换为该颜色，存在 Span 时重新设置文本
 * 
 * @param view 要应用颜色的目标View（TextView、MixTextView、VButton 或 MixButton）
 * @param follow 是否跟随主题前景色
 * @param color 当 follow = true 时，其 alpha 通道决定所用的透明度
 * @param selfAlpha 当 follow = false 时应用的透明度（范围 [0, 1]）
 */
fun applyForeColor(view: View, follow: Boolean, color: Int, @FloatRange(from = 0.0, to = 1.0) selfAlpha: Float) {
    // The effect is cleared first, so the plain foreground color is not shown through a vibrancy
    // effect.
    if (Build.VERSION.SDK_INT >= 36.0f) {
        VibrancyEffectUtils.clearVibrancyEffect(view)
    }
    // One color is computed up front and used both for the view and for every span.
    val integerAlpha = getAlphaForeColor(follow, color, selfAlpha)
    // The view types are tested in this order, and only the first match is handled. A view of none
    // of these types gets no color at all.
    if (view is TextView) {
        // 设置视图前景色
        view.setTextColor(integerAlpha)
        // 获取视图文本，处理其中的Span
        val textViewMsg = view.text
        // Other `Spanned` types, such as a `SpannableStringBuilder`, fall outside this check and
        // keep their span colors. Only the view's base color changes for them.
        if (textViewMsg is SpannedString || textViewMsg is SpannableString) {
            val spannedContent = SpannableString(textViewMsg)
            val spans1 = spannedContent.getSpans(0, spannedContent.length, ForegroundColorSpan::class.java)
            // 遍历文本中的Span，更新颜色
            spans1.forEach { span ->
                val replaceSpan = ForegroundColorSpan(integerAlpha)
                textViewMsg.let { content ->
                    val start = spannedContent.getSpanStart(span)
                    val end = spannedContent.getSpanEnd(span)
                    spannedContent.removeSpan(span)  // 移除旧 Span
                    // Each old span is removed before its range gets the new one, so each range
                    // ends up with exactly one color span.
                    spannedContent.setSpan(replaceSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE) // 设置新 Span
                }
            }
            // The text is reassigned only when spans were replaced, which leaves plain text and
            // span-free text untouched.
            if (spans1.isNotEmpty()) {
                view.text = spannedContent
            }
        }
    } else if (view is MixTextView) {
        // 设置视图前景色
        view.setMixTextColor(integerAlpha)
        // 获取视图文本，处理其中的Span
        val textView = view.currentTextView
        // The spans are read from the `MixTextView`'s current inner text view and written back
        // through `setMixText`.
        val textViewMsg = textView.text
        if (textViewMsg is SpannedString || textViewMsg is SpannableString) {
            val spannedContent = SpannableString(textViewMsg)
            val spans1 = spannedContent.getSpans(0, spannedContent.length, ForegroundColorSpan::class.java)
            // 遍历文本中的Span，更新颜色
            spans1.forEach { span ->
                val replaceSpan = ForegroundColorSpan(integerAlpha)
                textViewMsg.let { content ->
                    val start = spannedContent.getSpanStart(span)
                    val end = spannedContent.getSpanEnd(span)
                    spannedContent.removeSpan(span)  // 移除旧 Span
                    spannedContent.setSpan(replaceSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE) // 设置新 Span
                }
            }
            if (spans1.isNotEmpty()) {
                view.setMixText(spannedContent)
            }
        }
    } else if (view is VButton) {
        // 设置视图前景色
        view.setTextColor(integerAlpha)
        // 获取视图文本，处理其中的Span
        val textView = view.buttonTextView
        // For `VButton` the spans come from `buttonTextView`, while the color and the text are set
        // on the button itself.
        val textViewMsg = textView.text
        if (textViewMsg is SpannedString || textViewMsg is SpannableString) {
            val spannedContent = SpannableString(textViewMsg)
            val spans1 = spannedContent.getSpans(0, spannedContent.length, ForegroundColorSpan::class.java)
            // 遍历文本中的Span，更新颜色
            spans1.forEach { span ->
                val replaceSpan = ForegroundColorSpan(integerAlpha)
                textViewMsg.let { content ->
                    val start = spannedContent.getSpanStart(span)
                    val end = spannedContent.getSpanEnd(span)
                    spannedContent.removeSpan(span)  // 移除旧 Span
                    spannedContent.setSpan(replaceSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE) // 设置新 Span
                }
            }
            if (spans1.isNotEmpty()) {
                view.setText(spannedContent)
            }
        }
    } else if (view is MixButton) {
        // 设置视图前景色
        view.setTextColor(integerAlpha)
        // 获取视图文本，处理其中的Span
        val textViewMsg = view.text
        // `MixButton` is read and written directly through its own `text` property.
        if (textViewMsg is SpannedString || textViewMsg is SpannableString) {
            val spannedContent = SpannableString(textViewMsg)
            val spans1 = spannedContent.getSpans(0, spannedContent.length, ForegroundColorSpan::class.java)
            // 遍历文本中的Span，更新颜色
            spans1.forEach { span ->
                val replaceSpan = ForegroundColorSpan(integerAlpha)
                textViewMsg.let { content ->
                    val start = spannedContent.getSpanStart(span)
                    val end = spannedContent.getSpanEnd(span)
                    spannedContent.removeSpan(span)  // 移除旧 Span
                    spannedContent.setSpan(replaceSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE) // 设置新 Span
                }
            }
            if (spans1.isNotEmpty()) {
                view.text = spannedContent
            }
        }
    }
}

/**
 * This tag is used only for the null-view log in `applyVibrancyForImageView`.
 */
private const val TAG: String = "UiStyleUtil"

/**
 * 供 [UiStyleUtil2] 以外的调用方直接导入的入口，同 [applyVibrancyForWidgetTextView]
 */
fun applyTextViewVibrancy(view: WidgetCustomTextView?, vibrancyColorType: String?, content: CharSequence) {
    // It forwards to the three-argument overload with `forceVibrancy` left at its default of
    // false, so the size and surrogate checks always run.
    applyVibrancyForWidgetTextView(view, vibrancyColorType, content)
}

/**
 * 卡片控件使用的样式工具入口（Java 与 Kotlin 调用方共用），转调本文件中的顶层函数
 */
object UiStyleUtil2 {

    /**
     * Each member calls the top-level function by its fully qualified name. A bare name would
     * resolve to the object's own member of the same name and call itself.
     */
    @JvmStatic
    fun shouldApplyVibrancy(): Boolean = app.text.shouldApplyVibrancy()

    @JvmStatic
    fun applyTextViewVibrancy(view: WidgetCustomTextView?, vibrancyColorType: String?, content: CharSequence) {
        // `forceVibrancy` is not exposed here, so callers through this object always go through
        // the size gate.
        applyVibrancyForWidgetTextView(view, vibrancyColorType, content)
    }

    @JvmStatic
    fun applyMixTextVibrancy(view: MixTextView?, vibrancyColorType: String?, content: CharSequence) {
        // As with the text view entry, the `MixTextView` effect can't be forced from this entry.
        applyVibrancyForMixTextView(view, vibrancyColorType, content)
    }

    @JvmStatic
    fun applyImageVibrancy(view: ImageView?, vibrancyColorType: String?) {
        applyVibrancyForImageView(view, vibrancyColorType)
    }

    /** V1 默认色的视觉特效，forceVibrancy 为 true 时跳过字号判断 */
    @JvmStatic
    @JvmOverloads
    fun applyVibrancyToTextView(view: WidgetCustomTextView, forceVibrancy: Boolean = false) {
        // `@JvmOverloads` gives Java callers a one-argument form that passes false.
        applyVibrancyForWidgetTextView(view, forceVibrancy)
    }

    /** 日间普通样式：按字号决定是否加 V1 视觉特效 */
    @JvmStatic
    fun applyTextColorStyle(view: WidgetCustomTextView) {
        // Equivalent to `applyVibrancyToTextView(view, false)`: "V1" is applied only when the size
        // check passes, and there is no surrogate pair.
        applyVibrancyForWidgetTextView(view, false)
    }

    @JvmStatic
    fun applyAlphaTextColor(view: View, follow: Boolean, color: Int, @FloatRange(from = 0.0, to = 1.0) selfAlpha: Float) {
        // Clears any vibrancy first on API 36 and up, and then sets the masked theme color on the
        // view and its spans.
        applyForeColor(view, follow, color, selfAlpha)
    }

    /**
     * Returns the original, a darkened copy or null, with the same rules as the top-level
     * function.
     */
    @JvmStatic
    fun darkenBitmapIfNeeded(original: Bitmap?, context: Context): Bitmap? =
        app.text.darkenBitmapIfNeeded(original, context)

    @JvmStatic
    fun maskColor(originColor: Int, alpha: Int): Int = app.text.maskColor(originColor, alpha)

    @JvmStatic
    fun getAlphaForeColor(follow: Boolean, color: Int, @FloatRange(from = 0.0, to = 1.0) selfAlpha: Float): Int =
        app.text.getAlphaForeColor(follow, color, selfAlpha)

    @JvmStatic
    fun recolorTextViewSpans(textView: TextView?, content: CharSequence?): CharSequence? =
        app.text.recolorTextViewSpans(textView, content)

    @JvmStatic
    fun recolorSpannedText(content: CharSequence?): CharSequence? = app.text.recolorSpannedText(content)

    @JvmStatic
    fun hideIfEmpty(view: View?, content: CharSequence?) {
        // Never makes a view visible again. It only hides the view when the content is null or
        // empty.
        app.text.hideIfEmpty(view, content)
    }
}
