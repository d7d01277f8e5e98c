/*
 * Keeps one shared DataSyncState of four on/off conditions and derives from them whether data sync
 * is on. refreshConfigState reads all four conditions from DeviceStateUtils, while
 * updateSingleConfig changes only the one selected by an ActionRequest type. After either path,
 * updateDataSyncConfig recomputes dataSyncOn and reports the old and new values to DataSyncCenter.
 * init seeds the state, registers receivers when the total switch is on and routes switch changes
 * into the ActionDispatcher. registerDevice and unRegisterDevice either call DataSyncCenter or
 * notify MessageDispatch receivers with code 10 or 12.
 */
package app.datasync.config;

import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.pad.settings.PadSyncSettingManager;
import com.vivo.assistant.datasync.receive.MessageDispatch;
import com.vivo.assistant.devdatasync.receive.PushMsgDispatch;
import com.vivo.assistant.devdatasync.setting.StateChangeReceiver;

import app.action.ActionDispatcher;
import app.action.ActionRequest;
import app.context.DataSyncCenter;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import app.sysutil.DeviceStateUtils;
import account.AccountManager2;

public class DdsConfig {

    /**
     * One receiver instance is registered in two places, locally for the account actions and on
     * the app context for connectivity, so unregistering has to remove it from both.
     */
    public static StateChangeReceiver configChangeReceiver = new StateChangeReceiver();
    /**
     * Shared by every method here. dataSyncOn is written only by updateDataSyncConfig, and the
     * other four flags only by refreshConfigState and updateSingleConfig.
     */
    public static DataSyncState config = new DataSyncState();

    /**
     * Overwrites the four input flags with fresh readings but leaves dataSyncOn untouched, and
     * also pushes the current open id to DataSyncCenter as the account.
     */
    public static void refreshConfigState() {
        config.permissionOn = DeviceStateUtils.isNetworkUsable();
        config.totalSwitchOn = DeviceStateUtils.isPadSyncEnabled();
        config.vivoAccountOn = DeviceStateUtils.isFeatureEnabled();
        config.networkConnected = DeviceStateUtils.isNetworkConnected(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
        DataSyncCenter.updateAccount(AccountManager2.getInstance().getOpenId());
    }

    public static void init() {
        JoviLog.debug("DdsConfig", "init");
        refreshConfigState();
        // Type 7 makes the third argument of changeDataSyncState false. The true last argument is
        // passed only from here, and every other caller passes false.
        updateDataSyncConfig(7, true);
        if (config.totalSwitchOn) {
            registerConfigReceivers();
        }
        // Each switch change becomes an ActionRequest of type 2, the number updateSingleConfig
        // handles as the total switch case, and it carries the new switch value.
        PadSyncSettingManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).addSyncSwitchChangedListener(new PadSyncSettingManager.ISyncSwitchStatusChanged() {
            @Override
            public void onChanged(boolean z) {
                ActionRequest actionRequest = new ActionRequest("totalswitch", 2, z);
                ActionDispatcher.getInstance().dispatch(actionRequest);
            }
        });
    }

    public static boolean isDataSyncOn() {
        // The log prints the state from before the refresh. The result is the AND of the four
        // fresh flags, computed without writing dataSyncOn or notifying DataSyncCenter.
        JoviLog.debug("DdsConfig", "isDataSyncOn:" + config);
        refreshConfigState();
        return config.vivoAccountOn && config.totalSwitchOn && config.networkConnected && config.permissionOn;
    }

