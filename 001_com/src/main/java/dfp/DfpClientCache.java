/*
 * Keeps one DfpClient per package name, created on first request and never evicted. A null context
 * or empty package returns null, and the context passed on later calls is ignored.
 */
package dfp;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class DfpClientCache {

    public static final Map<String, DfpProvider> clientCache = new LinkedHashMap<>();

    public static synchronized DfpProvider getClient(Context ctx, String pkg) {
        if (ctx != null && !TextUtils.isEmpty(pkg)) {
            DfpProvider client = clientCache.get(pkg);
            if (client == null){
                client = new DfpClient(ctx, pkg);
                clientCache.put(pkg, client);
            }
            return client;
        }
        return null;
    }
}
