/*
 * Reads and writes city stay records through a ContentResolver at CityRecTable.CONTENT_URI,
 * mapping CityRecOptimizeBean fields to the table's column names. Each method gets a fresh
 * resolver from getCityRecContextResolver and keeps no state of its own. Rows are addressed by the
 * pair of _id and cityName, so a read, delete or update matches only when both agree. The update
 * methods differ only in which columns they put into ContentValues, and columns left out keep
 * their stored values. Both queries catch exceptions and return whatever they had collected, while
 * every update returns -1 when the provider throws.
 */
package com.vivo.assistant.services.scene.cityrecommendation.kotlin.dao

import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.bean.CityRecOptimizeBean
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.getCityRecContextResolver
import log.AppLog
import app.provider.CityRecTable

class CityRecDaoImpl : ICityRecDao {
    companion object {
        private const val TAG = "CityRecDaoImpl"
    }
    /**
     * Returns the provider's count of deleted rows that match both keys. No exception is caught
     * here, so a provider failure reaches the caller.
     */
    override fun deleteCityRecInfoByCityNameAndId(id: Int, cityName: String): Int {
        val resolver = getCityRecContextResolver()
        val selection: String = "_id = ? and cityName= ?"
        val selectionArgs = arrayOf(id.toString(), cityName)
        return resolver.delete(CityRecTable.CONTENT_URI, selection, selectionArgs)
    }

