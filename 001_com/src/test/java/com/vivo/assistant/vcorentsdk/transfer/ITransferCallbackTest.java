/*
 * Implements ITransferCallback.Stub so that it stores the code and Response it receives, then
 * sends a result through a Proxy built around that stub. asInterface on the stub itself must
 * return the same object, as an AIDL stub does for a local binder. The proxy writes the call into
 * a Parcel and the stub's onTransact reads it back, so the checks show the code, the Response's
 * code and its message surviving that round trip.
 */
package com.vivo.assistant.vcorentsdk.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.IBinder;

import com.vivo.vipc.databus.request.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A transfer callback handed over as a binder: the result sent through its proxy reaches onResult. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ITransferCallbackTest {

    @Test
    public void aResultSentThroughTheProxyReachesTheCallback() throws Exception {
        // One-element arrays let the anonymous callback write results that the test reads
        // afterwards.
        Response[] received = new Response[1];
        // The starting value -1 differs from the 3 sent, so the check fails if onResult is never
        // reached.
        int[] code = {-1};
        ITransferCallback.Stub callback = new ITransferCallback.Stub() {
            @Override
            public void onResult(int i, Response response) {
                code[0] = i;
                received[0] = response;
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        };
        // A local binder is returned as the same instance, with no proxy in between.
        assertSame(callback, ITransferCallback.Stub.asInterface(callback));

        // An error Response with code TIME_OUT and message "late" is sent under code 3.
        new ITransferCallback.Stub.Proxy(callback).onResult(3, Response.obtainError(Response.Code.TIME_OUT, "late"));
        assertEquals(3, code[0]);
        assertEquals(Response.Code.TIME_OUT, received[0].getCode());
        assertEquals("late", received[0].getMessage());
    }
}
