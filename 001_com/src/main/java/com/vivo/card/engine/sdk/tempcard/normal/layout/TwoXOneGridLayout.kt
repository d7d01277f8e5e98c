/*
 * Lays out two horizontal grid buttons side by side and forwards data, layout and state changes to
 * them. fillData and transformLayout each read a list of bundles and hand entry 0 to the left
 * button and entry 1 to the right button. Both buttons are found in onFinishInflate, and any call
 * made before that is skipped through the null-safe references.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.core.os.BundleCompat
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.widget.btn.GridButtonWidgetHorizontal

@Keep
class TwoXOneGridLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr, defStyleRes
), TemplateCallback {

    private var logFlag: String? = null
    val TAG = "2*1GridLayout"
    private var mGridBtnLeft: GridButtonWidgetHorizontal? = null
    private var mGridBtnRight: GridButtonWidgetHorizontal? = null
    /**
     * Read from the layout bundle but only used in the log line.
     */
    private var mType = 2


    override fun onFinishInflate() {
        super.onFinishInflate()
        mGridBtnLeft = findViewById(R.id.grid_btn_left)
        mGridBtnRight = findViewById(R.id.grid_btn_right)
    }


    override fun setFlag(flag: String) {
        logFlag = flag;
        // Each child gets the parent flag plus its own suffix for logging.
        mGridBtnLeft?.setFlag("${flag}gridBtnLeft_")
        mGridBtnRight?.setFlag("${flag}gridBtnRight_")
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        when (stateFlag) {
            // Flags 1, 2 and 5 go to both buttons; any other flag is dropped.
            1, 2, 5 -> {
                mGridBtnLeft?.stateChange(stateFlag, exData);
                mGridBtnRight?.stateChange(stateFlag, exData);
            }
            else -> {}
        }
    }

    /**
     * 填充数据
     */
    @SuppressLint("NewApi")
    override fun fillData(dataBundle: Bundle) {
        VivoLog.d(TAG, "${logFlag}fillData $dataBundle")
        // BundleCompat takes the class-typed getParcelableArrayList from API 33 and the untyped one
        // below.
        val bundleList = BundleCompat.getParcelableArrayList(dataBundle, "lv.service.card.infoarea.main.gridlayout.data.list", Bundle::class.java)
        // Entries past index 1 are ignored, and a button with no entry keeps whatever it last
        // showed; with a one-element list, only the left button is refilled.
        if (bundleList!=null&&bundleList.size>0){
            val bundleLeft = bundleList[0]
            mGridBtnLeft?.fillData(bundleLeft)
        }
        if (bundleList!=null&&bundleList.size>1){
            val bundleRight = bundleList[1]
            mGridBtnRight?.fillData(bundleRight)
        }
    }

    @SuppressLint("NewApi")
    override fun transformLayout(
        layoutBundle: Bundle,
        baseTemplate: TemplateTypeProvider?
    ) {
        // A missing type key reads as 0.
        mType = layoutBundle.getInt("lv.service.card.infoarea.main.gridlayout.layout.type")
        VivoLog.d(TAG, "${logFlag}transformLayout layoutBundle=$layoutBundle, mType=$mType")
        // Layout entries follow the same index rule as fillData but come from a separate list key.
        val bundleList = BundleCompat.getParcelableArrayList(layoutBundle, "lv.service.card.infoarea.main.gridlayout.layout.list", Bundle::class.java)
        if (bundleList!=null&&bundleList.size>0){
            val bundleLeft = bundleList[0]
            mGridBtnLeft?.transformLayout(bundleLeft, baseTemplate)
        }
        if (bundleList!=null&&bundleList.size>1){
            val bundleRight = bundleList[1]
            mGridBtnRight?.transformLayout(bundleRight, baseTemplate)
        }
    }
}
