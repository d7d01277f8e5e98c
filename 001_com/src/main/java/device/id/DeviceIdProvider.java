package device.id;

/**
 * 唯一标识需要提供的数据
 *
 */
public interface DeviceIdProvider {
    /**
     * 获取vaid
     */
    String getVaid();

    /**
     * 获取imei
     */

    String getImei();
}
