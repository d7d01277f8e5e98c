/*
 * Function object that looks up a child view by id, throwing if it is missing.
 */
package com.vivo.assistant.vktx.view

import android.view.View

class FindViewLambda(
  private val view: View,
  private val id: Int,
) : () -> View {
  override fun invoke() = view.requireViewById<View>(this.id)
}
