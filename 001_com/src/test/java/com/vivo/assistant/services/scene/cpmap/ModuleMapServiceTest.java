/*
 * Checks the service that gives trip information to map apps: it binds only for its action,
 * refuses an installed map app whose signature differs, and keeps going when a registered callback
 * throws. The first test installs the map package with a four-byte signature and maps the test's
 * own uid to it. Calls through the local binder then carry this process's uid and are checked
 * against that package. The second test replaces the permission check with an anonymous subclass
 * so that only callback delivery is exercised.
 */
package com.vivo.assistant.services.scene.cpmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;

import com.vivo.assistant.ModuleMapServiceCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Trip information for map apps (job C18): bound only by its action, and a map app signed by another key gets nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModuleMapServiceTest {

    @Test
    public void answersNoCallerWithoutTheMapAppsSignature() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        map.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3, 4})};
        shadowOf(app.getPackageManager()).installPackage(map);
        // Binder calls in this process report the test's own uid, so linking that uid to the
        // package makes the service treat the map app as the caller.
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), "com.autonavi.minimap");

        ModuleMapService service = Robolectric.buildService(ModuleMapService.class).create().get();
        // An intent with any other action binds to nothing.
        assertNull(service.onBind(new Intent("com.vivo.assistant.other")));
        IBinder binder = service.onBind(new Intent(ModuleMapService.CHECK_QUEST_ACTION));
        assertNotNull(binder);
        // Because the binder is local, asInterface returns the stub itself, and the queries below
        // run directly on the service.
        com.vivo.assistant.ModuleMapService api = com.vivo.assistant.ModuleMapService.Stub.asInterface(binder);
        // Both query types return null for this caller, the commute type as well as the trip type.
        assertNull(api.queryInfoByType(ModuleMapService.REQUEST_COMMUTE_TYPE));
        assertNull(api.queryInfoByType(ModuleMapService.REQUEST_TRIPE_TYPE));
    }

    @Test
    public void aMapAppThatDiedStopsNoLaterUpdate() throws Exception {
        // hasPermission is overridden to always return true, so the signature check does not
        // decide the outcome here.
        ModuleMapService service = new ModuleMapService() {
            @Override
            public boolean hasPermission(Binder callerBinder) {
                return true;
            }
        };
        // A one-element array lets the anonymous callback change the count from inside its method.
        int[] calls = {0};
        com.vivo.assistant.ModuleMapService.Stub.asInterface(service.onBind(new Intent(ModuleMapService.CHECK_QUEST_ACTION)))
                .registerCallback(new ModuleMapServiceCallback.Stub() {
                    @Override
                    public IBinder asBinder() {
                        return this;
                    }

                    @Override
                    public void onInfoChanged(String infoJson) throws RemoteException {
                        calls[0]++;
                        // Each delivery throws DeadObjectException, the error a binder call to a
                        // dead process gives.
                        throw new DeadObjectException();
                    }

                    @Override
                    public void onStateChanged(String infoJson) {
                    }
                });
        service.sendCommuteMapInfo("{}");
        service.sendCommuteMapInfo("{}");
        // A count of 2 shows that the first delivery's exception did not escape sendCommuteMapInfo
        // and that the second delivery still reached the same callback.
        assertEquals(2, calls[0]);
    }
}
