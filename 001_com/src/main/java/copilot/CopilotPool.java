/*
 * Constructing the pool runs a one-time migration: guarded by the CopilotFirst flag, it copies the
 * "Pool" bytes from the "ObriVik" store into this pool's store. It then rebuilds persistentSet
 * from the stored parcel. Every change to persistentSet rewrites the whole set through
 * savePersistent. marshalPersistent writes a count followed by each entry, and restorePersistent
 * reads that same layout back. queryAll takes the read lock and returns a new list, while the
 * mutating methods and queryDatasByKey take the write lock.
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

import app.util3.Logger;
import app.flight.store.KvStorageManager;

/**
 * Holds ObriVik entries in two sets. Persistent ones are saved to the "CopilotPool" store as a
 * parcel after each change; temporary ones live only in memory. Mutations hold the write lock.
 */
public class CopilotPool implements IObriVikPool {

    /**
     * Reentrant, so code that already holds lockAll can call add or the remove methods, which take
     * the write lock again.
     */
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Used only as the initial capacity of the HashSet created in the constructor.
     */
    public final int maxSize = 12;
    public Set<ObriVik> persistentSet;
    public final KvStorageManager.KvStore preferences;
    /**
     * Key under which the parcel bytes are kept, in both this pool's store and the "ObriVik"
     * store.
     */
    public final String poolKey = "Pool";
    public final String poolName = "CopilotPool";
    public final String obriVikPoolName = "ObriVik";
    public final String firstKey = "CopilotFirst";
    public final KvStorageManager.KvStore obriVikPreferences;
    public String tag = this.poolName;
    public Set<ObriVik> tempSet;

    /**
     * Flags passed to writeParcelable; 0 requests no special write behaviour.
     */
    public final int getParcelFlags() {
        return 0;
    }

    public CopilotPool() {
        boolean z = true;
        this.preferences = KvStorageManager.getStore(this.poolName);
        this.obriVikPreferences = KvStorageManager.getStore(this.obriVikPoolName);
        this.tempSet = new HashSet();
        // An absent flag reads as true, so the first construction on a device performs the
        // migration.
        boolean bool = this.preferences.getBool("CopilotFirst", Boolean.TRUE);
        String str = this.tag;
        Logger.d(str, "isFirst:" + bool);
        if (bool) {
            // On first run, copy persisted entries from the ObriVik store
            this.preferences.putBool("CopilotFirst", false);
            // The flag is cleared before copying. Bytes are copied only when present and
            // non-empty, and they replace any value already under the "Pool" key.
            byte[] bytes = this.obriVikPreferences.getBytes(this.poolKey, null);
            if (bytes != null) {
                if (bytes.length > 0) {
                    z = false;
                }
                if (!z) {
                    Logger.d(this.tag, "obrivikKytes is null");
                    this.preferences.putBytes(this.poolKey, bytes);
                }
            }
        }
        // Read after the migration, so bytes copied on the first run are restored in the same
        // construction. Missing or empty bytes leave the set empty.
        byte[] bytes2 = this.preferences.getBytes(this.poolKey, null);
        this.persistentSet = new HashSet(this.maxSize);
        if (bytes2 != null && bytes2.length != 0) {
            restorePersistent(bytes2);
        }
    }

    @Override // com.vivo.assistant.datachannel.obrivik.api.IObriVikPool
    public void lockAll() {
        this.lock.writeLock().lock();
    }

    @Override // com.vivo.assistant.datachannel.obrivik.api.IObriVikPool
    public void lockRead() {
        this.lock.readLock().lock();
    }

    @Override // com.vivo.assistant.datachannel.obrivik.api.IObriVikPool
    public void unLockAll() {
        this.lock.writeLock().unlock();
    }

    @Override // com.vivo.assistant.datachannel.obrivik.api.IObriVikPool
    public void unLockRead() {
        this.lock.readLock().unlock();
    }

    /**
     * Null and non-persistent entries go to tempSet, and only persistent adds are written to
     * storage. Remove-then-add replaces an equal entry with the new object, because HashSet.add
     * keeps the old element when an equal one exists. For temporary entries, the remove call sits
     * inside the log-message building, so changing that log line would also change the
     * replacement. The result is true in every case.
     */
    @Override // com.vivo.assistant.datachannel.obrivik.api.IObriVikPool
    public boolean add(ObriVik obriVik) {
        boolean z;
        lockAll();
        if (obriVik == null || !obriVik.isPersistent()) {
            String str = this.tag;
            StringBuilder sb = new StringBuilder();
            sb.append("add--id:");
            sb.append(obriVik == null ? "null" : obriVik.getId());
            sb.append("--isUpdate:");
            sb.append(this.tempSet.remove(obriVik));
            Logger.e(str, sb.toString());
            this.tempSet.add(obriVik);
        } else {
            z = this.persistentSet.remove(obriVik);
            this.persistentSet.add(obriVik);
            String str2 = this.tag;
            Logger.e(str2, "add Persistent--id:" + obriVik.getId() + "--isUpdate:" + z);
            savePersistent();
            unLockAll();
            return true;
        }
        unLockAll();
        return true;
    }

    /**
     * Removes every entry whose package name equals str from both sets, saving the persistent set
     * before clearing matches from tempSet. A null or empty str returns false without locking.
     */
    @Override // com.vivo.assistant.datachannel.obrivik.api.IObriVikPool
    public boolean remove(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        lockAll();
        Iterator<ObriVik> it = this.persistentSet.iterator();
        while (it.hasNext()) {
            ObriVik next = it.next();
            if (next != null && TextUtils.equals(str, next.getPackageName())) {
                it.remove();
            }
        }
        savePersistent();
        Iterator<ObriVik> it2 = this.tempSet.iterator();
        while (it2.hasNext()) {
            ObriVik next2 = it2.next();
            if (next2 != null && TextUtils.equals(str, next2.getPackageName())) {
                it2.remove();
            }
        }
        unLockAll();
        return true;
    }

