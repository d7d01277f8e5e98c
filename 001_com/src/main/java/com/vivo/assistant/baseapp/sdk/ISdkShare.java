/*
 * SDK service contract for sharing a bitmap, a resource id, a file, or a view, optionally with a
 * buryingPart string.
 */
package com.vivo.assistant.baseapp.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.io.File;

public interface ISdkShare extends ISDKService {

    void share(Context context, Bitmap bitmap);

    void share(Context context, int resId);

    void share(View view);

    void share(View view, String buryingPart);

    void share(Context context, File file);
}
