/*
 * Keeps one process-wide binding to a remote speech service and feeds it text to speak, one
 * utterance at a time. Callers use getInstance and then startSpeaking; if no service proxy is
 * held, a bind is requested and the speak is posted once the bind succeeds. Binding, unbinding,
 * retries, connection results and speak requests are driven by numbered messages on one handler
 * thread, and the service connection, death and speech status callbacks post to that thread.
 * Requests that arrive while an utterance is playing wait in a queue. The speech status callback
 * releases them and schedules an unbind a minute after the queue drains.
 */
package com.vivo.assistant.datachannel.speak;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.VersionSupportUtils;

import app.service2.SdkServiceRegistry;

import timbre.ISpeak;
import timbre.ISpeakCallback;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import app.log3.JoviLog;

import app.agreement.DataReporter;

public class SpeakHelper {
    /**
     * Set lazily by getInstance; volatile so the double-checked lock there sees a fully
     * constructed instance.
     */
    public static volatile SpeakHelper remoteClientManager = null;
    /*
     * 0未绑定;1绑定中;2已绑定;3绑定失败;4重试绑定;6解绑
     * */
    public int connectState = 0;
    /*
     * 当前重绑次数
     * */
    public int retryConnectCount = 0;
    /*
     * 最大重绑次数
     * */
    private static final int MAXRETRYCONNECTCOUNT = 3;
    /*
     * 重绑间隔
     * */
    private static final long RETRYBINDTIME = 3000;
    /*
     * 业务接口
     * */
    public ISpeak mAssistantSpeak;
    /**
     * Callbacks waiting for the next bind result. It is copy-on-write so notifyBindCallBacks can
     * iterate while other threads add, and it is cleared after each notification so a callback
     * fires once.
     */
    public CopyOnWriteArrayList<OnBindCallBack> bindCallBacks = new CopyOnWriteArrayList();
    public Handler mHandler = null;
    /**
     * Last speech status seen; equals speakingStatus (1) while an utterance is playing, and is
     * reset to 0 when the service refuses a speak.
     */
    public int mCurrentSpeakState = 0;
    public static int speakingStatus = 1;
    /**
     * Speak requests held while another utterance plays. Each message carries the text in obj and
     * the parameters in its data bundle, and gets its what code only when it is dequeued.
     */
    public Queue<Message> messageQueue = new ConcurrentLinkedQueue<>();
    public Context context;

    /*
     * 绑定的全局callback
     * */
    public interface OnBindCallBack {

        /*
         * 绑定服务成功会调用
         * */
        void onBindSuccess();

        /*
         * 绑定服务失败会调用，可根据实际业务是否进行重试或放弃处理
         * */
        void onBindFailed();
    }

