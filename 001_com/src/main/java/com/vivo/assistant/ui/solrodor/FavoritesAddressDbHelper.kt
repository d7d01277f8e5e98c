/*
 * Keeps an in-memory map of favorite addresses in step with the rows behind
 * SolroDorTable.CONTENT_URI. Entries are keyed by a Location built from latitude, longitude, name,
 * info and transfer. Each synchronized method first fills the map through queryAllData when it is
 * empty. It then checks the key before it inserts, updates or deletes, so the map and the provider
 * change together. updateFavoritesAddressList makes the stored set match a given list: it updates
 * or saves each item, then deletes cached entries that are not in that list.
 */
package com.vivo.assistant.ui.solrodor

import android.annotation.SuppressLint
import android.content.ContentValues
import android.database.Cursor
import android.text.TextUtils
import solrodor.SolroDorDBHelper
import solrodor.SolroDorTable
import app.database.CipherConstants
import app.brilaro.CipherUtils
import app.log3.JoviLog
import util.maskString
import com.vivo.VivoAssistantApplication
import net.sqlcipher.database.SQLiteDatabase

object FavoritesAddressDbHelper{
    
    /**
     * This is the projection for queryAllData. Rows are read by column name, so the order here
     * does not matter.
     */
    @JvmField
    val columns = arrayOf("coorType",
            "name", "info",
            "latitude",
            "longitude",
            "ad_order",
            "common_use",
            "transfer")
    /**
     * This resolver is taken from the application once, when the object is first initialized.
     */
    @JvmField
    val resolver = VivoAssistantApplication.getAppFrameApplication().contentResolver
    /**
     * An empty map means "not loaded", so an empty table is queried again on every call. Insertion
     * order is kept, so values follow cursor order and then later inserts.
     */
    @Volatile
    @JvmField
    var allFavoritesAddressMap : LinkedHashMap<Location,FavoritesAddressInfo> = linkedMapOf()

     /**
     * 删除数据
     */
    @JvmStatic
    @Synchronized
    fun deleteAddress(info: FavoritesAddressInfo?){
        JoviLog.debug("SolroDorProviderExcHelper","delete address info " + info?.addressName.maskString(1, 1, "*"))
        // A null argument only logs and returns.
        if (info == null){
            return
        }
        if (allFavoritesAddressMap.isEmpty()){
            queryAllData()
        }
        try {
            if (allFavoritesAddressMap.isNotEmpty()){
                // The key uses the same five values that saveAddress and queryAllData store under.
                // A row whose order or common_use differs is still found.
                val get = allFavoritesAddressMap[Location(info.latitude, info.longitude, info.addressName,info.addressInfo ,info.transfer)]
                if (get != null){
                    // The map entry is removed before the provider delete. If that delete throws,
                    // the entry stays out of the map until the next full reload.
                    allFavoritesAddressMap.remove(Location(info.latitude, info.longitude, info.addressName,info.addressInfo,info.transfer))
                    // The row is matched on latitude, longitude, info, name and transfer, the same
                    // fields as the cache key.
                    resolver.delete(SolroDorTable.CONTENT_URI,"latitude = ? and longitude = ? and info = ? and name = ? and transfer = ?", arrayOf(get.latitude.toString(),get.longitude.toString(),info.addressInfo,get.addressName,get.transfer.toString()))
                }
            }
        }catch (e:Exception){
            // Failures are only logged, so callers cannot tell whether the row was deleted.
            JoviLog.error("SolroDorProviderExcHelper","delete Exception : " + e.message)
        }
    }


