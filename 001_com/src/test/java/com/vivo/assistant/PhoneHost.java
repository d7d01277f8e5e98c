package com.vivo.assistant;

import androidkeystore.AndroidKeyStoreProvider;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * What the phone's platform gives every app and Robolectric, the host here, lacks: set up before each
 * start of the app (README's start and every test), found by Robolectric through
 * META-INF/services. The stand-ins themselves are in stubs/.
 */
public class PhoneHost implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        AndroidKeyStoreProvider.install();
    }
}
