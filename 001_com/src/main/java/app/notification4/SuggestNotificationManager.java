/*
 * Shows suggestion notifications one at a time as the tracked current notification and keeps
 * displaced or lower-priority ones in a sorted queue for later. The public entry points
 * (postNotification, cancelSuggestionNotification, registerCallback) only post messages to a
 * dedicated handler thread. There, showNotification and the cancel branch read and change
 * currentNotification, currentType and restoreList, so the shown callers change that state on one
 * thread. When the current notification is cancelled, restoreNext sends the head of the queue back
 * through the same show path. The current tag is persisted so a notification left from an earlier
 * run can be cancelled at startup.
 */
package app.notification4;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.datachannel.notification.BaseNotificationBean;
import com.vivo.assistant.datachannel.notification.ISuggestNotification;
import com.vivo.assistant.datachannel.notification.NotificationInfo;
import com.vivo.assistant.smartnotification.business.SuggestNotificationReceiver;

import app.calendar2.ComponentUtils;
import app.flight.store.KvStorageManager;
import app.agreement.ErrorBuryingPoint;
import app.log3.JoviLog;
import app.notification5.NotificationUtils;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class SuggestNotificationManager {
  /**
   * Volatile so the double-checked locking in getInstance never hands out a reference to a partly
   * built instance.
   */
  public static volatile SuggestNotificationManager instance = null;
  public KvStorageManager.KvStore prefs;
  public NotificationUtils notificationHelper;
  public SuggestNotificationReceiver receiver;
  public Context context;
  public ConcurrentHashMap<Integer, ISuggestNotification> callbacks;
  /**
   * Pending notifications, re-sorted with NotificationPriorityComparator after every add;
   * restoreNext always takes the head entry.
   */
  public ArrayList<BaseNotificationBean> restoreList = null;
  public BaseNotificationBean currentNotification;
  public Handler handler;
  /**
   * -1 means nothing is tracked; it is reset together with currentNotification when the current
   * one is cancelled.
   */
  public int currentType = -1;

  public SuggestNotificationManager() {
    JoviLog.debug("SuggestNotificationManager", "SuggestNotificationManager constructor");
    context = VivoAssistantApplication.getAppFrameApplication().getApplicationContext();
    prefs = KvStorageManager.getStore("SuggestNotificationManager");
    restoreList = new ArrayList<>();
    callbacks = new ConcurrentHashMap<>();
    // requireNonNull makes construction fail at once if the service returns no thread, instead of
    // failing later on the first message.
    HandlerThread handlerThread =
        SdkServiceRegistry
            .getService(IHandlerThread.class)
            .generateBusinessHandlerThread(
                "com.vivo.assistant.suggestimpl", "suggest_handlerThread");
    // Messages: 1 = show notification, 2 = cancel notification, 3 = register callback
    handler =
        new Handler(Objects.requireNonNull(handlerThread).getLooper()) {
          @Override
          public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
              case 1:
                Bundle bundle = msg.getData();
                if (bundle != null) {
                  BaseNotificationBean notification =
                      (BaseNotificationBean) bundle.getSerializable("suggest_notification_object");
                  showNotification(notification, msg.arg1);
                }
                break;
              case 2:
                int notificationType = msg.arg1;
                int typeId = msg.arg2;
                JoviLog.debug(
                    "SuggestNotificationManager",
                    " cancel notificationType: " + notificationType + " typeId: " + typeId);
                if (SpecialNotificationHelper.isSpecialType(notificationType)) {
                  removeFromRestoreList(notificationType, typeId);
                }
                // A cancel matches only on both type and typeId, so cancelSuggestionType(5), which
                // passes typeId -1, leaves a current type-5 notification with typeId 3 on screen.
                if (notificationType == currentType
                    && typeId == currentNotification.getTypeId()) {
                  JoviLog.debug("SuggestNotificationManager", "cancel current notification");
                  if (notificationHelper != null) {
                    notificationHelper.cancelNotification(
                        currentNotification.getTag(), 6001);
                  }
                  currentType = -1;
                  currentNotification = null;
                  // Clearing the persisted tag stops restoreCurrentNotification from cancelling a
                  // notification that is already gone.
                  prefs.putString("key_current_notification", "");
                  // The freed slot is handed to the first queued notification, if there is one.
                  restoreNext();
                } else {
                  JoviLog.debug(
                      "SuggestNotificationManager", "not cancel current notification");
                }
                break;
              case 3:
                int notificationType2 = msg.arg1;
                ISuggestNotification callback2 = (ISuggestNotification) msg.obj;
                // A later registration for the same type replaces the earlier callback.
                callbacks.put(notificationType2, callback2);
                break;
            }
          }
        };
    // Both calls need the handler built above: the receiver is given it, and the restore step
    // posts to it.
    registerNotificationReceiver();
    restoreCurrentNotification();
  }
  public static SuggestNotificationManager getInstance() {
    if (instance == null) {
      synchronized (SuggestNotificationManager.class) {
        if (instance == null) {
          instance = new SuggestNotificationManager();
        }
      }
    }
    return instance;
  }

  public final void addToRestoreList(@NonNull BaseNotificationBean notification) {
    if (restoreList != null) {
      JoviLog.debug(
          "SuggestNotificationManager",
          "addToRestoreList: type: "
              + notification.getType()
              + " typeId: "
              + notification.getTypeId());
      restoreList.add(notification);
      // No duplicate check happens here; the low-priority path in showNotification removes a
      // matching entry before re-adding.
      Collections.sort(restoreList, new NotificationPriorityComparator());
    }
  }

  public final void restoreCurrentNotification() {
    handler.post(
        new Runnable() {
          @Override
          public void run() {
            // An empty value means no notification tag was recorded, so there is nothing to
            // cancel.
            String tag = prefs.getStringOrEmpty("key_current_notification");
            JoviLog.debug("SuggestNotificationManager", "lastTag: " + tag);
            if (!TextUtils.isEmpty(tag)) {
              if (notificationHelper != null) {
                notificationHelper.cancelNotification(tag, 6001);
              }
            }
          }
        });
  }

  public void cancelSuggestionType(int notificationType) {
    // typeId -1 makes the cancel match only a current notification whose own typeId is -1.
    cancelSuggestionNotification(notificationType, -1);
  }

  public void cancelSuggestionNotification(int notificationType, int typeId) {
    JoviLog.debug(
        "SuggestNotificationManager",
        "cancelSuggestionNotification: " + notificationType + " mCurrentNotificationType: " + currentType);
    // The cancel itself runs later on the handler thread, so this call returns before anything is
    // removed.
    Message message = Message.obtain();
    message.what = 2;
    message.arg1 = notificationType;
    message.arg2 = typeId;
    handler.sendMessage(message);
  }

  @Nullable
  public BaseNotificationBean getCurrentNotification() {
    return currentNotification;
  }

  public int getCurrentTypeValue() {
    return currentType;
  }

  @Nullable
  public ISuggestNotification getCallback(int notificationType) {
    if (callbacks != null) {
      return callbacks.get(notificationType);
    }
    return null;
  }

  public final void registerNotificationReceiver() {
    receiver = new SuggestNotificationReceiver(handler);
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("action_suggest_notification_delete");
    intentFilter.addAction("action_suggest_notification_bottom_button_click");
    intentFilter.addAction("action_suggest_notification_disappear");
    intentFilter.addAction("jovi_suggestion_notification_charge_pal_clicked");
    intentFilter.addAction("jovi_suggestion_notification_charge_pal_closed");
    intentFilter.addAction("jovi_suggestion_notification_express_clicked");
    intentFilter.addAction("jovi_suggestion_notification_express_closed");
    intentFilter.addAction("jovi_suggestion_notification_clicked");
    intentFilter.addAction("jovi_suggestion_notification_closed");
    // On Android 13 and above the overload with a flags argument is used; 2 is the value of
    // Context.RECEIVER_EXPORTED. In both branches only senders holding the named permission can
    // deliver these actions.
    if (ComponentUtils.isAboveAndroid13()) {
      SdkServiceRegistry.getService(ISdkContext.class)
          .getAppContext()
          .registerReceiver(
              receiver, intentFilter, "com.vivo.assistant.SET_ALARM", null, 2);
    } else {
      SdkServiceRegistry.getService(ISdkContext.class)
          .getAppContext()
          .registerReceiver(
              receiver, intentFilter, "com.vivo.assistant.SET_ALARM", null);
    }
  }

  public final void showNotification(BaseNotificationBean bean, int restoreFlag) {
    // Beans that fail this check are dropped without touching the current state or the queue.
    if (!SpecialNotificationHelper.hasNotification(bean)) {
      JoviLog.debug("SuggestNotificationManager", "not valid notification");
      return;
    }
    JoviLog.debug("SuggestNotificationManager", "show start");

    int priority = bean.getPriority();
    int notificationType = bean.getType();
    int typeId = bean.getTypeId();
    String tag = bean.getTag();
    JoviLog.debug(
        "SuggestNotificationManager",
        "notificationType: "
            + notificationType
            + " mCurrentNotificationType: "
            + currentType
            + " tag: "
            + tag
            + " typeId: "
            + typeId);
    // A strictly lower priority loses: with a current priority of 5, a new bean of priority 3 is
    // deferred, while one of priority 5 replaces it. Only special types are queued with a fresh
    // add time; other types are just reported as not exposed and discarded.
    if (currentNotification != null && priority < currentNotification.getPriority()) {
      JoviLog.debug("SuggestNotificationManager", "priority is low than current");
      if (SpecialNotificationHelper.isSpecialType(notificationType)) {
        removeFromRestoreList(bean.getType(), typeId);
        JoviLog.debug("SuggestNotificationManager", "addToRestoreList a");
        bean.setAddTime(System.currentTimeMillis());
        addToRestoreList(bean);
      }
      SuggestDataReportHelper.reportExposure(bean, false);
      return;
    }
    // A special current notification being displaced is marked showed and queued, so it can return
    // later without a second exposure report. This happens when the type differs, or when the type
    // matches and a different typeId other than -1 arrives.
    if (SpecialNotificationHelper.isSpecialType(currentType)) {
      if (currentNotification != null) {
        if (currentType != notificationType) {
          currentNotification.setAddTime(System.currentTimeMillis());
          currentNotification.setShowed(true);
          addToRestoreList(currentNotification);
          JoviLog.debug("SuggestNotificationManager", "addToRestoreList b");
        } else {
          if (typeId != -1 && typeId != currentNotification.getTypeId()) {
            currentNotification.setAddTime(System.currentTimeMillis());
            currentNotification.setShowed(true);
            addToRestoreList(currentNotification);
            JoviLog.debug("SuggestNotificationManager", "addToRestoreList c");
          }
        }
      }
    }
    // The old notification is cancelled when the type or typeId differs. A matching typeId other
    // than -1 counts as an in-place update, and sending under the same id replaces it.
    boolean isUpdate = false;
    if (currentNotification != null) {
      if (notificationType != currentType && notificationHelper != null) {
        JoviLog.debug("SuggestNotificationManager", "cancel current notification a");
        notificationHelper.cancelNotification(currentNotification.getTag(), 6001);
      } else if (typeId != -1 && typeId != currentNotification.getTypeId() && notificationHelper != null) {
        JoviLog.debug("SuggestNotificationManager", "cancel current notification b");
        notificationHelper.cancelNotification(currentNotification.getTag(), 6001);
      } else if (typeId != -1 && typeId == currentNotification.getTypeId()) {
        isUpdate = true;
      }
    }
    // The bean now being shown is taken out of the queue so it is not restored again while it is
    // visible.
    removeFromRestoreList(notificationType, typeId);
    JoviLog.debug(
        "SuggestNotificationManager",
        "isUpdate: " + isUpdate + " restoreFlag: " + restoreFlag + " showed: " + bean.isShowed());
    // Updates and beans that repeat on the keyguard skip reporting. Otherwise the bean is reported
    // as disappearing, and exposure is reported only for a bean not already marked showed, such as
    // a restored one.
    if (!bean.isRepeatShowOnKeyguard() && !isUpdate) {
      JoviLog.debug("SuggestNotificationManager", "no repeat notification");
      SuggestDataReportHelper.reportDisappear(bean);
      if (!bean.isShowed()) {
        SuggestDataReportHelper.reportExposure(bean, true);
      }
    } else {
      JoviLog.debug("SuggestNotificationManager", "repeat notification");
    }
    NotificationInfo info = bean.getNotification();
    // Every suggestion uses the same id 6001, and the tag is passed as the business type.
    info.mNotificationId = 6001;
    info.mSceneType = 4;
    info.mBusinessType = tag;
    info.mDoNotDisturbFlag = true;
    // The helper is created lazily on the first show, so cancel branches reached earlier skip the
    // system cancel.
    if (notificationHelper == null) {
      notificationHelper = new NotificationUtils(context);
    }
    notificationHelper.sendNotification(info);
    currentType = notificationType;
    currentNotification = bean;
    // The tag is stored so that, after a restart, restoreCurrentNotification knows which
    // notification to cancel.
    prefs.putString("key_current_notification", tag);
  }

  public void registerCallback(
      int notificationType, @NonNull ISuggestNotification iSuggestNotification) {
    JoviLog.debug(
        "SuggestNotificationManager",
        "notificationType: " + notificationType + " callback: " + iSuggestNotification);
    // Registration is done on the handler thread, after any messages already queued.
    Message message = Message.obtain();
    message.what = 3;
    message.arg1 = notificationType;
    message.obj = iSuggestNotification;
    handler.sendMessage(message);
  }

  public final void removeFromRestoreList(int type, int typeId) {
    JoviLog.debug(
        "SuggestNotificationManager",
        "removeFromRestoreList: " + type + "typeId: " + typeId);
    // Every entry with exactly this type and typeId is removed; typeId -1 removes only entries
    // stored with -1.
    Iterator<BaseNotificationBean> iterator = restoreList.iterator();
    while (iterator.hasNext()) {
      BaseNotificationBean next = iterator.next();
      if (next != null && next.getType() == type && next.getTypeId() == typeId) {
        iterator.remove();
        JoviLog.debug(
            "SuggestNotificationManager",
            "remove typeId: " + typeId + " type: " + next.getType());
      }
    }
  }

  public void restoreNext() {
    Iterator<BaseNotificationBean> iterator = restoreList.iterator();
    JoviLog.debug("SuggestNotificationManager", "start restore: " + restoreList);
    // Only one entry is restored per call; if it is null, it stays at the head and nothing is
    // shown.
    if (iterator.hasNext()) {
      BaseNotificationBean next = iterator.next();
      if (next != null) {
        sendShowMessage(next, 1);
        // The entry leaves the queue before its show message runs, and it is queued again only if
        // that show defers or displaces it.
        iterator.remove();
      }
    }
  }

  public void postNotification(BaseNotificationBean bean) {
    // -1 marks a fresh post, while restoreNext passes 1; showNotification only logs this flag.
    sendShowMessage(bean, -1);
  }

  public final void sendShowMessage(BaseNotificationBean bean, int restoreFlag) {
    // With the main switch off, the bean is dropped. Error reports are sent only for types 150 and
    // 160, each with its own resource string; other types fail silently.
    if (!SpecialNotificationHelper.isMainSwitchOn()) {
      JoviLog.debug("SuggestNotificationManager", "scene notification switch is off");
      if (bean != null) {
        int type = bean.getType();
        if (type != 150) {
          if (type == 160) {
            ErrorBuryingPoint.reportError(
                "jovi_suggest",
                ResourceUtils.getString(2131233987),
                "client",
                "fail_ty=4");
          }
        } else {
          ErrorBuryingPoint.reportError(
              "jovi_suggest",
              ResourceUtils.getString(2131233845),
              "client",
              "fail_ty=4");
        }
      }
      return;
    }
    JoviLog.debug("SuggestNotificationManager", "showNotification");
    Message message = Message.obtain();
    message.what = 1;
    message.arg1 = restoreFlag;
    Bundle bundle = new Bundle();
    bundle.putSerializable("suggest_notification_object", bean);
    message.setData(bundle);
    // The bean travels in the Bundle under the key that the show branch of handleMessage reads
    // back.
    handler.sendMessage(message);
  }
}
