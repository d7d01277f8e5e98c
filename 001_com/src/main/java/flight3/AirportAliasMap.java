/*
 * Lazily builds a shared lookup from an airport name to an alternative name. The flight scene
 * service reads it when it matches parsed airports against network airports.
 */
package flight3;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * 机场名称别名表
 */
public class AirportAliasMap {
    public static volatile AirportAliasMap instance;
    public static Map<String, String> aliases;

    public static AirportAliasMap getInstance() {
        if (instance == null) {
            instance = new AirportAliasMap();
            // The static map is built only when the instance is first created, with a single
            // entry.
            initAliases();
        }
        return instance;
    }

    public static void initAliases() {
        aliases = new HashMap<>();

        aliases.put("特里布万", "特里布胡凡");
    }

    @NonNull
    public Map<String, String> getAliases() {
        return aliases;
    }
}
