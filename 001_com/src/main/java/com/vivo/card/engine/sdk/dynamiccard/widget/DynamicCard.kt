/*
 * Declares an empty LinearLayout subclass whose protected no-argument constructor passes a null
 * context.
 */
package com.vivo.card.engine.sdk.dynamiccard.widget

import android.widget.LinearLayout

class DynamicCard protected constructor() : LinearLayout(null) {
}
