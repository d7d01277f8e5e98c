/*
 * Receives the parking verdict and the collected position, which may be null.
 */
package com.vivo.assistant.services.scene.car;

public interface ICheckParkingResult {
    void onResult(boolean z, PositionData positionData);
}
