/*
 * Checks how the install result receiver routes a package-installer status broadcast. A listener
 * registered under a key gets the status and message of a result carrying that key. Results with
 * no key or another key reach nobody, and neither do results that arrive after the key is removed.
 */
package com.vivo.installer;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The silent-install result (job G16) reaches the install waiting under the key it carries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstallReflectReceiverTest {

    /**
     * Builds the result broadcast with package name, status and message extras. A null key leaves
     * the key extra off entirely, so a result without one can be sent.
     */
    private static Intent result(String key, int status, String message) {
        Intent intent = new Intent(InstallReflectReceiver.PACKAGE_INSTALL_ACTION)
                .putExtra("android.content.pm.extra.PACKAGE_NAME", "com.example.home")
                .putExtra("android.content.pm.extra.STATUS", status)
                .putExtra("android.content.pm.extra.STATUS_MESSAGE", message);
        return key == null ? intent : intent.putExtra(InstallReflectReceiver.INSTALL_KEY, key);
    }

    @Test
    public void handsTheStatusToTheInstallWaitingUnderItsKey() {
        List<String> got = new ArrayList<>();
        InstallReflectReceiver receiver = new InstallReflectReceiver();
        receiver.addPackageInstallListener((status, message) -> got.add(status + " " + message),
                "1700000123_com.example.home");

        receiver.onReceive(RuntimeEnvironment.getApplication(),
                result("1700000123_com.example.home", PackageInstaller.STATUS_SUCCESS, "INSTALL_SUCCEEDED"));

        // STATUS_SUCCESS is 0, so the listener's status-plus-message line reads "0
        // INSTALL_SUCCEEDED".
        assertEquals(List.of("0 INSTALL_SUCCEEDED"), got);
    }

    @Test
    public void ignoresResultsWithoutOrWithAnotherKeyAndAfterRemoval() {
        List<String> got = new ArrayList<>();
        InstallReflectReceiver receiver = new InstallReflectReceiver();
        receiver.addPackageInstallListener((status, message) -> got.add("first"), "k1");
        // A second listener under the same key k1. Only the first one receives the k1 result
        // below, so a later registration for a key already in use does not replace the earlier
        // one.
        receiver.addPackageInstallListener((status, message) -> got.add("second"), "k1");

        receiver.onReceive(RuntimeEnvironment.getApplication(), result(null, PackageInstaller.STATUS_FAILURE, "x"));
        receiver.onReceive(RuntimeEnvironment.getApplication(), result("k2", PackageInstaller.STATUS_FAILURE, "x"));
        receiver.onReceive(RuntimeEnvironment.getApplication(), result("k1", PackageInstaller.STATUS_FAILURE, "x"));
        receiver.removePackageInstallListener("k1");
        receiver.onReceive(RuntimeEnvironment.getApplication(), result("k1", PackageInstaller.STATUS_FAILURE, "x"));

        // Exactly one k1 result arrived while the key was registered, and it reached the first
        // listener alone.
        assertEquals(List.of("first"), got);
    }
}
