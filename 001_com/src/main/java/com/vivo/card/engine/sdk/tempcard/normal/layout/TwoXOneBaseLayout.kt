/*
 * Builds up to two text rows at run time instead of finding them in XML, then fills them with
 * data. transformLayout inflates a TextWidget for each layout bundle that is present, adds it to
 * this view, and uses the type value to set the spacing for a single row or two rows. fillData
 * reaches only rows that already exist, so the needed order is setFlag, then transformLayout, then
 * fillData. A flag set after transformLayout never reaches the rows.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.Keep
import app.card.layout.TemplateCallback
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.tempcard.normal.widget.TextWidget
import app.card.template.TemplateTypeProvider

/**
 * 自定义两行对齐布局
 */
@Keep
class TwoXOneBaseLayout : LinearLayout, TemplateCallback {
    private val TAG = "2*1BaseLayout";
    private var mFirstText: TextWidget? = null;
    private var mSecondText: TextWidget? = null;
    /**
     * transformLayout overwrites this default. Bundle.getInt gives 0 for a missing key, and 0
     * falls into the error branch of the type switch.
     */
    private var mType: Int = 1;

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : this(context, attrs, defStyle, 0)

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0)
            : super(context, attrs, defStyle, defStyleRes) {
        // 此处初始化代码请放在 onFinishInflate 中进行。
    }

    /**
     * This value is copied into each row's flag only when that row is inflated. If it is still
     * null, Kotlin string concatenation produces flags such as "nullfirstText_".
     */
    private var logFlag: String? = null;

    override fun setFlag(flag: String) {
        this.logFlag = flag;
    }

    /**
     * A missing bundle hides its row. A present one is filled without touching visibility, so a
     * row that was hidden earlier, or hidden by type 1, stays hidden.
     */
    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, "${logFlag}fillData dataBundle=${dataBundle}")
        var content = dataBundle.getBundle("lv.service.card.infoarea.main.baselayout.data.firstContent")
        if (content != null) {
            mFirstText?.fillData(content)
        } else {
            VivoLog.i(TAG, "${logFlag}fillData firstContent is null")
            mFirstText?.visibility = View.GONE
        }
        content = dataBundle.getBundle("lv.service.card.infoarea.main.baselayout.data.secondContent")
        if (content != null) {
            mSecondText?.fillData(content)
        } else {
            VivoLog.i(TAG, "${logFlag}fillData secondContent is null")
            mSecondText?.visibility = View.GONE
        }
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        mType = layoutBundle.getInt("lv.service.card.infoarea.main.baselayout.layout.type")
        VivoLog.d(TAG, "${logFlag}transformLayout layoutBundle=${layoutBundle}, mType=${mType}")
        var contentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.baselayout.layout.firstContent")
        // Each present bundle causes a fresh inflate and addView, so every call to this method
        // appends new rows to any added before.
        if (contentLayout != null) {
            // The view is inflated with a null root, so it has no layout params of its own;
            // explicit WRAP_CONTENT params are set before addView.
            mFirstText  = LayoutInflater.from(context)
                .inflate(R.layout.lv_service_card_textwidget, null) as TextWidget?
            mFirstText?.setFlag(logFlag + "firstText_");
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            mFirstText?.layoutParams = lp
            addView(mFirstText)
            mFirstText?.transformLayout(contentLayout, baseTemplate);
        } else {
            VivoLog.i(TAG, "${logFlag}transformLayout firstContentLayout is null")
        }
        contentLayout = layoutBundle.getBundle("lv.service.card.infoarea.main.baselayout.layout.secondContent")
        if (contentLayout != null) {
            mSecondText  = LayoutInflater.from(context)
                .inflate(R.layout.lv_service_card_textwidget, null) as TextWidget?
            mSecondText?.setFlag(logFlag + "secondText_");
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // A 2 dp top margin, converted by dpToPxWithContext, separates the second row from the
            // first.
            lp.topMargin = ViewPropertyUtils.dpToPxWithContext(context, 2F)
            mSecondText?.layoutParams = lp
            addView(mSecondText)
            mSecondText?.transformLayout(contentLayout, baseTemplate);
        } else {
            VivoLog.i(TAG, "${logFlag}transformLayout secondContentLayout is null")
        }
        // Type 1 puts 7 dp of top padding inside the first row and hides the second row even if it
        // was built. Type 2 uses 2 dp of padding, and the second row keeps its 2 dp margin. Any
        // other value, including 0 from a missing key, only logs and changes no spacing.
        when (mType) {
            // 单行文本，需要下移一定间距
            1 -> {
                val margin = ViewPropertyUtils.dpToPxWithContext(context, 7F)
                mFirstText?.setPadding(0,margin,0,0)
                mSecondText?.visibility = View.GONE
            }
            // 两行文本，第一行需下移一定间距
            2 -> {
                val margin = ViewPropertyUtils.dpToPxWithContext(context, 2F)
                mFirstText?.setPadding(0,margin,0,0)
            }
            else -> {
                VivoLog.e(TAG, "${logFlag}transformLayout error type $mType")
            }
        }
    }

    /**
     * The same filter as the sublayout: only states 1, 2 and 5 are forwarded, and only to rows
     * that have been built.
     */
    override fun stateChange(state: Int, stateData: Bundle?) {
        if (state == 1
            || state == 2
            || state == 5
        ) {
            mFirstText?.stateChange(state, stateData)
            mSecondText?.stateChange(state, stateData)
        }
    }

    /**
     * Nothing is looked up here, because the rows are created later in transformLayout.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
    }
}
