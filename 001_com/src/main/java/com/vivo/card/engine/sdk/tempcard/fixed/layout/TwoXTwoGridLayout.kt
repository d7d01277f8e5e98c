/*
 * Renders a two-by-two grid card as a ConstraintLayout that the card engine drives through
 * TemplateCallback methods. onFinishInflate looks up the child views once. fillData then copies
 * text, icons, colours and backgrounds from a Bundle into fields, sets base text styles, and calls
 * bindContent to pick one of two layouts by grid type, then updateContent to restyle for night,
 * day, wallpaper and colour mode. fillClickData attaches jump handlers, and stateChange reruns
 * parts of this binding when the engine reports a state flag. The colour fields are shared by
 * fillData, bindContent and the style helpers, with -1 meaning no value.
 */
package com.vivo.card.engine.sdk.tempcard.fixed.layout

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.ui.style.UiStyleManager
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils.dpToPx
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils.dpToPxWithContext
import com.vivo.card.engine.sdk.tempcard.normal.helper.ControlsHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.G2RadiusImageView
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixButton
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixImageView
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.MixTextView
import com.vivo.framework.themeicon.ThemeIconManager
import fontsize.FontSizeUtils

/**
 * Every view field stays null until onFinishInflate runs, so each call on one is guarded with a
 * safe call, apart from the layout-param casts in updateContent.
 */
class TwoXTwoGridLayout : ConstraintLayout, TemplateCallback, TemplateTypeProvider {
    private var titleView: MixTextView? = null
    private var iconView: G2RadiusImageView? = null
    private var titleInfoView: MixTextView? = null
    private var leftIconView: MixImageView? = null
    private var leftContentView: MixTextView? = null
    private var rightIconView: MixImageView? = null
    private var rightContentView: MixTextView? = null
    private var mainContentView: MixTextView? = null
    /**
     * Raw main text kept from fillData, because bindContent and updateContent decide visibility
     * and margins by whether it is empty.
     */
    private var mainContent: CharSequence? = null
    private var minContentView: MixTextView? = null
    private var mainContentBackView: MixImageView? = null
    private var contentInfoLayout: LinearLayout? = null
    private var contentIconView: ImageView? = null
    private var buttonView: MixButton? = null

    private var mainView: LinearLayout? = null
    private var mainLayout: RelativeLayout? = null
    private var rightInfoLayout: LinearLayout? = null
    private var leftInfoLayout: LinearLayout? = null
    /**
     * Compared against the string "1" in bindContent to choose between the mainLayout and mainView
     * variants.
     */
    private var gridType: CharSequence? = null
    /**
     * The last Bundle given to fillData; bindContent reads the button text, title info and left
     * and right text from it, and stateChange flag 9 rebinds from it.
     */
    private var cardData: Bundle? = null

    /**
     * Each icon bundle falls back to an empty Bundle in fillData, so the image loaders never
     * receive null.
     */
    private var iconBundle: Bundle? = null
    private var mainIconBundle: Bundle? = null
    private var leftIconBundle: Bundle? = null
    private var rightIconBundle: Bundle? = null
    /**
     * Used only as a prefix in log lines to tell cards apart.
     */
    private var cardFlag: String? = null

    /**
     * The two shorter constructors pass 0 for the missing style attribute and style resource and
     * delegate down to the four-argument super constructor.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attributeSet,
        defStyleAttr,
        0
    )

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attributeSet,
        defStyleAttr,
        defStyleRes
    )

    val TAG = "TwoXTwoGridLayout"

    /**
     * Each click bundle starts empty and is replaced in fillClickData; the listeners read the
     * field at click time, so a later fillClickData call takes effect without re-registering.
     */
    var rightClickBundle = Bundle()
    var leftClickBundle = Bundle()
    var contentClickBundle = Bundle()
    var buttonClickBundle = Bundle()

