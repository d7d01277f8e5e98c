/*
 * Names the content URI and the CREATE TABLE statement for the baidu_profile table of label and
 * value pairs, each with a weight that defaults to 0.
 */
package misc.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class BaiduProfileContract implements BaseColumns {
    public static final Uri uri = Uri.parse("content://com.vivo.assistant.misc2/baidu_profile");

    public static String createTable() {
        return "CREATE TABLE IF NOT EXISTS baidu_profile (_id INTEGER PRIMARY KEY,label TEXT,value TEXT,weight INTEGER DEFAULT 0);";
    }
}
