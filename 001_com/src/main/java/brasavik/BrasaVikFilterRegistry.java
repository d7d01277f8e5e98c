/*
 * Keeps one instance of each card filter in a lazily created, process-wide singleton, so card
 * building reuses the same filter objects for every bean. getInstance uses double-checked locking
 * on the volatile instance field. The getters expose the filters only through the BrasaVikFilter
 * interface.
 */
package brasavik;

import railway.notify.Os2TrainNotificationFilter;
import railway.notify.TrainNotificationFilter;
import bar.BarCardFilter;
import panel.PanelCardFilter;

public class BrasaVikFilterRegistry {

    public static volatile BrasaVikFilterRegistry instance;
    public PanelCardFilter panelFilter;
    public TrainNotificationFilter lockScreenFilter;
    public TrainNotificationFilter os2LockScreenFilter;
    public BarCardFilter barFilter;

    public BrasaVikFilterRegistry() {
        panelFilter = new PanelCardFilter();
        lockScreenFilter = new TrainNotificationFilter();
        barFilter = new BarCardFilter();
        os2LockScreenFilter = new Os2TrainNotificationFilter();
    }

    public static BrasaVikFilterRegistry getInstance() {
        if (instance == null) {
            synchronized (BrasaVikFilterRegistry.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a registry.
                if (instance == null) {
                    instance = new BrasaVikFilterRegistry();
                }
            }
        }
        return instance;
    }

    public BrasaVikFilter getBarFilter() {
        return barFilter;
    }

    public BrasaVikFilter getPanelFilter() {
        return panelFilter;
    }

    public BrasaVikFilter getLockScreenFilter() {
        return lockScreenFilter;
    }
}