    /**
     * 插入数据
     */
    @JvmStatic
    @Synchronized
    fun saveAddress(info :FavoritesAddressInfo?){
        if (info == null){
            JoviLog.debug("SolroDorProviderExcHelper","info is null =====> return")
            return
        }
        if (allFavoritesAddressMap.isEmpty()){
            queryAllData()
        }
        // The map keeps this copy rather than the caller's object.
        val copy = info.copy()
        // If all five key values are already stored, this becomes an update, so the same key is
        // never inserted twice.
        if (allFavoritesAddressMap.containsKey(Location(copy.latitude,copy.longitude,copy.addressName,copy.addressInfo,copy.transfer))){
            updateAddress(copy)
            return
        }
        // These keys match the columns array, so queryAllData can read back every field written
        // here.
        val value: ContentValues? = ContentValues()
        value?.apply {
            put("coorType",copy.coorType)
            put("name", copy.addressName)
            put("info", copy.addressInfo)
            put("latitude", copy.latitude)
            put("longitude", copy.longitude)
            put("ad_order", copy.order)
            put("common_use", copy.commonUse)
            put("transfer", copy.transfer)
        }
        try {
            // The map is written before the insert. If the insert throws, the entry is still
            // cached. The returned URI is only logged.
            allFavoritesAddressMap[Location(copy.latitude , copy.longitude , copy.addressName,copy.addressInfo , copy.transfer)] = copy
            JoviLog.debug("SolroDorProviderExcHelper","insert result = " + resolver.insert(SolroDorTable.CONTENT_URI, value))
        }catch (b: java.lang.Exception) {
            JoviLog.error("SolroDorProviderExcHelper","insert failed, b=" + b.message)
        }
    }


    /**
     * 查询当前地址是否已收藏
     */
    @SuppressLint("Range")
    @JvmStatic
    @Synchronized
    fun isCollected(info : FavoritesAddressInfo?) :Boolean {
        JoviLog.debug("SolroDorProviderExcHelper","isFavoritesAddressDataCollected: " + info)
        if (info == null){
            return false
        }
        // This returns false for null info, or when the table is still empty after the reload.
        if (allFavoritesAddressMap.isEmpty()){
            queryAllData()//重新查询
        }
        val location = Location(info.latitude, info.longitude, info.addressName, info.addressInfo, info.transfer)
        if (allFavoritesAddressMap.isNotEmpty()){
            JoviLog.debug("SolroDorProviderExcHelper","return sAllFavoritesAddressMap")
            return allFavoritesAddressMap.containsKey(location)
        }
        return false
    }

