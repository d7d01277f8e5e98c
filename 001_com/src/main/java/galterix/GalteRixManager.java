/*
 * Feeds one configuration group into GalteRixCache as a string. startListening assigns the
 * configuration manager, then a posted single task fetches the group, parses it and saves the
 * result before registering the observer, so the cache is filled once before change callbacks
 * begin. Each callback repeats the same fetch, parse and save through applyConfig.
 */
package galterix;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.datachannel.obrivik.config.IParser;
import com.vivo.assistant.datachannel.obrivik.config.GalteRixCache;
import com.vivo.framework.configuration.ConfigurationManager;

import app.service2.SdkServiceRegistry;

import app.log3.JoviLog;

import vivo.app.configuration.ConfigurationObserver;
import vivo.app.configuration.ContentValuesList;

/**
 * Singleton that loads the "obrivik_policy" group from the notification configuration file into
 * GalteRixCache. It loads once at start and again on every change.
 */
public class GalteRixManager {
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    public static volatile GalteRixManager mInstance = null;
    /**
     * Assigned only in startListening. The observer and the posted task both read it, so
     * startListening must run before any config callback.
     */
    public ConfigurationManager configurationManager;
    public ConfigurationObserver configObserver;
    public IParser parser;
    public GalteRixManager() {
        configObserver = new ConfigurationObserver() {
            @Override
            public void onConfigChange(String fileName, String group) {
                JoviLog.debug("GalteRixListener", "onConfigChange file="
                        + fileName + ", name=" + group + ", thread:" + Thread.currentThread());
                ContentValuesList contentValuesList = configurationManager.getContentValuesList("/data/bbkcore/NotificationService_notification3_1.0.xml", "obrivik_policy");
                applyConfig(contentValuesList);
            }
        };
        parser = new ObrivikParser();
    }

    public static GalteRixManager getInstance() {
        if (mInstance == null) {
            synchronized (GalteRixManager.class) {
                if (mInstance == null) {
                    mInstance = new GalteRixManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * Whatever the parser returns is saved, including null when the list is null or the lookup
     * throws.
     */
    public void applyConfig(ContentValuesList cvl) {
        String content = parser.parse(cvl);
        GalteRixCache.getInstance().saveDynamicConfigs(content);
    }

    public void startListening() {
        configurationManager = ConfigurationManager.getInstance();
        SdkServiceRegistry.getService(IThread.class).postSingleTask(new Runnable() {
            @Override
            public void run() {
                ContentValuesList contentValuesList = configurationManager.getContentValuesList("/data/bbkcore/NotificationService_notification3_1.0.xml", "obrivik_policy");
                JoviLog.debug("GalteRixListener", "startListen thread:" + Thread.currentThread());
                applyConfig(contentValuesList);
                // The list just fetched is what registerObserver receives, together with the
                // observer.
                configurationManager.registerObserver(contentValuesList, configObserver);
            }

        });
    }
}
