/*
 * Checks that AbsTransfer.copyColumn copies a REAL cursor column into ContentValues as a double
 * without losing digits. An anonymous subclass with fixed return values is enough, because the
 * test exercises only copyColumn.
 */
package app.restore.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Copying a restored row column by column. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbsTransferTest {

    @Test
    public void aRealColumnKeepsItsFullPrecision() {
        // The abstract methods return constants, and none of them is called in this test.
        AbsTransfer transfer = new AbsTransfer(RuntimeEnvironment.getApplication()) {
            @Override
            public int toContentValues() {
                return 0;
            }

            @Override
            public int execute() {
                return 0;
            }

            @Override
            public String getModule() {
                return "test";
            }
        };
        MatrixCursor cursor = new MatrixCursor(new String[]{"counter"});
        // The value has 11 significant digits, more than a float keeps. A float read would change
        // it, and the zero delta below catches any such change.
        cursor.addRow(new Object[]{1234.5678901});
        // The cursor must sit on the row before copyColumn reads from it.
        cursor.moveToFirst();
        ContentValues values = new ContentValues();
        transfer.copyColumn(cursor, values, "counter");
        assertEquals(1234.5678901, values.getAsDouble("counter"), 0.0);
    }
}
