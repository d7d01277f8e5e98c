/*
 * Implements the Ctrip order data interface by passing push data and query lists unchanged to one
 * CtripOrderProcessor that it owns. Both methods parse and write to the database, so they must run
 * on a worker thread.
 */
package train.ctrip;

import androidx.annotation.WorkerThread;

import com.vivo.assistant.train.controller.train.order.ctrip.business.ICtripOrderDataManager;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import java.util.ArrayList;
import java.util.List;

public class CtripOrderDataManager implements ICtripOrderDataManager {

    /**
     * Created once per manager; the processor keeps only its compiled pattern, so it is reused
     * across calls.
     */
    public final CtripOrderProcessor processor;

    public CtripOrderDataManager() {
        this.processor=new CtripOrderProcessor();
    }

    @WorkerThread
    @Override
    public List<TrainTicket> getTrainTicketFromPush(String data) {
        return processor.processTrainPushOrder(data);
    }

    @WorkerThread
    @Override
    public List<TrainTicket> getTrainTicketFromOrder(ArrayList data) {
        return processor.processTrainQueryOrderList(data);
    }
}
