/*
 * Maps a permission name to a display label read from the held Context; only a name equal to
 * PermissionStepConfig.stepKey has a label.
 */
package app.context2;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.securitypermiss.PermissionStepConfig;

public class PermissionLabelProvider extends ContextHolder{

    public PermissionLabelProvider(Context context) {
        super(context);
    }

    public String getPermissionLabel(String permissionName) {
        if(TextUtils.equals(permissionName, PermissionStepConfig.stepKey)) {
            return getContext().getString(2131233414);
        } else {
            // Any other name has no label, so callers must handle a null result.
            return null;
        }
    }
}
