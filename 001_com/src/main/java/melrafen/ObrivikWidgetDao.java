/*
 * Checks whether the favorites table of a content provider holds a row whose intent equals a given
 * string or one fixed component string. It makes one cross-process query per call, which blocks.
 * That is why the method is marked for worker threads.
 */
package melrafen;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.WorkerThread;

import com.vivo.VivoAssistantApplication;

import app.log3.JoviLog;

public class ObrivikWidgetDao {
    public static final Uri FAVORITES_URI = Uri.parse("content://com.evmerel.launcher2.settings/favorites");

    @WorkerThread
    public static boolean isWidgetOnDesktop(String str) {
        boolean z;
        Cursor cursor = null;
        ContentProviderClient contentProviderClient = null;
        try {
            Context appFrameApplication = VivoAssistantApplication.getAppFrameApplication();
            if (appFrameApplication == null) {
                JoviLog.error("ObrivikWidgetDao", "context is null");
                return false;
            }
            // An unstable client means that if the provider process dies, calls fail with an
            // exception instead of killing this process. A provider that is not found gives null
            // and a false result.
            contentProviderClient = appFrameApplication.getContentResolver().acquireUnstableContentProviderClient(FAVORITES_URI);
            if (contentProviderClient == null) {
                JoviLog.debug("ObrivikWidgetDao", "contentProviderClient is null");
                return false;
            }
            // Both selection arguments fill the two placeholders, so a row matching either string
            // counts.
            cursor = contentProviderClient.query(FAVORITES_URI, null, "intent in (?, ?) ", new String[]{str, "com.vivo.doubletimezoneclock/com.evmerel.widget.common.VivoComponentActivity"}, null);
            // A null cursor is treated as no match, and any row count above zero gives true.
            if (cursor == null || cursor.getCount() <= 0) {
                z = false;
            } else {
                z = true;
            }
            return z;
        } catch (Exception e3) {
            JoviLog.errorWithThrowable("ObrivikWidgetDao", "isObriVikWidgeOnDesktop Exception:", e3);
            return false;
        } finally {
            // This block runs on every return path and closes the cursor before the client. Close
            // errors are only logged, so they never replace the result already chosen.
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (contentProviderClient != null) {
                    contentProviderClient.close();
                }
            } catch (Exception e4) {
                JoviLog.errorWithThrowable("ObrivikWidgetDao", "Exception is", e4);
            }
        }
    }
}
