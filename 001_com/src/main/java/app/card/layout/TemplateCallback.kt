/*
 * Callback contract for card templates: implementers must handle setFlag, transformLayout and
 * stateChange, while the data, background, click, protocol-version and update hooks default to
 * no-ops.
 */
package app.card.layout

import android.os.Bundle
import app.card.template.TemplateTypeProvider

interface TemplateCallback {
    fun setFlag(flag: String)
    fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?)
    fun fillData(dataBundle: Bundle) = Unit
    fun fillBackground(imageDataBundle: Bundle?) = Unit
    fun fillClickData(bundle: Bundle) = Unit
    fun stateChange(stateFlag: Int, exData: Bundle?)
    fun setProtVersion(protVersion: Int) = Unit
    fun update(bundle: Bundle) = Unit
}
