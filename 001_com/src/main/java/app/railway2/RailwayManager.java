/*
 * Lazily created, process-wide holder for the railway display filters, which buildViews reads to
 * decide where a bean is shown.
 */
package app.railway2;

import bar.BarFilter;

import lockscreen.LockScreenFilter;
import lockscreen.OS2LockScreenFilter;

import panel.PanelFilter;

public class RailwayManager {
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile RailwayManager instance = null;

    public static RailwayManager getInstance() {
        if (instance == null) {
            synchronized (RailwayManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a manager.
                if (instance == null) {
                    instance = new RailwayManager();
                }
            }
        }
        return instance;
    }

    public PanelFilter panelFilter = new PanelFilter();
    public LockScreenFilter lockScreenFilter = new LockScreenFilter();
    public BarFilter barFilter = new BarFilter();
    public LockScreenFilter os2LockScreenFilter = new OS2LockScreenFilter();

    public RailwayBeanFilter getPanelFilter() {
        return panelFilter;
    }

    public RailwayBeanFilter getLockScreenFilter() {
        return lockScreenFilter;
    }

    public RailwayBeanFilter getBarFilter() {
        return barFilter;
    }
}
