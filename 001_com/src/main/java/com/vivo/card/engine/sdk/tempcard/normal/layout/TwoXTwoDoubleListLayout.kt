/*
 * Renders up to four checkbox rows in a 2×2 list and pushes checked state from a tapped row down
 * to the rows beneath it. The host calls the TemplateCallback methods. onFinishInflate binds the
 * four row widgets. setFlag and transformLayout pass prefixes and styles to them, and fillData
 * passes row content and indents rows by their tag level. Each row's content bundle and the bean
 * derived from it are kept in paired fields. updateCheckBoxes rewrites both when a row is tapped,
 * and its downward checks read the tags of the rewritten beans.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.tempcard.normal.bean.CheckBoxContentBean
import com.vivo.card.engine.sdk.tempcard.normal.helper.ControlsHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.DoubleListTextWidget

/**
 * 2*2布局的多选控件
 */
class TwoXTwoDoubleListLayout : LinearLayout, TemplateCallback {

    /**
     * Log tag; every log line in this class also prefixes it with flag.
     */
    val TAG = "TwoXTwoDoubleListLayout"

    /**
     * Row widgets stay null until onFinishInflate looks them up. Every use goes through ?., so
     * earlier calls skip the rows.
     */
    private var firstWidget: DoubleListTextWidget? = null
    private var secondWidget: DoubleListTextWidget? = null
    private var thirdWidget: DoubleListTextWidget? = null
    private var fourthWidget: DoubleListTextWidget? = null
    /**
     * Layout bundles are stored by transformLayout and read only within that call.
     */
    private var firstLayoutBundle: Bundle? = null
    private var secondLayoutBundle: Bundle? = null
    private var thirdLayoutBundle: Bundle? = null
    private var fourthLayoutBundle: Bundle? = null
    /**
     * Content bundles come from fillData and are replaced by applyCheckState results whenever a
     * row is tapped, so they hold the latest checked state.
     */
    private var firstContentBundle: Bundle? = null
    private var secondContentBundle: Bundle? = null
    private var thirdContentBundle: Bundle? = null
    private var fourthContentBundle: Bundle? = null
    /**
     * Beans are rebuilt whenever their bundle changes. Their tag drives the indentation in
     * updateMargins and the downward checks in updateCheckBoxes.
     */
    private var firstContentBean: CheckBoxContentBean? = null
    private var secondContentBean: CheckBoxContentBean? = null
    private var thirdContentBean: CheckBoxContentBean? = null
    private var fourthContentBean: CheckBoxContentBean? = null
    /**
     * Starts at 1, but transformLayout overwrites it. Bundle.getInt returns 0 for a missing key,
     * which skips the styling branch.
     */
    private var layoutType: Int = 1
    /**
     * Stays null until setFlag is called, so string templates log it as "null" until then.
     */
    private var flag: String? = null // 双列双行标记

