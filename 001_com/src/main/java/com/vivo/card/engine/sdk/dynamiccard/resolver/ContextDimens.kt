package com.vivo.card.engine.sdk.dynamiccard.resolver

import android.content.Context

/**
 * dp to px by this context's density, rounded to the nearest pixel.
 */
fun Context.dpToPxWithContext(dpValue: Float): Int = ViewPropertyUtils.dpToPxWithContext(this, dpValue)
