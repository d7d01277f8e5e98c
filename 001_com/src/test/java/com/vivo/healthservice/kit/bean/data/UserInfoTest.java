/*
 * Writes a user profile to a Parcel, appends a marker string and reads the profile back through
 * CREATOR. It checks that identity and update time survive, and that reading stops exactly at the
 * profile's end.
 */
package com.vivo.healthservice.kit.bean.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A user profile crosses processes as a parcel; a newer kit's update time arrives with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInfoTest {

    @Test
    public void aNewerKitKeepsItsUpdateTimeThroughTheCreator() {
        UserInfo sent = new UserInfo();
        sent.setHealthOpenId("open-id");
        sent.setIdentity(2);
        sent.setKitVersion(10024);
        sent.setUpdateTime(1234L);
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // The marker reads back intact only if createFromParcel consumes exactly what
        // writeToParcel wrote, no more and no less.
        parcel.writeString("next");
        // Rewinds to the start so reading begins where writing did.
        parcel.setDataPosition(0);
        UserInfo received = UserInfo.CREATOR.createFromParcel(parcel);
        String next = parcel.readString();
        parcel.recycle();

        assertEquals(2, received.getIdentity());
        assertEquals(1234L, received.getUpdateTime());
        assertEquals("next", next);
    }
}
