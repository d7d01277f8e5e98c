/*
 * Renders a card of up to four columns, each holding a main text above a description text, from
 * data passed in a Bundle. onFinishInflate caches the child views. fillData stores the day and
 * night text lists, narrows column widths by column count, draws the texts through updateContent,
 * then applies fonts and a click jump. updateContent shows as many column areas as there are day
 * main entries and picks one of three text sources: recolored spans when color mode and vibrancy
 * are both on, the night lists in night mode, otherwise the day lists. stateChange reruns
 * updateContent on the stored lists, so those lists are the state shared between fillData and
 * later redraws.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.Keep
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.text.applyTextViewVibrancy
import app.text.recolorTextViewSpans
import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.TypefaceHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.base.WidgetCustomTextView
import com.vivo.framework.themeicon.ThemeIconManager

/**
 * 4列*2行子卡
 */
@Keep
class FourXTwoMulticolSubLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {

    /**
     * Prefix put in front of every log message. Until setFlag runs it is null, and the string
     * templates then print the text "null".
     */
    private var logFlag: String? = null
    private val TAG: String = "4*2MulticolSubLayout"
    private val MAX_COLUMNS: Int = 4

    /**
     * The area and text view fields are looked up once in onFinishInflate. Every use goes through
     * ?., so a view whose id is absent from the inflated layout is skipped rather than throwing.
     */
    private var mFirstArea: LinearLayout? = null
    private var mFirstMain: WidgetCustomTextView? = null
    private var mFirstDesc: WidgetCustomTextView? = null

    private var mSecondArea: LinearLayout? = null
    private var mSecondMain: WidgetCustomTextView? = null
    private var mSecondDesc: WidgetCustomTextView? = null

    private var mThirdArea: LinearLayout? = null
    private var mThirdMain: WidgetCustomTextView? = null
    private var mThirdDesc: WidgetCustomTextView? = null

    private var mForthArea: LinearLayout? = null
    private var mForthMain: WidgetCustomTextView? = null
    private var mForthDesc: WidgetCustomTextView? = null

    /**
     * Dividers are only recolored here, never shown or hidden. Divider N is painted once column
     * N+1 is shown and its main texts pass their size guard.
     */
    private var mDivider1: View? = null
    private var mDivider2: View? = null
    private var mDivider3: View? = null

    /**
     * Index i of each list feeds column i. The night lists parallel the day lists. All four are
     * set only by fillData and are read again by every updateContent call.
     */
    private var mMainContents: ArrayList<CharSequence>? = null
    private var mMainContentsNight: ArrayList<CharSequence>? = null
    private var mDescContents: ArrayList<CharSequence>? = null
    private var mDescContentsNight: ArrayList<CharSequence>? = null

    /**
     * Must run before fillData. Otherwise every cached view is still null and all text, width and
     * font writes are silently skipped.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mFirstArea = findViewById(R.id.multicol_sublayout_first)
        mFirstMain = findViewById(R.id.multicol_sublayout_first_main)
        mFirstDesc = findViewById(R.id.multicol_sublayout_first_desc)

        mSecondArea = findViewById(R.id.multicol_sublayout_second)
        mSecondMain = findViewById(R.id.multicol_sublayout_second_main)
        mSecondDesc = findViewById(R.id.multicol_sublayout_second_desc)

        mDivider1 = findViewById(R.id.divider1)

        mThirdArea = findViewById(R.id.multicol_sublayout_third)
        mThirdMain = findViewById(R.id.multicol_sublayout_third_main)
        mThirdDesc = findViewById(R.id.multicol_sublayout_third_desc)

        mDivider2 = findViewById(R.id.divider2)

        mForthArea = findViewById(R.id.multicol_sublayout_forth)
        mForthMain = findViewById(R.id.multicol_sublayout_forth_main)
        mForthDesc = findViewById(R.id.multicol_sublayout_forth_desc)

        mDivider3 = findViewById(R.id.divider3)
    }

    /**
     * Stored only for log prefixes. It has no effect on layout or data.
     */
    override fun setFlag(flag: String) {
        logFlag = flag
    }

