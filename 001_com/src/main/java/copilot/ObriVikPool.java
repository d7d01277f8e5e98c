/*
 * Keeps ObriVik items in two sets. Persistent items are saved as one Parcel blob under a single
 * key in a key-value store and reloaded in the constructor, while volatile items live only in
 * memory. Every change to the persistent set is followed by persist, which writes the blob or
 * removes the key when the set is empty. Writers and queryDatasByKey take the write lock through
 * lockAll, and queryAll takes the read lock. Membership relies on ObriVik's equals and hashCode,
 * so adding an equal item replaces the older one.
 */
package copilot;

import android.os.Parcel;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;
import com.vivo.assistant.datachannel.obrivik.api.IObriVikPool;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.flight.store.KvStorageManager;
import app.log3.JoviLog;

public class ObriVikPool implements IObriVikPool {

    public String logTag = "ObriVikPool";
    /**
     * Used only as the starting size of the set in the constructor and limits nothing; deserialize
     * replaces that set with one sized from the blob.
     */
    public final int capacity = 12;
    public Set<ObriVik> persistentSet, volatileSet;
    public final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    public final String storeName = "ObriVik";
    public final String poolKey = "Pool";
    public final KvStorageManager.KvStore storage;

    /**
     * A null or empty stored blob leaves the persistent set empty.
     */
    public ObriVikPool() {
        storage = KvStorageManager.getStore(storeName);
        volatileSet = new HashSet<>();
        byte[] data = storage.getBytes(poolKey, null);
        persistentSet = new HashSet<>(capacity);
        if (data != null && data.length != 0) {

            deserialize(data);
        }
    }

    private void persist() {
        if (persistentSet.isEmpty()) {
            storage.remove(poolKey);
        } else {
            storage.putBytes(poolKey, serialize());
        }
    }

    /**
     * Writes the set size first, then each non-null item whose isPersistent is true. deserialize
     * reads back exactly as many Parcelables as that size says.
     */
    private byte[] serialize() {
        android.os.Parcel p = android.os.Parcel.obtain();
        p.writeInt(persistentSet.size());
        for (ObriVik dp : persistentSet) {
            if (dp != null && dp.isPersistent())
                p.writeParcelable(dp, parcelFlags());
        }
        byte[] result = p.marshall();
        p.recycle();
        return result;
    }

    /**
     * Rebuilds the set from the blob, dropping null items and every item whose business key is
     * "BAIDU_WC", so those never survive a reload. If a read fails, the error is logged and the
     * items read so far are kept.
     */
    private void deserialize(byte[] blob) {
        android.os.Parcel p = android.os.Parcel.obtain();
        p.unmarshall(blob, 0, blob.length);
        // unmarshall leaves the read position at the end of the data, so it must be reset before
        // reading.
        p.setDataPosition(0);
        try {
            int size = p.readInt();
            persistentSet = new HashSet<>(size);
            for (int i = 0; i < size; ++i) {
                ObriVik dp = p.readParcelable(ObriVik.class.getClassLoader());
                if (dp != null&&!TextUtils.equals("BAIDU_WC",dp.getBusinessKey())) {
                    persistentSet.add(dp);
                }
            }
        } catch (Exception e) {
            JoviLog.error(logTag,e.getMessage());
        } finally {
            p.recycle();
        }
    }

    private int parcelFlags() {
        return 0;
    }

    /**
     * A persistent item replaces an equal older one and is saved at once; isUpdate only feeds the
     * log. A non-persistent item with business key "BAIDU_WC" first removes every volatile item
     * with that key, so at most one such item is kept, and other non-persistent items replace an
     * equal one. A null item goes into the volatile set, and the method always returns true.
     */
    @Override
    public boolean add(ObriVik dp) {
        lockAll();
        boolean isUpdate = false;
        if (dp != null && dp.isPersistent()) {
            isUpdate = persistentSet.remove(dp);
            persistentSet.add(dp);
            JoviLog.error(logTag,"add Persistent--id:"+dp.getId()+"--isUpdate:"+isUpdate);
            persist();
        } else {
            if (dp != null&&TextUtils.equals("BAIDU_WC",dp.getBusinessKey())) {
                Iterator<ObriVik> iterator = volatileSet.iterator();
                while (iterator.hasNext()) {
                    ObriVik next = iterator.next();
                    if (next != null && TextUtils.equals("BAIDU_WC", next.getBusinessKey())) {
                        iterator.remove();
                    }
                }
            } else {
                isUpdate = volatileSet.remove(dp);
                JoviLog.debug(logTag, "--isUpdate:" + isUpdate);
            }
            volatileSet.add(dp);
            JoviLog.error(logTag,"add--id:"+(dp==null?"null":dp.getId()));
        }
        unLockAll();
        return true;
    }

