package com.vivo.assistant.sdkimp.impl.time;

/**
 * The proxy TimeStateChangeManager hands the time and network broadcasts to: it passes them on to
 * the time service.
 */
public class BroadCastTimeStateChange implements ITimeStateChange {
    private final SdkTimeService mTimeService;

    public BroadCastTimeStateChange(SdkTimeService timeService) {
        mTimeService = timeService;
    }

    @Override
    public void connectionChanged(boolean changed) {
        mTimeService.connectionChanged(changed);
    }

    @Override
    public void timeStateChange() {
        mTimeService.timeStateChange();
    }
}
