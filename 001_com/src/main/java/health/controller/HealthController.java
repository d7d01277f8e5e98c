/*
 * Controller for health-record inserts: before the insert task builds its request,
 * prepareOperation has every record of the HealthInsert pack its fingerprint.
 */
package health.controller;

import app.altatia.HdLog;
import app.health.ipc.MelriLixIpc;
import com.vivo.healthservice.kit.bean.data.HealthRecord;
import com.vivo.healthservice.kit.bean.dbOperation.BaseOperation;
import com.vivo.healthservice.kit.bean.dbOperation.HealthInsert;

import java.util.List;

public final class HealthController extends BaseController{

    public HealthController(MelriLixIpc manager) {
        super(manager);
    }

    @Override
    void prepareOperation(BaseOperation operation) {
        super.prepareOperation(operation);
        // Precondition: the operation must be a HealthInsert; otherwise this cast throws
        // ClassCastException on the worker thread.
        HealthInsert healthInsert = (HealthInsert) operation;
        List<HealthRecord> records = healthInsert.getHealthRecords();
        for (int i = 0; i < records.size(); i++) {
            HealthRecord healthRecord = records.get(i);
            healthRecord.packingFingerprint();
        }
        HdLog.logD("ValueFingerprint", "operation type is " + operation.getClass());
    }
}
