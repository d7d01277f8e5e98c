package util

import app.calendar2.ComponentUtils

/**
 * The string with all but its first headLen and last endLen characters replaced by mask, for logs
 * that must not show the whole value; null or empty gives "".
 */
fun String?.maskString(headLen: Int, endLen: Int, mask: String): String =
    ComponentUtils.maskString(this, headLen, endLen, mask)