    /**
     * Sentinel for "not supplied". Because it is -1, an explicit colour of -1 in the data cannot
     * be told apart from a missing one.
     */
    val defaultValue = -1

    /**
     * These colour and background fields are only overwritten when their source bundle is present,
     * so values from an earlier fillData call persist if a later call omits that bundle.
     */
    var leftNormalColor = defaultValue
    var rightNormalColor = defaultValue

    var leftNormalBackground = defaultValue
    var rightNormalBackground = defaultValue

    var leftNightColor = defaultValue
    var rightNightColor = defaultValue

    var leftNightBackground = defaultValue
    var rightNightBackground = defaultValue

    var leftLightWallpaperColor = defaultValue
    var leftDarkWallpaperColor = defaultValue

    var rightLightWallpaperColor = defaultValue
    var rightDarkWallpaperColor = defaultValue

    var leftLightWallpaperBackground = defaultValue
    var leftDarkWallpaperBackground = defaultValue

    var rightLightWallpaperBackground = defaultValue
    var rightDarkWallpaperBackground = defaultValue

    override fun fillBackground(background: Bundle?) {
        super.fillBackground(background)
    }

    /**
     * Missing sub-bundles become empty Bundles, so JumpHelper.handleJump always gets a non-null
     * bundle.
     */
    override fun fillClickData(clickData: Bundle) {
        super.fillClickData(clickData)
        rightClickBundle = clickData.getBundle("lv.service.card.grid.right.click") ?: Bundle()
        leftClickBundle = clickData.getBundle("lv.service.card.grid.left.click") ?: Bundle()
        contentClickBundle =
            clickData.getBundle("lv.service.card.content.click.event") ?: Bundle()

        buttonClickBundle = clickData.getBundle("lv.service.card.btn.click.event") ?: Bundle()

        // Listeners are set only on views that onFinishInflate found; if this runs before
        // inflation, the safe calls skip them.
        leftInfoLayout?.setOnClickListener { view ->
            JumpHelper.handleJump(
                context,
                leftClickBundle,
                view
            )
        }
        rightInfoLayout?.setOnClickListener { view ->
            JumpHelper.handleJump(
                context,
                rightClickBundle,
                view
            )
        }

        buttonView?.setOnClickListener { view ->
            JumpHelper.handleJump(
                context,
                buttonClickBundle,
                view
            )
        }

        // The whole card uses the content click bundle and passes itself rather than the lambda's
        // view, which is the same object here.
        this.setOnClickListener { view ->
            JumpHelper.handleJump(
                context,
                contentClickBundle,
                this
            )
        }
    }

