/*
 * Describes the sport table for a full database transfer from the old URI to the new one. Rows are
 * selected by a where clause covering the 14 days before today. They are matched on the "_id"
 * primary key and the "time" unique key. Rows whose time equals today's date are also treated as
 * duplicates, so they are not copied.
 */
package sport.restore;

import app.restore.base.FullDatabaseTransfer;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.services.scene.sport.SportSceneService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.sport.db2.SportContract;

import app.log3.JoviLog;

/**
 * 运动数据迁移数据库表信息
 */
public class SportRestoreTable extends FullDatabaseTransfer {
    public SportRestoreTable(Context context) {
        super(context);
        this.setName("SportRestore");
    }


    /**
     * 迁移逻辑使用sql语句
     * 获取全量迁移自定义筛选条件
     */
    @SuppressWarnings("JavadocReference")
    @Override
    public String getWhereClause() {
        // Run on day D, the window runs from D-14 through D-1 inclusive.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        Date endDate = cal.getTime();
        String dateFormatEnd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(endDate);
        Calendar calStart = Calendar.getInstance();
        calStart.add(Calendar.DAY_OF_MONTH, -14);
        Date startDate = calStart.getTime();
        String dateFormatStart = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(startDate);
        // SUBSTR keeps the first 19 characters, the length of "yyyy-MM-dd HH:mm:ss", before DATE()
        // extracts the day. Quoted yyyy-MM-dd strings compare in chronological order.
        String whereClause = "DATE(SUBSTR(\"time\", 1, 19)) >= " + "\'" + dateFormatStart + "\'" +
                " AND DATE(SUBSTR(\"time\", 1, 19)) <= " + "\'" + dateFormatEnd + "\'";

        JoviLog.debug(getName(), "BackSelection:" + whereClause);
        return whereClause;
    }

    @NonNull
    @Override
    public Uri getOldUri() {
        return SportContract.velmeVoUri;
    }

    @NonNull
    @Override
    public Uri getNewUri() {
        return SportContract.contentUri;
    }

    @Override
    public boolean isDuplicate(@NonNull ContentValues c) {
        boolean result = super.isDuplicate(c);
        // 当天数据不迁移
        if (c.containsKey("time")) {
            String time = c.getAsString("time");
            // This matches only when the stored time is exactly today's date string. A time that
            // also includes hours would not equal it.
            if (TextUtils.equals(time, SportSceneService.getDateString(System.currentTimeMillis(), "yyyy-MM-dd"))) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public String getKeyColumn() {
        return null;
    }

    @Override
    public ArrayList<String> getPrimaryKeys() {
        ArrayList<String> list = new ArrayList<>();
        list.add("_id");
        return list;
    }

    @Override
    public ArrayList<ArrayList<String>> getUniqueKeys() {
        ArrayList<String> list = new ArrayList<>();
        list.add("time");

        // One unique-key set containing only "time", so two rows with the same time count as the
        // same record.
        ArrayList<ArrayList<String>> uniqueKeys = new ArrayList<>(1);
        uniqueKeys.add(list);
        return uniqueKeys;
    }
}
