/*
 * Holds constants for the tips module: a module name, a status enum, a type enum and int ids for
 * the buttons on a tip. Each type constant carries a priority, a prompt and an extend text, and
 * can be written out as JSON.
 */
package com.vivo.assistant.busapi.operation.constants;

import org.json.JSONException;
import org.json.JSONObject;

public class TipsConstants {
    public static final String MODULE_NAME = "com.vivo.assistant.operation.tips";

    public static enum TipsStatus {
        WAIT,
        WAIT_ALARM,
        SHOW,
        DELETE,
        NOT_SHOW;

        private TipsStatus() {
        }
    }

    public static enum TipsType {
        TrainPermission(10, "train auth tips", "default"),
        FlightPermission(9, "flight auth tips", "default"),
        MainPermission(8, "main page auth tips", "default");
        
        public String extend;
        public int priority;
        public String prompt;

        /**
         * Returns name(), the constant's declared identifier; this instance method is separate
         * from the static valueOf(String) that every enum has.
         */
        public String valueOf() {
            return name();
        }

        private TipsType(int priority, String prompt, String extend) {
            this.priority = priority;
            this.prompt = prompt;
            this.extend = extend;
        }

        /**
         * Builds a new JSONObject on each call, so the output always matches the current field
         * values; for example, TrainPermission gives priority 10, prompt "train auth tips" and
         * extend "default".
         */
        public String toJson() throws JSONException {
            JSONObject object = new JSONObject();
            object.put("priority", this.priority);
            object.put("prompt", this.prompt);
            object.put("extend", this.extend);
            return object.toString();
        }
    }

    public class TipsButtonId {
        public static final int BTN_CLOSE = 0;
        public static final int BTN_CONTENT = 1;
        public static final int BTN_DETAIL = 2;
    }
}