    /**
     * Takes the application context and a dedicated business handler thread from the SDK registry,
     * so all message handling below runs serially off the caller's thread.
     */
    public SpeakHelper() {
        JoviLog.debug("SpeakHelper","RemoteClientManager init:" + this);
        context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        HandlerThread handlerThread = SdkServiceRegistry.getService(
                IHandlerThread.class).generateBusinessHandlerThread("com.vivo.assistant.headset", "headset_handler_thread");
        mHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                JoviLog.debug("SpeakHelper","handleMessage " + message.what + ",instance:" + currentInstance());
                // Codes: 1 bind, 2 unbind, 3 retry bind, 4 connected with the binder in obj, 5
                // bind failed or lost, 6 speak with the text in obj and the parameters in data.
                switch (message.what) {
                    case 1:
                        // Only a DefaultBindCallBack in obj is registered; any other object is
                        // dropped and a plain bind is done.
                        if (message.obj instanceof DefaultBindCallBack) {
                            bindService((DefaultBindCallBack) message.obj);
                        } else {
                            bindService(null);
                        }
                        break;
                    case 2:
                        unbindService();
                        break;
                    case 3:
                        incrementRetryAndBind();
                        break;
                    case 4:
                        onBindConnected((IBinder) message.obj);
                        break;
                    case 5:
                        unbindOnBindFailed();
                        break;
                    case 6:
                        // Direct and queued speak requests both arrive here with an empty id and
                        // attached content and with the shared status callback, so their results
                        // come back through onMessage.
                        doStartSpeaking((String) message.obj, "", "", message.getData(), speakStatusCallback);
                        break;
                    default:
                        break;
                }
            }
        };
    }


    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            JoviLog.debug("SpeakHelper","onServiceConnected service:" + service + ",instance:" + currentInstance());
            // A null binder is ignored; the 10-second timeout posted by bindService then reports
            // the failure through code 5.
            if (service == null) {
                return;
            }
            Message message = Message.obtain();
            message.what = 4;
            message.obj = service;
            mHandler.sendMessage(message);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            JoviLog.verbose("SpeakHelper","onServiceDisconnected,instance:" + currentInstance());
            // Disconnect, binding death and binder death all go through code 5, which drops the
            // proxy and unbinds.
            mHandler.sendEmptyMessage(5);
        }

        @Override
        public void onBindingDied(ComponentName name) {
            JoviLog.verbose("SpeakHelper","onBindingDied,instance:" + currentInstance());
            mHandler.sendEmptyMessage(5);
        }
    };

    public ISpeakCallback speakStatusCallback = new ISpeakCallback.Stub() {
        @Override
        public void onStatusChanged(int i) {
        }

        @Override
        public void onMessage(int status, String utteranceId) {
            try {
                mCurrentSpeakState = status;
                JoviLog.debug("SpeakHelper","onStatusChangedWithMessage: status=" + status + ", message=" + utteranceId + ", messageQueue size=" + messageQueue.size());
                // Any status other than 1 means the previous utterance ended, so one queued
                // request is released and posted as code 6; doStartSpeaking marks the state as
                // speaking again before the next callback.
                if (!messageQueue.isEmpty() && mCurrentSpeakState != 1) {
                    Message message = messageQueue.remove();
                    message.what = 6;
                    mHandler.sendMessage(message);
                }

                // Checked after the dequeue above, so releasing the last queued item also restarts
                // the one-minute unbind timer; removing code 2 first keeps only one unbind
                // pending.
                if (messageQueue.isEmpty() && mCurrentSpeakState != 1){  //队列为空了，才解绑
                    mHandler.removeMessages(2);
                    mHandler.sendEmptyMessageDelayed(2, 60 * 1000); //延迟解绑
                }

                // Status 3 is sent to the data reporter with the utterance id; other statuses are
                // only logged.
                if (status == 3) {
                    DataReporter.reportServiceStatus(context, 11,
                            4, 404, utteranceId, "onStatusChangedWithMessage", "", "",
                            "", 0, 0);
                }
            } catch (Exception e) {
                JoviLog.error("SpeakHelper","onStatusChangedWithMessage error:" + e);
            }
        }
    };

    /*防止客户端意外挂掉，使相同会话内工作状态改变*/
    public IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {

        @Override
        public void binderDied() {
            JoviLog.verbose("SpeakHelper","binderDied,instance:" + currentInstance());
            mHandler.sendEmptyMessage(5);
        }
    };

    /**
     * Returns the singleton without creating it, so it is null before the first getInstance; used
     * only in log lines here.
     */
    public static SpeakHelper currentInstance() {
        return remoteClientManager;
    }


    /**
     * Double-checked locking: the unsynchronized read skips the lock once the instance exists, and
     * the second read inside the lock stops two threads from both constructing it.
     */
    public static final  SpeakHelper getInstance() {
        if (remoteClientManager == null) {
            synchronized (SpeakHelper.class) {
                if (remoteClientManager == null) {
                    remoteClientManager = new SpeakHelper();
                }
            }
        }
        return remoteClientManager;
    }

    /*
     * 请求绑定服务
     * */
    public final void requestBind(DefaultBindCallBack defaultBindCallBack) {
        // Cancels any pending delayed unbind so the idle timer cannot tear down the bind being
        // requested, and resets retries so each request gets the full retry budget.
        mHandler.removeMessages(2);
        retryConnectCount = 0;
        if (defaultBindCallBack != null) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = defaultBindCallBack;
            mHandler.sendMessage(message);
        } else {
            mHandler.sendEmptyMessage(1);
        }
    }

    /*
     * 绑定服务
     * */
    public final void bindService(DefaultBindCallBack defaultBindCallBack) {
        // The contains check keeps one callback from being registered twice and notified twice in
        // the same round.
        if (defaultBindCallBack != null && !bindCallBacks.contains(defaultBindCallBack)) {
            bindCallBacks.add(defaultBindCallBack);
        }
        // While a bind is in flight, the callback just waits in the list for its result.
        if (connectState == 1) {
            JoviLog.verbose("SpeakHelper","service is binding,no need bind again!");
            return;
        }
        // After an explicit unbind (state 6), only callbacks created with unbindFlag true are
        // refused. startSpeaking passes false, so it rebinds. The callback stays registered either
        // way.
        if (defaultBindCallBack != null && defaultBindCallBack.unbindFlag && connectState == 6) {
            JoviLog.verbose("SpeakHelper","service has unbind!");
            return;
        }
        if (mAssistantSpeak == null) {
            JoviLog.debug("SpeakHelper","bindServiceStart!,instance:" + currentInstance());
            Intent intent = new Intent();
            intent.setPackage("com.vivo.ai.copilot");
            ComponentName comp = new ComponentName("com.vivo.ai.copilot", "com.vivo.ai.copilot.voice.speech.service.SpeakService");
            intent.setComponent(comp);
            // A false return means the bind could not be started; a true return only promises a
            // later onServiceConnected.
            boolean isBindSuc = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            if (!isBindSuc) {
                JoviLog.debug("SpeakHelper","bindService failed!,instance:" + currentInstance());
                connectState = 3;
                retryBind();
            } else {
                // If no connection is reported within 10 seconds, code 5 treats it as a failure;
                // onBindConnected and unbindOnBindFailed cancel this timeout.
                mHandler.sendEmptyMessageDelayed(5, 10000);
                connectState = 1;
                JoviLog.debug("SpeakHelper","bindService success!,instance:" + currentInstance());
            }
        } else {
            JoviLog.verbose("SpeakHelper","service is bind,no need bind again!");
        }
    }

    /*
     * 通知绑定结果
     * */
    public final void notifyBindCallBacks(boolean isBind) {
        JoviLog.debug("SpeakHelper","notifyBindCallBack isBind:" + isBind + ", notifySize:" + bindCallBacks.size());
        if (bindCallBacks.size() > 0) {
            for (OnBindCallBack onBindCallBack : bindCallBacks) {
                if (isBind) {
                    onBindCallBack.onBindSuccess();
                } else {
                    onBindCallBack.onBindFailed();
                }
            }
            bindCallBacks.clear();
        }
    }

    /**
     * Handles lost connections, binding or binder death, and the bind timeout. Callbacks are told
     * of the failure only when a proxy was held, so after a timeout they stay registered for the
     * next result. The finally block clears the proxy and sets state 3 even if unlinking or
     * unbinding throws.
     */
    public final void unbindOnBindFailed() {
        JoviLog.verbose("SpeakHelper","onBindFailed!,instance:" + currentInstance());
        try {
            mHandler.removeMessages(5);
            if (mAssistantSpeak != null) {
                notifyBindCallBacks(false);
                mAssistantSpeak.asBinder().unlinkToDeath(deathRecipient, 0);
            }
            context.unbindService(serviceConnection);
        } catch (Exception e) {
            JoviLog.error("SpeakHelper","onBindFailed:" + e);
        } finally {
            mAssistantSpeak = null;
            connectState = 3;
        }
    }


    /**
     * Links the death recipient so that the death of the service's process also reaches code 5. It
     * then marks state 2 and releases waiting callbacks, which is where a deferred startSpeaking
     * request gets posted.
     */
    public final void onBindConnected(IBinder service) {
        JoviLog.verbose("SpeakHelper","onBindSuccess! service:" + service + ",instance:" + currentInstance());
        try {
            mHandler.removeMessages(5);
            mAssistantSpeak = ISpeak.Stub.asInterface(service);
            if (mAssistantSpeak != null) {
                mAssistantSpeak.asBinder().linkToDeath(deathRecipient, 0);
                connectState = 2;
                retryConnectCount = 0;
                notifyBindCallBacks(true);
            } else {
                // No proxy: the state becomes 3 with no retry. The timeout was already removed and
                // waiting callbacks are not notified here.
                connectState = 3;
                JoviLog.error("SpeakHelper","ConnectProxy is null!");
            }
        } catch (Exception e) {
            JoviLog.error("SpeakHelper","onServiceConnected:" + e);
        }
    }

    /*
     * 绑定失败后重新绑定服务*/
    public final void retryBind() {
        // Trace: the first failed bind retries with a count of 0, and each code 3 raises the count
        // before rebinding. After the third retry fails, the count is 3 and this returns, so each
        // requestBind gets at most four bind attempts.
        if (retryConnectCount >= MAXRETRYCONNECTCOUNT) {
            JoviLog.verbose("SpeakHelper","current retryConnectCount is max!");
            return;
        }
        // Skips when a retry is already scheduled or a bind is active or in progress; bindService
        // sets state 3 before calling here, so its failures pass.
        if (connectState == 4 || connectState == 2 || connectState == 1) {
            JoviLog.verbose("SpeakHelper","service is Binding or has Bind! connectState:" + connectState);
            return;
        }
        connectState = 4;
        JoviLog.debug("SpeakHelper","retryBindService start! current retryConnectCount:" + retryConnectCount + ",instance:" + currentInstance());
        // Removing code 3 first keeps a single retry pending, which fires after RETRYBINDTIME
        // (3000 ms).
        mHandler.removeMessages(3);
        mHandler.sendEmptyMessageDelayed(3, RETRYBINDTIME);
    }

    /**
     * Passes no callback, so the callbacks already in the list receive the eventual result.
     */
    public final void incrementRetryAndBind() {
        retryConnectCount += 1;
        bindService(null);
    }

    public void startSpeaking(String content, Bundle bundle) {
        JoviLog.debug("SpeakHelper","startSpeaking content:" + content + ", bundle:" + bundle + ",instance:" + currentInstance());
        // Empty or null text is dropped before any binding work.
        if(TextUtils.isEmpty(content)){
            JoviLog.verbose("SpeakHelper","startSpeaking return, content is null!");
            return;
        }
        if (!VersionSupportUtils.isSupportHeadsetBroadcast(context)) {
            JoviLog.verbose("SpeakHelper","startSpeaking not support TWS headset broadcast!");
            return;
        }
        // Read on the caller's thread. Without a proxy, the speak is deferred into a bind callback
        // and posted only on success, so a failed bind drops the text.
        if (mAssistantSpeak == null) {
            JoviLog.debug("SpeakHelper","startSpeaking error mAssistantSpeak is null!");
            requestBind(new DefaultBindCallBack(false) {

                @Override
                public void onBindSuccess() {
                    Message message = Message.obtain();
                    message.what = 6;
                    message.obj = content;
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }
            });
        } else {
            JoviLog.debug("SpeakHelper","startSpeaking success!");
            // Posted rather than called, so the speak-state check and the queue in doStartSpeaking
            // run on the handler thread.
            Message message = Message.obtain();
            message.what = 6;
            message.obj = content;
            message.setData(bundle);
            mHandler.sendMessage(message);
        }
    }

    public final void doStartSpeaking(String content, String id, String attachedContent, Bundle param, ISpeakCallback speakingStatusCallback) {
        try {
            JoviLog.debug("SpeakHelper","startSpeakingStart content=" + content + ", bundle=" + param);
            if (mAssistantSpeak == null) {
                JoviLog.verbose("SpeakHelper","startSpeakingStart mAssistantSpeak is null");
                return;
            }
            // Only one utterance is in flight at a time. The state is marked as speaking before
            // the call, so later requests queue until the callback reports a different status; a
            // refused speak gets no callback and leaves the state idle.
            if (mCurrentSpeakState != speakingStatus) {
                mCurrentSpeakState = speakingStatus;
                boolean isSuccess = mAssistantSpeak.speak(content, id, attachedContent, param, speakingStatusCallback);
                if (!isSuccess) {
                    mCurrentSpeakState = 0;
                }
                JoviLog.debug("SpeakHelper","startSpeakingStart isSuccess:" + isSuccess);
            } else {
                // The queued message has no what code yet; onMessage sets it to 6 when it releases
                // the message.
                Message message = Message.obtain();
                message.obj = content;
                message.setData(param);
                messageQueue.add(message);

            }
        } catch (Throwable th) {
            JoviLog.error("SpeakHelper","startSpeakingStart error:" + th.getMessage());
        }
    }


    public final void unbindService() {
        // State 6 is set first, so bind requests from callbacks with unbindFlag true are refused
        // from here on.
        connectState = 6;
        JoviLog.debug("SpeakHelper","unbindServiceStart!,instance:" + currentInstance());
        try {
            // With no proxy held, this call throws: the exception is logged, the unbind and
            // failure notification below are skipped, and retries are still reset.
            mAssistantSpeak.asBinder().unlinkToDeath(deathRecipient, 0);
            mAssistantSpeak = null;
            context.unbindService(serviceConnection);
            notifyBindCallBacks(false);
        } catch (Exception e) {
            JoviLog.error("SpeakHelper","unbindServiceStart error:" + e);
        }
        retryConnectCount = 0;
    }

    /*
     * unbindFlag为true时，服务已解绑则不再绑定
     * */
    public class DefaultBindCallBack implements OnBindCallBack {
        /**
         * Read by bindService: when true, this callback does not trigger a bind after an explicit
         * unbind.
         */
        public boolean unbindFlag = false;

        public DefaultBindCallBack(boolean unbindFlag) {
            this.unbindFlag = unbindFlag;
        }

        /**
         * Both results do nothing by default; subclasses override only what they need, as
         * startSpeaking does with onBindSuccess.
         */
        @Override
        public void onBindSuccess() {

        }

        @Override
        public void onBindFailed() {

        }
    }

}