    /**
     * Builds a map from _id to cityName over every row, with a null projection fetching all
     * columns, and a repeated _id overwrites the earlier name. On an empty cursor moveToFirst
     * fails and isAfterLast is already true, so the loop is skipped and an empty map is returned.
     * On an exception the entries read so far are returned.
     */
    override fun findCityNamesAndID(): HashMap<Int, String> {
        AppLog.d(TAG, "findCityNamesAndID")
        val resolver = getCityRecContextResolver()
        val map = HashMap<Int, String>()
        var id = -1
        var name = ""
        var cursor: Cursor? = null
        try {
            cursor = resolver.query(CityRecTable.CONTENT_URI, null, null, null, null)
            if (cursor != null) {
                cursor.moveToFirst()
                AppLog.d(TAG, "cursor is not null")
                while (!cursor.isAfterLast) {
                    id = cursor.getInt(cursor.getColumnIndex("_id"))
                    name = cursor.getString(cursor.getColumnIndex("cityName"))
                    map.set(id, name)
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            AppLog.e(TAG, "findCityNamesAndID error = " + e.message)
        } finally {
            // Closing in finally releases the cursor on both the normal path and the exception
            // path.
            cursor?.close()
        }
        return map
    }

    /**
     * Returns one bean for each row matching both _id and cityName, in cursor order. An empty list
     * means there was no match, the cursor was null, or reading failed before the first row.
     */
    override fun findInfoByCityNameAndId(id: Int, cityName: String): MutableList<CityRecOptimizeBean> {
        AppLog.d(TAG, "findInfoByCityNameAndId id:${id},cityName:${cityName}")
        val resolver = getCityRecContextResolver()
        val list:MutableList<CityRecOptimizeBean> = ArrayList<CityRecOptimizeBean>()
        var rowId = -1
        var workDays = 0
        var freeDays = 0
        var monthInfo = ""
        var totalNum = 0
        var name = ""
        var cursor: Cursor? = null
        try {
            val selection: String = "_id=? AND cityName=?"
            val selectionArgs = arrayOf(id.toString(), cityName)
            cursor = resolver.query(CityRecTable.CONTENT_URI, null,
                    selection, selectionArgs, null)
            if (cursor != null) {
                cursor.moveToFirst()
                AppLog.d(TAG, "cursor is not null")
                val count =  cursor.count
                // Iterates by count rather than by isAfterLast, so with a count of 0 the body
                // never runs even though moveToFirst failed.
                for (i in 0 until count){
                    rowId = cursor.getInt(cursor.getColumnIndex("_id"))
                    name = cursor.getString(cursor.getColumnIndex("cityName"))
                    workDays = cursor.getInt(cursor.getColumnIndex("working_days_no"))
                    freeDays = cursor.getInt(cursor.getColumnIndex("non_working_days_no"))
                    monthInfo = cursor.getString(cursor.getColumnIndex("create_card_no_a_month"))
                    totalNum = cursor.getInt(cursor.getColumnIndex("city_rec_history_total_no"))

                    val bean = CityRecOptimizeBean(rowId,name,workDays,freeDays,monthInfo,totalNum)
                    // Adding at index i is the same as appending, because the list holds exactly i
                    // items when row i is reached.
                    list.add(i,bean)
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            AppLog.e(TAG, "findInfoByCityNameAndId error = " + e.message)
        } finally {
            cursor?.close()
        }
        return list
    }

    /**
     * Ignores the bean's id, since the provider assigns the row id. That id is parsed from the
     * last segment of the returned Uri, so a Uri ending in /7 yields 7, and a null Uri yields -1.
     */
    override fun insertCityRecInfo(cityRecOptimizeBean: CityRecOptimizeBean): Long {
        val resolver = getCityRecContextResolver()
        val values = ContentValues()
        // Column mapping: stayNumInFreeDay goes to non_working_days_no, stayNumInWorkDay to
        // working_days_no, stayNumInMonth to create_card_no_a_month and stayTotalCountInYear to
        // city_rec_history_total_no.
        values.put("cityName", cityRecOptimizeBean.cityName)
        values.put("non_working_days_no", cityRecOptimizeBean.stayNumInFreeDay)
        values.put("working_days_no", cityRecOptimizeBean.stayNumInWorkDay)
        values.put("create_card_no_a_month", cityRecOptimizeBean.stayNumInMonth)
        values.put("city_rec_history_total_no", cityRecOptimizeBean.stayTotalCountInYear)
        val uri = resolver.insert(CityRecTable.CONTENT_URI, values)
        val rowId: Long = if(uri != null){
            ContentUris.parseId(uri)
        }else{
            -1
        }
        AppLog.d(TAG, "insertCityRecInfo rowId:${rowId}")
        return rowId
    }

    /**
     * Writes the free-day count, the month string and the year total together, leaving
     * working_days_no unchanged.
     */
    override fun updateNumInFreeByCityNameAndId(id:Int,
                                          cityName: String,
                                          freeDaysNum: Int,
                                          monthInfo:String,
                                          totalNum:Int): Int {
        AppLog.d(TAG, "updateNumInWorkByCityNameAndId  id:"+ id +" cityName:" + cityName + " freeDaysNum：" + freeDaysNum+
                " monthInfo:" + monthInfo + " totalNum:" + totalNum)
        val resolver = getCityRecContextResolver()
        val selection: String = "_id = ? and cityName= ?"
        val selectionArgs = arrayOf(id.toString(), cityName)
        val values = ContentValues()
        values.put("non_working_days_no", freeDaysNum)
        values.put("create_card_no_a_month", monthInfo)
        values.put("city_rec_history_total_no", totalNum)
        // Despite its name, this holds the count of updated rows. For example, id 3 with a
        // cityName that row 3 does not have updates 0 rows and returns 0, while -1 only appears
        // when update throws.
        var rowId = -1
        try {
            rowId = resolver.update(CityRecTable.CONTENT_URI, values, selection, selectionArgs)
        } catch (e: Exception) {
            AppLog.e(TAG, "updateNumInFreeDaysAndYearByCityNameAndId error = " + e.message)
        }
        return rowId
    }

    /**
     * Works like the free-day update above but leaves create_card_no_a_month unchanged, writing
     * only non_working_days_no and the year total.
     */
    override fun updateNumInFreeDaysAndYearByCityNameAndId(id:Int,
                                          cityName: String,
                                          freeDaysNum: Int,
                                          totalNum:Int): Int {
        AppLog.d(TAG, "updateNumInFreeDaysAndYearByCityNameAndId")
        val resolver = getCityRecContextResolver()
        val selection: String = "_id = ? and cityName= ?"
        val selectionArgs = arrayOf(id.toString(), cityName)
        val values = ContentValues()

        values.put("non_working_days_no", freeDaysNum)
        values.put("city_rec_history_total_no", totalNum)
        var rowId = -1
        try {
            rowId = resolver.update(CityRecTable.CONTENT_URI, values, selection, selectionArgs)
        } catch (e: Exception) {
            AppLog.e(TAG, "updateNumInFreeDaysAndYearByCityNameAndId error = " + e.message)
        }
        return rowId
     }

     /**
      * Replaces only the month string and leaves the counts untouched, so a caller that changes
      * counts must use one of the other updates.
      */
     override fun updateNumInMonthByCityNameAndId(id:Int,
                                       cityName: String,
                                       info:String): Int {
         AppLog.d(TAG, "updateNumInWorkDaysAndYearByCityNameAndId")
         val resolver = getCityRecContextResolver()
         val selection: String = "_id = ? and cityName= ?"
         val selectionArgs = arrayOf(id.toString(), cityName)
         val values = ContentValues()

         values.put("create_card_no_a_month", info)
         var rowId = -1
         try {
             rowId = resolver.update(CityRecTable.CONTENT_URI, values, selection, selectionArgs)
         } catch (e: Exception) {
             AppLog.e(TAG, "updateNumInWorkDaysAndYearByCityNameAndId error = " + e.message)
         }
         return rowId
     }

    /**
     * Mirrors the free-day update for working days: it writes working_days_no, the month string
     * and the year total, leaving non_working_days_no unchanged.
     */
    override fun updateNumInWorkByCityNameAndId(id:Int,
                                          cityName: String,
                                          workDaysNum: Int,
                                          monthInfo:String,
                                          totalNum:Int): Int {
        AppLog.d(TAG, "updateNumInWorkByCityNameAndId  id:"+ id +" cityName:" + cityName +" workDaysNum：" + workDaysNum+
                " monthInfo:" + monthInfo + " totalNum:" + totalNum)
        val resolver = getCityRecContextResolver()
        val selection: String = "_id = ? and cityName= ?"
        val selectionArgs = arrayOf(id.toString(), cityName)
        val values = ContentValues()

        values.put("working_days_no", workDaysNum)
        values.put("create_card_no_a_month", monthInfo)
        values.put("city_rec_history_total_no", totalNum)
        var rowId = -1
        try {
            rowId = resolver.update(CityRecTable.CONTENT_URI, values, selection, selectionArgs)
        } catch (e: Exception) {
            AppLog.e(TAG, "updateNumInFreeDaysAndYearByCityNameAndId error = " + e.message)
        }
        return rowId
    }

     /**
      * Writes working_days_no and the year total but keeps the stored month string.
      */
     override fun updateNumInWorkDaysAndYearByCityNameAndId(id:Int,
                                       cityName: String,
                                       workDaysNum: Int,
                                       totalNum:Int): Int {
         AppLog.d(TAG, "updateNumInWorkDaysAndYearByCityNameAndId")
         val resolver = getCityRecContextResolver()
         val selection: String = "_id = ? and cityName= ?"
         val selectionArgs = arrayOf(id.toString(), cityName)
         val values = ContentValues()

         values.put("working_days_no", workDaysNum)
         values.put("city_rec_history_total_no", totalNum)
         var rowId = -1
         try {
             rowId = resolver.update(CityRecTable.CONTENT_URI, values, selection, selectionArgs)
         } catch (e: Exception) {
             AppLog.e(TAG, "updateNumInWorkDaysAndYearByCityNameAndId error = " + e.message)
         }
         return rowId
     }

     /**
      * Writes only city_rec_history_total_no and returns the updated row count, or -1 if the
      * provider threw.
      */
     override fun updateTotalNumInYearByCityNameAndId(id:Int,
                                          cityName: String,
                                          totalNum:Int): Int {
         AppLog.d(TAG, "updateNumInWorkDaysAndYearByCityNameAndId")
         val resolver = getCityRecContextResolver()
         val selection: String = "_id = ? and cityName= ?"
         val selectionArgs = arrayOf(id.toString(), cityName)
         val values = ContentValues()

         values.put("city_rec_history_total_no", totalNum)
         var rowId = -1
         try {
             rowId = resolver.update(CityRecTable.CONTENT_URI, values, selection, selectionArgs)
         } catch (e: Exception) {
             AppLog.e(TAG, "updateNumInWorkDaysAndYearByCityNameAndId error = " + e.message)
         }
         return rowId
     }
}
