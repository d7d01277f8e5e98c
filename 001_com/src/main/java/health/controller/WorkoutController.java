/*
 * Controller for workout inserts; prepareOperation packs the fingerprint of each workout record
 * before the base insert task serialises the operation.
 */
package health.controller;

import app.altatia.HdLog;
import app.health.ipc.MelriLixIpc;
import com.vivo.healthservice.kit.bean.data.Workout;
import com.vivo.healthservice.kit.bean.dbOperation.BaseOperation;
import com.vivo.healthservice.kit.bean.dbOperation.WorkoutInsert;

import java.util.List;

public final class WorkoutController extends BaseController{
    public WorkoutController(MelriLixIpc manager) {
        super(manager);
    }

    @Override
    void prepareOperation(BaseOperation operation) {
        super.prepareOperation(operation);
        // Only WorkoutInsert operations are accepted here; any other type fails this cast with
        // ClassCastException.
        WorkoutInsert workoutInsert = (WorkoutInsert) operation;
        List<Workout> records = workoutInsert.getWorkoutRecords();
        for (int i = 0; i < records.size(); i++) {
            Workout record = records.get(i);
            record.packingFingerprint();
        }
        HdLog.logD("ValueFingerprint", "operation type is " + operation.getClass());
    }

}
