/*
 * Builds the function area of a card, a horizontal row holding either one capsule button, up to
 * three icon buttons or one switch button. transformLayout must run first: it reads the layout
 * type and layout list, inflates the matching widgets, adds them as children and passes each its
 * own layout bundle. fillData later sends the data list, cut to three entries, to the widgets
 * created there. stateChange forwards flags 1, 2 and 5 to every widget that exists, and
 * setTempType decides which of them transformLayout hides.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout.area

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.Keep
import androidx.core.os.BundleCompat

import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.widget.btn.CapsuleButtonWidget
import com.vivo.card.engine.sdk.tempcard.normal.widget.btn.IconButtonWidget
import com.vivo.card.engine.sdk.tempcard.normal.widget.btn.SwitchButtonWidget

import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider

/**
 * 功能区
 *
 */
@Keep
class RenleLixLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {
   private val TAG = "RenleLixLayout"
  /**
   * Prefix put before every log line here; each child also gets it with its own suffix, such as
   * "iconBtn2_".
   */
  private var logFlag : String? = null

  /**
   * Read only in transformLayout, so setTempType must be called before it. With value 3 the
   * capsule button is hidden and icon buttons two and three are hidden.
   */
  private var mTempType = 1
  private val MAX_NUM = 3

  /**
   * Set by transformLayout: 1 means capsule button, 2 means icon buttons, 3 means switch button.
   */
  private var mType = 1
  private var capBtn: CapsuleButtonWidget? = null
  private var iconBtn1: IconButtonWidget? = null
  private var iconBtn2: IconButtonWidget? = null
  private var iconBtn3: IconButtonWidget? = null
  private var switchBtn: SwitchButtonWidget? = null
  /**
   * One wrap-content params object, set on every child this class inflates.
   */
  private val itemParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

  override fun setFlag(flag: String) {
    logFlag = flag
  }

  /**
   * 设置内部数据
   *
   * @param dataBundle
   */
  @SuppressLint("NewApi")
  override fun fillData(dataBundle: Bundle) {
    // A null result means the key is missing, and then nothing is filled.
    var btnData = BundleCompat.getParcelableArrayList(dataBundle, "lv.service.card.funcarea.data.list", Bundle::class.java)

    // Cuts the list to MAX_NUM, for example five bundles become a new list of the first three.
    btnData = btnData?.let {
        if (it.size > MAX_NUM) {
          ArrayList(it.subList(0, MAX_NUM))
        } else it
    }//有大于3的，截取出来3个

    VivoLog.d(
        TAG,
        logFlag + "fillData data=" + btnData
    )
    val listSize = btnData?.size
    if (null != listSize) {
      if (listSize == 0) {
        // 无数据时不处理
      } else if (listSize == 1) {
        // A single entry goes to whichever widget mType created; a widget still null is skipped.
        if (mType == 1) {
          capBtn?.fillData(btnData!!.get(0))
        } else if (mType == 2) {
          iconBtn1?.fillData(btnData!!.get(0))
        } else if (mType == 3) {
          switchBtn?.fillData( btnData!!.get(0))
        }
      } else if (listSize == 2) {
        // Two or three entries always go to the icon buttons, by index, whatever mType is.
        iconBtn1?.fillData(btnData!!.get(0))
        iconBtn2?.fillData(btnData!!.get(1))
      } else if (listSize == 3) {
        iconBtn1?.fillData(btnData!!.get(0))
        iconBtn2?.fillData(btnData!!.get(1))
        iconBtn3?.fillData(btnData!!.get(2))
      }
    }
  }


  override fun stateChange(stateFlag: Int, exData: Bundle?) {

    // Any other flag is ignored, and widgets that were never inflated are skipped.
    if(stateFlag == 1 ||
      stateFlag == 2||
        stateFlag == 5){
      capBtn?.stateChange(stateFlag, exData)
      iconBtn1?.stateChange(stateFlag, exData)
      iconBtn2?.stateChange(stateFlag, exData)
      iconBtn3?.stateChange(stateFlag, exData)
      switchBtn?.stateChange(stateFlag, exData)
    }


  }

  override fun onFinishInflate() {
    super.onFinishInflate()
  }

  override fun setProtVersion(v: Int) {
    super.setProtVersion(v)
  }

