/*
 * Contract for a step event source: lifecycle through tryCreate, start, destroy and isRunning, the
 * latest event, a service stub, injected fake steps and a subscription callback.
 */
package app.step;

import androidx.annotation.NonNull;

import com.vivo.lib.step.bean.SystemStepEvent;
import com.vivo.lib.step.service.IStepSensorService;

public interface StepEventProvider {
    void start();

    void fakeStep(int step);

    boolean destroy();

    boolean isRunning();

    @NonNull
    IStepSensorService.StepSensorServiceStub getInfo();

    SystemStepEvent getLatestEvent();

    boolean subscribe(SubscriptionCallback subscriptionCallback);

    boolean tryCreate();
}
