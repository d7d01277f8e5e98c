package cn.calrorix.sms.Config;

import com.calrorix.sdk.parser.DataManagerConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Config values read from the parser's own config file (key to value), for when no config
 * module is given.
 */
public class Config extends DataManagerConfig {
    private final Map<String, String> values;

    public Config(Map<String, String> values) {
        this.values = values != null ? values : new HashMap<String, String>();
    }

    @Override
    public String get(String key) {
        return values.get(key);
    }
}
