/*
 * Keeps parking data keyed by a Long time in one shared LRU cache that holds at most two entries
 * and logs each removal. Writes go through addParking, which skips times already cached, and reads
 * go through getParking; both guard the cache with the shared read-write lock.
 */
package parking2

import android.util.LruCache
import log.AppLog
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO
import java.util.concurrent.locks.ReentrantReadWriteLock

object ParkPhotoCache {

    private const val TAG = "ParkWd_ParkPhotoDao"
    val lock = ReentrantReadWriteLock()

    val cache: PhotoLruCache = PhotoLruCache()

    /**
     * Capacity 2 counts entries because sizeOf is not overridden, so adding a third time evicts
     * the least recently used one.
     */
    class PhotoLruCache : LruCache<Long, ParkingDTO>(2) {
        override fun entryRemoved(
            evicted: Boolean,
            key: Long?,
            oldValue: ParkingDTO?,
            newValue: ParkingDTO?
        ) {
            super.entryRemoved(evicted, key, oldValue, newValue)
            AppLog.debug(TAG, "entryRemoved:$key")
        }
    }

    //扫描场景，添加一张照片时间点的停车数据
    fun addParking(time: Long, parkingDTO: ParkingDTO) {
        //以起始时间为key,ParkingDTO为值
        //增加判断当前时间点是否已经有数据，有的话就不需要再更新
        if (getParking(time) != null) return
        val lruCache = cache
        AppLog.debug(TAG, "addLruCache time:$time,size:${lruCache.size()}")
        // The size is logged before the put, so it shows the count before insertion.
        lock.writeLock().lock()
        lruCache.put(time, parkingDTO)
        lock.writeLock().unlock()
    }

    //按时间点查询缓存的停车数据
    fun getParking(time: Long): ParkingDTO? {
        val lruCache = cache
        AppLog.debug(TAG, "getLruCache time:$time,size:${lruCache.size()}")
        lock.readLock().lock()
        // Null when the time was never added or was already evicted.
        val item = lruCache[time]
        lock.readLock().unlock()
        return item
    }


}
