package app.config;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import app.calendar2.ComponentUtils;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import app.sysprop.SystemPropertyUtils;

public class TrainMockHelper {
    /**
     * The holder class is loaded on first use, so the single instance is created lazily, once,
     * without locking.
     */
    public static class TrainMockHelperHolder{
        public static final TrainMockHelper instance = new TrainMockHelper();
        public static TrainMockHelper getInstance(){
            return instance;
        }
    }

    public static TrainMockHelper getInstance(){
        return TrainMockHelperHolder.getInstance();
    }

    public String getMockGate(){
        return SystemPropertyUtils.getSystemPropertyOrDefault("persist.vivo.train.mock.gate","ne_A2");
    }



    /**
     * Determines whether the train mock framework is enabled.
     *
     * <p>This method checks two conditions:</p>
     * <ul>
     *   <li>Whether the application is in debuggable mode</li>
     *   <li>Whether train mock is enabled via system property</li>
     * </ul>
     *
     * @return true if mock is enabled and application is debuggable, false otherwise
     */
    public boolean isMockEnabled(){
        ISdkContext sdkContext = SdkServiceRegistry.getService(ISdkContext.class);
        boolean isDebuggable = ComponentUtils.isDebuggable(sdkContext.getAppContext());

        // The system property is read only when the app is debuggable. A non-debuggable app always
        // yields false.
        boolean result = isDebuggable && SystemPropertyUtils.isTrainMockEnabled();
        JoviLog.debug("TrainModule--TrainBizMockHelper", "isTrainMockEnable,result = " + result);
        return result;
    }
}
