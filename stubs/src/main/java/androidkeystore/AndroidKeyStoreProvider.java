// Stand-in for the phone's "AndroidKeyStore" JCA provider (the platform's key store service): keys are
// kept in memory, in this provider, for as long as it is installed (one run of the app). It serves
// KeyStore.getInstance("AndroidKeyStore") (secret keys stored and read by alias) and
// KeyGenerator.getInstance("AES", "AndroidKeyStore") with a KeyGenParameterSpec (the key made is
// stored under the spec's alias). Cipher work stays with the platform's own providers.
package androidkeystore;

import java.security.Key;
import java.security.Provider;
import java.security.Security;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AndroidKeyStoreProvider extends Provider {

    public static final String NAME = "AndroidKeyStore";

    /** The keys, by alias. */
    final Map<String, Key> keys = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "Android KeyStore stand-in (keys in memory)");
        putService(new Service(this, "KeyStore", NAME, MemoryKeyStore.class.getName(), null, null) {
            @Override
            public Object newInstance(Object constructorParameter) {
                return new MemoryKeyStore(keys);
            }
        });
        putService(new Service(this, "KeyGenerator", "AES", StoreKeyGenerator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object constructorParameter) {
                return new StoreKeyGenerator(keys);
            }
        });
    }

    /** Installs a new, empty key store in place of any earlier one, as a freshly started phone has it. */
    public static void install() {
        Security.removeProvider(NAME);
        Security.addProvider(new AndroidKeyStoreProvider());
    }
}
