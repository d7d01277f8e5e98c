/*
 * Pairs a mutable integer type with a nullable, read-only CarModeItem.
 */
package app.carcard

import app.callback.CarModeItem

data class EditCardsDataInfo(var type: Int, val iGetData: CarModeItem?)