    /**
     * Leaves the view tree unchanged. The column count and widths come only from the data given to
     * fillData.
     */
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
    }

    /**
     * Redraws from the stored lists without needing new data, so a mode change can switch between
     * the day, night and recolored texts.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        // These state changes need the texts reapplied
        when (stateFlag) {
            // Any other flag value falls through and changes nothing.
            1, 2, 5 -> {
                updateContent()
            }
        }
    }

    /**
     * Reads lists from the Bundle and stores them, sets widths by column count, renders, then
     * applies fonts and the click handler. Calling it again replaces the stored lists.
     */
    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, "${logFlag}fillData dataBundle=$dataBundle")
        // Bundle returns null for a missing key. mainSize is then null, falls to the else branch
        // below, and no width is changed.
        mMainContents = dataBundle.getCharSequenceArrayList("lv.service.card.helparea.multicol.data.mainContentList")
        val mainSize = mMainContents?.size
        when (mainSize) {
            // maxWidth limits are never reset. A later call with 0 or 1 columns keeps any limits
            // set by an earlier call with more columns.
            0, 1 -> {
                // One or no column keeps the default widths
            }
            // With two columns each gets the same cap of 130 dp, converted to pixels for this
            // context before being set as maxWidth.
            2 -> {
                mFirstMain?.maxWidth = ViewPropertyUtils.dpToPxWithContext(context, 130f)
                mFirstDesc?.maxWidth = ViewPropertyUtils.dpToPxWithContext(context, 130f)
                mSecondMain?.maxWidth = ViewPropertyUtils.dpToPxWithContext(context, 130f)
                mSecondDesc?.maxWidth = ViewPropertyUtils.dpToPxWithContext(context, 130f)
            }
            // Three columns get decreasing caps: 100 dp, 80 dp and 50 dp for the first, second and
            // third columns.
            3 -> {
                mFirstMain?.maxWidth = ViewPropertyUtils.dpToPxWithContext(context, 100f)
                mFirstDesc?.maxWidth = ViewPropertyUtils.dpToPxWithContext(context, 100f)
                mSecondMain?.maxWidth = ViewPropertyUtils.dpToPxWithContext(context, 80f)
                mSecondDesc?.maxWidth = ViewPropertyUtils.dpToPxWithContext(context, 80f)
                mThirdMain?.maxWidth = ViewPropertyUtils.dpToPxWithContext(context, 50f)
                mThirdDesc?.maxWidth = ViewPropertyUtils.dpToPxWithContext(context, 50f)
            }
            // Four columns reuse the three-column caps. The fourth column's views get no cap here
            // and keep whatever maxWidth they already had.
            4 -> {
                mFirstMain?.maxWidth = ViewPropertyUtils.dpToPxWithContext(context, 100f)
                mFirstDesc?.maxWidth = ViewPropertyUtils.dpToPxWithContext(context, 100f)
                mSecondMain?.maxWidth = ViewPropertyUtils.dpToPxWithContext(context, 80f)
                mSecondDesc?.maxWidth = ViewPropertyUtils.dpToPxWithContext(context, 80f)
                mThirdMain?.maxWidth = ViewPropertyUtils.dpToPxWithContext(context, 50f)
                mThirdDesc?.maxWidth = ViewPropertyUtils.dpToPxWithContext(context, 50f)
            }
            else -> {
                // Reached for a null list or more than four entries; only logs.
                VivoLog.e(TAG, "${logFlag}fillData error $mainSize")
            }
        }

        // The night list is read even when night mode is off, so a later stateChange can switch to
        // it without new data.
        mMainContentsNight = dataBundle.getCharSequenceArrayList("lv.service.card.helparea.multicol.data.mainContentList.night")
        val mainFamilyNames = dataBundle.getStringArrayList("lv.service.card.helparea.multicol.data.mainContentList.familyName")

        // Description lists are not checked against the main list's length. updateContent guards
        // each list on its own.
        mDescContents = dataBundle.getCharSequenceArrayList("lv.service.card.helparea.multicol.data.descContentList")
        mDescContentsNight = dataBundle.getCharSequenceArrayList("lv.service.card.helparea.multicol.data.descContentList.night")

        val descFamilyNames = dataBundle.getStringArrayList("lv.service.card.helparea.multicol.data.descContentList.familyName")

        VivoLog.d(TAG, "${logFlag}fillData mainContents=$mMainContents, descContents=$mDescContents")

        // Texts are drawn before fonts are set. Fonts stay on the views, and the stateChange
        // redraw does not set them again.
        updateContent()
        // Font names map by index onto columns. For example, a list of two names sets the first
        // and second main texts and leaves the third and fourth unchanged; names beyond four are
        // ignored.
        if (mainFamilyNames != null && mainFamilyNames.size >= 1) {
            TypefaceHelper.applyFontFamily(mainFamilyNames.get(0), mFirstMain)
        }

        if (mainFamilyNames != null && mainFamilyNames.size >= 2) {
            TypefaceHelper.applyFontFamily(mainFamilyNames.get(1), mSecondMain)
        }

        if (mainFamilyNames != null && mainFamilyNames.size >= 3) {
            TypefaceHelper.applyFontFamily(mainFamilyNames.get(2), mThirdMain)
        }

        if (mainFamilyNames != null && mainFamilyNames.size >= 4) {
            TypefaceHelper.applyFontFamily(mainFamilyNames.get(3), mForthMain)
        }

        // Description fonts follow the same index rule, independent of how many main fonts were
        // given.
        if (descFamilyNames != null && descFamilyNames.size >= 1) {
            TypefaceHelper.applyFontFamily(descFamilyNames.get(0), mFirstDesc)
        }

        if (descFamilyNames != null && descFamilyNames.size >= 2) {
            TypefaceHelper.applyFontFamily(descFamilyNames.get(1), mSecondDesc)
        }

        if (descFamilyNames != null && descFamilyNames.size >= 3) {
            TypefaceHelper.applyFontFamily(descFamilyNames.get(2), mThirdDesc)
        }

        if (descFamilyNames != null && descFamilyNames.size >= 4) {
            TypefaceHelper.applyFontFamily(descFamilyNames.get(3), mForthDesc)
        }


        // The listener covers the whole card, not a single column.
        val clickData: Bundle? = dataBundle.getBundle("lv.service.card.clickData")

        if (clickData != null) {
            this.setOnClickListener {
                VivoLog.d(TAG, "${logFlag}clicked")
                // it is this layout, the view that received the click. The captured clickData
                // bundle is the one from this fillData call.
                JumpHelper.handleJump(context, clickData, it)
            }
        } else {
            // No listener is removed here, so one set by an earlier fillData call stays active.
            VivoLog.e(TAG, logFlag + "fillData no click data")
        }
    }

    /**
     * Shows one area per day main entry, hides the rest, and sets texts and divider colors for the
     * current mode. It is called from fillData and from stateChange.
     */
    fun updateContent() {
        val mainSize = mMainContents?.size
        // Recolored spans need both the color mode check and the vibrancy environment flag. In
        // every branch below this flag is tested before night mode, so it takes precedence.
        val vibrancyEnabled = StateChangedObserver.getInstance().checkColorMode() && EnvironmentHolder.isVibrancyEnabled
        // Night mode comes from the real night state when the vibrancy environment is off, and
        // from the observer's night flag when it is on. Example: environment on, color mode off
        // and night flag true give the night lists drawn through applyTextViewVibrancy.
        val isNightMode =
            if (!EnvironmentHolder.isVibrancyEnabled) {
                StateChangedObserver.getInstance().isRealNightMode
            } else {
                StateChangedObserver.getInstance().isNightMode
            }

        // Logged at error level on every redraw, not only on failure.
        VivoLog.e(TAG, "${logFlag}updateContent length=$mainSize, isNightMode=$isNightMode")
        // The column count always comes from the day main list, even when night texts are drawn. A
        // night list with more entries only has its first mainSize entries used.
        when (mainSize) {
            // Texts and divider colors are left untouched when everything is hidden.
            0 -> {
                mFirstArea?.visibility = GONE
                mSecondArea?.visibility = GONE
                mThirdArea?.visibility = GONE
                mForthArea?.visibility = GONE
            }
            // One column: only the first area is shown and no divider is recolored.
            1 -> {

                mFirstArea?.visibility = VISIBLE
                if (vibrancyEnabled) {
                    // Each text is guarded by the size of the list actually used. If that list is
                    // null or too short, the view keeps its previous text.
                    if (mMainContents != null && mMainContents!!.size >= 1) {
                        // Vibrancy sets the returned sequence as text. The other two modes hand
                        // the text view and content to applyTextViewVibrancy instead.
                        mFirstMain?.text = recolorTextViewSpans(mFirstMain, mMainContents!![0])
                    }
                } else if (isNightMode) {
                    if (mMainContentsNight != null && mMainContentsNight!!.size >= 1) {
                        applyTextViewVibrancy(mFirstMain, "", mMainContentsNight!![0])
                    }
                } else {
                    if (mMainContents != null && mMainContents!!.size >= 1) {
                        applyTextViewVibrancy(mFirstMain, "", mMainContents!![0])
                    }
                }

                // Description texts choose their source with the same two flags but pass or fail
                // their own size guard, independent of the main texts.
                if (vibrancyEnabled) {
                    if (mDescContents != null && mDescContents!!.size >= 1) {
                        mFirstDesc?.text =
                            recolorTextViewSpans(mFirstDesc, mDescContents!![0])
                    }
                } else if (isNightMode) {
                    if (mDescContentsNight != null && mDescContentsNight!!.size >= 1) {
                        applyTextViewVibrancy(mFirstDesc, "", mDescContentsNight!![0])
                    }
                } else {
                    if (mDescContents != null && mDescContents!!.size >= 1) {
                        applyTextViewVibrancy(mFirstDesc, "", mDescContents!![0])
                    }
                }

                mSecondArea?.visibility = GONE
                mThirdArea?.visibility = GONE
                mForthArea?.visibility = GONE
            }
            // Two columns: the first two areas are shown and divider1 is colored along with the
            // main texts.
            2 -> {
                mFirstArea?.visibility = VISIBLE
                mSecondArea?.visibility = VISIBLE

                if (vibrancyEnabled) {
                    // Example: with two day main entries but a night main list of size 1 in night
                    // mode, the night guard fails. Both main texts and divider1 then keep their
                    // previous content and color.
                    if (mMainContents != null && mMainContents!!.size >= 2) {
                        mFirstMain?.text = recolorTextViewSpans(mFirstMain, mMainContents!![0])
                        mSecondMain?.text = recolorTextViewSpans(mSecondMain, mMainContents!![1])
                        // Divider color follows the mode: the theme icon foreground color with
                        // vibrancy, white at night, black by day.
                        mDivider1?.setBackgroundColor(ThemeIconManager.getInstance().iconForeColor)
                    }
                } else if (isNightMode) {
                    if (mMainContentsNight != null && mMainContentsNight!!.size >= 2) {
                        applyTextViewVibrancy(mFirstMain, "", mMainContentsNight!![0])
                        applyTextViewVibrancy(mSecondMain, "", mMainContentsNight!![1])
                        mDivider1?.setBackgroundColor(Color.WHITE)
                    }
                } else {
                    if (mMainContents != null && mMainContents!!.size >= 2) {
                        applyTextViewVibrancy(mFirstMain, "", mMainContents!![0])
                        applyTextViewVibrancy(mSecondMain, "", mMainContents!![1])
                        mDivider1?.setBackgroundColor(Color.BLACK)
                    }
                }

                // Description guards require the same count as the column count. For instance, two
                // columns with a one-entry description list leave both description texts
                // unchanged.
                if (vibrancyEnabled) {

                    if (mDescContents != null && mDescContents!!.size >= 2) {
                        mFirstDesc?.text =
                            recolorTextViewSpans(mFirstDesc, mDescContents!![0])

                        mSecondDesc?.text =
                            recolorTextViewSpans(mSecondDesc, mDescContents!![1])
                    }
                } else if (isNightMode) {
                    if (mDescContentsNight != null && mDescContentsNight!!.size >= 2) {
                        applyTextViewVibrancy(mFirstDesc, "", mDescContentsNight!![0])
                        applyTextViewVibrancy(mSecondDesc, "", mDescContentsNight!![1])
                    }
                } else {
                    if (mDescContents != null && mDescContents!!.size >= 2) {
                        applyTextViewVibrancy(mFirstDesc, "", mDescContents!![0])
                        applyTextViewVibrancy(mSecondDesc, "", mDescContents!![1])
                    }
                }

                // Columns past the count are hidden but keep their old texts, which reappear if a
                // later redraw shows them without a passing guard.
                mThirdArea?.visibility = GONE
                mForthArea?.visibility = GONE
            }
            // Three columns: the first three areas are shown and divider1 and divider2 share one
            // color.
            3 -> {
                mFirstArea?.visibility = VISIBLE
                mSecondArea?.visibility = VISIBLE
                mThirdArea?.visibility = VISIBLE

                if (vibrancyEnabled) {
                    // A list needs at least three entries here. A longer list only supplies its
                    // first three.
                    if (mMainContents != null && mMainContents!!.size >= 3) {
                        mFirstMain?.text = recolorTextViewSpans(mFirstMain, mMainContents!![0])
                        mSecondMain?.text = recolorTextViewSpans(mSecondMain, mMainContents!![1])
                        mThirdMain?.text = recolorTextViewSpans(mThirdMain, mMainContents!![2])
                        mDivider1?.setBackgroundColor(ThemeIconManager.getInstance().iconForeColor)
                        mDivider2?.setBackgroundColor(ThemeIconManager.getInstance().iconForeColor)
                    }
                } else if (isNightMode) {
                    if (mMainContentsNight != null && mMainContentsNight!!.size >= 3) {
                        applyTextViewVibrancy(mFirstMain, "", mMainContentsNight!![0])
                        applyTextViewVibrancy(mSecondMain, "", mMainContentsNight!![1])
                        applyTextViewVibrancy(mThirdMain, "", mMainContentsNight!![2])
                        mDivider1?.setBackgroundColor(Color.WHITE)
                        mDivider2?.setBackgroundColor(Color.WHITE)
                    }
                } else {
                    if (mMainContents != null && mMainContents!!.size >= 3) {
                        applyTextViewVibrancy(mFirstMain, "", mMainContents!![0])
                        applyTextViewVibrancy(mSecondMain, "", mMainContents!![1])
                        applyTextViewVibrancy(mThirdMain, "", mMainContents!![2])
                        mDivider1?.setBackgroundColor(Color.BLACK)
                        mDivider2?.setBackgroundColor(Color.BLACK)
                    }
                }

                // Three description texts are set together, or none are if the chosen list has
                // fewer than three entries.
                if (vibrancyEnabled) {
                    if (mDescContents != null && mDescContents!!.size >= 3) {
                        mFirstDesc?.text =
                            recolorTextViewSpans(mFirstDesc, mDescContents!![0])

                        mSecondDesc?.text =
                            recolorTextViewSpans(mSecondDesc, mDescContents!![1])

                        mThirdDesc?.text =
                            recolorTextViewSpans(mThirdDesc, mDescContents!![2])
                    }
                } else if (isNightMode) {
                    if (mDescContentsNight != null && mDescContentsNight!!.size >= 3) {
                        applyTextViewVibrancy(mFirstDesc, "", mDescContentsNight!![0])
                        applyTextViewVibrancy(mSecondDesc, "", mDescContentsNight!![1])
                        applyTextViewVibrancy(mThirdDesc, "", mDescContentsNight!![2])
                    }
                } else {
                    if (mDescContents != null && mDescContents!!.size >= 3) {
                        applyTextViewVibrancy(mFirstDesc, "", mDescContents!![0])
                        applyTextViewVibrancy(mSecondDesc, "", mDescContents!![1])
                        applyTextViewVibrancy(mThirdDesc, "", mDescContents!![2])
                    }
                }

                // Only the fourth area is hidden for three columns.
                mForthArea?.visibility = GONE
            }
            // Four columns hide nothing. Every area is shown.
            4 -> {
                mFirstArea?.visibility = VISIBLE
                mSecondArea?.visibility = VISIBLE
                mThirdArea?.visibility = VISIBLE
                mForthArea?.visibility = VISIBLE
                // All four main texts and all three dividers are set in one guarded block, so a
                // list shorter than four changes none of them.
                if (vibrancyEnabled) {
                    if (mMainContents != null && mMainContents!!.size >= 4) {
                        mFirstMain?.text = recolorTextViewSpans(mFirstMain, mMainContents!![0])

                        mSecondMain?.text = recolorTextViewSpans(mSecondMain, mMainContents!![1])

                        mThirdMain?.text = recolorTextViewSpans(mThirdMain, mMainContents!![2])

                        mForthMain?.text = recolorTextViewSpans(mForthMain, mMainContents!![3])
                        mDivider1?.setBackgroundColor(ThemeIconManager.getInstance().iconForeColor)
                        mDivider2?.setBackgroundColor(ThemeIconManager.getInstance().iconForeColor)
                        mDivider3?.setBackgroundColor(ThemeIconManager.getInstance().iconForeColor)
                    }
                } else if (isNightMode) {
                    if (mMainContentsNight != null && mMainContentsNight!!.size >= 4) {
                        applyTextViewVibrancy(mFirstMain, "", mMainContentsNight!![0])
                        applyTextViewVibrancy(mSecondMain, "", mMainContentsNight!![1])
                        applyTextViewVibrancy(mThirdMain, "", mMainContentsNight!![2])
                        applyTextViewVibrancy(mForthMain, "", mMainContentsNight!![3])
                        mDivider1?.setBackgroundColor(Color.WHITE)
                        mDivider2?.setBackgroundColor(Color.WHITE)
                        mDivider3?.setBackgroundColor(Color.WHITE)
                    }
                } else {
                    if (mMainContents != null && mMainContents!!.size >= 4) {
                        applyTextViewVibrancy(mFirstMain, "", mMainContents!![0])
                        applyTextViewVibrancy(mSecondMain, "", mMainContents!![1])
                        applyTextViewVibrancy(mThirdMain, "", mMainContents!![2])
                        applyTextViewVibrancy(mForthMain, "", mMainContents!![3])
                        mDivider1?.setBackgroundColor(Color.BLACK)
                        mDivider2?.setBackgroundColor(Color.BLACK)
                        mDivider3?.setBackgroundColor(Color.BLACK)
                    }
                }

                // The four description texts follow the same all-or-nothing guard on the chosen
                // description list.
                if (vibrancyEnabled) {
                    if (mDescContents != null && mDescContents!!.size >= 4) {
                        mFirstDesc?.text =
                            recolorTextViewSpans(mFirstDesc, mDescContents!![0])

                        mSecondDesc?.text =
                            recolorTextViewSpans(mSecondDesc, mDescContents!![1])

                        mThirdDesc?.text =
                            recolorTextViewSpans(mThirdDesc, mDescContents!![2])

                        mForthDesc?.text =
                            recolorTextViewSpans(mForthDesc, mDescContents!![3])
                    }
                } else if (isNightMode) {
                    if (mDescContentsNight != null && mDescContentsNight!!.size >= 4) {
                        applyTextViewVibrancy(mFirstDesc, "", mDescContentsNight!![0])
                        applyTextViewVibrancy(mSecondDesc, "", mDescContentsNight!![1])
                        applyTextViewVibrancy(mThirdDesc, "", mDescContentsNight!![2])
                        applyTextViewVibrancy(mForthDesc, "", mDescContentsNight!![3])
                    }
                } else {
                    if (mDescContents != null && mDescContents!!.size >= 4) {
                        applyTextViewVibrancy(mFirstDesc, "", mDescContents!![0])
                        applyTextViewVibrancy(mSecondDesc, "", mDescContents!![1])
                        applyTextViewVibrancy(mThirdDesc, "", mDescContents!![2])
                        applyTextViewVibrancy(mForthDesc, "", mDescContents!![3])
                    }
                }
            }
            else -> {
                // Reached for a null main list or more than four entries. No visibility, text or
                // color changes, so the previous display stays as it was.
                VivoLog.e(TAG, "${logFlag}fillData error $mainSize")
            }
        }
    }
}
