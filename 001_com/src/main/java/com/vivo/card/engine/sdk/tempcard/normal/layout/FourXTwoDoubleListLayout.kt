/*
 * Shows up to four stacked DoubleListTextWidget rows in a card, each with a checkbox whose state
 * can cascade to the rows around it. onFinishInflate finds the four rows. transformLayout reads a
 * layout type and one layout bundle per row, and only for type 1 does it size the rows and install
 * the checkbox listeners. fillData stores one data bundle per row and builds a CheckBoxContentBean
 * from each through ControlsHelper, then shows, hides and indents the rows. A pressed checkbox
 * runs changeCheckBoxUpdateData, which rewrites the data and beans of the affected rows and hands
 * all four beans to ControlsHelper.replayListData, so the cascade works from the beans of the
 * latest fillData.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.Keep
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.tempcard.normal.bean.CheckBoxContentBean
import com.vivo.card.engine.sdk.tempcard.normal.helper.ControlsHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.DoubleListTextWidget

/**
 * JvmOverloads generates the shorter constructors, so the two-argument (Context, AttributeSet)
 * form used for XML inflation exists. As a TemplateCallback it receives the flag, state, layout
 * and data calls that drive every other method here.
 */
@Keep
class FourXTwoDoubleListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {
    val TAG = "FourXTwoDoubleListLayout"
    /**
     * Prefix for log messages, set by setFlag. Until then the string templates print it as the
     * text "null".
     */
    private var logFlag: String? = null
    /**
     * The four rows, in top-to-bottom order. They stay null until onFinishInflate, and
     * findViewById also leaves one null if its id is not in the inflated layout; every use goes
     * through a safe call, so a missing row is skipped silently.
     */
    private var firstContent: DoubleListTextWidget? = null
    private var secondContent: DoubleListTextWidget? = null
    private var thirdContent: DoubleListTextWidget? = null
    private var fourthContent: DoubleListTextWidget? = null

    /**
     * Per-row data, replaced on each fillData and again by applyCheckState whenever a checkbox
     * cascade touches that row.
     */
    private var firstContentData: Bundle? = null
    private var secondContentData: Bundle? = null
    private var thirdContentData: Bundle? = null
    private var fourthContentData: Bundle? = null

    /**
     * Bundle.getInt returns 0 for a missing key, so a layout bundle without the type key turns off
     * the type-1 sizing and the checkbox listeners.
     */
    private var mType = 1

    /**
     * Per-row layout bundles. They are stored for every type but applied only when mType is 1.
     */
    private var firstContentLayout: Bundle? = null
    private var secondContentLayout: Bundle? = null
    private var thirdContentLayout: Bundle? = null
    private var fourthContentLayout: Bundle? = null

    private var mDataBundle: Bundle? = null

    /**
     * Beans derived from the row data. Their tag and status fields decide which neighbouring rows
     * a checkbox change reaches, so each one is reassigned together with its data bundle.
     */
    private var firstCheckBoxBean: CheckBoxContentBean? = null
    private var secondCheckBoxBean: CheckBoxContentBean? = null
    private var thirdCheckBoxBean: CheckBoxContentBean? = null
    private var fourthCheckBoxBean: CheckBoxContentBean? = null

    /**
     * Must run before setFlag, transformLayout or fillData, since those methods only act on rows
     * found here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        VivoLog.d(TAG, "FourXTwoDoubleListLayout onFinishInflate")
        firstContent = findViewById(R.id.first_text_double_list_widget)
        secondContent = findViewById(R.id.second_text_double_list_widget)
        thirdContent = findViewById(R.id.third_text_double_list_widget)
        fourthContent = findViewById(R.id.fourth_text_double_list_widget)
    }
    /**
     * Each row gets its own suffix on the shared flag, so a flag "A_" becomes "A_firstContent_"
     * for the first row, keeping the rows' log lines apart.
     */
    override fun setFlag(flag: String) {
        logFlag = flag
        firstContent?.setFlag("${flag}firstContent_")
        secondContent?.setFlag("${flag}secondContent_")
        thirdContent?.setFlag("${flag}thirdContent_")
        fourthContent?.setFlag("${flag}fourthContent_")
    }

