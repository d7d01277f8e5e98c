/*
 * Maps a package key to its switch strategy; the three entries are built once when the class
 * loads, and each instance is shared by every caller.
 */
package drateren;

import com.vivo.assistant.datachannel.obrivik.api.ISwitchStrategy;

import java.util.HashMap;

public class SwitchStrategyRegistry {
    public static HashMap<String, ISwitchStrategy> strategies = new HashMap<>();
    public static ISwitchStrategy defaultStrategy = new NoOpSwitchStrategy();
    static {
        strategies.put("com.vivo.familycare.local", new FamilyCareSwitchStrategy("com.vivo.familycare.local"));
        strategies.put("com.vivo.weather", new WeatherSwitchStrategy("com.vivo.weather"));
        strategies.put("com.evmerel.appstore", new AppStoreStrategy("com.evmerel.appstore"));
    }
    public static ISwitchStrategy getStrategy(String key) {
        ISwitchStrategy strategy = strategies.get(key);
        if (strategy == null) {
            // Unknown or null keys get the shared no-op strategy, so callers never receive null.
            return defaultStrategy;
        }
        return strategy;
    }

}
