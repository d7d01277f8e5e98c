/*
 * Callback contract for a floating view. FloatImageView calls onConfigerChanged when its
 * configuration changes. The other methods let an implementer report whether it can be dismissed,
 * dismiss itself, and swap in a new view with a PendingIntent, optionally with an extra int.
 */
package com.vivo.assistant.services.scene.luckymoney;

import android.app.PendingIntent;
import android.view.View;

public interface ConfigurationChangedListener {
    boolean canDismiss();

    void dismiss();

    void onConfigerChanged();

    void updateFloatView(View view, PendingIntent pendingIntent);

    void updateFloatView(View view, PendingIntent pendingIntent, int i);
}
