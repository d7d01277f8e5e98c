/*
 * Resolves the activity's view with this id again on each call.
 */
package com.vivo.assistant.vktx.content

import android.app.Activity
import android.view.View
import app.function.ZeroArgFunction

internal class FindViewLookup(
  private val activity: Activity,
  private val id : Int
) : ZeroArgFunction<View> {
  override fun invoke(): View {
    // Throws IllegalArgumentException if no view in the activity matches.
    return activity.requireViewById(id)
  }
}
