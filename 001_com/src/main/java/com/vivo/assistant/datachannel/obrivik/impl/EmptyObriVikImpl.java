/*
 * Supplies a do-nothing implementation of all four ObriVik interfaces, so one instance can fill
 * every role that ObriVikImpl forwards to. No method keeps state or reads its arguments. Calls in
 * any order and with any input, null included, therefore have no effect.
 */
package com.vivo.assistant.datachannel.obrivik.impl;

import com.vivo.assistant.baseapp.obrivik.IObriVikDelete;
import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;
import com.vivo.assistant.datachannel.obrivik.ICopilotControlCenter;
import com.vivo.assistant.datachannel.obrivik.IObriVikControlCenter;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchStatusChanged;
import com.vivo.assistant.datachannel.obrivik.api.IControl;
import com.vivo.assistant.datachannel.obrivik.api.IControlWrapper;

/**
 * Backend used when ObriVik is disabled. It never registers listeners. Every boolean call returns
 * false, getTimeStamp returns 0 and randomId returns null, so callers must cope with those
 * results.
 */
public class EmptyObriVikImpl implements IObriVikControlCenter, IObriVikSwitchControl, IControlWrapper, ICopilotControlCenter {
    public final String name = "EmptyObriVikImp";

    @Override
    public void ObrivikSwitchChangedListener(String switchKey, IObriVikSwitchStatusChanged iObriVikSwitchStatusChanged) {
    }

    @Override
    public void ObrivikSwitchChangedUnListen(String switchKey) {
    }

    @Override
    public void ObrivikSwitchChangedUnListen(IObriVikSwitchStatusChanged iObriVikSwitchStatusChanged) {
    }

    @Override
    public boolean delete(String source, int category, String... ids) {
        return false;
    }

    @Override
    public boolean deleteAll(String source) {
        return false;
    }

    @Override
    public boolean deleteCop(String source, String category, String... ids) {
        return false;
    }

    /**
     * Reports false for any key and state, and no switch is changed.
     */
    @Override
    public boolean dispatch(String switchKey, boolean on) {
        return false;
    }

    @Override
    public long getTimeStamp() {
        return 0;
    }

    /**
     * Every key reads as off, whatever was passed to dispatch or notifySwitchState before.
     */
    @Override
    public boolean isSwitchOn(String switchKey) {
        return false;
    }

    @Override
    public boolean notify(ObriVik obriVik) {
        return false;
    }

    @Override
    public boolean notifyCop(ObriVik obriVik) {
        return false;
    }

    /**
     * The state is discarded, so any switch-change listeners registered elsewhere are not called
     * from here.
     */
    @Override
    public void notifySwitchState(String switchKey, boolean on) {
    }

    @Override
    public void onObrivikDeleteListener(String source, IObriVikDelete iObriVikDelete) {
    }

    @Override
    public String randomId(String source) {
        return null;
    }

    /**
     * The given IControl is dropped, so nothing is ever called back through it.
     */
    @Override
    public void setIControl(IControl iControl) {
    }

    @Override
    public void unObrivikDeleteListener(String source) {
    }

    /**
     * The String-category overload, which like the int overload reports false.
     */
    @Override
    public boolean delete(String source, String category, String... ids) {
        return false;
    }
}