    /**
     * The colour and background fields must be filled before bindContent and updateContent run at
     * the end, since both read them.
     */
    override fun fillData(data: Bundle) {
        cardData = data
        val cardTitle = data.getCharSequence("lv.service.card.title")
        mainContent = data.getCharSequence("lv.service.card.grid.main.content")
        gridType = data.getCharSequence("lv.service.card.grid.type")

        // Empty bundles stand in for missing icons, so ImageHelper and setImageData calls later
        // always have a bundle.
        iconBundle = data.getBundle("lv.service.card.icon") ?: Bundle()
        mainIconBundle = data.getBundle("lv.service.card.grid.main.icon") ?: Bundle()
        leftIconBundle = data.getBundle("lv.service.card.grid.left.icon") ?: Bundle()
        rightIconBundle = data.getBundle("lv.service.card.grid.right.icon") ?: Bundle()


        // Each of the four sub-bundles sets a normal, a night and two wallpaper variants; a key
        // missing inside a present bundle resets that field to -1.
        val leftContentColorBundle =
            data.getBundle("lv.service.card.grid.left.content.color")
        leftContentColorBundle?.let {
            leftNormalColor = it.getInt("normalColor", -1)
            leftNightColor = it.getInt("nightColor", -1)

            leftLightWallpaperColor = it.getInt("lightWallpaperColor", -1)
            leftDarkWallpaperColor = it.getInt("darkWallpaperColor", -1)
        }
        val rightContentColorBundle = data.getBundle("lv.service.card.grid.right.content.color")
        rightContentColorBundle?.let {
            rightNormalColor = it.getInt("normalColor", -1)
            rightNightColor = it.getInt("nightColor", -1)

            rightLightWallpaperColor = it.getInt("lightWallpaperColor", -1)
            rightDarkWallpaperColor = it.getInt("darkWallpaperColor", -1)
        }

        val leftbackgroundBundle = data.getBundle("lv.service.card.grid.left.background")
        leftbackgroundBundle?.let {
            leftNormalBackground = it.getInt("normalBackground", -1)
            leftNightBackground = it.getInt("nightBackground", -1)

            leftLightWallpaperBackground = it.getInt("lightWallpaperBG", -1)
            leftDarkWallpaperBackground = it.getInt("darkWallpaperBG", -1)
        }
        val rightbackgroundBundle = data.getBundle("lv.service.card.grid.right.background")
        rightbackgroundBundle?.let {
            rightNormalBackground = it.getInt("normalBackground", -1)
            rightNightBackground = it.getInt("nightBackground", -1)

            rightLightWallpaperBackground = it.getInt("lightWallpaperBG", -1)
            rightDarkWallpaperBackground = it.getInt("darkWallpaperBG", -1)
        }

        // These are the base text styles; updateContent may later override the colours for night,
        // day or colour mode.
        titleView?.setMixMaxLines(1)
        titleView?.setMixTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            17.0f
        )
        titleView?.setMixTypeface("sans-serif-semibold")
        titleView?.setMixTextColor(context.getColor(R.color.black_90_color))
        titleView?.setMixEllipsize(
            TextUtils.TruncateAt.END
        )

