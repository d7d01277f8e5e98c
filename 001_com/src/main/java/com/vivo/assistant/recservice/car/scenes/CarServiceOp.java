/*
 * The operations an entry offers: fill loads its data asynchronously, and getServiceUIType selects
 * which Bundle getter the manager sends.
 */
package com.vivo.assistant.recservice.car.scenes;

import android.os.Bundle;

public interface CarServiceOp {

    void fill(CarFillCallback callback);

    boolean isSwitchOpen();

    Bundle getServiceData();

    Bundle getServiceJsonBundle();

    Bundle getServiceTempBundle();

    Bundle getServiceRvBundle();

    Bundle getServiceQcBundle();

    String getServiceUIType();

    void click();
}
