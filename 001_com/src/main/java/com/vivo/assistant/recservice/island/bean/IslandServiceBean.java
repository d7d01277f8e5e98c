/*
 * Holds one island service entry as passed to its constructor: identifiers, intent, owning package
 * and user, expiration and start times, and three free-form parameter strings. It implements
 * IslandServiceOp and IslandServiceConvert with default behaviour: the switch check always reports
 * open, fill, click and updateIslanCardInfo do nothing, and convert yields no notification. Only
 * startTime, requestId and sourceApp have setters; sourceApp is not a constructor argument and
 * stays null until setSourceApp runs.
 */
package com.vivo.assistant.recservice.island.bean;

import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.recservice.island.scenes.IslandServiceConvert;
import com.vivo.assistant.recservice.island.scenes.IslandServiceOp;
import com.vivo.assistant.recservice.island.scenes.ServiceFillCallback;

public class IslandServiceBean implements IslandServiceOp, IslandServiceConvert {
    /**
     * Fields are protected, so subclasses and classes in this package can read or assign them
     * directly without the getters.
     */
    protected long expirationTime;
    protected String extra;
    protected String intentId;
    protected String intentName;
    protected String packageName;
    protected String requestId;
    protected String serviceId;
    protected String skillParams;
    protected String sourceApp;
    protected long startTime;
    protected int type;
    protected String uiParams;
    protected String uniqueId;
    protected int userId;

    /**
     * Always true here, so any code consulting this switch treats every plain IslandServiceBean as
     * enabled.
     */
    @Override
    public boolean isSwitchOpen() {
        return true;
    }


    /**
     * Stores each of the 13 arguments in the field of the same name with no check; expirationTime
     * and startTime are both long, so passing them in each other's place compiles and goes
     * unnoticed.
     */
    public IslandServiceBean(String uniqueId, String serviceId, String intentId, String intentName, long expirationTime, int type, String packageName, int userId, String extra, String skillParams, String uiParams, String requestId, long startTime) {
        this.uniqueId = uniqueId;
        this.serviceId = serviceId;
        this.intentId = intentId;
        this.intentName = intentName;
        this.expirationTime = expirationTime;
        this.type = type;
        this.packageName = packageName;
        this.userId = userId;
        this.extra = extra;
        this.skillParams = skillParams;
        this.uiParams = uiParams;
        this.requestId = requestId;
        this.startTime = startTime;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    @Override
    public void updateIslanCardInfo() {

    }

    public long getStartTime() {
        return this.startTime;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getIntentId() {
        return this.intentId;
    }

    public String getIntentName() {
        return this.intentName;
    }

    public long getExpirationTime() {
        return this.expirationTime;
    }

    public int getType() {
        return this.type;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getUserId() {
        return this.userId;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getUiParams() {
        return this.uiParams;
    }

    public String getSkillParams() {
        return this.skillParams;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getSourceApp() {
        return this.sourceApp;
    }

    /**
     * Does nothing and never invokes serviceFillCallback, so a caller waiting on that callback for
     * a plain IslandServiceBean gets no answer.
     */
    @Override
    public void fill(ServiceFillCallback serviceFillCallback) {

    }

    @Override
    public void click() {

    }

    /**
     * Returns null for any first, second and data, so callers must handle a null NotificationInfo.
     */
    @Override
    public NotificationInfo convert(int first, int second, Object data) {
        return null;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSourceApp(String sourceApp) {
        this.sourceApp = sourceApp;
    }

    /**
     * Wraps string fields in single quotes, so a null shows as 'null' and an empty one as '';
     * startTime is quoted too though numeric, e.g. startTime='0' for an unset time, while
     * expirationTime, type and userId are written bare.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("IslandServiceBean{uniqueId='");
        stringBuilder.append(this.uniqueId);
        stringBuilder.append('\'');
        stringBuilder.append(", serviceId='");
        stringBuilder.append(this.serviceId);
        stringBuilder.append('\'');
        stringBuilder.append(", intentId='");
        stringBuilder.append(this.intentId);
        stringBuilder.append('\'');
        stringBuilder.append(", intentName='");
        stringBuilder.append(this.intentName);
        stringBuilder.append('\'');
        stringBuilder.append(", expirationTime=");
        stringBuilder.append(this.expirationTime);
        stringBuilder.append(", type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", packageName='");
        stringBuilder.append(this.packageName);
        stringBuilder.append('\'');
        stringBuilder.append(", userId=");
        stringBuilder.append(this.userId);
        stringBuilder.append(", extra='");
        stringBuilder.append(this.extra);
        stringBuilder.append('\'');
        stringBuilder.append(", skillParams='");
        stringBuilder.append(this.skillParams);
        stringBuilder.append('\'');
        stringBuilder.append(", uiParams='");
        stringBuilder.append(this.uiParams);
        stringBuilder.append('\'');
        stringBuilder.append(", requestId='");
        stringBuilder.append(this.requestId);
        stringBuilder.append('\'');
        stringBuilder.append(", startTime='");
        stringBuilder.append(this.startTime);
        stringBuilder.append('\'');
        stringBuilder.append(", sourceApp='");
        stringBuilder.append(this.sourceApp);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
