/*
 * Routes incoming push payloads to observers stored under string keys, each made of a prefix plus
 * a push type or business head. Raw messages go through dispatchMessage, which picks the old
 * type-based path or the new path that fans a "data" object's arrays out to each registered head.
 * Notification arrivals and clicks are decoded into PushNotificationInfo and routed by its type.
 * Each register method adds an observer under a key and records the type or head in one of three
 * sets; each unregister method calls removeObservers for that key and drops the set entry. The
 * old-array and new-version paths return early while their set is empty, so an observer must be
 * registered before a matching message arrives.
 */
package app.push;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.push.PushConstants;
import com.vivo.assistant.datachannel.push.api.IPushModuleServiceObserver;
import com.vivo.assistant.datachannel.push.logicmanager.IPushCenterManager;
import com.vivo.assistant.datachannel.push.model.PushNotificationInfo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.log3.JoviLog;

import org.json.JSONArray;

import observer.ObserverManager;

public class PushCenterManager extends ObserverManager implements IPushCenterManager {
    private final static String TAG = "PushCenterManager";

    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    public static volatile PushCenterManager instance;

    /**
     * Key prefixes for the observer lookup; KEY_PREFIX_PUSH_HEAD is followed by a business head
     * string, the others by a numeric type.
     */
    private final static String KEY_PREFIX_PUSH_HEAD_403 = "key_prefix_push_head_403_";
    private final static String KEY_PREFIX_PUSH_HEAD = "key_prefix_push_head_";
    private final static String KEY_PREFIX_PUSH_HEAD_NOTIFICATION = "key_push_notification_";
    private final static String KEY_PREFIX_PUSH_HEAD_NOTIFICATION_CLICK_SILENT_ACTIVE = "key_push_notification_click_";
    /**
     * Types that have an old-format observer; dispatchMessageBefore403 drops every array while
     * this set is empty.
     */
    public Set<Integer> messageBefore403Types = new HashSet<>();
    /**
     * Business heads looked up inside the new-format "data" object; while this is empty, no
     * new-format message is dispatched.
     */
    public Set<String> newVersionBizHeads = new HashSet<String>();
    /**
     * Kept in step with registerNotification and unRegisterNotification; the dispatch methods here
     * do not read it.
     */
    public Set<Integer> notificationTypes = new HashSet<>();