        titleInfoView?.setMixMaxLines(1)
        titleInfoView?.setMixTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            12.0f
        )
        titleInfoView?.setMixTypeface("sans-serif-semibold")
        titleInfoView?.setMixTextColor(context.getColor(R.color.black_40_color))
        titleInfoView?.setMixEllipsize(
            TextUtils.TruncateAt.END
        )

        mainContentView?.setMixMaxLines(1)
        mainContentView?.setMixTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            12.0f
        )
        mainContentView?.setMixTypeface("sans-serif-semibold")
        mainContentView?.setMixTextColor(context.getColor(R.color.black_80_color))
        mainContentView?.setMixEllipsize(
            TextUtils.TruncateAt.END
        )
        mainContentView?.setLayoutGravity(1)

        minContentView?.setMixMaxLines(1)
        minContentView?.setMixTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            12.0f
        )
        minContentView?.setMixTypeface("sans-serif-semibold")
        minContentView?.setMixTextColor(context.getColor(R.color.black_80_color))
        minContentView?.setMixEllipsize(
            TextUtils.TruncateAt.END
        )

        leftContentView?.setMixMaxLines(1)
        leftContentView?.setMixTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            11.0f
        )
        leftContentView?.setMixTypeface("sans-serif-medium")
        // This is a provisional colour only; updateContent replaces it through applyNightStyles,
        // applyDayStyles or colour mode.
        leftContentView?.setMixTextColor(leftNormalColor)
        leftContentView?.setMixEllipsize(
            TextUtils.TruncateAt.END
        )

        rightContentView?.setMixMaxLines(1)
        rightContentView?.setMixTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            11.0f
        )
        rightContentView?.setMixTypeface("sans-serif-medium")
        rightContentView?.setMixTextColor(rightNormalColor)
        rightContentView?.setMixEllipsize(
            TextUtils.TruncateAt.END
        )

        // The icon loads here, and updateContent loads it again in both vibrancy branches.
        titleView?.setMixText(cardTitle)
        ImageHelper.loadImageData(context, iconView, iconBundle)

        // bindContent must run first, because updateContent changes the visibility that
        // bindContent set for the main and small content views.
        bindContent()
        updateContent()
    }

    /**
     * Returns text cut to fit maxLines lines of width mixWidth dp at textSize dp. For example, on
     * a screen of density 3, 12 dp becomes a 36 px paint size and 96 dp becomes 288 px before
     * FontSizeUtils measures the text.
     */
    fun ellipsizeText(text: String, textSize: Float, mixWidth: Float, maxLines: Int): String {
        val paint = TextPaint()
        // The text size is converted with the system display metrics, while the width below uses
        // this view's context.
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            textSize,
            Resources.getSystem().displayMetrics
        )
        val mixWIdth = mixWidth.let {
            dpToPxWithContext(
                context,
                it
            )
        }
        return FontSizeUtils.ellipsizeText(text, mixWIdth, maxLines, paint)
    }

    /**
     * The view ids come from the inflated template XML; an id not found leaves its field null.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        titleView = findViewById(R.id.title) as MixTextView?
        iconView = findViewById<G2RadiusImageView?>(R.id.icon)

        titleInfoView = findViewById<MixTextView?>(R.id.title_info)
        leftIconView = findViewById<MixImageView?>(R.id.main_info_left_icon)
        leftContentView = findViewById<MixTextView?>(R.id.main_info_left_content)
        rightIconView = findViewById<MixImageView?>(R.id.main_info_right_icon)
        rightContentView = findViewById<MixTextView?>(R.id.main_info_right_content)

        contentInfoLayout = findViewById<LinearLayout?>(R.id.main_content_info)
        mainContentView = findViewById<MixTextView?>(R.id.main_content)
        minContentView = findViewById<MixTextView?>(R.id.main_content_min)
        mainContentBackView = findViewById<MixImageView?>(R.id.main_content_back)
        contentIconView = findViewById<ImageView?>(R.id.main_content_icon)

        buttonView = findViewById<MixButton?>(R.id.button)

        mainView = findViewById<LinearLayout?>(R.id.main_view)
        mainLayout = findViewById<RelativeLayout?>(R.id.main_layout)
        rightInfoLayout = findViewById<LinearLayout?>(R.id.main_info_right)
        leftInfoLayout = findViewById<LinearLayout?>(R.id.main_info_left)


        // Applies the corner rounding to the button once at inflation; stateChange flag 7 can
        // reapply it from a bundle.
        UiStyleManager.applyFillet(buttonView, context)
    }

    /**
     * Picks one of three styling paths. The classic day or night palette applies when colour mode
     * is disabled in the data or vibrancy is off. Colour-mode styling applies when vibrancy is on
     * and checkColorMode is true. Otherwise the classic palette applies together with
     * wallpaper-aware backgrounds. Both layout-param casts require onFinishInflate to have found
     * the views, since casting a null to a non-null type throws.
     */
    fun updateContent() {
        // A missing cardData or key counts as false, so colour mode stays allowed.
        val disableColorMode =
            cardData?.getBoolean("lv.service.card.textWidget.data.disableColorMode", false)
                ?: false
        val colorMode = StateChangedObserver.getInstance().checkColorMode()
        // Night is read from isRealNightMode when vibrancy is off and from isNightMode when it is
        // on.
        val isNightMode = if (!EnvironmentHolder.isVibrancyEnabled()) {
            StateChangedObserver.getInstance().isRealNightMode
        } else {
            StateChangedObserver.getInstance().isNightMode
        }

        VivoLog.i(
            TAG,
            "alex updateContent colorMode ${colorMode} isNightMode ${isNightMode} " +
                    "mDisableColorMode ${disableColorMode} " +
                    "EnvironmentHelper.isSupportMin() ${EnvironmentHolder.isVibrancyEnabled()}"
        )

        val contentInfoLayoutParams =
            contentInfoLayout?.layoutParams as RelativeLayout.LayoutParams
        val contentIconViewLayoutParams =
            contentIconView?.layoutParams as LinearLayout.LayoutParams

        // Reset to 1 dp on each call, so a 4 dp margin left over from an earlier colour-mode pass
        // does not persist.
        contentIconViewLayoutParams.topMargin = dpToPx(1.0f).toInt()

        // Only the text and button colours change on this path; visibility, margins, icons and
        // info backgrounds keep whatever was set before.
        if (disableColorMode || !EnvironmentHolder.isVibrancyEnabled()) {
            if (isNightMode) {
                applyNightStyles()
            } else {
                applyDayStyles()
            }
        } else {
            // Colour mode swaps the main text for the small text view and tints icons and
            // backgrounds from the theme icon foreground colour.
            if (colorMode) {
                applyColorModeStyles()
                // With content present, the small view replaces the main one, sits 34 dp from the
                // bottom and has its icon pushed down 4 dp. Without content, the bottom margin is
                // 38 dp.
                if (!TextUtils.isEmpty(mainContent)) {
                    mainContentView?.visibility = View.GONE
                    minContentView?.visibility = View.VISIBLE
                    contentInfoLayoutParams.setMargins(0, 0, 0, dpToPx(34.0f).toInt())
                    contentIconViewLayoutParams.topMargin = dpToPx(4.0f).toInt()
                    contentIconView?.layoutParams = contentIconViewLayoutParams
                } else {
                    contentInfoLayoutParams.setMargins(0, 0, 0, dpToPx(38.0f).toInt())
                    contentIconView?.layoutParams = contentIconViewLayoutParams
                }

                // Icons are reloaded on each restyle, so images follow the current mode.
                ImageHelper.loadImageData(context, iconView, iconBundle)
                mainContentBackView?.setImageData(mainIconBundle, Bundle())
                leftIconView?.setImageData(leftIconBundle, Bundle())
                rightIconView?.setImageData(rightIconBundle, Bundle())
                // The tinted drawable is set only when the loader returns one; otherwise the
                // previous icon stays.
                ControlsHelper.loadTintedVectorDrawable(context, R.drawable.platform_reminder_min)
                    ?.let {
                        contentIconView?.setImageDrawable(it)
                    }
                // The left, right and small-text backgrounds share one colour derived by masking
                // the theme foreground colour with 0x1AFFFFFF, with 6 dp corners for the info
                // blocks and 4 dp for the small text.
                leftInfoLayout?.let {
                    ViewPropertyUtils.setRoundedBackground(
                        dpToPx(6.0f),
                        ThemeIconManager.getInstance().iconForeColor and 0x1AFFFFFF,
                        it
                    )
                }
                rightInfoLayout?.let {
                    ViewPropertyUtils.setRoundedBackground(
                        dpToPx(6.0f),
                        ThemeIconManager.getInstance().iconForeColor and 0x1AFFFFFF,
                        it
                    )
                }
                minContentView?.let {
                    ViewPropertyUtils.setRoundedBackground(
                        dpToPx(4.0f),
                        ThemeIconManager.getInstance().iconForeColor and 0x1AFFFFFF,
                        it
                    )
                }
            } else {
                // Leaving colour mode restores the main text view when there is content, and a
                // fixed 38 dp bottom margin.
                if (isNightMode) {
                    applyNightStyles()
                } else {
                    applyDayStyles()
                }
                if (!TextUtils.isEmpty(mainContent)) {
                    mainContentView?.visibility = View.VISIBLE
                    minContentView?.visibility = View.GONE
                }
                contentInfoLayoutParams.setMargins(0, 0, 0, dpToPx(38.0f).toInt())
                contentIconView?.layoutParams = contentIconViewLayoutParams

                ImageHelper.loadImageData(context, iconView, iconBundle)
                mainContentBackView?.setImageData(mainIconBundle, Bundle())
                leftIconView?.setImageData(leftIconBundle, Bundle())
                rightIconView?.setImageData(rightIconBundle, Bundle())
                // Night uses the night backgrounds directly. Day picks the background from the
                // wallpaper checks below, in the same order bindContent uses.
                if (isNightMode) {
                    contentIconView?.setImageResource(R.drawable.platform_reminder_night)

                    leftInfoLayout?.let {
                        ViewPropertyUtils.setRoundedBackground(
                            dpToPx(6.0f),
                            leftNightBackground,
                            it
                        )
                    }

                    rightInfoLayout?.let {
                        ViewPropertyUtils.setRoundedBackground(
                            dpToPx(6.0f),
                            rightNightBackground,
                            it
                        )
                    }
                } else {
                    contentIconView?.setImageResource(R.drawable.platform_reminder)

                    // Priority order: a supplied dark-wallpaper background when both wallpaper
                    // checks pass, then a supplied light-wallpaper background when
                    // isLightWallpaper passes, else the normal background.
                    var lefttempColor = leftNormalBackground
                    // 深色壁纸下背景色
                    if (leftDarkWallpaperBackground != defaultValue && ImageHelper.isLightWallpaper()
                        && ImageHelper.isDarkWallpaper()
                    ) {
                        lefttempColor = leftDarkWallpaperBackground
                        // 浅色壁纸下背景色
                    } else if (leftLightWallpaperBackground != defaultValue && ImageHelper.isLightWallpaper()) {
                        lefttempColor = leftLightWallpaperBackground
                    }

                    leftInfoLayout?.let {
                        ViewPropertyUtils.setRoundedBackground(
                            dpToPx(6.0f),
                            lefttempColor,
                            it
                        )
                    }

                    var righttempColor = rightNormalBackground
                    // 深色壁纸下背景色
                    if (rightDarkWallpaperBackground != defaultValue && ImageHelper.isLightWallpaper()
                        && ImageHelper.isDarkWallpaper()
                    ) {
                        righttempColor = rightDarkWallpaperBackground
                        // 浅色壁纸下背景色
                    } else if (rightLightWallpaperBackground != defaultValue && ImageHelper.isLightWallpaper()) {
                        righttempColor = rightLightWallpaperBackground
                    }

                    rightInfoLayout?.let {
                        ViewPropertyUtils.setRoundedBackground(
                            dpToPx(6.0f),
                            righttempColor,
                            it
                        )
                    }
                }
            }
        }

    }

    /**
     * The main content view is not set here, because in colour mode with content it is hidden in
     * favour of the small content view. Each view gets the colour id it uses in day style, plus
     * 1.0 or 0.6.
     */
    private fun applyColorModeStyles() {
        titleView?.setColorMode(true, resources.getColor(R.color.black_90_color), 1.0f)
        titleInfoView?.setColorMode(true, resources.getColor(R.color.black_40_color), 0.6f)
        minContentView?.setColorMode(true, resources.getColor(R.color.black_80_color), 1.0f)
        leftContentView?.setColorMode(true, resources.getColor(R.color.black_40_color), 0.6f)
        rightContentView?.setColorMode(true, resources.getColor(R.color.black_40_color), 0.6f)

        // Both button colours come from the theme icon foreground colour masked with a constant.
        buttonView?.setFillColor(ThemeIconManager.getInstance().iconForeColor and 0x1AFFFFFF)
        // The toInt is needed because 0xCCFFFFFF exceeds Int.MAX_VALUE, so Kotlin types the
        // literal as Long, while 0x1AFFFFFF fits in Int.
        buttonView?.setTextColor(ThemeIconManager.getInstance().iconForeColor and 0xCCFFFFFF.toInt())
    }

    /**
     * The left and right text use the night colours from the data, or -1 when none were given.
     */
    private fun applyNightStyles() {
        titleView?.setMixTextColor(resources.getColor(R.color.white))
        titleView?.changeVibrancyEffectV1()
        titleInfoView?.setMixTextColor(resources.getColor(R.color.white_60_color))
        mainContentView?.setMixTextColor(resources.getColor(R.color.white_90_color))
        // The night path has no wallpaper variants, unlike applyDayStyles.
        leftContentView?.setMixTextColor(leftNightColor)
        rightContentView?.setMixTextColor(rightNightColor)

        buttonView?.setFillColor(resources.getColor(R.color.white_10_color))

        buttonView?.setTextColor(resources.getColor(R.color.white_90_color))
    }

    /**
     * The fixed text colours match fillData's defaults; only the left and right texts depend on
     * the wallpaper.
     */
    private fun applyDayStyles() {
        titleView?.setMixTextColor(resources.getColor(R.color.black_90_color))
        titleView?.changeVibrancyEffectV1()
        titleInfoView?.setMixTextColor(resources.getColor(R.color.black_40_color))
        mainContentView?.setMixTextColor(resources.getColor(R.color.black_80_color))

        // Same priority as the backgrounds: the dark-wallpaper colour when supplied and both
        // checks pass, then the light-wallpaper colour, else the normal colour.
        if (leftDarkWallpaperColor != defaultValue && ImageHelper.isLightWallpaper()
            && ImageHelper.isDarkWallpaper()
        ) {
            leftContentView?.setMixTextColor(leftDarkWallpaperColor)
        } else if (leftLightWallpaperColor != defaultValue && ImageHelper.isLightWallpaper()) {
            leftContentView?.setMixTextColor(leftLightWallpaperColor)
        } else {
            leftContentView?.setMixTextColor(leftNormalColor)
        }

        if (rightDarkWallpaperColor != defaultValue && ImageHelper.isLightWallpaper()
            && ImageHelper.isDarkWallpaper()
        ) {
            rightContentView?.setMixTextColor(rightDarkWallpaperColor)
        } else if (rightLightWallpaperColor != defaultValue && ImageHelper.isLightWallpaper()) {
            rightContentView?.setMixTextColor(rightLightWallpaperColor)
        } else {
            rightContentView?.setMixTextColor(rightNormalColor)
        }

        buttonView?.setFillColor(resources.getColor(R.color.black_7_color))
        buttonView?.setTextColor(resources.getColor(R.color.black_80_color))
    }

    /**
     * Fills text and picks the visible layout by gridType. It must run after fillData has set
     * cardData and the colour fields, and before updateContent, which may override the visibility
     * of the main and small content views.
     */
    fun bindContent() {
        // Kotlin == calls gridType's equals here, so null or any other value, including a missing
        // key, takes the else branch.
        if (gridType == "1") {
            // Both content views get the same text, cut to one line of 96 dp at 12 dp. If
            // mainContent is null, toString yields the text "null", but the empty check below then
            // hides both views.
            mainContentView
                ?.setMixText(
                    ellipsizeText(
                        mainContent.toString(),
                        12.0f,
                        96.0f,
                        1
                    )
                )
            minContentView
                ?.setMixText(
                    ellipsizeText(
                        mainContent.toString(),
                        12.0f,
                        96.0f,
                        1
                    )
                )
            // With no main content, the background image is shown in place of the text. With
            // content, the main view is shown and the small view keeps its previous visibility
            // until updateContent decides it.
            if (TextUtils.isEmpty(mainContent)) {
                mainContentView?.visibility = View.GONE
                minContentView?.visibility = View.GONE

                mainContentBackView?.visibility = View.VISIBLE
            } else {
                mainContentView?.visibility = View.VISIBLE
                mainContentBackView?.visibility = View.GONE
            }
            // A missing button text sets the button text to null.
            val buttonContent = cardData?.getCharSequence("lv.service.card.btn.content")
            buttonView?.text = buttonContent

            mainLayout?.visibility = View.VISIBLE
            mainView?.visibility = View.GONE
        } else {
            // Title info is cut to at most two lines within 125 dp; a missing value becomes an
            // empty string.
            val titleInfo = cardData?.getCharSequence("lv.service.card.grid.title.info")

            titleInfoView?.setMixText(
                ellipsizeText(
                    (titleInfo ?: "").toString(),
                    12.0f,
                    125.0f,
                    2
                )
            )
            // This variant hides the main layout and shows the left and right info blocks instead.
            mainLayout?.visibility = View.GONE
            mainView?.visibility = View.VISIBLE


            val leftContent = cardData?.getCharSequence("lv.service.card.grid.left.content")
            val rightContent = cardData?.getCharSequence("lv.service.card.grid.right.content")

            // The left and right text colours are not set here; fillData and updateContent handle
            // them.
            leftContentView?.setMixText(leftContent)
            rightContentView?.setMixText(rightContent)

            // bg style
            var tempColor = leftNormalBackground
            // 深色壁纸下背景色
            if (leftDarkWallpaperBackground != defaultValue && ImageHelper.isLightWallpaper()
                && ImageHelper.isDarkWallpaper()
            ) {
                tempColor = leftDarkWallpaperBackground
                // 浅色壁纸下背景色
            } else if (leftLightWallpaperBackground != defaultValue && ImageHelper.isLightWallpaper()){
                tempColor = leftLightWallpaperBackground
            }

            // tempColor was chosen by the wallpaper priority above; it is then reused for the
            // right block after being reset to its normal value.
            leftInfoLayout?.let {
                ViewPropertyUtils.setRoundedBackground(
                    dpToPx(6.0f),
                    tempColor,
                    it
                )
            }

            // Starts again from the right block's own normal background, so the left choice never
            // leaks into the right.
            tempColor = rightNormalBackground
            // 深色壁纸下背景色
            if (rightDarkWallpaperBackground != defaultValue && ImageHelper.isLightWallpaper()
                && ImageHelper.isDarkWallpaper()
            ) {
                tempColor = rightDarkWallpaperBackground
                // 浅色壁纸下背景色
            } else if (rightLightWallpaperBackground != defaultValue && ImageHelper.isLightWallpaper()){
                tempColor = rightLightWallpaperBackground
            }

            rightInfoLayout?.let {
                ViewPropertyUtils.setRoundedBackground(
                    dpToPx(6.0f),
                    tempColor,
                    it
                )
            }

            // Only this variant loads the left and right icons here; updateContent reloads them in
            // its vibrancy branches.
            leftIconView?.setImageData(leftIconBundle, Bundle())
            rightIconView?.setImageData(rightIconBundle, Bundle())
        }
    }

    /**
     * Fixed id the engine uses to identify this template.
     */
    override fun getTemplateType(): Int {
        return 112
    }

    /**
     * Stored only as a log prefix.
     */
    override fun setFlag(cardFlag: String) {
        this.cardFlag = cardFlag
    }

    override fun setProtVersion(protVersion: Int) {
        super.setProtVersion(protVersion)
    }

    /**
     * Dispatches engine state flags to partial refreshes; flags not listed are only logged.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        VivoLog.i(TAG, "$cardFlag" + "stateChange exData=$exData")
        when (stateFlag) {
            // These flags restyle only, without rebinding text or layout variant.
            1, 2, 5 -> {
                updateContent()
            }
            // Reapplies button rounding from the bundle passed with the state change.
            7 -> {
                UiStyleManager.applyFilletFromBundle(buttonView, context, exData)
            }
            // Reloads only the card icon from the stored icon bundle.
            6 -> {
                ImageHelper.loadImageData(context, iconView, iconBundle)
            }
            // Full refresh from the stored cardData, in the same order fillData uses.
            9 -> {
                bindContent()
                updateContent()
            }
        }
    }

    /**
     * Logs the layout bundle only; the layout itself is not changed.
     */
    override fun transformLayout(layoutData: Bundle, baseTemplate: TemplateTypeProvider?) {
        VivoLog.i(TAG, "$cardFlag" + "transformLayout layoutBundle=$layoutData")
    }
}
