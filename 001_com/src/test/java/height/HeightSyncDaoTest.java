/*
 * Clears the shared database helper singleton before the DAO is built. It inserts one height
 * record in a transaction, reads all rows back, and checks the height and event timestamp. The
 * finally block deletes what was read, closes the helper, and puts the previous singleton back.
 */
package height;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vivo.assistant.heightservice.db.HeightSyncBean;
import com.vivo.assistant.melrilix.MelriLixSQLiteOpenHelper;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Height records synced in one batch are kept in the height table (floor module, job E11). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeightSyncDaoTest {

    @Test
    public void aBatchInsertIsReadBackFromTheHeightTable() {
        MelriLixSQLiteOpenHelper previous = MelriLixSQLiteOpenHelper.instance;
        // Cleared so the DAO cannot reuse a helper left by an earlier test; the old one is kept to
        // be restored.
        MelriLixSQLiteOpenHelper.instance = null;
        HeightSyncDao dao = new HeightSyncDao(RuntimeEnvironment.getApplication());
        try {
            // The fourth constructor argument is read back as the event timestamp; 3.5 is exact in
            // float, so the height is compared with zero tolerance.
            dao.insertInTransaction(Collections.singletonList(new HeightSyncBean(3.5f, 100L, 200L, 300L)));
            List<HeightSyncBean> rows = dao.getAllData();
            assertEquals(1, rows.size());
            assertEquals(3.5f, rows.get(0).getHeight(), 0f);
            assertEquals(300L, rows.get(0).getEventTimestamp());
        } finally {
            // Deletes exactly the rows read back, so the next test starts with an empty table.
            dao.deleteSyncList(dao.getAllData());
            dao.dbHelper.close();
            MelriLixSQLiteOpenHelper.instance = previous;
        }
    }
}