    /**
     * Two-argument form used when the view is inflated from XML; it passes zero style attribute
     * and resource.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * 提供数据
     *
     * @param dataBundle
     */
    override fun fillData(dataBundle: Bundle) {
        // The first four lines pull the four optional content bundles. Beans are derived before
        // any widget is filled, so updateMargins at the end reads tags from this same data.
        VivoLog.i(TAG, "$flag" + "fillData " + dataBundle)
        // 包含数据
        firstContentBundle = dataBundle.getBundle("lv.service.card.infoarea.main.listlayout.data.firstContent")
        secondContentBundle = dataBundle.getBundle("lv.service.card.infoarea.main.listlayout.data.secondContent")
        thirdContentBundle = dataBundle.getBundle("lv.service.card.infoarea.main.listlayout.data.thirdContent")
        fourthContentBundle = dataBundle.getBundle("lv.service.card.infoarea.main.listlayout.data.fourthContent")

        firstContentBean = ControlsHelper.getCheckBoxContentBean(firstContentBundle)
        secondContentBean = ControlsHelper.getCheckBoxContentBean(secondContentBundle)
        thirdContentBean = ControlsHelper.getCheckBoxContentBean(thirdContentBundle)
        fourthContentBean = ControlsHelper.getCheckBoxContentBean(fourthContentBundle)

        firstContentBundle?.let {
            firstWidget?.visibility = View.VISIBLE
            firstWidget?.fillData(it)
        }
        // A missing content bundle hides the widget, and a later bundle with data shows it again.
        if (firstContentBundle == null) {
            VivoLog.i(TAG, "$flag" + "fillData firstContentData is null")
            firstWidget?.visibility = View.GONE
        }
        secondContentBundle?.let {
            secondWidget?.visibility = View.VISIBLE
            secondWidget?.fillData(it)
        }
        if (secondContentBundle == null) {
            VivoLog.i(TAG, "$flag" + "fillData secondContentData is null")
            secondWidget?.visibility = View.GONE
        }
        thirdContentBundle?.let {
            thirdWidget?.visibility = View.VISIBLE
            thirdWidget?.fillData(it)
        }
        if (thirdContentBundle == null) {
            VivoLog.i(TAG, "$flag" + "fillData thirdContentData is null")
            thirdWidget?.visibility = View.GONE
        }
        fourthContentBundle?.let {
            fourthWidget?.visibility = View.VISIBLE
            fourthWidget?.fillData(it)
        }
        if (fourthContentBundle == null) {
            VivoLog.i(TAG, "$flag" + "fillData fourthContentData is null")
            fourthWidget?.visibility = View.GONE
        }
        // Runs after all rows are filled because each row's indentation depends on the tag in its
        // freshly built bean.
        updateMargins()
    }

    /**
     * 根据层级动态设置 marginStart
     */
    fun updateMargins() {
        // 更新 second
        val secondLevel = ControlsHelper.getTagLevel(secondContentBean?.tag)
        // Only nonzero levels change the margin; the first row is never indented. With level 0 the
        // margin from an earlier fillData stays. Example: level 2 gives 2 × 20 = 40dp, converted
        // to pixels.
        if (secondLevel != 0) {
            (secondWidget?.layoutParams as MarginLayoutParams).apply {
                marginStart = ViewPropertyUtils.dpToPxWithContext(context, secondLevel * 20f)
            }.let {
                // The params are assigned back so the change reaches the view.
                secondWidget?.layoutParams = it
            }
        }

        // 更新 third
        val thirdLevel = ControlsHelper.getTagLevel(thirdContentBean?.tag)
        // Same rule as the second row: 20dp per level, applied only when the level is nonzero.
        if (thirdLevel != 0) {
            (thirdWidget?.layoutParams as MarginLayoutParams).apply {
                marginStart = ViewPropertyUtils.dpToPxWithContext(context, thirdLevel * 20f)
            }.let {
                thirdWidget?.layoutParams = it
            }
        }

        // 更新 fourth
        val fourthLevel = ControlsHelper.getTagLevel(fourthContentBean?.tag)
        // Same rule for the fourth row; level 3 would give 60dp.
        if (fourthLevel != 0) {
            (fourthWidget?.layoutParams as MarginLayoutParams).apply {
                marginStart = ViewPropertyUtils.dpToPxWithContext(context, fourthLevel * 20f)
            }.let {
                fourthWidget?.layoutParams = it
            }
        }
    }

    /**
     * 隐藏第二行文本
     */
    fun hideSecondTexts() {
        // Called only from the type 1 branch of transformLayout, so every row shows a single line
        // of text in that layout.
        firstWidget?.secondText?.visibility = View.GONE
        secondWidget?.secondText?.visibility = View.GONE
        thirdWidget?.secondText?.visibility = View.GONE
        fourthWidget?.secondText?.visibility = View.GONE
    }

