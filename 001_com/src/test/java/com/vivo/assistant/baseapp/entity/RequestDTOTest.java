/*
 * Writes a request built with an action, a time and an extra but no data into a parcel, rewinds it
 * and reads it back through CREATOR, checking that the data stays null while the time and the
 * extra survive.
 */
package com.vivo.assistant.baseapp.entity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A request crosses processes as a parcel; one built without data arrives whole. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestDTOTest {

    @Test
    public void aRequestWithoutDataKeepsItsTimeAndExtra() {
        RequestDTO<String> sent = new RequestDTO.Builder<String>()
                .setAction("query").setRequestTime(1234L).setExtra("extra").build();
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Without rewinding to position 0, createFromParcel would begin reading after the bytes
        // just written.
        parcel.setDataPosition(0);
        RequestDTO<?> received = RequestDTO.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(null, received.getData());
        assertEquals(1234L, received.getRequestTime());
        assertEquals("extra", received.getExtra());
    }
}
