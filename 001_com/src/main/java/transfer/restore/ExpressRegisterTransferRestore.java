/*
 * Configures a FullDatabaseTransfer for the phone register table by handing the base transfer an
 * old and a new URI, id as primary key and phonenum as the only unique-key set. Before each row is
 * inserted, the base hook runs first, and then the subKey and subscrible values are dropped.
 */
package transfer.restore;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.express.provider.PhoneRegisterColumns;
import app.restore.base.FullDatabaseTransfer;

public class ExpressRegisterTransferRestore extends FullDatabaseTransfer {
    public ExpressRegisterTransferRestore(Context context) {
        super(context);
        setName("ExpressRegister2TransferRestore");
    }

    @Override
    @NonNull
    public Uri getOldUri() {
        return PhoneRegisterColumns.CONTENT_URI_VELMEVO;
    }

    @Override
    @NonNull
    public Uri getNewUri() {
        return PhoneRegisterColumns.CONTENT_URI;
    }

    @Override
    public ArrayList<String> getPrimaryKeys() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("id");
        return arrayList;
    }

    @Override
    public ArrayList<ArrayList<String>> getUniqueKeys() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("phonenum");
        // The outer list holds one key set, and that set holds a single column.
        ArrayList<ArrayList<String>> arrayList2 = new ArrayList<>(1);
        arrayList2.add(arrayList);
        return arrayList2;
    }

    @Override
    public String getKeyColumn() {
        return null;
    }

    @Override
    public void onBeforeInsert(@NonNull ContentValues contentValues) {
        super.onBeforeInsert(contentValues);
        // Removing these after super.onBeforeInsert means the columns are gone whatever the base
        // hook leaves in the values.
        if (contentValues.containsKey("subKey")) {
            contentValues.remove("subKey");
        }
        if (contentValues.containsKey("subscrible")) {
            contentValues.remove("subscrible");
        }
    }
}