    /**
     * Looks up the row widgets by their layout IDs once the children exist. setFlag, fillData and
     * transformLayout calls made before this reach no row.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        firstWidget = findViewById(R.id.first_text_double_list_widget)
        secondWidget = findViewById(R.id.second_text_double_list_widget)
        thirdWidget = findViewById(R.id.third_text_double_list_widget)
        fourthWidget = findViewById(R.id.fourth_text_double_list_widget)
    }

    /**
     * 提供标识
     *
     * @param flag
     */
    override fun setFlag(flag: String) {
        // Each row gets a prefix made from this flag plus its position; for example "card_"
        // becomes "card_thirdContent_" for the third row.
        this.flag = flag
        firstWidget?.setFlag((flag + "firstContent_"))
        secondWidget?.setFlag((flag + "secondContent_"))
        thirdWidget?.setFlag((flag + "thirdContent_"))
        fourthWidget?.setFlag((flag + "fourthContent_"))
    }

    /**
     * 下发状态
     *
     * @param stateFlag
     * @param exData
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        // Only state codes 1 and 2 are forwarded to the rows; any other code is ignored here.
        if (stateFlag == 1 || stateFlag == 2) {
            firstWidget?.stateChange(stateFlag, exData)
            secondWidget?.stateChange(stateFlag, exData)
            thirdWidget?.stateChange(stateFlag, exData)
            fourthWidget?.stateChange(stateFlag, exData)
        }
    }

    /**
     * 下发样式
     *
     * @param layoutBundle
     */
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        // The type is read first because it decides whether any of the row bundles below are
        // applied.
        layoutType = layoutBundle.getInt("lv.service.card.infoarea.main.listlayout.layout.type")
        VivoLog.d(TAG, "$flag" + "transformLayout mType:  $layoutType")
        firstLayoutBundle = layoutBundle.getBundle("lv.service.card.infoarea.main.listlayout.layout.firstContent")
        secondLayoutBundle = layoutBundle.getBundle("lv.service.card.infoarea.main.listlayout.layout.secondContent")
        thirdLayoutBundle = layoutBundle.getBundle("lv.service.card.infoarea.main.listlayout.layout.thirdContent")
        fourthLayoutBundle = layoutBundle.getBundle("lv.service.card.infoarea.main.listlayout.layout.fourthContent")
        // In type 1 each row with a layout bundle gets 24dp height, and only the first row also
        // gets a 3dp top margin. A row whose bundle is missing keeps its previous params and
        // style.
        if (layoutType == 1) {
            firstLayoutBundle?.let {
                firstWidget?.transformLayout(it, baseTemplate)
                // 高度
                (firstWidget?.layoutParams as MarginLayoutParams).apply {
                    topMargin = ViewPropertyUtils.dpToPxWithContext(context, 3F)
                    height = ViewPropertyUtils.dpToPxWithContext(context, 24F)
                }.let {
                    firstWidget?.layoutParams = it
                }
            }

            secondLayoutBundle?.let {
                secondWidget?.transformLayout(it, baseTemplate)
                // 高度
                (secondWidget?.layoutParams as MarginLayoutParams).apply {
                    height = ViewPropertyUtils.dpToPxWithContext(context, 24F)
                }.let {
                    secondWidget?.layoutParams = it
                }
            }

            thirdLayoutBundle?.let {
                thirdWidget?.transformLayout(it, baseTemplate)
                // 高度
                (thirdWidget?.layoutParams as MarginLayoutParams).apply {
                    height = ViewPropertyUtils.dpToPxWithContext(context, 24F)
                }.let {
                    thirdWidget?.layoutParams = it
                }
            }

            fourthLayoutBundle?.let {
                fourthWidget?.transformLayout(it, baseTemplate)
                // 高度
                (fourthWidget?.layoutParams as MarginLayoutParams).apply {
                    height = ViewPropertyUtils.dpToPxWithContext(context, 24F)
                }.let {
                    fourthWidget?.layoutParams = it
                }
            }
            // Second lines are hidden and listeners are attached only for type 1. With any other
            // type no checkbox reacts through this class. Repeated calls replace the listeners
            // rather than stacking them.
            hideSecondTexts()
            setupCheckListeners()
        }
    }

    /**
     * 设置 CheckBox 的状态监听
     */
    private fun setupCheckListeners() {
        // Each lambda passes this layout and its row number through a handler, so the row that
        // changed is known without checking which view fired.
        firstWidget?.vCheckBoxView?.setOnCheckedChangeListener { buttonView, isChecked ->
            onFirstCheckChanged(this, buttonView, isChecked)
        }
        secondWidget?.vCheckBoxView?.setOnCheckedChangeListener { buttonView, isChecked ->
            onSecondCheckChanged(this, buttonView, isChecked)
        }
        thirdWidget?.vCheckBoxView?.setOnCheckedChangeListener { buttonView, isChecked ->
            onThirdCheckChanged(this, buttonView, isChecked)
        }
        fourthWidget?.vCheckBoxView?.setOnCheckedChangeListener { buttonView, isChecked ->
            onFourthCheckChanged(this, buttonView, isChecked)
        }
    }

    /**
     * 处理 firstWidget 的状态变化
     */
    private fun onFirstCheckChanged(layout: TwoXTwoDoubleListLayout, buttonView: CompoundButton, isChecked: Boolean) {
        // Checked changes made while the button isn't pressed are dropped, so programmatic changes
        // during a cascade don't start another one.
        if (buttonView.isPressed) { // 确保是用户点击触发的
            layout.updateCheckBoxes(isChecked, 1)
        }
    }

    /**
     * 处理 secondWidget 的状态变化
     */
    private fun onSecondCheckChanged(layout: TwoXTwoDoubleListLayout, buttonView: CompoundButton, isChecked: Boolean) {
        // Same press filter; row 2 starts its cascade at the third row.
        if (buttonView.isPressed) { // 确保是用户点击触发的
            layout.updateCheckBoxes(isChecked, 2)
        }
    }

    /**
     * 处理 thirdWidget 的状态变化
     */
    private fun onThirdCheckChanged(layout: TwoXTwoDoubleListLayout, buttonView: CompoundButton, isChecked: Boolean) {
        // Same press filter; row 3 can only affect the fourth row.
        if (buttonView.isPressed) { // 确保是用户点击触发的
            layout.updateCheckBoxes(isChecked, 3)
        }
    }

    /**
     * 处理 fourthWidget 的状态变化
     */
    private fun onFourthCheckChanged(layout: TwoXTwoDoubleListLayout, buttonView: CompoundButton, isChecked: Boolean) {
        // Same press filter; row 4 affects only itself.
        if (buttonView.isPressed) { // 确保是用户点击触发的
            layout.updateCheckBoxes(isChecked, 4)
        }
    }

    /**
     * 更新 VCheckBoxViews 的状态
     *
     * @param isChecked 是否选中
     * @param levelNum 层级标识号
     */
    private fun updateCheckBoxes(isChecked: Boolean, levelNum: Int) {
        // levelNum is the row number 1–4. The new state moves only downward from the tapped row;
        // rows above it are never changed. Each affected row stores its bundle after
        // applyCheckState and its rebound bean, and the bean is added to dataList in row order.
        // The cascade stops at the first lower row that fails its check.
        VivoLog.d(TAG, "isCheck = $isChecked,levelNum = $levelNum")
        val dataList = mutableListOf<CheckBoxContentBean?>()
        when (levelNum) {
            1 -> {
                firstContentBundle = ControlsHelper.applyCheckState(firstContentBundle, isChecked)
                firstContentBean = ControlsHelper.bindCheckBoxToListText(firstContentBundle, firstWidget)
                dataList.add(firstContentBean)

                // 检查 secondWidget 的层级
                if (ControlsHelper.shouldShowAtLevel(secondContentBean?.tag, 2)) {
                    secondContentBundle = ControlsHelper.applyCheckState(secondContentBundle, isChecked)
                    secondContentBean = ControlsHelper.bindCheckBoxToListText(secondContentBundle, secondWidget)
                    dataList.add(secondContentBean)

                    // 检查 thirdWidget 的层级
                    if (ControlsHelper.shouldShowAtLevel(thirdContentBean?.tag, 3)) {
                        thirdContentBundle = ControlsHelper.applyCheckState(thirdContentBundle, isChecked)
                        thirdContentBean = ControlsHelper.bindCheckBoxToListText(thirdContentBundle, thirdWidget)
                        dataList.add(thirdContentBean)

                        // 检查 fourthWidget 的层级
                        if (ControlsHelper.shouldShowAtLevel(fourthContentBean?.tag, 4)) {
                            fourthContentBundle = ControlsHelper.applyCheckState(fourthContentBundle, isChecked)
                            fourthContentBean = ControlsHelper.bindCheckBoxToListText(fourthContentBundle, fourthWidget)
                            dataList.add(fourthContentBean)
                        }
                    }
                }
                // The collected beans go to replayListData along with this layout. Example:
                // tapping row 1 when only rows 2 and 3 pass gives [first, second, third].
                ControlsHelper.replayListData(dataList, this)
            }
            2 -> {
                secondContentBundle = ControlsHelper.applyCheckState(secondContentBundle, isChecked)
                secondContentBean = ControlsHelper.bindCheckBoxToListText(secondContentBundle, secondWidget)
                dataList.add(secondContentBean)

                // 检查 thirdWidget 的层级
                if (ControlsHelper.isParentChildMatch(secondContentBean?.tag, thirdContentBean?.tag, 3)) {
                    thirdContentBundle = ControlsHelper.applyCheckState(thirdContentBundle, isChecked)
                    thirdContentBean = ControlsHelper.bindCheckBoxToListText(thirdContentBundle, thirdWidget)
                    dataList.add(thirdContentBean)

                    // 检查 fourthWidget 的层级
                    if (ControlsHelper.isParentChildMatch(thirdContentBean?.tag, fourthContentBean?.tag, 4)) {
                        fourthContentBundle = ControlsHelper.applyCheckState(fourthContentBundle, isChecked)
                        fourthContentBean = ControlsHelper.bindCheckBoxToListText(fourthContentBundle, fourthWidget)
                        dataList.add(fourthContentBean)
                    }
                }
                // Example: tapping row 2 when row 3 matches and row 4 does not replays [second,
                // third].
                ControlsHelper.replayListData(dataList, this)
            }
            3 -> {
                thirdContentBundle = ControlsHelper.applyCheckState(thirdContentBundle, isChecked)
                thirdContentBean = ControlsHelper.bindCheckBoxToListText(thirdContentBundle, thirdWidget)
                dataList.add(thirdContentBean)

                // Row 3 uses a separate check for its only child, the fourth row.
                if (ControlsHelper.isLevel4ParentChild(thirdContentBean?.tag, fourthContentBean?.tag, 4)) {
                    fourthContentBundle = ControlsHelper.applyCheckState(fourthContentBundle, isChecked)
                    fourthContentBean = ControlsHelper.bindCheckBoxToListText(fourthContentBundle, fourthWidget)
                    dataList.add(fourthContentBean)
                }
                ControlsHelper.replayListData(dataList, this)
            }
            // The last row has no children, so the list always holds just its own bean.
            4 -> {
                fourthContentBundle = ControlsHelper.applyCheckState(fourthContentBundle, isChecked)
                fourthContentBean = ControlsHelper.bindCheckBoxToListText(fourthContentBundle, fourthWidget)
                dataList.add(fourthContentBean)
                ControlsHelper.replayListData(dataList, this)
            }
        }
    }
}