    /**
     * Only state flags 1 and 2 are forwarded to the rows; any other value is ignored here.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        if(stateFlag == 1 || stateFlag == 2) {
            firstContent?.stateChange(stateFlag, exData)
            secondContent?.stateChange(stateFlag, exData)
            thirdContent?.stateChange(stateFlag, exData)
            fourthContent?.stateChange(stateFlag, exData)
        }
    }

    /**
     * Applies one layout bundle to each row and, for type 1, fixes each row's height and the first
     * row's top margin. A row whose layout bundle is null keeps its inflated size and gets no
     * listener change from transformLayout itself.
     */
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        mType = layoutBundle.getInt("lv.service.card.infoarea.main.listlayout.layout.type")
        VivoLog.d(TAG, "${logFlag}FourXTwoDoubleListLayout transformLayout mType:  ${mType}")
        firstContentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.listlayout.layout.firstContent")
        secondContentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.listlayout.layout.secondContent")
        thirdContentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.listlayout.layout.thirdContent")
        fourthContentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.listlayout.layout.fourthContent")
         // For any type other than 1, the rows are neither transformed nor resized and no checkbox
         // listeners are set, so pressing a checkbox triggers no cascade.
         if (mType == 1) {
             // The first row gets a top margin; every row gets a fixed height
             firstContentLayout?.let {
                 firstContent?.apply {
                     transformLayout(it, baseTemplate)
                     // Children of a LinearLayout carry LinearLayout.LayoutParams, which extend
                     // MarginLayoutParams, so this cast holds for rows placed directly in this
                     // layout. Assigning layoutParams back makes the view request a new layout.
                     val params = layoutParams as ViewGroup.MarginLayoutParams
                     params.topMargin = ViewPropertyUtils.dpToPxWithContext(this@FourXTwoDoubleListLayout.context, 8f)
                     params.height = ViewPropertyUtils.dpToPxWithContext(this@FourXTwoDoubleListLayout.context, 21.5f)
                     layoutParams = params
                 }
             }
             secondContentLayout?.let {
                 secondContent?.apply {
                     transformLayout(it, baseTemplate)
                     val params = layoutParams as ViewGroup.MarginLayoutParams
                     params.height = ViewPropertyUtils.dpToPxWithContext(this@FourXTwoDoubleListLayout.context, 21.5f)
                     layoutParams = params
                 }
             }
             thirdContentLayout?.let {
                 thirdContent?.apply {
                     transformLayout(it, baseTemplate)
                     val params = layoutParams as ViewGroup.MarginLayoutParams
                     params.height = ViewPropertyUtils.dpToPxWithContext(this@FourXTwoDoubleListLayout.context, 21.5f)
                     layoutParams = params
                 }
             }
             fourthContentLayout?.let {
                 fourthContent?.apply {
                     transformLayout(it, baseTemplate)
                     val params = layoutParams as ViewGroup.MarginLayoutParams
                     params.height = ViewPropertyUtils.dpToPxWithContext(this@FourXTwoDoubleListLayout.context, 21.5f)
                     layoutParams = params
                 }
             }
             // Runs on every type-1 transformLayout call. setOnCheckedChangeListener replaces any
             // earlier listener, so repeated calls never stack handlers.
             initCheckListener()
         }
    }

    private fun initCheckListener() {
        firstContent?.vCheckBoxView?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                changeCheckBoxUpdateData(isChecked, 1)
            }
        }
        secondContent?.vCheckBoxView?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                changeCheckBoxUpdateData(isChecked, 2)
            }
        }
        thirdContent?.vCheckBoxView?.setOnCheckedChangeListener { buttonView, isChecked  ->
            if (buttonView.isPressed) {
                changeCheckBoxUpdateData(isChecked, 3)
            }
        }
        fourthContent?.vCheckBoxView?.setOnCheckedChangeListener { buttonView, isChecked  ->
            if (buttonView.isPressed) {
                changeCheckBoxUpdateData(isChecked, 4)
            }
        }
    }

    /**
     * The order matters. The beans are built first, then each row is filled and shown or hidden,
     * and the indentation is applied last from the new beans.
     */
    override fun fillData(dataBundle: Bundle) {
        VivoLog.i(TAG, "${logFlag}fillData $dataBundle")
        mDataBundle = dataBundle
        firstContentData = dataBundle.getBundle("lv.service.card.infoarea.main.listlayout.data.firstContent")
        secondContentData = dataBundle.getBundle("lv.service.card.infoarea.main.listlayout.data.secondContent")
        thirdContentData = dataBundle.getBundle("lv.service.card.infoarea.main.listlayout.data.thirdContent")
        fourthContentData = dataBundle.getBundle("lv.service.card.infoarea.main.listlayout.data.fourthContent")

        // ControlsHelper is used as a singleton object. getCheckBoxContentBean is also called for
        // rows whose bundle is null, so a bean may be null.
        val controlsHelper = ControlsHelper
        firstCheckBoxBean = controlsHelper.getCheckBoxContentBean(firstContentData)
        secondCheckBoxBean = controlsHelper.getCheckBoxContentBean(secondContentData)
        thirdCheckBoxBean = controlsHelper.getCheckBoxContentBean(thirdContentData)
        fourthCheckBoxBean = controlsHelper.getCheckBoxContentBean(fourthContentData)

        firstContentData?.let {
            firstContent?.visibility = VISIBLE
            firstContent?.fillData(it)
        }
        // A row with no data bundle is hidden, and a later bundle with data shows it again.
        if(firstContentData == null) {
            VivoLog.i(TAG, "${logFlag}fillData firstContentData is null")
            firstContent?.visibility = GONE
        }

        secondContentData?.let {
            secondContent?.visibility = VISIBLE
            secondContent?.fillData(it)
        }
        if(secondContentData == null) {
            VivoLog.i(TAG, "${logFlag}fillData secondContentData is null")
            secondContent?.visibility = GONE
        }

        thirdContentData?.let {
            thirdContent?.visibility = VISIBLE
            thirdContent?.fillData(it)
        }
        if(thirdContentData == null) {
            VivoLog.i(TAG, "${logFlag}fillData thirdContentData is null")
            thirdContent?.visibility = GONE
        }

        fourthContentData?.let {
            fourthContent?.visibility = VISIBLE
            fourthContent?.fillData(it)
        }
        if(fourthContentData == null) {
            VivoLog.i(TAG, "${logFlag}fillData fourthContentData is null")
            fourthContent?.visibility = GONE
        }
        // Indents rows from the beans just rebuilt, so the indentation follows the latest data.
        setLevelMarginStart()
    }

    /**
     * Indents rows 2 to 4 by 20 dp per tag level, converted to pixels by ViewPropertyUtils. For
     * example, level 2 gives 40 dp of start padding. setPadding also sets top, end and bottom
     * padding to 0. The first row is never indented, and a level of 0 leaves that row's current
     * padding unchanged.
     */
    private fun setLevelMarginStart() {
        val controlsHelper = ControlsHelper
        val secondTagLevel = controlsHelper.getTagLevel(secondCheckBoxBean?.tag)
        if (secondTagLevel != 0) {
            secondContent?.setPadding(ViewPropertyUtils.dpToPxWithContext(context, secondTagLevel * 20f), 0, 0, 0)
        }
        val thirdTagLevel = controlsHelper.getTagLevel(thirdCheckBoxBean?.tag)
        if (thirdTagLevel != 0) {
            thirdContent?.setPadding(ViewPropertyUtils.dpToPxWithContext(context, thirdTagLevel * 20f), 0, 0, 0)
        }
        val fourthTagLevel = controlsHelper.getTagLevel(fourthCheckBoxBean?.tag)
        if (fourthTagLevel != 0) {
            fourthContent?.setPadding(ViewPropertyUtils.dpToPxWithContext(context, fourthTagLevel * 20f), 0, 0, 0)
        }
    }

    /**
     * levelNum is the 1-based index of the pressed row. Each step rewrites a row's data with
     * applyCheckState and then rebinds its bean, so later tag and status tests use the updated
     * bean. Checking moves down to later rows. Unchecking moves up to earlier rows whose status is
     * 2. An unknown levelNum still sends the unchanged beans to replayListData.
     */
    private fun changeCheckBoxUpdateData(isCheck: Boolean, levelNum: Int) {
        VivoLog.d(TAG, "isCheck = $isCheck,levelNum = $levelNum")
        val checkBoxBeanList = mutableListOf<CheckBoxContentBean?>()
        val controlsHelper = ControlsHelper
        when(levelNum) {
            // Checking row 1 checks row 2, then row 3, then row 4, as long as each passes
            // shouldShowAtLevel for its level; the chain stops at the first row that fails.
            // Unchecking row 1 changes only row 1.
            1 -> {
                firstContentData = controlsHelper.applyCheckState(firstContentData, isCheck)
                firstCheckBoxBean = controlsHelper.bindCheckBoxToListText(firstContentData, firstContent)
                if(isCheck) {
                    if(controlsHelper.shouldShowAtLevel(secondCheckBoxBean?.tag, 2)) {
                        secondContentData = controlsHelper.applyCheckState(secondContentData, isCheck)
                        secondCheckBoxBean = controlsHelper.bindCheckBoxToListText(secondContentData, secondContent)

                        if(controlsHelper.shouldShowAtLevel(thirdCheckBoxBean?.tag, 3)) {
                            thirdContentData = controlsHelper.applyCheckState(thirdContentData, isCheck)
                            thirdCheckBoxBean = controlsHelper.bindCheckBoxToListText(thirdContentData, thirdContent)
                            if(controlsHelper.shouldShowAtLevel(fourthCheckBoxBean?.tag, 4)) {
                                fourthContentData = controlsHelper.applyCheckState(fourthContentData, isCheck)
                                fourthCheckBoxBean = controlsHelper.bindCheckBoxToListText(fourthContentData, fourthContent)
                            }
                        }
                    }
                }
            }
            // Checking row 2 checks row 3 and then row 4 while each passes isParentChildMatch
            // against the row above it. Unchecking row 2 unchecks row 1 only when row 2's tag is
            // under row 1's tag and row 1's status is 2.
            2 -> {
                secondContentData = controlsHelper.applyCheckState(secondContentData, isCheck)
                secondCheckBoxBean = controlsHelper.bindCheckBoxToListText(secondContentData, secondContent)
                
                if(isCheck) {
                    if(controlsHelper.isParentChildMatch(secondCheckBoxBean?.tag, thirdCheckBoxBean?.tag, 3)) {
                        thirdContentData = controlsHelper.applyCheckState(thirdContentData, isCheck)
                        thirdCheckBoxBean = controlsHelper.bindCheckBoxToListText(thirdContentData, thirdContent)
                        if(controlsHelper.isParentChildMatch(thirdCheckBoxBean?.tag, fourthCheckBoxBean?.tag, 4)) {
                            fourthContentData = controlsHelper.applyCheckState(fourthContentData, isCheck)
                            fourthCheckBoxBean = controlsHelper.bindCheckBoxToListText(fourthContentData, fourthContent)
                        }
                    }
                }
                else {
                    if(controlsHelper.isTagUnderParent(firstCheckBoxBean?.tag, secondCheckBoxBean?.tag)) {
                        if(firstCheckBoxBean?.status == 2) {
                            firstContentData = controlsHelper.applyCheckState(firstContentData, isCheck)
                            firstCheckBoxBean = controlsHelper.bindCheckBoxToListText(firstContentData, firstContent)
                        }
                    }
                }
            }
            // Checking row 3 reaches only row 4, and only through isLevel4ParentChild. Unchecking
            // walks upward. If row 3 sits under row 2 and row 2 has status 2, row 2 is unchecked
            // and row 1 is then tested against row 2. Otherwise row 1 is tested directly against
            // row 3.
            3 -> {
                thirdContentData = controlsHelper.applyCheckState(thirdContentData, isCheck)
                thirdCheckBoxBean = controlsHelper.bindCheckBoxToListText(thirdContentData, thirdContent)

                if(isCheck) {
                    if(controlsHelper.isLevel4ParentChild(thirdCheckBoxBean?.tag, fourthCheckBoxBean?.tag, 4)) {
                        fourthContentData = controlsHelper.applyCheckState(fourthContentData, isCheck)
                        fourthCheckBoxBean = controlsHelper.bindCheckBoxToListText(fourthContentData, fourthContent)
                    }

                }
                else {
                    if(controlsHelper.isTagUnderParent(secondCheckBoxBean?.tag, thirdCheckBoxBean?.tag)
                        && secondCheckBoxBean?.status == 2) {
                        // The literal false equals isCheck in this branch.
                        secondContentData = controlsHelper.applyCheckState(secondContentData, false)
                        secondCheckBoxBean = controlsHelper.bindCheckBoxToListText(secondContentData, secondContent)
                        // Uses the bean just rebound for row 2, not the one from before the
                        // change.
                        if(controlsHelper.isTagUnderParent(firstCheckBoxBean?.tag,  secondCheckBoxBean?.tag)) {
                            if(firstCheckBoxBean?.status == 2) {
                                firstContentData = controlsHelper.applyCheckState(firstContentData, isCheck)
                                firstCheckBoxBean = controlsHelper.bindCheckBoxToListText(firstContentData, firstContent)
                            }
                        }
                    }
                    else {
                        if(controlsHelper.isTagUnderParent(firstCheckBoxBean?.tag, thirdCheckBoxBean?.tag)) {
                            if(firstCheckBoxBean?.status == 2) {
                                firstContentData = controlsHelper.applyCheckState(firstContentData, isCheck)
                                firstCheckBoxBean = controlsHelper.bindCheckBoxToListText(firstContentData, firstContent)
                            }
                        }
                    }
                }
            }
            // Checking row 4 affects no other row. Unchecking looks for the nearest parent among
            // rows 3, 2 and 1 with status 2 and unchecks upward from there. For example, a row 4
            // under row 2 but not under row 3 skips row 3, unchecks row 2 if its status is 2, and
            // then tests row 1 against row 2.
            4 -> {
                fourthContentData = controlsHelper.applyCheckState(fourthContentData, isCheck)
                fourthCheckBoxBean = controlsHelper.bindCheckBoxToListText(fourthContentData, fourthContent)

                if(!isCheck) {
                    if(controlsHelper.isTagUnderParent(thirdCheckBoxBean?.tag, fourthCheckBoxBean?.tag)
                        && thirdCheckBoxBean?.status == 2) {
                        thirdContentData = controlsHelper.applyCheckState(thirdContentData, isCheck)
                        thirdCheckBoxBean = controlsHelper.bindCheckBoxToListText(thirdContentData, thirdContent)
                        if(controlsHelper.isTagUnderParent(secondCheckBoxBean?.tag, thirdCheckBoxBean?.tag)) {
                            if(secondCheckBoxBean?.status == 2) {
                                secondContentData = controlsHelper.applyCheckState(secondContentData, isCheck)
                                secondCheckBoxBean = controlsHelper.bindCheckBoxToListText(secondContentData, secondContent)
                                if(controlsHelper.isTagUnderParent(firstCheckBoxBean?.tag, secondCheckBoxBean?.tag)) {
                                    if(firstCheckBoxBean?.status == 2) {
                                        firstContentData = controlsHelper.applyCheckState(firstContentData, isCheck)
                                        firstCheckBoxBean = controlsHelper.bindCheckBoxToListText(firstContentData, firstContent)
                                    }
                                }
                            }
                        }
                    }
                    else {
                        if(controlsHelper.isTagUnderParent(secondCheckBoxBean?.tag, fourthCheckBoxBean?.tag)
                            && secondCheckBoxBean?.status == 2) {
                            secondContentData = controlsHelper.applyCheckState(secondContentData, isCheck)
                            secondCheckBoxBean = controlsHelper.bindCheckBoxToListText(secondContentData, secondContent)
                            if(controlsHelper.isTagUnderParent(firstCheckBoxBean?.tag, secondCheckBoxBean?.tag)) {
                                if(firstCheckBoxBean?.status == 2) {
                                    firstContentData = controlsHelper.applyCheckState(firstContentData, isCheck)
                                    firstCheckBoxBean = controlsHelper.bindCheckBoxToListText(firstContentData, firstContent)
                                }
                            }
                        }
                        else {
                            // Reached when neither row 3 nor row 2 both holds row 4 and has status
                            // 2, so row 1 is compared with row 4 directly.
                            if(controlsHelper.isTagUnderParent(firstCheckBoxBean?.tag, fourthCheckBoxBean?.tag)) {
                                if(firstCheckBoxBean?.status == 2) {
                                    firstContentData = controlsHelper.applyCheckState(firstContentData, isCheck)
                                    firstCheckBoxBean = controlsHelper.bindCheckBoxToListText(firstContentData, firstContent)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The list always holds four entries in row order, including null beans, so list positions
        // line up with rows 1 to 4.
        checkBoxBeanList.add(firstCheckBoxBean)
        checkBoxBeanList.add(secondCheckBoxBean)
        checkBoxBeanList.add(thirdCheckBoxBean)
        checkBoxBeanList.add(fourthCheckBoxBean)
        // Receives every bean after the cascade, together with this layout, whether or not the
        // rows changed.
        controlsHelper.replayListData(checkBoxBeanList, this)
    }
}