    /**
     * 查询所有数据
     */
    @SuppressLint("Range")
    @JvmStatic
    @Synchronized
    fun queryAllData() : Map<Location,FavoritesAddressInfo>{
        JoviLog.debug("SolroDorProviderExcHelper","queryAllData")
        // The live map is returned, not a copy, so callers see later changes to it.
        if (allFavoritesAddressMap.isNotEmpty()){
            JoviLog.debug("SolroDorProviderExcHelper","return sAllFavoritesAddressMap")
            return allFavoritesAddressMap
        }
        var cursor: Cursor? = null
        try {
            //查询所有数据
            cursor = resolver.query(SolroDorTable.CONTENT_URI, columns, null, null,null)
            JoviLog.debug("SolroDorProviderExcHelper","cursor is null： " + (cursor == null))
            // If the cursor is null or has no rows, the map stays empty and the next call queries
            // again.
            if (cursor == null || !cursor.moveToFirst()){
                return allFavoritesAddressMap
            }
            var dataList = StringBuilder()
            do {
                // getColumnIndex gives -1 for a missing column, which is why the Range lint check
                // is suppressed.
                val favoritesAddressInfo= FavoritesAddressInfo(cursor.getInt(cursor.getColumnIndex("coorType")),
                        cursor.getString(cursor.getColumnIndex("name")),
                        cursor.getString(cursor.getColumnIndex("info")),
                        cursor.getDouble(cursor.getColumnIndex("latitude")),
                        cursor.getDouble(cursor.getColumnIndex("longitude")),
                        cursor.getLong(cursor.getColumnIndex("ad_order")),
                        cursor.getInt(cursor.getColumnIndex("common_use")),
                        cursor.getInt(cursor.getColumnIndex("transfer")))
                // The names, infos and coordinates in this log line are masked before they are
                // logged.
                dataList = dataList.append("coorType: " + favoritesAddressInfo.coorType)
                        .append(", name: " + favoritesAddressInfo.addressName.maskString(1, 1, "*"))
                        .append(", info: " + favoritesAddressInfo.addressInfo.maskString(1, 1, "*"))
                        .append(", lat: " + favoritesAddressInfo.latitude.toString().maskString(1, 1, "*"))
                        .append(", lng:" + favoritesAddressInfo.longitude.toString().maskString(1, 1, "*"))
                        .append(", order:" + favoritesAddressInfo.order)
                        .append(", common_use:" + favoritesAddressInfo.commonUse)
                        .append(", transfer:" + favoritesAddressInfo.transfer)
                        .append("   ")

                // Rows that share all five key values collapse into one entry, and the later row
                // wins.
                allFavoritesAddressMap[Location(favoritesAddressInfo.latitude , favoritesAddressInfo.longitude , favoritesAddressInfo.addressName , favoritesAddressInfo.addressInfo , favoritesAddressInfo.transfer)] =favoritesAddressInfo
            } while (cursor.moveToNext())
            JoviLog.debug("SolroDorProviderExcHelper","query dataList = { $dataList }")
        }catch (e:Exception){
            // If the loop fails partway, the rows already read stay cached.
            JoviLog.error("SolroDorProviderExcHelper","queryAllData Exception : " + e.message)
        }finally {
            try {
                cursor?.close()
            }catch (e:Exception){
                JoviLog.error("SolroDorProviderExcHelper","cursor close Exception : " + e.message)
            }
        }
        return allFavoritesAddressMap
    }

    /**
     * 批量添加
     */
    @Synchronized
    @JvmStatic
    fun updateFavoritesAddressList(list:List<FavoritesAddressInfo>){
        var sqlcipherKey: String?
        var database: SQLiteDatabase? = null
        try {
            sqlcipherKey = CipherUtils.getSqlcipherKey()
            // While the cipher key is still the waiting value, nothing is changed.
            if (TextUtils.equals(sqlcipherKey, CipherConstants.waitingCipherKey)) return
            // The transaction is opened on this SQLCipher handle. The item writes below go through
            // the resolver.
            database = SolroDorDBHelper.getInstance(VivoAssistantApplication.getAppFrameApplication().applicationContext).getWritableDatabase(sqlcipherKey)
            JoviLog.debug("SolroDorProviderExcHelper","updateFavoritesAddressList sqlcipher getWritableDatabase $database")
            //开启事务
            database?.beginTransaction()
            // The list is copied so the membership checks below run against a fixed list.
            val arrayList = ArrayList<FavoritesAddressInfo>()
            arrayList.addAll(list)
            // Example: the cache holds A, B and C and the list is A and D. A is updated, D is
            // saved, and then B and C are deleted.
            arrayList.forEach { //有就更新  没有就新增
                if (isCollected(it)){//当前已收藏的更新数据
                    updateAddress(it)
                }else{
                    saveAddress(it)  //新增
                }
            }
            //这里以下哪些数据不在最新列表中，那么我就要去删去这些数据了（全量更新）
            val toList = queryAllData().values.toList()
            if (toList.isNotEmpty()){
                toList.forEach {
                    if (!arrayList.contains(it)){
                        deleteAddress(it)
                    }
                }
            }
            //事务执行成功
            database?.setTransactionSuccessful()

        }catch (e:Exception){
            JoviLog.error("SolroDorProviderExcHelper","insertAll Exception : " + e.message)
        }finally {
            // 结束事务，提交数据
            database?.endTransaction()
        }
    }
    
