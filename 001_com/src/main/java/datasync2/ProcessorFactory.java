package datasync2;

import com.vivo.assistant.datasync.processor.IProcessor;

import app.log.Logger;

/**
 * Picks the data sync processor for the push type given to DataSyncCenter.init.
 */
public class ProcessorFactory {
    /** The device holding the data: sends it to the server. */
    public static final int TYPE_SEND = 1;
    /** A receiving device (identified by its VAID): takes the synced data from the server. */
    public static final int TYPE_RECEIVE = 2;

    public static IProcessor create(int processorType) {
        switch (processorType) {
            case TYPE_SEND:
                return new SendProcessor();
            case TYPE_RECEIVE:
                return new DeviceSyncProcessor();
            default:
                // Unknown types sync nothing.
                Logger.warn("ProcessorFactory", "unknown processorType=" + processorType);
                return new EmptyProcessor();
        }
    }
}
