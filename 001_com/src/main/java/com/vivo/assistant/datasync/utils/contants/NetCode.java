/*
 * Defines integer result codes in nested groups; zero is success, and each error code is a
 * four-digit number whose leading digit marks its group, from 4 for request codes up to 8 for data
 * sync.
 */
package com.vivo.assistant.datasync.utils.contants;

public interface NetCode {
    /**
     * Any other value, including every code in the nested groups, is a non-success result.
     */
    public static final int CODE_SUCCESS = 0;

    public interface Request {
        public static final int CODE_REQUEST_PARAM_INVALID = 4410;
        public static final int CODE_REQUEST_PARAM_MISSING = 4400;
    }

    public interface Server {
        public static final int CODE_SERVER_INTERNAL_ERROR = 5000;
    }

    /**
     * Device codes step by 100 from 6000 to 6400, but the constants are listed alphabetically, not
     * in numeric order.
     */
    public interface Device {
        public static final int CODE_SHARED_DEVICE_ERROR = 6300;
        public static final int CODE_SHARED_DEVICE_STATUS_ERROR = 6400;
        public static final int CODE_SYNC_DEVICE_ERROR = 6100;
        public static final int CODE_SYNC_DEVICE_INFORM_ERROR = 6000;
        public static final int CODE_SYNC_DEVICE_STATUS_ERROR = 6200;
    }

    public interface DeviceStatus {
        public static final int CODE_DEVICE_ERROR = 7000;
        public static final int CODE_DEVICE_MANDATORY_ERROR = 7200;
        public static final int CODE_DEVICE_STATUS_ERROR = 7100;
        public static final int DEVICE_STATUS_ERROR_PAD_PHONE_BIND = 7400;
        public static final int DEVICE_STATUS_ERROR_PAD_PHONE_UNBIND = 7500;
    }

    public interface DataSync {
        public static final int CODE_DATA_SERVER_INTERNAL_ERROR = 8300;
        public static final int CODE_DATA_SHARED_DEVICE_ERROR = 8200;
        public static final int CODE_DATA_SYNC_DEVICE_ERROR = 8100;
        public static final int CODE_DATA_SYNC_INFORM_NULL_ERROR = 8000;
    }
}
