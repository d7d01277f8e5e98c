/*
 * Groups the int and string codes shared across the app-config and card-UI-data sides into nested
 * holder classes: service weights, request flags, response codes, per-side operation types, notify
 * events and actions, plus the two schema keys. Only compile-time constants are declared, so their
 * values are inlined wherever they are used.
 */
package com.vivo.assistant.vipc.common;

public class VipcConstant {

    /**
     * Each producer, dispatcher or state service gets its own distinct value from 1 to 5.
     */
    public class SDKServiceWeight {
        public static final int APPCONFIG_DISPATCHER = 4;
        public static final int APPCONFIG_PRODUCER = 1;
        public static final int APPCONFIG_STATE = 3;
        public static final int CARDUIDATA_DISPATCHER = 5;
        public static final int CARDUIDATA_PRODUCER = 2;
    }

    public class RequestFlag {
        public static final int FLAG_SPORT_CARD = 6;
        public static final int FLAG_SPORT_DAILY_HINT = 4;
        public static final int FLAG_SPORT_DRINK_HINT = 3;
        public static final int FLAG_SPORT_MAIN = 2;
        public static final int FLAG_SPORT_WEEKLY_HINT = 5;
        public static final int FLAG_START_SPORT = 1;
    }

    /**
     * VipcServer returns these as bare numbers: 0 when the caller is authorized and the setting is
     * on, 2 when unauthorized, 3 when the setting is off, and 1 for a malformed request.
     */
    public class ResponseCode {
        public static final int ERROR_FUNCTION_SUPPORT = 4;
        public static final int ERROR_FUNCTION_VERSION = 5;
        public static final int ERROR_REQUEST_FORMAT = 1;
        public static final int ERROR_SETTING = 3;
        public static final int ERROR_UNAUTHORIZED = 2;
        public static final int ERROR_UNKNOWN = -1;
        public static final int SUCCESS = 0;
    }

    public class AppConfig {

        public class OperationType {
            public static final int AUTHORIZE_DETAIL_DIALOG = 3;
            public static final int AUTHORIZE_INIT_DIALOG = 1;
            public static final int PERMISSION_BACKGROUND_CHANGE = 4;
            public static final int SETTING_OPEN_DIALOG = 2;
        }

        public class NotifyEvent {
            public static final int EVENT_ID_MOVEIN_MIRAFEN_END = 1;
            public static final int EVENT_ID_UPGRADE_EXITINSTALLAPK = 2;
            public static final int EVENT_ID_UPGRADE_INSTALLAPK = 0;
        }

        /**
         * REQUEST_CONFIG_DATA shares the value 0 with CardUiData REQUEST_CARD_DATA, which is the
         * only action VipcServer.enable accepts.
         */
        public class Action {
            public static final int EVENT_CHECK_UPGRADE = 2;
            public static final int EVENT_CONFIG_CHANGE = 1;
            public static final int EVENT_CONFIG_MIRAFEN_USER_UPGRADE = 4;
            public static final int EVENT_CONFIG_PERMISSIONINFOS = 5;
            public static final int EVENT_CONFIG_UPDATE_PERMISSIONINFO = 6;
            public static final int EVENT_CONFIG_UPGRADE = 3;
            public static final int REQUEST_CONFIG_DATA = 0;
        }
    }

    public class CardUiData {

        public class CardCommon {
            public static final int CARD_OPERATE_IGNORE = 0;
        }

        /**
         * Values 1 to 4 are events for a card being shown, hidden, clicked or operated on; 0 is a
         * request for card data.
         */
        public class Action {
            public static final int EVENT_CARD_ONCLCK = 3;
            public static final int EVENT_CARD_OPERATE = 4;
            public static final int EVENT_UI_GONE = 2;
            public static final int EVENT_UI_SHOW = 1;
            public static final int REQUEST_CARD_DATA = 0;
        }
    }

    /**
     * String keys for the two proxy schemas, one for app config and one for card UI data.
     */
    public class SCHEMA {
        public static final String KEY_SCHEMA_APPCONFIG = "schema_appconfig_proxy";
        public static final String KEY_SCHEMA_CARDUIDATAPROXY = "schema_carduidata_proxy";
    }
}
