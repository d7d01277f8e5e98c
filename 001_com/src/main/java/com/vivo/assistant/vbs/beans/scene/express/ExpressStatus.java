/*
 * Lists the parcel statuses and ties each one to a string resource id. fromString maps an exact
 * constant name to its constant through a map filled once in the static block. toString returns
 * text that init(Context) loads from resources, so it gives null until init has run with a
 * non-null context.
 */
package com.vivo.assistant.vbs.beans.scene.express;

import android.content.Context;
import android.util.SparseArray;

import com.vivo.assistant.vbs.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public enum ExpressStatus {
    EXPRESS_DELIVERY(R.string.express_service),
    NO_INFORMATION(R.string.express_status_no_information),
    CREATE(R.string.express_status_create),
    WAREHOUSE_ACCEPT(R.string.express_status_warehouse_accept),
    WAREHOUSE_PROCESS(R.string.express_status_warehouse_process),
    WAREHOUSE_CONFIRMED(R.string.express_status_warehouse_confirmed),
    CONSIGN(R.string.express_status_consign),
    ACCEPT(R.string.express_status_accept),
    LH_HO(R.string.express_status_lh_ho),
    CC_HO(R.string.express_status_cc_ho),
    TRANSPORT(R.string.express_status_transport),
    DELIVERING(R.string.express_status_delivering),
    FAILED(R.string.express_status_failed),
    REJECT(R.string.express_status_reject),
    AGENT_SIGN(R.string.express_status_agent_sign),
    SIGN(R.string.express_status_sign),
    DELETE(R.string.delete),
    RETURNED(R.string.express_status_returned);

    private final static Map<String, ExpressStatus> stringToEnum = new HashMap<>();
    private final static SparseArray<String> resToDes = new SparseArray<>();

    private int desRes;

    ExpressStatus(int desRes) {
        this.desRes = desRes;
    }

    /**
     * The match is exact and case-sensitive on the constant name, and unknown or null input gives
     * null.
     */
    public static ExpressStatus fromString(String symbol) {
        return stringToEnum.get(symbol);
    }

    /**
     * values() follows declaration order, which is also compareTo order, so the search returns the
     * ordinal; for example, CREATE gives 2.
     */
    public static int getIndex(ExpressStatus status) {
        return Arrays.binarySearch(values(), status);
    }

    public static int getIndex(String status) {
        return getIndex(fromString(status));
    }

    /**
     * A null ctx stores nothing, and a later call overwrites the texts stored earlier.
     */
    public static void init(Context ctx) {
        for (ExpressStatus s : values()) {
            if (ctx != null) {
                resToDes.put(s.desRes, ctx.getString(s.desRes));
            }
        }
    }

    static {
        // Filled here because enum constants are built before the static fields, so the
        // constructor cannot reach this map.
        for (ExpressStatus expressStatus : values()) {
            stringToEnum.put(expressStatus.getRawString(), expressStatus);
        }
    }

    public String getRawString(){
        return super.toString();
    }

    @Override
    public String toString(){
        return resToDes.get(desRes);
    }

}
