/*
 * Maps each commute-type key to one shared strategy instance, created once when the class loads.
 * getStrategy is a plain map lookup that returns null for any unlisted key.
 */
package aie.commute;

import java.util.HashMap;
import java.util.Map;

import galdetix.AbstractGaldeTixClient;

/**
 * 通勤策略map
 */

public class AieCommuteStrategies {

    static Map<String, AbstractGaldeTixClient> strategies = new HashMap<>();

    static {
        strategies.put("user", new UserCommuteStrategy());
        strategies.put("aieLocal", new LocalCommuteStrategy());
        strategies.put("aieCloud", new AieCloudCommuteStrategy());
        strategies.put("joviLocal", new AssistantCommuteStrategy());
    }

    public static AbstractGaldeTixClient getStrategy(String commuteType) {
        return strategies.get(commuteType);
    }
}
