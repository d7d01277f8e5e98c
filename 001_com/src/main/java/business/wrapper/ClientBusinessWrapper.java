/*
 * Serves client-type business wrappers by asking the superclass's RailwayClientApi connection
 * about bind and enable state. That connection is built only for client business types. Each query
 * falls back to a fixed answer when there is no connection or the call throws, and reports the
 * exception with callbackException scene 5, which posts a 1005 message to the wrapper's handler.
 * refreshSydeToUI pulls all data through the connection and posts the raw string to the same
 * handler under message code 5. Several overrides are empty or return constants.
 */
package business.wrapper;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import app.util.RailwayLogTool;

import com.vivo.railwaysdk.business.data.CardCommonData;
import com.vivo.railwaysdk.common.BusinessType;
import com.vivo.railwaysdk.connect.RailwayClientApi;

import datacallback.RailwayHost;
import datacallback.RailwayListener;

import railway.sdk.SydeToSdk;
import railway4.RailwayCardData;

public class ClientBusinessWrapper extends DefaultBusinessWrapper2 {


    public ClientBusinessWrapper(BusinessType businessType, RailwayListener listener, Context context, RailwayHost callback) {
        super(businessType, listener, context, callback);
    }

    @Override
    public void updateAuthCode(String authCode) {

    }

    @Override
    public boolean isSydeToBound() {
        // Reads the field once into a local, so the null check and the call below use the same
        // reference.
        RailwayClientApi connection = this.connection;
        if (connection == null) {
            RailwayLogTool.warn("ClientBusinessWrapper", "isSydeToBind connect is null");
            return false;
        }
        try {
            return connection.isRailwayBound();
        } catch (Exception e) {
            // After reporting the failure, execution falls through to the false below.
            this.callbackException(5, e);
        }
        return false;
    }

    @Override
    public void removeData(String... trainCards) {
        // The default DefDataProcessor removes only the bean whose recognizeId equals the first id
        // given.
        dataProcessor.removeData(trainCards);
    }

    @Override
    public RailwayCardData createView(int viewType, String recognizeId, CardCommonData sydeToBean) {
        // Client wrappers build no views here, so callers get null.
        return null;
    }

    @Override
    public void deleteData(String... param) {

    }

    @Override
    public boolean isSydeToAvailable() {
        return false;
    }

    /**
     * Follows the same fallback as isSydeToBound: false when there is no connection or the call
     * throws.
     */
    @Override
    public boolean isBoundItOnceBefore() {
        RailwayClientApi connection = this.connection;
        if (connection == null) {
            RailwayLogTool.warn("ClientBusinessWrapper", "isBoundItOnceBefore connect is null");
            return false;
        }
        try {
            return connection.isBoundItOnceBefore();
        } catch (Exception e) {
            this.callbackException(5, e);
            return false;
        }
    }

    @Override
    public boolean isSydeToEnabled() {
        RailwayClientApi connection = this.connection;
        if (connection == null) {
            RailwayLogTool.warn("ClientBusinessWrapper", "isSydeToEnabled connect is null");
            // When there is no connection this answers true, unlike the bound checks, which answer
            // false.
            return true;
        } else {
            try {
                return connection.isSydeToEnabled();
            } catch (Exception e) {
                RailwayLogTool.debug("ClientBusinessWrapper", "isSydeToEnabled:" + e);
                this.callbackException(5, e);
                // A failed query also reports enabled, matching the no-connection case.
                return true;
            }
        }
    }

    @Override
    public boolean hasBindCache() {
        return false;
    }

    @Override
    public void refreshSydeToUI() {
        RailwayClientApi connection = this.connection;
        // Needs both a connection and the SDK-wide bound flag; if either is missing, nothing is
        // queried.
        if (connection == null || !SydeToSdk.isSydeToBound()) {
            RailwayLogTool.warn("ClientBusinessWrapper", "refreshSydeToUI connect is null or not bind");
            return;
        }
        try {
            String data = connection.queryAllData();
            // A null or empty result posts no message.
            if (TextUtils.isEmpty(data)) {
                RailwayLogTool.debug("ClientBusinessWrapper", "queryAllData no data, type: " + this.businessType);
                return;
            }
            // Hands the raw string to the handler thread under code 5, the same code that
            // sendTextMessage uses.
            Message message = Message.obtain();
            message.what = 5;
            message.obj = data;
            sendToHandler(message);
        } catch (Exception e) {
            RailwayLogTool.warn("ClientBusinessWrapper", "refreshSydeToUI exception: " + e.getMessage());
            // Any failure in the query or in posting the message is reported as scene 5.
            this.callbackException(5, e);
        }
    }
}
