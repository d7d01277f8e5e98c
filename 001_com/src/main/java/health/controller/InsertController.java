/*
 * Public entry point for generic record inserts and deletes. insertData and deleteData hand off to
 * BaseController, which runs the request on a worker thread. Only the insert path calls
 * prepareOperation, so fingerprints are packed for inserted records but not for deletes.
 */
package health.controller;

import app.altatia.HdLog;
import app.altatia.ResultCallback;
import app.health.ipc.MelriLixIpc;
import com.vivo.healthservice.kit.bean.data.Record;
import com.vivo.healthservice.kit.bean.dbOperation.BaseOperation;
import com.vivo.healthservice.kit.bean.dbOperation.Delete;
import com.vivo.healthservice.kit.bean.dbOperation.Insert;

import java.util.List;

public final class InsertController extends BaseController {


    public InsertController(MelriLixIpc manager) {
        super(manager);
    }

    @Override
    void prepareOperation(BaseOperation operation) {
        super.prepareOperation(operation);
        // Requires an Insert operation; other types throw ClassCastException here.
        Insert insert = (Insert) operation;
        List<Record> records = insert.getRecords();
        for (int i = 0; i < records.size(); i++) {
            Record record = records.get(i);
            record.packingFingerprint();
        }
        HdLog.logD("ValueFingerprint", "packing type is " + operation.getClass());
    }


    public void deleteData(Delete data, ResultCallback<Void> callback) {
        super.delete(data, callback);
    }

    public void insertData(Insert data, ResultCallback<Void> callback) {
        super.insert(data, callback);
    }
}
