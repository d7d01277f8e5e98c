package com.vivo.assistant.vcorentsdk.template;

import android.os.Parcelable;

/**
 * The content layout of a live notification (ContentTemp01, 02, 03 ...), carried in the parcel of
 * the notification it belongs to.
 */
public interface ContentTemp extends Parcelable {
}
