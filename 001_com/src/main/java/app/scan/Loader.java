/*
 * Runs a scan of a dex source. run() loads items into an ItemList in passes and turns each
 * result's type into a descriptor. Each descriptor is reported to the listener. The setters return
 * this and must be called before run(). The cursor decides when scanning stops.
 */
package app.scan;

import com.norsabex.android.sdk.dex.DexFile;
import com.norsabex.android.sdk.dex.DexLoader;

import java.util.List;

import app.buffer.ScanCursor;
import result.CallbackResult;
import app.result.ItemList;
import app.sport.callback.SportResultCallback;
import jvm.type.JavaType;

/**
 * 扫描
 */
public class Loader {

    // 来源
    public final DexFile source;

    // 配置
    public SportResultCallback listener;
    /**
     * When null, run() skips the prefix check entirely.
     */
    public String prefix;
    public ScanCursor cache;
    public int flags;
    public int mode;

    public Loader(DexFile source) {
        this.source = source;
        // mode starts with bit 0x1 set; run() passes mode with 32 ORed in and never changes the
        // field itself.
        this.mode |= 0x1;
    }

    public static Loader of(DexFile source) {
        return new Loader(source);
    }

    public Loader setListener(SportResultCallback listener) {
        this.listener = listener;
        return this;
    }

    public Loader setPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    public Loader setCache(ScanCursor cache) {
        this.cache = cache;
        return this;
    }

    /**
     * Repeats load passes until the cache buffer is empty, creating a default ScanCursor when none
     * was set. Each pass collects into a fresh ItemList.
     */
    public void run() {
        DexLoader dexLoader;
        if (this.cache == null) {
            this.cache = new ScanCursor();
        }
        ScanCursor cursor = this.cache;
        // The loop ends only when the cursor reports empty. A DexLoader source receives the
        // cursor; any other source gets null and the cursor is flushed after its pass.
        while (!cursor.isEmpty()) {
            ItemList itemList = new ItemList();
            try {
                DexFile dexFile = this.source;
                if (dexFile instanceof DexLoader) {
                    int i = this.mode;

                    dexLoader = (DexLoader) dexFile;
                    int i2 = i | 32;
                    dexLoader.load(itemList, cursor, i2);
                } else {
                    int i3 = this.mode;
                    int i4 = i3 | 32;
                    dexFile.load(itemList, null, i4);
                    cursor.flush();
                }
            } catch (Exception e) {
                e.getMessage();
            }
            List<CallbackResult> results = itemList.results;
            if (results != null) {
                results.size();
            }


            // Every result gets onSuccess with its descriptor; an exception for one result is
            // swallowed and the rest still run.
            for (CallbackResult callbackResult : itemList.results) {
                try {
                    String str = JavaType.getType(callbackResult.type).getDescriptor();

                    SportResultCallback dataLoadListener = this.listener;
                    if (dataLoadListener != null) {
                        dataLoadListener.onSuccess(str, callbackResult);
                    }
                    String str2 = this.prefix;
                    // Results whose descriptor starts with the prefix get both callbacks,
                    // onSuccess first and then onFailure.
                    if (str2 != null && str.startsWith(str2)) {
                        SportResultCallback dataLoadListener2 = this.listener;
                        if (dataLoadListener2 != null) {
                            dataLoadListener2.onFailure(str, callbackResult);
                        }
                    }
                } catch (Exception e2) {
                    e2.getMessage();
                }
            }
            // The list is cleared and detached after reporting, so nothing from one pass carries
            // into the next.
            itemList.results.clear();
            itemList.results = null;
        }
    }

    public Loader enableFlagTwo() {
        this.flags |= 0x2;
        return this;
    }
}