    public static PushCenterManager getInstance() {
        if (instance == null) {
            synchronized (PushCenterManager.class) {
                // The second null check inside the lock stops two racing threads from each
                // creating an instance.
                if (instance == null) {
                    instance = new PushCenterManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only MESSAGE pushes are acted on, and the result is false for every type.
     */
    @Override
    public boolean dispatchPush(PushConstants.PushType pushType, String notify) {
        if (pushType == PushConstants.PushType.MESSAGE) {
            dispatchMessage(notify);
        }

        return false;
    }

    /**
     * An arrival returns the observer's filter decision; a click or any other type returns false.
     */
    @Override
    public boolean dispatchPush(PushConstants.PushType pushType, String notifyId, String notifyJsonStr, String token) {
        switch (pushType) {
            case NOTIFICATION_ARRIVE:
                return dispatchNotificationArrived(notifyId, notifyJsonStr, token);
            case NOTIFICATION_CLICK:
                dispatchNotificationClick(notifyId, notifyJsonStr, token);
                break;
        }

        return false;
    }

    // Arrays and objects carrying a "type" use the old format; other objects use the new one.
    public final void dispatchMessage(String message) {
        JsonElement jsonElement;
        try {
            // Parsing once here decides the format; malformed JSON throws and is only logged by
            // the catch below.
            jsonElement = new JsonParser().parse(message);
            if (jsonElement == null) {
                return;
            }
            // An array is parsed again in dispatchMessageBefore403, which reads the type from the
            // array's first element.
            if (jsonElement.isJsonArray()) {
                dispatchMessageBefore403(message);
            }

            if (jsonElement.isJsonObject()) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                if (jsonObject.has("type")) {
                    // getAsInt throws for a non-numeric "type", and the catch below logs it.
                    int pushType = jsonObject.get("type").getAsInt();
                    dispatchMessageBefore403ByType(message, pushType);
                } else {
                    dispatchMessageNewVersion(message);

                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "dispatch_message,Exception:", e);
        }
    }

    public final void dispatchMessageBefore403(String message) {
        JoviLog.debug(TAG, "dispatch_MessageBefore403  message =" + message);

        try {
            JsonElement jsonElement = new JsonParser().parse(message);
            if (jsonElement == null) {
                return;
            }

            // With no old-format types registered, the array is dropped before the second parse.
            if (messageBefore403Types.size() == 0) {
                return;
            }

            // org.json is used to read element 0. For [{"type":7}] pushType is 7, and the whole
            // array text goes to observers under key_prefix_push_head_403_7. optInt gives 0 when
            // "type" is missing.
            JSONArray jsonArray = new JSONArray(message);
            if (jsonArray.length() > 0) {
                int pushType = jsonArray.optJSONObject(0).optInt("type");
                dispatchMessageBefore403ByType(message, pushType);
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "dispatch_MessageBefore403,JSONException:", e);
        }
    }

    /**
     * Reached both from the array path and from objects carrying "type". It does not consult
     * messageBefore403Types and relies only on the observer lookup; every observer under the key
     * gets the full raw message.
     */
    public final void dispatchMessageBefore403ByType(String message, int type) {
        JoviLog.debug(TAG, "dispatch_MessageBefore403,message =" + message
                + ",type = " + type);
        List<Object> observers = getObservers(KEY_PREFIX_PUSH_HEAD_403 + type);
        if (observers != null) {
            for (IPushModuleServiceObserver observer : (List<IPushModuleServiceObserver>) (List) observers) {
                observer.onReceivePushMessage403(type, message);
            }
        }
    }

    public final void dispatchMessageNewVersion(String message) {
        JoviLog.debug(TAG, "dispatch_MessageNewVersion,message =" + message);
        try {
            JsonElement jsonElement = new JsonParser().parse(message);
            if (jsonElement == null) {
                JoviLog.debug(TAG, "dispatch_MessageNewVersion,jsonElement is null");
                return;
            }
            if (newVersionBizHeads.size() == 0) {
                JoviLog.debug(TAG, "dispatch_MessageNewVersion,bizHeadList.size() is 0");
                return;
            }

            // getAsJsonObject throws for a non-object root such as an array, and the outer catch
            // logs it.
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            if (jsonObject == null) {
                JoviLog.debug(TAG, "dispatch_MessageNewVersion,jsonObject is null");
                return;
            }
            JsonElement codeElement = jsonObject.get("code");
            if (codeElement == null) {
                JoviLog.debug(TAG, "dispatch_MessageNewVersion,code is null");

                return;
            }
            // Only code 0 is dispatched. For example, {"code":0,"data":{"news":[1,2]}} sends
            // "[1,2]" to the observers of head "news".
            int code = codeElement.getAsInt();
            if (code != 0) {
                JoviLog.debug(TAG, "dispatch_MessageNewVersion,code.getAsInt() != 0");
                return;
            }
            JsonElement dataElement = jsonObject.get("data");
            if (dataElement == null) {
                JoviLog.debug(TAG, "dispatch_MessageNewVersion,data is null");
                return;
            }


            // Each registered head is looked up as an array inside data. Heads missing from data
            // are skipped, and each observer gets only its own head's array as text.
            if (dataElement.isJsonObject()) {
                for (String bizHead : newVersionBizHeads) {
                    JsonElement diffMessage = dataElement.getAsJsonObject().getAsJsonArray(bizHead);
                    if (diffMessage != null) {
                        List<Object> observers = getObservers(KEY_PREFIX_PUSH_HEAD + bizHead);
                        if (observers != null) {
                            for (Object observer : observers) {
                                // Unlike the 403 and click paths, entries that are not push
                                // observers are skipped here rather than cast.
                                if (observer instanceof IPushModuleServiceObserver) {
                                    IPushModuleServiceObserver serviceObserver = (IPushModuleServiceObserver) observer;
                                    serviceObserver.onReceivePushMessage(bizHead, diffMessage.toString());
                                }
                            }
                        }
                    }
                }
            }


        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "dispatch_MessageNewVersion,Exception:", e);
        }
    }

    // Only the first registered observer decides whether the notification is filtered.
    public boolean dispatchNotificationArrived(String type, String pushId, String pushJson) {
        JoviLog.debug(TAG, "dispatchPushNotificationArrived notify= " + pushJson);

        // true tells the caller the notification is filtered. A parse or callback exception yields
        // true; a null parse or an unknown key yields false.
        boolean isFiltered = false;
        try {
            PushNotificationInfo pushNotificationInfo = GsonTool.fromJson(pushJson, PushNotificationInfo.class);
            if (pushNotificationInfo == null) {
                return isFiltered;
            }

            int pushType = pushNotificationInfo.getType();
            List<Object> observers = getObservers(KEY_PREFIX_PUSH_HEAD_NOTIFICATION + pushType);
            if (observers != null) {
                Iterator<Object> iterator = observers.iterator();
                if (iterator.hasNext()) {
                    IPushModuleServiceObserver pushModuleServiceObserver = (IPushModuleServiceObserver) iterator.next();
                    return pushModuleServiceObserver.onNotificationArrived(pushType, type, pushId, pushJson);
                }
                // A key that is present but has no observers counts as filtered.
                return true;
            }

        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "dispatchPushNotificationArrived,Exception:", e);
            isFiltered = true;
        }
        return isFiltered;
    }

    public void dispatchNotificationClick(String type, String pushId, String pushJson) {
        JoviLog.debug(TAG, "dispatchPushNotificationArrived notify= " + pushId);

        try {
            // Decoding matches the arrival path, but every observer under the click key is called
            // and nothing is returned.
            PushNotificationInfo pushNotificationInfo = GsonTool.fromJson(pushJson, PushNotificationInfo.class);
            if (pushNotificationInfo == null) {
                JoviLog.debug(TAG, "dispatchPushNotificationClick,pushNotificationInfo is null");
                return;
            }

            int pushType = pushNotificationInfo.getType();
            List<Object> observers = getObservers(KEY_PREFIX_PUSH_HEAD_NOTIFICATION_CLICK_SILENT_ACTIVE + pushType);
            if (observers != null) {
                for (IPushModuleServiceObserver observer : (List<IPushModuleServiceObserver>) (List) observers) {
                    observer.onNotificationClick(pushType, type, pushId, pushJson);
                }
            }

        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "dispatchPushNotificationClick,Exception:", e);
        }
    }

    @Override
    public void registerNotification(int pushType, IPushModuleServiceObserver observer) {
        // The set holds each type once, however many observers are registered for it.
        addObserver(KEY_PREFIX_PUSH_HEAD_NOTIFICATION +
                pushType, observer);
        if (notificationTypes != null) {
            notificationTypes.add(pushType);
        }
    }

    @Override
    public void registerNotificationClick(int pushType, IPushModuleServiceObserver observer) {
        addObserver(KEY_PREFIX_PUSH_HEAD_NOTIFICATION_CLICK_SILENT_ACTIVE +
                pushType, observer);
    }

    @Override
    public void unRegisterNotification(int pushType) {
        // Removal is by type key alone, so no single observer is named; the type also leaves
        // notificationTypes.
        removeObservers(KEY_PREFIX_PUSH_HEAD_NOTIFICATION + pushType);
        if (notificationTypes != null) {
            notificationTypes.remove(pushType);
        }
    }

    @Override
    public void unRegisterNotificationClick(int pushType) {
        removeObservers(KEY_PREFIX_PUSH_HEAD_NOTIFICATION_CLICK_SILENT_ACTIVE +
                pushType);
    }

    @Override
    public void registerMessageBefore403(int type, IPushModuleServiceObserver observer) {
        // Adding the type to the set is what lets array messages get past the empty check in
        // dispatchMessageBefore403.
        addObserver(KEY_PREFIX_PUSH_HEAD_403 + type, observer);

        if (messageBefore403Types != null) {
            messageBefore403Types.add(type);
        }
    }

    @Override
    public void unRegisterMessageBefore403(int type) {
        removeObservers(KEY_PREFIX_PUSH_HEAD_403 + type);
        if (messageBefore403Types != null) {
            messageBefore403Types.remove(type);
        }
    }

    @Override
    public void registerMessageNewVersion(String bizHead, IPushModuleServiceObserver observer) {
        // The head joins the set that dispatchMessageNewVersion iterates; without it, this key is
        // never looked up.
        addObserver(KEY_PREFIX_PUSH_HEAD + bizHead, observer);
        if (newVersionBizHeads != null) {
            newVersionBizHeads.add(bizHead);
        }
    }

    @Override
    public void unRegisterMessageNewVersion(String bizHead) {
        // Dropping the head from the set stops its array from being read out of later messages.
        removeObservers(KEY_PREFIX_PUSH_HEAD + bizHead);
        if (newVersionBizHeads != null) {
            newVersionBizHeads.remove(bizHead);
        }
    }
}
