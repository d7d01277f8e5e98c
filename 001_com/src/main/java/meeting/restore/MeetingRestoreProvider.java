/*
 * Describes how meeting rows move from an old content provider to the new one during a full
 * database transfer, supplying the base class with the source and target URIs and the name
 * MeetingRestore. No single key column is named; _id serves as the primary key, and start time,
 * topic, address and end time together form one unique key.
 */
package meeting.restore;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.meeting.provider.MeetingContract;
import app.restore.base.FullDatabaseTransfer;

import java.util.ArrayList;

/**
 * 日程数据搬迁提供类
 */
public class MeetingRestoreProvider extends FullDatabaseTransfer {


    public MeetingRestoreProvider(Context ctx) {
        super(ctx);
        setName("MeetingRestore");

    }

    @Override
    public void setName(String name) {
        super.setName(name);
    }


    @Override
    public @NonNull
    Uri getOldUri() {
        return MeetingContract.velmeVoContentUri;
    }

    @Override
    public @NonNull
    Uri getNewUri() {
        return MeetingContract.contentUri;
    }


    @Override
    public String getKeyColumn() {
        // Returns null, so identity comes only from getPrimaryKeys and getUniqueKeys.
        return null;
    }

    @Override
    public ArrayList<String> getPrimaryKeys() {
        ArrayList<String> keyList = new ArrayList<>();
        keyList.add("_id");
        return keyList;
    }

    @Override
    public ArrayList<ArrayList<String>> getUniqueKeys() {
        ArrayList<String> keyList = new ArrayList<>();
        keyList.add("dtstart");
        keyList.add("topic");
        keyList.add("address");
        keyList.add("dtend");
        ArrayList<ArrayList<String>> uniqueList = new ArrayList<>(1);
        uniqueList.add(keyList);
        return uniqueList;
    }
}
