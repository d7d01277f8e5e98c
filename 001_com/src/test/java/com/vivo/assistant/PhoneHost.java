package com.vivo.assistant;

import android.app.VivoNotificationManager;
import android.content.res.ApkAssets;
import android.content.res.AssetManager;
import android.provider.Settings;
import android.util.ArraySet;
import android.webkit.WebViewFactory;

import androidkeystore.AndroidKeyStoreProvider;
import androidwebview.PlatformWebViewProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Named;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the phone's platform gives every app and Robolectric, the host here, lacks: set up before each
 * start of the app (README's start and every test), found by Robolectric through
 * META-INF/services. The stand-ins themselves are in stubs/.
 */
public class PhoneHost implements TestEnvironmentLifecyclePlugin {

    /** The phone maker's framework resources (package 0x03), built by stubs/pom.xml. */
    private static final String VENDOR_RES = "vivo-framework-res.apk";

    private static String vendorResPath;

    /** This phone's ANDROID_ID (64 bits in hex, as the platform makes it). */
    private static final String ANDROID_ID = "5f2e9c41a7d03b68";

    private final Sdk sdk;

    @Inject
    public PhoneHost(@Named("runtimeSdk") Sdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onSetupApplicationState() {
        AndroidKeyStoreProvider.install();
        // the platform's resources, which Robolectric names later in this set-up, come first
        RuntimeEnvironment.setAndroidFrameworkJarPath(sdk.getJarPath());
        addVendorResources();
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", new PlatformWebViewProvider());
        // the phone the app is built for: the maker's car mode, super cards version 5
        ShadowSystemProperties.override("persist.vivo.jovicarmode.support", "1");
        VivoNotificationManager.install();
        // the device's ANDROID_ID, which the platform also answers for Settings.System's "android_id" (moved to Secure)
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, ANDROID_ID);
        Settings.System.putString(null, Settings.Secure.ANDROID_ID, ANDROID_ID);
        // the platform's runtime logs a thread's crash, and the app's crash handler hands crashes on to it (the test
        // JVM has none, so the app's handler would end the run)
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> {
                System.err.println("FATAL EXCEPTION: " + thread.getName());
                crash.printStackTrace();
            });
        }
    }

    /** The system assets every AssetManager starts from get the maker's package beside the platform's. */
    private static void addVendorResources() {
        try {
            AssetManager system = AssetManager.getSystem();
            ApkAssets[] assets = system.getApkAssets();
            if (assets[assets.length - 1].getAssetPath().equals(vendorResPath)) {
                return;
            }
            ApkAssets[] all = Arrays.copyOf(assets, assets.length + 1);
            all[assets.length] = ApkAssets.loadFromPath(vendorResPath(), ApkAssets.PROPERTY_SYSTEM);
            ReflectionHelpers.setStaticField(AssetManager.class, "sSystemApkAssets", all);
            ReflectionHelpers.setStaticField(AssetManager.class, "sSystemApkAssetsSet", new ArraySet<>(Arrays.asList(all)));
            system.setApkAssets(all, true);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The package's file: the one built, or a copy of it when it comes in a jar. */
    private static String vendorResPath() throws IOException {
        if (vendorResPath == null) {
            URL url = PhoneHost.class.getClassLoader().getResource(VENDOR_RES);
            if ("file".equals(url.getProtocol())) {
                vendorResPath = new File(url.getPath()).getAbsolutePath();
            } else {
                File copy = File.createTempFile("vivo-framework-res", ".apk");
                copy.deleteOnExit();
                try (InputStream in = url.openStream()) {
                    Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                vendorResPath = copy.getAbsolutePath();
            }
        }
        return vendorResPath;
    }
}