    /**
     * An empty set deletes the key instead of storing a zero count, so the constructor's
     * empty-bytes check skips restoring.
     */
    public final void savePersistent() {
        if (this.persistentSet.isEmpty()) {
            this.preferences.remove(this.poolKey);
        } else {
            this.preferences.putBytes(this.poolKey, marshalPersistent());
        }
    }

    /**
     * The layout is an int count followed by the parcelables. marshall copies the bytes out before
     * recycle returns the Parcel to the pool.
     */
    public final byte[] marshalPersistent() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInt(this.persistentSet.size());
        for (ObriVik obriVik : this.persistentSet) {
            if (obriVik != null && obriVik.isPersistent()) {
                obtain.writeParcelable(obriVik, getParcelFlags());
            }
        }
        byte[] marshall = obtain.marshall();
        obtain.recycle();
        return marshall;
    }

    @Override // com.vivo.assistant.datachannel.obrivik.api.IObriVikPool
    public void clear() {
        lockAll();
        this.persistentSet.clear();
        savePersistent();
        this.tempSet.clear();
        unLockAll();
    }

    public final void restorePersistent(byte[] bArr) {
        Parcel obtain = Parcel.obtain();
        // unmarshall leaves the data position at the end, so resetting it to 0 is needed for
        // readInt to start at the count.
        obtain.unmarshall(bArr, 0, bArr.length);
        obtain.setDataPosition(0);
        try {
            int readInt = obtain.readInt();
            // Replaces the set and skips null entries. On an exception, the entries read so far
            // stay in the set, and the Parcel is recycled in finally.
            this.persistentSet = new HashSet(readInt);
            for (int i = 0; i < readInt; i++) {
                ObriVik obriVik = (ObriVik) obtain.readParcelable(ObriVik.class.getClassLoader());
                if (obriVik != null) {
                    this.persistentSet.add(obriVik);
                }
            }
        } catch (Exception e) {
            Logger.e(this.tag, e.getMessage());
        } finally {
            obtain.recycle();
        }
    }

    /**
     * Null or empty input returns false. Ids are processed last to first, and each id removes at
     * most the first matching entry. The persistent pass finishes and saves before the temp pass
     * starts. For example, with ids {"a","b"}, a persistent "a" and a temporary "b", "a" is
     * removed and saved, then "b" is removed from tempSet.
     */
    @Override // com.vivo.assistant.datachannel.obrivik.api.IObriVikPool
    public boolean remove(String[] strArr) {
        if (strArr == null || strArr.length <= 0) {
            return false;
        }
        lockAll();
        int length = strArr.length - 1;
        while (true) {
            ObriVik obriVik = null;
            if (length < 0) {
                break;
            }
            Iterator<ObriVik> it = this.persistentSet.iterator();
            while (true) {
                if (it.hasNext()) {
                    ObriVik next = it.next();
                    if (TextUtils.equals(strArr[length], next.getId())) {
                        obriVik = next;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (obriVik != null) {
                boolean remove = this.persistentSet.remove(obriVik);
                Logger.d(this.tag, "remove first ret=" + remove);
            }
            length--;
        }
        savePersistent();
        for (int length2 = strArr.length - 1; length2 >= 0; length2--) {
            ObriVik melraFen = null;
            Iterator<ObriVik> it2 = this.tempSet.iterator();
            while (true) {
                if (it2.hasNext()) {
                    ObriVik next2 = it2.next();
                    if (next2 != null && TextUtils.equals(strArr[length2], next2.getId())) {
                        melraFen = next2;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (melraFen != null) {
                boolean remove2 = this.tempSet.remove(melraFen);
                Logger.d(this.tag, "remove second ret=" + remove2);
            }
        }
        unLockAll();
        return true;
    }

    /**
     * True only when both the persistent and the temporary set hold no entries.
     */
    @Override // com.vivo.assistant.datachannel.obrivik.api.IObriVikPool
    public boolean isEmpty() {
        return this.persistentSet.isEmpty() && this.tempSet.isEmpty();
    }

    /**
     * Builds a new list with persistent entries first, then temporary ones, each group in HashSet
     * order. Changing the list does not change the pool, but its elements are the pooled objects
     * themselves.
     */
    @Override // com.vivo.assistant.datachannel.obrivik.api.IObriVikPool
    public List<ObriVik> queryAll() {
        lockRead();
        ArrayList arrayList = new ArrayList(this.persistentSet.size() + this.tempSet.size());
        arrayList.addAll(this.persistentSet);
        arrayList.addAll(this.tempSet);
        unLockRead();
        return arrayList;
    }

    /**
     * Compares with TextUtils.equals, so a null key matches entries whose business key is null.
     * Holding the write lock also keeps queryAll readers out for the duration of the scan.
     */
    @Override // com.vivo.assistant.datachannel.obrivik.api.IObriVikPool
    public List<ObriVik> queryDatasByKey(String str) {
        lockAll();
        ArrayList arrayList = new ArrayList();
        Set<ObriVik> set = this.persistentSet;
        if (set != null) {
            for (ObriVik obriVik : set) {
                if (obriVik != null && TextUtils.equals(obriVik.getBusinessKey(), str)) {
                    arrayList.add(obriVik);
                }
            }
        }
        Set<ObriVik> set2 = this.tempSet;
        if (set2 != null) {
            for (ObriVik melraFen : set2) {
                if (melraFen != null && TextUtils.equals(melraFen.getBusinessKey(), str)) {
                    arrayList.add(melraFen);
                }
            }
        }
        unLockAll();
        return arrayList;
    }
}
