/*
 * Holds the content URI through which the adapter requests hybrid app icons.
 */
package com.vivo.assistant.securitypermiss;

import android.net.Uri;

public class HybridDataUris {
    public static final Uri hybridDataUri = Uri.parse("content://com.vivo.hybrid.hybridData/");

    public HybridDataUris() {
    }
}
