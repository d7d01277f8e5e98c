/*
 * Contract to load, remove, clear and update CarModeItem entries and to list active, all or cached
 * ones.
 */
package app.callback;

import java.util.List;

public interface CarCardDataManager {
    void clear();

    void load(String str);

    void remove(String str);

    void updateState(int i, int i2);

    List<CarModeItem> getActive();

    List<CarModeItem> getAll();

    List<CarModeItem> getAllCached();
}
