/*
 * Writes a response that has a code, message, extra and time but no data into a parcel, rewinds it
 * and reads it back through CREATOR, checking that the data stays null while the extra and the
 * time survive.
 */
package com.vivo.assistant.baseapp.entity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A response crosses processes as a parcel; one without data, as an error response is, arrives whole. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseDTOTest {

    @Test
    public void aResponseWithoutDataKeepsItsExtraAndTime() {
        ResponseDTO<String, String> sent = new ResponseDTO.Builder<String, String>()
                .setCode(500).setMsg("error").setExtra("extra").setResponseTime(1234L).build();
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ResponseDTO<?, ?> received = ResponseDTO.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // Null data is the case under test; the code 500 and the message are set but not checked.
        assertEquals(null, received.getData());
        assertEquals("extra", received.getExtra());
        assertEquals(1234L, received.getResponseTime());
    }
}
