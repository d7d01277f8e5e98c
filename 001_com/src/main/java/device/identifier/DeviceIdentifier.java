package device.identifier;

import device.id.DeviceIdProvider;

/**
 * Gives the device identifiers the account code registers a provider for; empty until one is set.
 */
public final class DeviceIdentifier {
    private static final DeviceIdentifier INSTANCE = new DeviceIdentifier();

    private volatile DeviceIdProvider provider;

    private DeviceIdentifier() {
    }

    public static DeviceIdentifier getInstance() {
        return INSTANCE;
    }

    public void setProvider(DeviceIdProvider provider) {
        this.provider = provider;
    }

    public String getImei() {
        DeviceIdProvider current = provider;
        return current == null ? "" : current.getImei();
    }

    public String getVaid() {
        DeviceIdProvider current = provider;
        return current == null ? "" : current.getVaid();
    }
}