  /**
   * 根据模板布局数据动态添加功能区内部widget，走一遍解析
   *
   * @param layoutBundle
   */
  @SuppressLint("NewApi")
  override fun transformLayout(layoutBundle: Bundle,
    baseTemplate: TemplateTypeProvider?
  ) {
    // getInt returns 0 when the key is absent, which falls into the error branch at the end.
    mType = layoutBundle.getInt("lv.service.card.funcarea.layout.type")

    var btnLayout = BundleCompat.getParcelableArrayList(layoutBundle, "lv.service.card.funcarea.layout.list", Bundle::class.java)

    VivoLog.d(TAG,logFlag + "transformLayout" + " mTempType=" + mTempType + "," + " mType="
            + mType + "," + " layout=" + btnLayout
    )

    if (mType == 1) {
      // Inflated with no parent, so the layout params are set by hand before addView.
      capBtn = LayoutInflater.from(context).inflate(R.layout.lv_service_card_capsulebtn, null) as CapsuleButtonWidget?
      capBtn?.setFlag(logFlag + "capBtn_" )
      capBtn?.layoutParams = itemParams
      addView(capBtn)

      //隐藏胶囊按钮
      if (mTempType == 3) {
        // Any mTempType other than 3 only logs an error here and leaves the capsule visible.
        capBtn?.visibility = View.GONE
      } else {
        VivoLog.e(
            TAG,
            logFlag + "transformLayout error mTempType=" + mTempType
        )
      }
      // Only the first layout entry is used; an empty or missing list leaves the capsule without a
      // layout pass.
      btnLayout?.firstOrNull()?.let { capBtn?.transformLayout(it, baseTemplate) }

    } else if (mType == 2) {
      btnLayout = btnLayout?.let {
        if (it.size > MAX_NUM) {
          ArrayList(it.subList(0, MAX_NUM))
        } else it
      }//有大于3的，截取出来3个

      val listSize = btnLayout?.size
      if (null != listSize) {
        if (listSize == 0) {
          // 无数据时不添加按钮
        } else if (listSize == 1) {
          // The number of icon buttons inflated equals the cut list size, so for one entry
          // iconBtn2 and iconBtn3 are never created.
          iconBtn1 = LayoutInflater.from(context).inflate(R.layout.lv_service_card_iconbtn, null) as IconButtonWidget?
          iconBtn1?.layoutParams = itemParams
          addView(iconBtn1)
        } else if (listSize == 2) {
          iconBtn1 = LayoutInflater.from(context).inflate(R.layout.lv_service_card_iconbtn, null) as IconButtonWidget?
          iconBtn2 = LayoutInflater.from(context).inflate(R.layout.lv_service_card_iconbtn, null) as IconButtonWidget?
          iconBtn1?.layoutParams = itemParams
          iconBtn2?.layoutParams = itemParams
          addView(iconBtn1)
          addView(iconBtn2)
        } else if (listSize == 3) {
          iconBtn1 = LayoutInflater.from(context).inflate(R.layout.lv_service_card_iconbtn, null) as IconButtonWidget?
          iconBtn2 = LayoutInflater.from(context).inflate(R.layout.lv_service_card_iconbtn, null) as IconButtonWidget?
          iconBtn3 = LayoutInflater.from(context).inflate(R.layout.lv_service_card_iconbtn, null) as IconButtonWidget?
          iconBtn1?.layoutParams = itemParams
          iconBtn2?.layoutParams = itemParams
          iconBtn3?.layoutParams = itemParams
          addView(iconBtn1)
          addView(iconBtn2)
          addView(iconBtn3)
        }
      }

      iconBtn1?.setFlag(logFlag + "iconBtn1_" )
      iconBtn2?.setFlag(logFlag + "iconBtn2_" )
      iconBtn3?.setFlag(logFlag + "iconBtn3_" )
      if (mTempType == 1) {
       //ok
      } else if (mTempType == 2) {
        //ok
      } else if (mTempType == 3) {
        // For type 3 only the first icon button stays visible, even when three entries exist.
        iconBtn2?.visibility = View.GONE
        iconBtn3?.visibility = View.GONE
      } else {
        VivoLog.e(
            TAG,
            logFlag + "transformLayout error mTempType=" + mTempType
        )
      }


      val btnSize = btnLayout?.size

      if (null != btnSize) {
        if (btnSize == 0) {
          // 无数据时不处理
        } else if (btnSize == 1) {
          // Entry i goes to icon button i+1; buttons with no entry are set to GONE.
          iconBtn1?.transformLayout(btnLayout!!.get(0), baseTemplate)
          iconBtn2?.visibility = View.GONE
          iconBtn3?.visibility = View.GONE
        } else if (btnSize == 2) {
          iconBtn1?.transformLayout(btnLayout!!.get(0), baseTemplate)
          iconBtn2?.transformLayout(btnLayout!!.get(1), baseTemplate)
          iconBtn3?.visibility = View.GONE
        } else if (btnSize == 3) {
          iconBtn1?.transformLayout(btnLayout!!.get(0), baseTemplate)
          iconBtn2?.transformLayout(btnLayout!!.get(1), baseTemplate)
          iconBtn3?.transformLayout(btnLayout!!.get(2), baseTemplate)
        }
      }
    } else if (mType == 3) {
      // Unlike the capsule, the switch gets the whole layout bundle, not a list entry.
      switchBtn = LayoutInflater.from(context).inflate(R.layout.lv_service_card_switchbtn, null) as SwitchButtonWidget?
      switchBtn?.setFlag(logFlag + "switchBtn_")
      switchBtn?.layoutParams = itemParams
      switchBtn?.transformLayout(layoutBundle, baseTemplate)
      VivoLog.d(TAG, "switch button refresh")
      addView(switchBtn)
    } else {
      VivoLog.e(
          TAG,
          logFlag + "transformLayout error mType=" + mType
      )
    }

  }

  fun setTempType(tempType: Int) {
    mTempType = tempType
  }
}
