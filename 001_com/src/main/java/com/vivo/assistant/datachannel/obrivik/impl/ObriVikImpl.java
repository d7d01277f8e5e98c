/*
 * Forwards every ObriVik, switch, control and copilot call to a backend chosen once in the
 * constructor. If ObriVikSwitchControl.isEnabled() is true, all four delegate fields hold the
 * object returned by ObriVikControlCenter.getInstance(context); otherwise they hold one
 * EmptyObriVikImpl. Each method is a single call through one of those fields, with no checks or
 * state of its own. Results, null returns and listener behaviour are therefore those of the
 * backend in use.
 */
package com.vivo.assistant.datachannel.obrivik.impl;

import android.content.Context;

import androidx.annotation.Keep;

import com.vivo.assistant.baseapp.obrivik.IObriVikDelete;
import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;
import com.vivo.assistant.datachannel.obrivik.ICopilotControlCenter;
import com.vivo.assistant.datachannel.obrivik.IObriVikControlCenter;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchStatusChanged;
import com.vivo.assistant.datachannel.obrivik.ObriVikSwitchControl;
import com.vivo.assistant.datachannel.obrivik.api.IControl;
import com.vivo.assistant.datachannel.obrivik.api.IControlWrapper;

import copilot.ObriVikControlCenter;

@Keep
public class ObriVikImpl implements IObriVikControlCenter, IObriVikSwitchControl, IControlWrapper, ICopilotControlCenter {
    private final String TAG = "ObriVikImpl";
    /**
     * Each field is typed to one interface, and a method forwards through the field whose
     * interface declares it. In both constructor branches all four fields are set to the same
     * object.
     */
    ICopilotControlCenter mCopilotControlCenter;
    IControlWrapper mIControl;
    IObriVikControlCenter mObriVikControlCenter;
    IObriVikSwitchControl mObriVikSwitchControl;

    /**
     * ObriVikSwitchControl.isEnabled is read only here. Changing it later does not switch the
     * backend of an existing instance.
     */
    public ObriVikImpl(Context context) {
        if (ObriVikSwitchControl.isEnabled()) {
            ObriVikControlCenter instance = ObriVikControlCenter.getInstance(context);
            mObriVikControlCenter = instance;
            mObriVikSwitchControl = instance;
            mIControl = instance;
            mCopilotControlCenter = instance;
            return;
        }
        // When disabled, a single EmptyObriVikImpl fills all four roles. Calls then do nothing and
        // return false, 0 or null.
        EmptyObriVikImpl emptyObriVikImpl = new EmptyObriVikImpl();
        mObriVikControlCenter = emptyObriVikImpl;
        mObriVikSwitchControl = emptyObriVikImpl;
        mIControl = emptyObriVikImpl;
        mCopilotControlCenter = emptyObriVikImpl;
    }

    @Override
    public void ObrivikSwitchChangedListener(String switchKey, IObriVikSwitchStatusChanged iObriVikSwitchStatusChanged) {
        // Registration and both unlisten overloads, by key and by listener, go through
        // mObriVikSwitchControl, so removal reaches the backend that holds the registration.
        mObriVikSwitchControl.ObrivikSwitchChangedListener(switchKey, iObriVikSwitchStatusChanged);
    }

    @Override
    public void ObrivikSwitchChangedUnListen(IObriVikSwitchStatusChanged iObriVikSwitchStatusChanged) {
        mObriVikSwitchControl.ObrivikSwitchChangedUnListen(iObriVikSwitchStatusChanged);
    }

    @Override
    public boolean delete(String source, int category, String... ids) {
        return mObriVikControlCenter.delete(source, category, ids);
    }

    @Override
    public boolean deleteAll(String source) {
        return mObriVikControlCenter.deleteAll(source);
    }

    @Override
    public boolean deleteCop(String source, String category, String... ids) {
        // deleteCop goes to the copilot role. Both delete overloads go to mObriVikControlCenter.
        return mCopilotControlCenter.deleteCop(source, category, ids);
    }

    @Override
    public boolean dispatch(String switchKey, boolean on) {
        // dispatch and isSwitchOn both use the switch-control role. With the empty backend,
        // dispatch returns false and every switch reads as off.
        return mObriVikSwitchControl.dispatch(switchKey, on);
    }

    @Override
    public long getTimeStamp() {
        return mObriVikControlCenter.getTimeStamp();
    }

    @Override
    public boolean isSwitchOn(String switchKey) {
        return mObriVikSwitchControl.isSwitchOn(switchKey);
    }

    @Override
    public boolean notify(ObriVik obriVik) {
        return mObriVikControlCenter.notify(obriVik);
    }

    @Override
    public boolean notifyCop(ObriVik obriVik) {
        return mCopilotControlCenter.notifyCop(obriVik);
    }

    @Override
    public void notifySwitchState(String switchKey, boolean on) {
        // Goes to mObriVikControlCenter rather than the switch role. Because the constructor gives
        // both fields the same object, this only matters if they are ever set to different
        // backends.
        mObriVikControlCenter.notifySwitchState(switchKey, on);
    }

    @Override
    public void onObrivikDeleteListener(String source, IObriVikDelete iObriVikDelete) {
        // Delete listeners are keyed by source. unObrivikDeleteListener removes one through the
        // same mObriVikControlCenter field.
        mObriVikControlCenter.onObrivikDeleteListener(source, iObriVikDelete);
    }

    @Override
    public String randomId(String source) {
        return mObriVikControlCenter.randomId(source);
    }

    @Override
    public void setIControl(IControl iControl) {
        // The control is handed to mIControl. With the empty backend it is discarded.
        mIControl.setIControl(iControl);
    }

    @Override
    public void unObrivikDeleteListener(String source) {
        mObriVikControlCenter.unObrivikDeleteListener(source);
    }

    @Override
    public void ObrivikSwitchChangedUnListen(String switchKey) {
        mObriVikSwitchControl.ObrivikSwitchChangedUnListen(switchKey);
    }

    @Override
    public boolean delete(String source, String category, String... ids) {
        return mObriVikControlCenter.delete(source, category, ids);
    }
}
