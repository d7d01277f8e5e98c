/*
 * Builds Permission requests that pair a data type name with a user permission value. It can build
 * one request, or one for every data type an operation declares; createReadPermissions fixes that
 * value at 1.
 */
package app.healthdata;

import android.text.TextUtils;

import com.vivo.healthservice.kit.bean.Permission;
import com.vivo.healthservice.kit.bean.data.DataType;
import com.vivo.healthservice.kit.bean.dbOperation.BaseOperation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PermissionUtil {
    public PermissionUtil() {
    }

    public static Permission createPermission(String dataTypeName, int permission) {
        // An empty name yields null instead of a Permission.
        if (TextUtils.isEmpty(dataTypeName)) {
            return null;
        } else {
            Permission requestPermission = new Permission();
            requestPermission.setDataTypeName(dataTypeName);
            requestPermission.setUserPermission(permission);
            return requestPermission;
        }
    }


    public static List<Permission> createPermissions(BaseOperation operation, int permission) {
        if (operation == null) {
            return null;
        } else {
            List<DataType> DataTypeList = operation.getDataTypes();
            List<Permission> permissions = new ArrayList();

            DataType dataType;
            // The loop adds one result per data type in list order, so a type with an empty name
            // leaves a null entry in the returned list rather than being skipped.
            for (Iterator iterator = DataTypeList.iterator(); iterator.hasNext(); permissions.add(createPermission(dataType.getName(), permission))) {
                dataType = (DataType) iterator.next();
            }

            return permissions;
        }
    }

    public static List<Permission> createReadPermissions(BaseOperation operation) {
        return operation == null ? null : createPermissions(operation, 1);
    }

}