    fun isPositionInvalid(list: List<*>?, position: Int): Boolean {
        // Returns true for a null or empty list, a negative position, or position >= size. For
        // example, size 3 with position 3 gives true.
        return list == null || list.isNullOrEmpty() || position < 0 || position >= list.size
    }
    
    /**
     * 对当前进行更新，有就去更新
     */
    @Synchronized
    fun updateAddress(info: FavoritesAddressInfo?){
        if (info == null){
            JoviLog.debug("SolroDorProviderExcHelper","update failed, favoritesAddressInfo is empty ==> return")
            return
        }
        if (allFavoritesAddressMap.isEmpty()){
            queryAllData()
        }
        if (allFavoritesAddressMap.isNotEmpty()){
            // A match means the five key values in info equal the cached ones. Only coorType,
            // ad_order and common_use can actually change.
            val get = allFavoritesAddressMap[Location(info.latitude, info.longitude, info.addressName,info.addressInfo ,info.transfer)]
            if (get != null){
                JoviLog.debug( "SolroDorProviderExcHelper","update favoritesAddressInfo " + get.addressInfo.maskString(1, 1, "*"))
                val value: ContentValues ?= ContentValues()
                value?.let {
                    it.put( "coorType", info.coorType)
                    it.put("name", info.addressName)
                    it.put("info", info.addressInfo)
                    it.put("latitude", info.latitude)
                    it.put("longitude", info.longitude)
                    it.put("ad_order", info.order)
                    it.put("common_use", info.commonUse)
                    it.put("transfer", info.transfer)
                }

                // The where clause uses the cached values, so it targets the row that queryAllData
                // or saveAddress recorded.
                val update =resolver.update(SolroDorTable.CONTENT_URI, value, "latitude = ? and longitude = ? and info = ? and name = ? and transfer = ?",
                        arrayOf(get.latitude.toString(), get.longitude.toString(),get.addressInfo,get.addressName,get.transfer.toString()))
                JoviLog.debug("SolroDorProviderExcHelper","update result = $update")
                // The map is replaced only when the provider reports at least one changed row.
                if (update > 0){
                    //将当前数据存储到缓存中
                    updateAllFavoritesAddressMap(info)
                }
            }else {
                // With no cached match, nothing is written, and the address is not inserted.
                JoviLog.debug( "SolroDorProviderExcHelper","update favoritesAddressInfo is null")
            }
        }
    }

    /**
     * This method is not synchronized itself. Within this object it is called only from
     * updateAddress, which holds the lock.
     */
    fun updateAllFavoritesAddressMap(favoritesAddressInfo: FavoritesAddressInfo) {
        JoviLog.debug( "SolroDorProviderExcHelper","updateAllFavoritesAddressMap: " + favoritesAddressInfo.addressInfo.maskString(1, 1, "*"))
        if (allFavoritesAddressMap.isEmpty()){
            JoviLog.debug( "SolroDorProviderExcHelper","sAllFavoritesAddressMap is empty ===> return" )
            return
        }
        // This is a linear scan for the entry whose key matches info's five values.
        val iterator = allFavoritesAddressMap.entries.iterator()
        while (iterator.hasNext()){
            val next = iterator.next()
            if (next.key != Location(favoritesAddressInfo.latitude,favoritesAddressInfo.longitude,favoritesAddressInfo.addressName,favoritesAddressInfo.addressInfo,favoritesAddressInfo.transfer)){
                continue
            }
            // Removing and then putting moves the entry to the end of the insertion order.
            allFavoritesAddressMap.remove(next.key)
            allFavoritesAddressMap[Location(favoritesAddressInfo.latitude,favoritesAddressInfo.longitude,favoritesAddressInfo.addressName,favoritesAddressInfo.addressInfo,favoritesAddressInfo.transfer)] = favoritesAddressInfo
            // The map was just changed outside the iterator, so the loop must stop here.
            // Continuing would throw ConcurrentModificationException.
            break
        }
    }
}
