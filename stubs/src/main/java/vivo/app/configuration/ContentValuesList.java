// Stand-in for vivo.app.configuration.ContentValuesList: the phone maker's framework class (vivo.*, on the phone only).
// One named group of configuration values read from a configuration file.
package vivo.app.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

public class ContentValuesList {

    private final String fileName;
    private final String group;
    private final Map<String, String> values = new LinkedHashMap<>();

    public ContentValuesList(String fileName, String group) {
        this.fileName = fileName;
        this.group = group;
    }

    public String getFileName() {
        return fileName;
    }

    public String getGroup() {
        return group;
    }

    public String getValue(String name) {
        return values.get(name);
    }

    public void putValue(String name, String value) {
        values.put(name, value);
    }

    public int size() {
        return values.size();
    }
}
