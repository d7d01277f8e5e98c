// Stand-in for vivo.app.configuration.ConfigurationObserver: the phone maker's framework class (vivo.*, on the phone only).
package vivo.app.configuration;

public interface ConfigurationObserver {

    void onConfigChange(String fileName, String group);
}
