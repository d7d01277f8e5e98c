/*
 * The base for the permission table, inheriting BaseColumns' _ID and _COUNT column names.
 */
package permission;

import android.provider.BaseColumns;

public class PermissionColumns implements BaseColumns {
    public PermissionColumns() {
    }
}
