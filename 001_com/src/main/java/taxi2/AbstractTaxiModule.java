/*
 * Base for taxi modules that react to package broadcasts and to a notification switch. register
 * hooks both sources, unRegister removes them in reverse order, and each event is forwarded to the
 * abstract onPackageEvent or onNotificationSwitchChanged for the subclass to handle. Responses
 * delivered through onCallBack are ignored.
 */
package taxi2;

import com.vivo.aisdk.awareness.api.ResponseResult;
import com.vivo.aisdk.awareness.internal.CommApiCallBack;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchStatusChanged;
import com.vivo.assistant.superxtaxi.source.ITaxiModule;

import app.service2.SdkServiceRegistry;

public abstract class AbstractTaxiModule extends CommApiCallBack<ResponseResult> implements ITaxiModule {
    /**
     * A single listener instance is kept so the same object reaches both the listen and the
     * unlisten call.
     */
    public IObriVikSwitchStatusChanged switchListener = new IObriVikSwitchStatusChanged() {
        @Override
        public void onChanged(boolean isSwitchOn) {
            onNotificationSwitchChanged(isSwitchOn);
        }
    };

    @Override
    public void onCallBack(ResponseResult data) {

    }

    public final void registerPackageListener(){
        // The listener is stored under the fixed key "AbstractTaxiModule", which
        // unregisterPackageListener uses to remove it, so removal goes by key rather than by
        // listener object.
        PackageRecord.addPackageListener("AbstractTaxiModule", new PackageRecord.PackageListener() {

            @Override
            public void onPackageBroadcastReceived(String packageName, String action) {
                onPackageEvent(packageName, action);
            }
        });
    }

    public final void registerSwitchListener(){
        IObriVikSwitchControl switchControl = SdkServiceRegistry.getService(IObriVikSwitchControl.class);
        // The switch to watch is chosen by the string key passed here; unregisterSwitchListener
        // needs only the listener.
        switchControl.ObrivikSwitchChangedListener("obrivik_didicar_notification", switchListener);
    }

    public final void unregisterPackageListener(){
        PackageRecord.removePackageListener("AbstractTaxiModule");
    }

    public final void unregisterSwitchListener(){
        IObriVikSwitchControl switchControl = SdkServiceRegistry.getService(IObriVikSwitchControl.class);
        switchControl.ObrivikSwitchChangedUnListen(switchListener);
    }

    @Override
    public void register() {
        registerPackageListener();
        registerSwitchListener();
    }

    @Override
    public void unRegister() {
        unregisterSwitchListener();
        unregisterPackageListener();
    }

    public abstract void onPackageEvent(String packageName, String action);

    public abstract void onNotificationSwitchChanged(boolean isSwitchOn);
}