    /**
     * Login and logoff actions arrive through LocalBroadcastManager, while the connectivity action
     * is registered on the app context itself.
     */
    public static void registerConfigReceivers() {
        JoviLog.debug("DdsConfig", "observerConfigChange start");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vivo.assistant.ACTION_ACCOUNT_LOGIN");
        intentFilter.addAction("com.vivo.assistant.ACTION_ACCOUNT_LOGOFF");
        LocalBroadcastManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).registerReceiver(configChangeReceiver, intentFilter);
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(configChangeReceiver, intentFilter2);
    }

    public static void registerDevice() {
        refreshConfigState();
        // Type 2 sets the third argument of changeDataSyncState to true. If permission, account or
        // network is off afterwards, receivers get code 10 instead of any binding.
        updateDataSyncConfig(2, false);
        JoviLog.debug("DdsConfig", "registerDev : " + config.permissionOn + "-" + config.vivoAccountOn + "-" + config.networkConnected);
        if (!config.permissionOn || !config.vivoAccountOn || !config.networkConnected) {
            MessageDispatch.notifyReceivers(10, null);
        } else if (!DeviceStateUtils.isPadSyncEnabled()) {
            DataSyncCenter.bindDevice();
        }
    }

    /**
     * Follows the same steps as registerDevice, but reports code 12 when a condition is unmet and
     * otherwise calls unbindDevice with true.
     */
    public static void unRegisterDevice() {
        refreshConfigState();
        updateDataSyncConfig(2, false);
        JoviLog.debug("DdsConfig", "unRegisterDev : " + config.permissionOn + "-" + config.vivoAccountOn + "-" + config.networkConnected);
        if (!config.permissionOn || !config.vivoAccountOn || !config.networkConnected) {
            MessageDispatch.notifyReceivers(12, null);
        } else {
            DataSyncCenter.unbindDevice(true);
        }
    }

    public static void unregisterConfigReceivers() {
        JoviLog.debug("DdsConfig", "unobserverConfigChange");
        LocalBroadcastManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).unregisterReceiver(configChangeReceiver);
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(configChangeReceiver);
    }

    /**
     * Saves the previous dataSyncOn so DataSyncCenter gets both the old and the new value. For
     * example, with permission, switch and account on but network off, the new value is false, so
     * a former true is passed as true then false. The third argument is true only for type 2.
     */
    public static void updateDataSyncConfig(int i, boolean z) {
        boolean dataSyncOn = config.dataSyncOn;
        config.dataSyncOn = config.permissionOn && config.totalSwitchOn && config.vivoAccountOn && config.networkConnected;
        JoviLog.debug("DdsConfig", "updateDataSyncConfig permission=" + config.permissionOn + ", switch=" + config.totalSwitchOn + ", account=" + config.vivoAccountOn + ", network=" + config.networkConnected);
        DataSyncCenter.changeDataSyncState(dataSyncOn, config.dataSyncOn, i == 2, z);
    }

    /**
     * The new state z travels in the request, but case 1 of updateSingleConfig rereads the value
     * from DeviceStateUtils instead of using it.
     */
    public static void updatePermissionState(boolean z) {
        JoviLog.debug("DdsConfig", "updatePermissionState newState: " + z);
        ActionRequest actionRequest = new ActionRequest("permission", 1, z);
        ActionDispatcher.getInstance().dispatch(actionRequest);
    }

    public static void updateSingleConfig(ActionRequest actionRequest) {
        // A null request changes no flag and skips the recompute at the end.
        if (actionRequest == null) {
            return;
        }
        JoviLog.debug("DdsConfig", "updateSingleConfig eventType=" + actionRequest.getType());
        switch (actionRequest.getType()) {
            case 1:
                config.permissionOn = DeviceStateUtils.isNetworkUsable();
                break;
            case 2:
                config.totalSwitchOn = DeviceStateUtils.isPadSyncEnabled();
                // Keeps receiver registration in step with the switch. When the switch turns off,
                // the data for the key from getConfigValue is also deleted.
                if (config.totalSwitchOn) {
                    registerConfigReceivers();
                } else {
                    unregisterConfigReceivers();
                }
                JoviLog.debug("DdsConfig", "updateSingleConfig isTotalSwitchOn=" + config.totalSwitchOn + ", isVivoAccountOn=" + config.vivoAccountOn);
                if (!config.totalSwitchOn) {
                    DataSyncCenter.deleteData(DeviceStateUtils.getConfigValue());
                }
                if (config.vivoAccountOn) {
                    boolean totalSwitchOn = config.totalSwitchOn;
                }
                break;
            case 3:
                // Unlike the other cases, the account flag comes from the request itself rather
                // than from a device reading.
                config.vivoAccountOn = actionRequest.isEnabled();
                if (!config.vivoAccountOn) {
                    // When the account turns off, these steps run in order: unbind, delete the
                    // data, clear the account, then tell the pad setting the bind state is false.
                    DataSyncCenter.unbindDeviceWithCallback(config.vivoAccountOn, null);
                    DataSyncCenter.deleteData(DeviceStateUtils.getConfigValue());
                    DataSyncCenter.updateAccount(null);
                    PadSyncSettingManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).handleBindStateChanged(false);
                } else {
                    DataSyncCenter.updateAccount(AccountManager2.getInstance().getOpenId());
                }
                // Command 8 is sent only when account and switch are both on after this change.
                if (config.vivoAccountOn && config.totalSwitchOn) {
                    PushMsgDispatch.getInstance().dispatchCmd(8, null);
                    break;
                }
                break;
            case 4:
                config.networkConnected = DeviceStateUtils.isNetworkConnected(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
                break;
        }
        // Every non-null request ends here, so dataSyncOn is recomputed from all four flags,
        // including those the case did not touch.
        updateDataSyncConfig(actionRequest.getType(), false);
    }

    /**
     * Plain holder for the flags. toString is what the debug logs print.
     */
    public static class DataSyncState {
        public boolean dataSyncOn;
        public boolean networkConnected;
        public boolean permissionOn;
        public boolean totalSwitchOn;
        public boolean vivoAccountOn;


        @Override
        public String toString() {
            return "BaseConfig{isPermissionOn=" + this.permissionOn + ", isTotalSwitchOn=" + this.totalSwitchOn + ", isVivoAccountOn=" + this.vivoAccountOn + ", isNetworkConnected=" + this.networkConnected + ", isDataSyncOn=" + this.dataSyncOn + '}';
        }
    }
}
