/*
 * Title-area container that takes part in the template callback flow but does nothing with it:
 * flags, data bundles, state changes and layout bundles are all ignored, and setProtVersion passes
 * the call to the inherited version.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout.area

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.annotation.Keep

import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider

@Keep
/**
 * 标题区
 *
 */
class TitleAreaLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {
    override fun setFlag(flag: String) {
    }

    override fun setProtVersion(v: Int) {
        super.setProtVersion(v)
    }

  override fun fillData(dataBundle: Bundle) {

  }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {

    }

  /**
   * No children are added here, unlike the function area, so the layout bundle changes nothing in
   * this view.
   */
  override fun transformLayout(layoutBundle: Bundle,
    baseTemplate: TemplateTypeProvider?
  ) {

  }

}