    /**
     * Removes every item in both sets whose package name equals the given one, and saves the
     * persistent set even when nothing matched. A null or empty name returns false without
     * locking.
     */
    @Override
    public boolean remove(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        lockAll();
        for (Iterator<ObriVik> iterator = persistentSet.iterator(); iterator.hasNext(); ) {
            ObriVik d = iterator.next();
            if (d != null && TextUtils.equals(packageName, d.getPackageName())) {
                iterator.remove();
            }
        }
        persist();
        for (Iterator<ObriVik> iterator = volatileSet.iterator(); iterator.hasNext(); ) {
            ObriVik d = iterator.next();
            if (d != null && TextUtils.equals(packageName, d.getPackageName())) {
                iterator.remove();
            }
        }
        unLockAll();
        return true;
    }

    /**
     * For each id, removes from each set the first item found with that id, in the set's iteration
     * order; if two items share an id, one call removes only one of them. A null or empty array
     * returns false without locking.
     */
    @Override
    public boolean remove(String[] packageIds) {
        if (packageIds != null && packageIds.length > 0) {
            lockAll();
            for (int i = packageIds.length - 1; i >= 0; i--) {
                ObriVik toRemove = null;
                for (ObriVik data : persistentSet) {
                    if (TextUtils.equals(packageIds[i], data.getId())) {
                        toRemove = data;
                        break;
                    }
                }
                if (toRemove != null) {
                    boolean remove = persistentSet.remove(toRemove);
                    JoviLog.debug(logTag, "remove first ret=" + remove);
                }
            }
            persist();
            for (int i = packageIds.length - 1; i >= 0; i--) {
                ObriVik toRemove = null;
                for (ObriVik data : volatileSet) {
                    if (data != null && TextUtils.equals(packageIds[i], data.getId())) {
                        toRemove = data;
                        break;
                    }
                }
                if (toRemove != null) {
                    boolean remove = volatileSet.remove(toRemove);
                    JoviLog.debug(logTag, "remove second ret=" + remove);
                }
            }
            unLockAll();
            return true;
        }
        return false;
    }

    /**
     * persist runs after the persistent set is emptied, so it removes the stored key.
     */
    @Override
    public void clear() {
        lockAll();
        persistentSet.clear();
        persist();
        volatileSet.clear();
        unLockAll();
    }

    @Override
    public boolean isEmpty() {
        return persistentSet.isEmpty() && volatileSet.isEmpty();
    }


    /**
     * Returns a new list with persistent items first, so a caller can change the list without
     * touching the sets; the items themselves are shared.
     */
    @Override
    public List<ObriVik> queryAll() {
        lockRead();
        List<ObriVik> result = new ArrayList<>(persistentSet.size() + volatileSet.size());
        result.addAll(persistentSet);
        result.addAll(volatileSet);
        unLockRead();
        return result;
    }

    /**
     * Keys are matched with TextUtils.equals, so a null key returns the items whose business key
     * is null.
     */
    @Override
    public List<ObriVik> queryDatasByKey(String key) {
        lockAll();
        List<ObriVik> list = new ArrayList<>();
        if (persistentSet != null) {
            for (ObriVik obriVik : persistentSet) {
                if (obriVik != null && TextUtils.equals(obriVik.getBusinessKey(), key)) {
                    list.add(obriVik);
                }
            }
        }
        if (volatileSet != null) {
            for (ObriVik obriVik : volatileSet) {
                if (obriVik != null && TextUtils.equals(obriVik.getBusinessKey(), key)) {
                    list.add(obriVik);
                }
            }
        }
        unLockAll();
        return list;
    }

    @Override
    public void lockRead() {
        rwLock.readLock().lock();
    }

    @Override
    public void unLockRead() {
        rwLock.readLock().unlock();
    }

    @Override
    public void lockAll() {
        rwLock.writeLock().lock();
    }

    @Override
    public void unLockAll() {
        rwLock.writeLock().unlock();
    }
}
