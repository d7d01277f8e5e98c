/*
 * Contract for checking a device by name and address and for keeping track of wrong device
 * addresses.
 */
package com.vivo.assistant.services.scene.car;

public interface DeviceCheckStrategyInterface {
    boolean checkDevice(String name, String address);

    void clearDevAddr();

    void recordWrongDevAddr(String devAddr);
}
