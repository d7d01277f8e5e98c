/*
 * Connects a client to a remote task-manager service over AIDL and routes requests and replies
 * between them. Each public call is posted to one worker Handler thread. That thread first makes
 * sure the service is bound, binding again and re-posting the call when it is not, and then
 * forwards the request. Observer replies come back through onReceive, and per-request replies come
 * through a one-shot callback stub. A second thread runs one timeout Handler per unique ID, so a
 * request with no reply in time gets a timeout response instead. Binding state, the service proxy,
 * the context and the worker Handler live in the companion object and are shared by every instance
 * in the process.
 */
package com.vivo.ai.gptagent.taskmanager.client.adapter

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.RemoteException

import com.vivo.ai.gpt.kit.AppInfoStore
import com.vivo.ai.gptagent.taskmanager.aidl.ITaskManagerCallback
import com.vivo.ai.gptagent.taskmanager.aidl.ITaskManagerService
import com.vivo.ai.gptagent.taskmanager.aidl.TaskRequest
import com.vivo.ai.gptagent.taskmanager.aidl.TaskResponse
import com.vivo.ai.gptagent.taskmanager.api.IBindCallback
import com.vivo.ai.gptagent.taskmanager.api.ITaskClientCallback
import com.vivo.ai.gptagent.taskmanager.api.ITaskClientObserver
import com.vivo.ai.gptagent.taskmanager.client.ITaskClient
import com.vivo.ai.gptagent.taskmanager.protocol.TaskConstant.StatusCode
import org.brivirel.card.sdk.utils.LogUtils

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 对接客户端和AgentService
 */
class TaskClientRemoteWebSocketOptic : TaskClientRemoteWebSocketBase(){
    /**
     * Set fresh by each sendSync(taskRequest). While its count is above zero, onReceive takes the
     * synchronous path and counts it down once a reply arrives.
     */
    private var latchSendSync: CountDownLatch? = null
    /**
     * Holds the reply captured for sendSync. It is cleared before each synchronous send so a reply
     * from an earlier call is not returned.
     */
    private var mTaskResponse: TaskResponse? = null
    /**
     * Receives every asynchronous reply, synchronous reply, error reply and result timeout. The
     * send without a callback does nothing while it is null.
     */
    var mObserver: ITaskClientObserver? = null
    /**
     * Holds the last request registered or sent. reconnectRegister uses it, together with
     * mObserver, to register again after the service reconnects, and destroy uses it to
     * unregister.
     */
    private var mTaskRequest: TaskRequest? = null
    /**
     * Unique ID of the current observer session. It is set on registration and on each send, and
     * it is written into outgoing requests and into the error replies built here.
     */
    private var mUniqueID = ""
    /**
     * Pending per-request callbacks, keyed by the callback's hashCode as a string, so sending
     * twice with the same callback object keeps a single entry. Reply, timeout and send failure
     * each report only when their own remove finds the entry.
     */
    val mRemoteCallBackMap = ConcurrentHashMap<String, ITaskClientCallback>()

    /**
     * True once the service has accepted registerObserver; while it is false, send registers
     * first. Unregistering, destroy and each reconnection reset it.
     */
    private var mHadRegisteredObserver = AtomicBoolean(false)

    /**
     * Counts failed 200 ms waits for a binding in checkBindConnected. Callers give up once it
     * exceeds 15 and reset it to 0, and any check that finds the service bound also resets it.
     */
    private var mCheckBindTimes = AtomicInteger(0)

    /**
     * Message `what` codes for the two kinds of message that LLMResultTimeoutHandler handles.
     */
    private val AGENT_RESULT_TIMEOUT = -3000
    private val AGENT_CALLBACK_TIMEOUT = -3001

    /**
     * Milliseconds a sent request may go without a reply before it gets a result-timeout response.
     * The default is 30 * 1000 = 30000 ms, and build replaces it when given any value other than
     * -1.
     */
    private var AGENT_RESULT_TIMEOUT_VALUE: Long = 30 * 1000

    /**
     * Milliseconds a per-request callback waits for its reply before it is failed. The default is
     * 10000 ms, replaced by build in the same way.
     */
    private var AGENT_CALLBACK_TIMEOUT_VALUE: Long = 10 * 1000

    /**
     * Maps each unique ID to its own timeout Handler. removeTimeOutHandler and
     * removeAllTimeOutHandler cancel and drop these Handlers.
     */
    @Volatile
    private var mRequestTimeOutHandlerMap: HashMap<String, LLMResultTimeoutHandler> = HashMap()
    /**
     * Its Looper runs every timeout Handler, so timeouts still fire while the worker thread sleeps
     * or waits for a binding. build starts it and destroy quits it.
     */
    val mTimeoutHandler = HandlerThread("Task-Timeout")

    /**
     * Handles the two timeout messages for one unique ID. The client is held weakly so a delayed
     * message still in the queue does not keep a released client alive; once the client is gone,
     * messages are ignored.
     */
    class LLMResultTimeoutHandler(taskClient: TaskClientRemoteWebSocketOptic, looper: Looper) : Handler(looper) {
        private val mTaskClient: WeakReference<TaskClientRemoteWebSocketOptic> = WeakReference(taskClient)
        override fun handleMessage(msg: Message) {
            val taskClientRemoteWeb = mTaskClient.get()
            if (taskClientRemoteWeb != null) {
                val what = msg.what
                // On a result timeout the observer gets an error-shaped reply whose JSON body
                // carries the timeout status, delivered the same way as a reply from the service.
                if (what == taskClientRemoteWeb.AGENT_RESULT_TIMEOUT) {
                    val uniqueId = msg.data.getString("uniqueId")
                    val taskResponse = TaskResponse.Builder().uniqueID(taskClientRemoteWeb.mUniqueID).build()
                    val statusCode = StatusCode.GptKit_Result_TimeOut
                    val resJson = AppInfoStore.buildJson(statusCode, taskResponse)
                        .put("code", statusCode.status)
                        .put("dec", "GPTAGENT RESULT TIME OUT！")
                    taskResponse.body = resJson.toString()
                    taskClientRemoteWeb.mObserver?.onReceive(taskResponse)
                    LogUtils.e(
                        TAG,
                        "LLMResultTimeoutHandler AGENT_RESULT_TIMEOUT handleMessage TimeOut ${taskClientRemoteWeb.AGENT_RESULT_TIMEOUT_VALUE} ms"
                    )
                } else if (what == taskClientRemoteWeb.AGENT_CALLBACK_TIMEOUT) {
                    val uniqueId = msg.data.getString("uniqueId")
                    val hashCode = msg.data.getString("hashCode")
                    val taskResponse = TaskResponse.Builder().uniqueID(uniqueId).build()
                    val statusCode = StatusCode.GptKit_Callback_TimeOut
                    val resJson = AppInfoStore.buildJson(statusCode, taskResponse)
                        .put("code", statusCode.status)
                        .put("dec", "GPTAGENT CALLBACK TIME OUT！")
                    taskResponse.body = resJson.toString()
                    taskClientRemoteWeb.mRemoteCallBackMap.remove(hashCode)
                        ?.onFail("remoteService sendRequest err", taskResponse)

                    LogUtils.e(
                        TAG,
                        "LLMResultTimeoutHandler AGENT_CALLBACK_TIMEOUT handleMessage TimeOut ${taskClientRemoteWeb.AGENT_CALLBACK_TIMEOUT_VALUE} ms"
                    )
                }
            }
        }
    }

    /**
     * Lets bindInitService retry once after a failed bind. It is set before the retry and cleared
     * when the bind resolves either way.
     */
    private var mInitBindTryAgain = AtomicBoolean(false)

    /**
     * Android delivers these callbacks on the main thread, not the worker thread, which is why the
     * worker can block on mCountDownLatch while it waits for them.
     */
    private var mConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, servicePara: IBinder?) {
            LogUtils.d(TAG, "onServiceConnected ------mIsBound=${mIsBound}")
            mRemoteService = ITaskManagerService.Stub.asInterface(servicePara)
            try {
                // Linking the death recipient means a crash of the service process fails pending
                // callbacks and starts a rebind. If linking throws, it is only logged and the
                // binding still counts as up.
                mRemoteService?.asBinder()?.linkToDeath(mDeathRecipient, 0)
            } catch (e: Exception) {
                LogUtils.e(TAG, "message: connection onServiceConnected $name")
            }
            mIsBound = true
            LogUtils.i(TAG, "onServiceConnected ------mIsBound=${mIsBound}")
            // Restores the observer registration lost with the old connection. It posts to the
            // worker, so it runs after whatever the worker is doing now.
            reconnectRegister()
            // Posted after the re-registration task on the same queue, so it runs after that task
            // and leaves the flag false. The next send without a callback therefore registers
            // again before sending.
            mHandler?.post {
                mHadRegisteredObserver.set(false)
            }
            // Releases whatever is waiting for this binding: the await in bindInitService or
            // bindService, or the pending-latch check in checkBindConnected.
            mCountDownLatch?.countDown()
        }

        // Only clears state; the next call's checkBindConnected binds again.
        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtils.i(TAG, "onServiceDisconnected ------ mIsBound=${mIsBound}")
            mIsBound = false
            mRemoteService = null
        }
    }
    /**
     * Delays in milliseconds. Index 0 is the sleep in checkBindConnected, and index 2 is the bind
     * wait in bindInitService and bindService.
     */
    private val times = longArrayOf(200L, 500L, 1000L, 2000L)

    /**
     * Runs on a binder thread when the service process dies. It unlinks itself, fails every
     * pending per-request callback with the server-died status, then queues a fresh bind.
     */
    private val mDeathRecipient = object : IBinder.DeathRecipient {
        override fun binderDied() {
            LogUtils.i(TAG, "mDeathRecipient binderDied ------")
            mRemoteService?.asBinder()?.unlinkToDeath(this, 0)
            mRemoteService = null
            mIsBound = false
            notifyFail2Client(StatusCode.Server_Die.status, "server died")
            // bindService posts to the worker, so this rebind waits behind queued work instead of
            // blocking the binder thread.
            mContext?.let { bindService(it) }
        }
    }

    @Synchronized
    private fun bindInitService(context: Context, callback: IBindCallback) {
        mHandler?.post {
            mCountDownLatch = CountDownLatch(1)
            val intent = Intent()
            intent.setClassName("com.vivo.ai.gptagent", "com.vivo.ai.gptagent.GptAgentService")
            intent.setPackage("com.vivo.ai.gptagent")
            intent.action = "com.vivo.ai.gptagent.action.gptagentaction"
            // The service is started as well as bound, so its lifetime is not tied only to this
            // binding.
            context.startService(intent)
            LogUtils.d(TAG, "bindInitService start ------")
            val flag = context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
            LogUtils.d(TAG, "bindInitService end ------ flag = $flag")
            try {
                // Blocks the worker thread, so queued requests wait behind the bind. The wait ends
                // early when onServiceConnected counts down; waitRes is false when 1000 ms pass
                // first.
                val waitRes = mCountDownLatch?.await(times[2], TimeUnit.MILLISECONDS) ?: false
                LogUtils.i(TAG, "bindInitService ------ mIsBound=${mIsBound},waitRes=${waitRes}}")
                if (mIsBound) {
                    LogUtils.i(TAG, "bindInitService onSuccess")
                    callback.onSuccess()
                    mInitBindTryAgain.set(false)
                } else {
                    // Opens the latch so that the check on a later call does not sleep on this
                    // failed attempt; the retry then replaces the latch.
                    mCountDownLatch?.countDown()
                    //绑定失败，尝试再次绑定一次
                    if (!mInitBindTryAgain.get()) {
                        mInitBindTryAgain.set(true)
                        LogUtils.i(TAG, "bindInitService ------ try again")
                        // The retry posts a new task, which runs only after this one returns.
                        bindInitService(context, callback)
                    } else {
                        if (waitRes == false) {
                            LogUtils.e(TAG, "bindInitService BindService TimeOut")
                            callback.onFail("BindService ERROR: BindService TimeOut")
                        } else {
                            LogUtils.e(TAG, "bindInitService BindService Failed")
                            callback.onFail("BindService ERROR: BindService Failed")
                        }
                        mInitBindTryAgain.set(false)
                    }
                }
            } catch (e: InterruptedException) {
                // An interrupted wait is reported as a timeout. The latch is opened and the retry
                // flag cleared so the next initBindService starts over.
                mCountDownLatch?.countDown()
                mInitBindTryAgain.set(false)
                callback.onFail("BindService ERROR: BindService TimeOut")
                LogUtils.e(TAG, "bindInitService InterruptedException ------ mIsBound=${mIsBound},flag=${flag}}")
            }
        }
    }

    /**
     * Binds again after a binder death without reporting to anyone. It uses the same intent and
     * the same 1000 ms wait as bindInitService, and the result is only logged.
     */
    private fun bindService(context: Context) {
        mHandler?.post {
            mCountDownLatch = CountDownLatch(1)
            val intent = Intent()
            intent.setClassName("com.vivo.ai.gptagent", "com.vivo.ai.gptagent.GptAgentService")
            intent.setPackage("com.vivo.ai.gptagent")
            intent.action = "com.vivo.ai.gptagent.action.gptagentaction"
            context.startService(intent)
            LogUtils.d(TAG, "bindService start ------")
            val flag = context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
            LogUtils.d(TAG, "bindService end ------ flag = $flag")
            try {
                mCountDownLatch?.await(times[2], TimeUnit.MILLISECONDS)
                LogUtils.i(TAG, "bindService ------ mIsBound=${mIsBound}")
            } catch (e: InterruptedException) {
                LogUtils.e(TAG, "bindService InterruptedException ------ mIsBound=${mIsBound},flag=${flag}}")
            }
        }
    }

    /**
     * Runs on the worker thread before each request and returns whether the service is bound right
     * now. If an earlier bind is still pending, it sleeps 200 ms once and, when still unbound,
     * adds one to mCheckBindTimes. It then starts a new bind and returns mIsBound at once. That is
     * usually false, since the connection callback arrives later on the main thread, so the caller
     * re-posts itself and tries again.
     */
    @Synchronized
    @Throws(InterruptedException::class)
    private fun checkBindConnected(): Boolean {
        LogUtils.d(TAG, "checkBindConnected ------ $mIsBound")
        if (mIsBound) {
            mCheckBindTimes.set(0)
            return true
        }
        // With no latch, or a latch already at 0, no bind is pending: the sleep is skipped and the
        // counter is left unchanged.
        if ((mCountDownLatch?.count?:0) > 0) {
            Thread.sleep(times[0])
            LogUtils.i(TAG, "checkBindConnected  Thread  sleep 200ms------ mIsBound=${mIsBound}")
            if (mIsBound) {
                mCheckBindTimes.set(0)
                return true
            } else mCheckBindTimes.set(mCheckBindTimes.get() + 1)
            LogUtils.d(TAG, "checkBindConnected  mCheckBindTimes=${mCheckBindTimes.get()}")
        }

        if (mContext == null) {
            LogUtils.e(TAG, "mContext is null")
            return false
        }
        LogUtils.i(TAG, "checkBindConnected bindService start ------ mIsBound=${mIsBound}")
        // Each attempt gets a new latch at count 1 until onServiceConnected opens it, so the next
        // check takes the sleep branch. Example: with the service never answering, each retry
        // sleeps 200 ms, and after about 16 rounds (roughly 3.2 s) the count passes 15 and the
        // caller gives up.
        mCountDownLatch = CountDownLatch(1)
        val intent = Intent()
        intent.setClassName("com.vivo.ai.gptagent", "com.vivo.ai.gptagent.GptAgentService")
        intent.setPackage("com.vivo.ai.gptagent")
        intent.action = "com.vivo.ai.gptagent.action.gptagentaction"
        mContext?.startService(intent)
        LogUtils.d(TAG, "checkBindConnected bindService start ------")
        val flag = mContext?.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
        LogUtils.d(TAG, "checkBindConnected bindService end ------ flag = $flag")
        return mIsBound
    }


    /**
     * 通知所有的callback请求失败，如服务器挂掉
     *
     */
    private fun notifyFail2Client(errorCode: Int, msg: String) {
        LogUtils.i(TAG, "notifyFail2Client")
        val copy = LinkedHashMap<String, ITaskClientCallback>()
        copy.putAll(mRemoteCallBackMap)
        val taskResponse = TaskResponse.Builder().uniqueID(mUniqueID).build()
        taskResponse.code = errorCode
        taskResponse.body = msg
        for ((key, value) in copy.entries) {
            val callback = value
            callback.onFail("", taskResponse)
            mRemoteCallBackMap.remove(key)
        }
    }

    /**
     * Does nothing until registerClientObserver or send has stored both a request and an observer.
     */
    private fun reconnectRegister() {
        if (mTaskRequest != null && mObserver != null) {
            registerClientObserver(mTaskRequest!!, mObserver!!)
        }
    }

    /**
     * Schedules a result timeout for uniqueID. Each ID keeps one Handler, and
     * removeCallbacksAndMessages(null) drops any timeout already pending on it, so only the newest
     * timeout fires and a result timeout and a callback timeout for the same ID replace each
     * other. If the timeout thread is not running, its Looper is null and nothing is scheduled.
     */
    private fun addAgentResultTimeOutHandler(uniqueID: String) {
        val message = android.os.Message()
        message.what = AGENT_RESULT_TIMEOUT
        val bundle = android.os.Bundle()
        bundle.putString("uniqueId", uniqueID)
        message.data = bundle
        if (mRequestTimeOutHandlerMap.containsKey(uniqueID)) {
            mRequestTimeOutHandlerMap[uniqueID]?.removeCallbacksAndMessages(null)
            mRequestTimeOutHandlerMap[uniqueID]?.sendMessageDelayed(message, AGENT_RESULT_TIMEOUT_VALUE)
        } else { //重新创建
            mRequestTimeOutHandlerMap[uniqueID]?.removeCallbacksAndMessages(null)
            if (mTimeoutHandler.looper != null) {
                val timeOutHandler = LLMResultTimeoutHandler(this, mTimeoutHandler.looper)
                mRequestTimeOutHandlerMap[uniqueID] = timeOutHandler
                mRequestTimeOutHandlerMap[uniqueID]?.sendMessageDelayed(message, AGENT_RESULT_TIMEOUT_VALUE)
            }
        }
    }

    /**
     * Works like addAgentResultTimeOutHandler but for per-request callbacks. The message carries
     * the callback's hash-code key so the timeout fails that callback, and the wait is
     * AGENT_CALLBACK_TIMEOUT_VALUE.
     */
    private fun addAgentCallbackTimeOutHandler(uniqueID: String, hashCode: String) {
        val message = android.os.Message()
        message.what = AGENT_CALLBACK_TIMEOUT
        val bundle = android.os.Bundle()
        bundle.putString("uniqueId", uniqueID)
        bundle.putString("hashCode", hashCode)
        message.data = bundle
        if (mRequestTimeOutHandlerMap.containsKey(uniqueID)) {
            LogUtils.i(TAG, "addAgentCallbackTimeOutHandler contains uniqueId=$uniqueID,timeout=${AGENT_CALLBACK_TIMEOUT_VALUE}")
            mRequestTimeOutHandlerMap[uniqueID]?.removeCallbacksAndMessages(null)
            mRequestTimeOutHandlerMap[uniqueID]?.sendMessageDelayed(message, AGENT_CALLBACK_TIMEOUT_VALUE)
        } else { //重新创建
            mRequestTimeOutHandlerMap[uniqueID]?.removeCallbacksAndMessages(null)
            if (mTimeoutHandler.looper != null) {
                val timeOutHandler = LLMResultTimeoutHandler(this, mTimeoutHandler.looper)
                mRequestTimeOutHandlerMap[uniqueID] = timeOutHandler
                LogUtils.i(TAG, "addAgentCallbackTimeOutHandler new uniqueId=$uniqueID,timeout=${AGENT_CALLBACK_TIMEOUT_VALUE}")
                mRequestTimeOutHandlerMap[uniqueID]?.sendMessageDelayed(message, AGENT_CALLBACK_TIMEOUT_VALUE)
            }
        }
    }

    /**
     * Called when a reply for uniqueID arrives: it cancels the pending timeout and drops that ID's
     * Handler.
     */
    internal fun removeTimeOutHandler(uniqueID: String) {
        if (mRequestTimeOutHandlerMap.containsKey(uniqueID)) {
            LogUtils.i(TAG, "removeTimeOutHandler sendMessageDelayed uniqueId=${uniqueID}")
            mRequestTimeOutHandlerMap[uniqueID]?.removeCallbacksAndMessages(null)
            mRequestTimeOutHandlerMap.remove(uniqueID)
        }
    }

    /**
     * Used by destroy; once it has run, no scheduled timeout remains.
     */
    private fun removeAllTimeOutHandler() {
        LogUtils.i(TAG, "removeAllTimeOutHandler")
        mRequestTimeOutHandlerMap.forEach { _, handler ->
            handler.removeCallbacksAndMessages(null)
        }
        mRequestTimeOutHandlerMap.clear()
    }

    /**
     * Stores the observer, request and unique ID on the caller's thread, then registers this
     * client with the service on the worker. While the service is unbound, the whole call re-posts
     * itself until the bind succeeds or mCheckBindTimes passes 15; in that case the observer gets
     * an error reply and the counter resets. A RemoteException from registration also reaches the
     * observer as an error reply instead of being thrown.
     */
    override fun registerClientObserver(taskRequest: TaskRequest, observer: ITaskClientObserver) {
        LogUtils.d(TAG, "registerClientObserver  onServiceConnected ${taskRequest.uniqueID}")
        this.mObserver = observer
        mTaskRequest = taskRequest
        mUniqueID = taskRequest.getUniqueID()
        mHandler?.post {
            if (!checkBindConnected()) {
                LogUtils.i(TAG, "registerClientObserver mCheckBindTimes=${mCheckBindTimes.get()}")
                if (mCheckBindTimes.get() > 15) {
                    LogUtils.i(TAG, "registerClientObserver mCheckBindTimes outTimes")
                    val res = TaskResponse.Builder().uniqueID(taskRequest.getUniqueID()).build()
                    val statusCode = StatusCode.Error

                    val resJson = AppInfoStore.buildJson(statusCode, res)
                        .put("code", statusCode.status)
                        .put("dec", "registerClientObserver error= server bind timeout")

                    res.body = resJson.toString()
                    mObserver?.onReceive(res)
                    mCountDownLatch?.countDown()
                    mCheckBindTimes.set(0)
                } else registerClientObserver(taskRequest, observer)

            } else {
                try {
                    // Passes this client as the observer, so the service's replies come back
                    // through onReceive below.
                    mRemoteService?.registerObserver(taskRequest, this)
                    mHadRegisteredObserver.set(true)
                } catch (e: RemoteException) {
                    LogUtils.e(TAG, "registerObserver error=$e")
                    val res = TaskResponse.Builder().uniqueID(mUniqueID).build()
                    val statusCode = StatusCode.Error

                    val resJson = AppInfoStore.buildJson(statusCode, res)
                        .put("code", statusCode.status)
                        .put("dec", "registerObserver error=$e")

                    res.body = resJson.toString()
                    mObserver?.onReceive(res)
                }
            }
        }
    }

    /**
     * On the worker it first sends the request to the service, then unregisters, and each step's
     * RemoteException reaches the observer as an error reply. Unbound calls retry like
     * registration, but after 15 failed checks they give up without telling anyone.
     */
    override fun unregisterClientObserver(taskRequest: TaskRequest) {
        LogUtils.d(TAG, "unregisterClientObserver   $taskRequest")
        mHandler?.post {
            if (!checkBindConnected()) {
                if (mCheckBindTimes.get() > 15) {
                    LogUtils.i(TAG, "unregisterClientObserver mCheckBindTimes outTimes")
                    mCountDownLatch?.countDown()
                    mCheckBindTimes.set(0)
                } else unregisterClientObserver(taskRequest)
            } else {
                // Replaces the caller's ID with the session's, so the service matches the request
                // to the registered observer.
                taskRequest.uniqueID = mUniqueID
                try {
                    mRemoteService?.send(taskRequest)
                } catch (e: RemoteException) {
                    LogUtils.e("TaskClientRemoteWebSocket", "sendRequest error=$e")
                    val res = TaskResponse.Builder().uniqueID(mUniqueID).build()
                    val statusCode = StatusCode.Error

                    val resJson = AppInfoStore.buildJson(statusCode, res)
                        .put("code", statusCode.status)
                        .put("dec", "sendRequest error=$e")

                    res.body = resJson.toString()
                    mObserver?.onReceive(res)
                }
                try {
                    mRemoteService?.unregisterObserver(taskRequest)
                    mHadRegisteredObserver.set(false)
                } catch (e: RemoteException) {
                    //保障onReceive不回调空
                    LogUtils.e("TaskClientRemoteWebSocket", "unregisterObserver error=$e")
                    val res = TaskResponse.Builder().uniqueID(mUniqueID).build()
                    val statusCode = StatusCode.Error

                    val resJson = AppInfoStore.buildJson(statusCode, res)
                        .put("code", statusCode.status)
                        .put("dec", "unregisterClientObserver error=$e")
                    res.body = resJson.toString()
                    mObserver?.onReceive(res)
                }
            }
        }
    }

    /**
     * Fire-and-forget send whose reply reaches the observer through onReceive, with the same retry
     * loop while unbound. Without a stored observer the request is dropped. If registration has
     * not happened yet, it queues a registration and then this send again, so the registration
     * runs first on the worker queue.
     */
    override fun send(taskRequest: TaskRequest) {
        LogUtils.d(TAG, "send------$taskRequest")
        mHandler?.post {
            if (!checkBindConnected()) {
                LogUtils.i(TAG, "send  mCheckBindTimes=${mCheckBindTimes.get()}")
                if (mCheckBindTimes.get() > 15) {
                    LogUtils.i(TAG, "send mCheckBindTimes outTimes")
                    val res = TaskResponse.Builder().uniqueID(taskRequest.getUniqueID()).build()
                    val statusCode = StatusCode.Error

                    val resJson = AppInfoStore.buildJson(statusCode, res)
                        .put("code", statusCode.status)
                        .put("dec", "registerClientObserver error= server bind timeout")

                    res.body = resJson.toString()
                    mObserver?.onReceive(res)
                    mCountDownLatch?.countDown()
                    mCheckBindTimes.set(0)
                } else send(taskRequest)
            } else {
                taskRequest.uniqueID = mUniqueID
                if (mObserver == null) return@post

                mTaskRequest = taskRequest
                mUniqueID = taskRequest.getUniqueID()

                if (!mHadRegisteredObserver.get()) {
                    LogUtils.i(TAG, "send sendNeedRegisterObserver=true registerClientObserver")
                    registerClientObserver(taskRequest, mObserver!!)
                    send(taskRequest)
                } else {
                    try {
                        LogUtils.i(TAG, "send start ${taskRequest.getUniqueID()}")
                        // The timeout is armed before the call so it covers the whole round trip;
                        // onReceive cancels it.
                        addAgentResultTimeOutHandler(taskRequest.getUniqueID())
                        mRemoteService?.send(taskRequest)
                    } catch (e: RemoteException) {
                        //保障onReceive不回调空
                        LogUtils.e(TAG, "sendRequestSafe error=$e")
                        val res = TaskResponse.Builder().uniqueID(mUniqueID).build()
                        val statusCode = StatusCode.Error

                        val resJson = AppInfoStore.buildJson(statusCode, res)
                            .put("code", statusCode.status)
                            .put("dec", "sendRequest error=$e")

                        res.body = resJson.toString()
                        mObserver?.onReceive(res)
                    }
                }
            }
        }
    }

    /**
     * Sends with a one-shot callback. Each call makes its own binder stub, so this reply never
     * goes through onReceive or the observer.
     */
    override fun send(taskRequest: TaskRequest, callback: ITaskClientCallback) {
        LogUtils.d(TAG, "send callback ------$taskRequest")
        // Stored before posting, so a server death still reaches the callback even while the call
        // waits for a binding.
        mRemoteCallBackMap[callback.hashCode().toString()] = callback
        mHandler?.post {
            if (!checkBindConnected()) {
                LogUtils.i(TAG, "send  mCheckBindTimes=${mCheckBindTimes.get()}")
                if (mCheckBindTimes.get() > 15) {
                    LogUtils.i(TAG, "send checkBindConnected mCheckBindTimes outTimes")
                    val res = TaskResponse.Builder().uniqueID(taskRequest.getUniqueID()).build()
                    val statusCode = StatusCode.Error

                    val resJson = AppInfoStore.buildJson(statusCode, res)
                        .put("code", statusCode.status)
                        .put("dec", "registerClientObserver error= server bind timeout")

                    res.body = resJson.toString()
                    mRemoteCallBackMap.remove(callback.hashCode().toString())?.onFail("remoteService sendRequest err", res)
                    mCountDownLatch?.countDown()
                    mCheckBindTimes.set(0)
                } else send(taskRequest, callback)

            } else {
                try {
                    LogUtils.i(TAG, "send callback start ${taskRequest.getUniqueID()}")
                    // Keyed by the request's unique ID, so it replaces any result timeout pending
                    // for the same ID.
                    addAgentCallbackTimeOutHandler(taskRequest.getUniqueID(), callback.hashCode().toString())
                    mRemoteService?.sendRequest(taskRequest, object : ITaskManagerCallback.Stub() {
                        override fun onReceive(response: TaskResponse?) {
                            // Falls back to the request's ID when the service answers with null.
                            val uniqueID = response?.uniqueID ?: taskRequest.getUniqueID()
                            removeTimeOutHandler(uniqueID)
                            // A callback already failed by a timeout or server death gets no reply.
                            if (mRemoteCallBackMap.remove(callback.hashCode().toString()) == null) return
                            if (response != null) {
                                callback.onSuccess(response)
                            } else {
                                val res = TaskResponse.Builder().uniqueID(taskRequest.getUniqueID()).build()
                                val statusCode = StatusCode.Error

                                val resJson = AppInfoStore.buildJson(statusCode, res)
                                    .put("code", statusCode.status)
                                    .put("dec", "onReceive error response=null")

                                res.body = resJson.toString()
                                callback.onFail("response is null", res)
                            }
                            mRemoteCallBackMap.remove(callback.hashCode().toString())
                        }
                    })
                } catch (e: RemoteException) {
                    LogUtils.e(TAG, "sendRequest error=$e")
                    val res = TaskResponse.Builder().uniqueID(taskRequest.getUniqueID()).build()
                    val statusCode = StatusCode.Error

                    val resJson = AppInfoStore.buildJson(statusCode, res)
                        .put("code", statusCode.status)
                        .put("dec", "sendRequest error=$e")

                    res.body = resJson.toString()
                    // Reports the failure only if no timeout or server death has already taken the
                    // callback out of the map.
                    mRemoteCallBackMap.remove(callback.hashCode().toString())?.onFail("remoteService sendRequest err", res)
                }
            }
        }
    }


    /**
     * Blocks the caller for up to 15000/1000L = 15 seconds while waiting for the next observer
     * reply. onReceive sees the latch above zero, stores the reply and also passes it to the
     * observer. On timeout or interrupt, code 400 is set on the stored reply if there is one. A
     * null reply opens the latch but leaves mTaskResponse null, so a new empty reply with code 400
     * is returned. If called on the worker thread, the posted send cannot run until the wait ends.
     */
    override fun sendSync(taskRequest: TaskRequest): TaskResponse {
        LogUtils.d(TAG, "sendSync------$taskRequest")
        mTaskResponse = null
        latchSendSync = CountDownLatch(1)
        taskRequest.uniqueID = mUniqueID
        send(taskRequest)
        var received = false
        try {
            received = latchSendSync?.await(15000/1000L, TimeUnit.SECONDS) ?: false
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } finally {
            if (!received) mTaskResponse?.code = 400
        }
        return mTaskResponse ?: TaskResponse.Builder().uniqueID(taskRequest.getUniqueID()).build().also { it.code = 400 }
    }

    /**
     * Waits 3000/1000L = 3 seconds on a local latch that the wrapping callback opens. If neither
     * callback method fires in time, the empty response built here comes back with code 400, while
     * the caller's callback may still be answered later, up to the callback timeout.
     */
    override fun sendSync(taskRequest: TaskRequest, callback: ITaskClientCallback?): TaskResponse {
        LogUtils.d(TAG, "sendSync callback ------$taskRequest")
        taskRequest.uniqueID = mUniqueID
        val latch = CountDownLatch(1)
        var curTaskResponse: TaskResponse = TaskResponse.Builder().build()
        send(taskRequest,object : ITaskClientCallback {
                override fun onFail(error: String, taskResponse: TaskResponse) {
                    curTaskResponse = taskResponse
                    callback?.onFail(error, taskResponse)
                    latch.countDown()
                }

                override fun onSuccess(taskResponse: TaskResponse) {
                    curTaskResponse = taskResponse
                    callback?.onSuccess(taskResponse)
                    latch.countDown()
                }
            })

        var received = false
        try {
            received = latch.await(3000/1000L, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } finally {
            if (!received) curTaskResponse.code = 400
        }
        return curTaskResponse
    }

    /**
     * Observer entry point that the service calls for replies to send and registration. It cancels
     * the timeout for the reply's ID, or for the session's ID when the reply is null. A null reply
     * is turned into an error JSON reply, so the observer never receives null.
     */
    override fun onReceive(taskResponse: TaskResponse?) {
        LogUtils.d(TAG, "onReceive   $taskResponse")
        val countSync = latchSendSync?.count?:0
        removeTimeOutHandler(taskResponse?.uniqueID ?: mUniqueID)

        //同步接口
        if (countSync > 0) {
            if (taskResponse != null) {
                mObserver?.onReceive(taskResponse)
                // The reply is stored after the observer has seen it, and the latch is opened just
                // below so sendSync returns it.
                mTaskResponse = taskResponse
            } else {
                val res = TaskResponse.Builder().uniqueID(mUniqueID).build()
                val statusCode = StatusCode.Error

                val resJson = AppInfoStore.buildJson(statusCode, res)
                    .put("code", statusCode.status)
                    .put("dec", "onReceive error response=null")

                res.body = resJson.toString()
                mObserver?.onReceive(res)
            }
            latchSendSync?.countDown()

        } else {
            //异步接口
            if (taskResponse != null) {
                mObserver?.onReceive(taskResponse)
            } else {
                val res = TaskResponse.Builder().uniqueID(mUniqueID).build()
                val statusCode = StatusCode.Error

                val resJson = AppInfoStore.buildJson(statusCode, res)
                    .put("code", statusCode.status)
                    .put("dec", "onReceive error response=null")

                res.body = resJson.toString()
                mObserver?.onReceive(res)
            }
        }
    }

    /**
     * Unbinds only when the client is marked bound. unbindService throws IllegalArgumentException
     * for a connection it does not know; that is logged and the flag is cleared anyway.
     */
    private fun unbinderGptService() {
        LogUtils.i(TAG, "unbinderGptService start")
        if (mIsBound) {
            try {
                mContext?.unbindService(mConnection)
                mIsBound = false
            } catch (e: IllegalArgumentException) {
                LogUtils.e(TAG, "TaskClientRemoteWeb unbindService error")
                mIsBound = false
            }
        }
    }

    /**
     * Creates and starts the worker thread and starts the timeout thread; it must run before any
     * other call, since without it posted work is dropped. The worker fields live in the
     * companion, so a second client's build replaces the Handler used by every instance.
     */
    override fun build(context: Context): ITaskClient {
        LogUtils.i(TAG, "build")
        mContext = context
        mHandlerThread = HandlerThread("gptkit_taskclient")
        mHandlerThread!!.start()
        mHandler = Handler(mHandlerThread!!.looper)
        mTimeoutHandler.start()
        return this
    }

    /**
     * Like build(context) but also takes timeouts in milliseconds, where -1 keeps the default.
     * Example: build(ctx, 60000, -1) gives a 60 s result timeout and keeps the 10 s callback
     * timeout.
     */
    override fun build(context: Context, resultTimeoutValue: Int, callbackTimeoutValue: Int): ITaskClient {
        LogUtils.i(TAG, "build")
        mContext = context
        mHandlerThread = HandlerThread("gptkit_taskclient")
        mHandlerThread!!.start()
        mHandler = Handler(mHandlerThread!!.looper)
        mTimeoutHandler.start()
        if (resultTimeoutValue != -1) AGENT_RESULT_TIMEOUT_VALUE = resultTimeoutValue.toLong()
        if (callbackTimeoutValue != -1) AGENT_CALLBACK_TIMEOUT_VALUE = callbackTimeoutValue.toLong()
        LogUtils.i(TAG, "AGENT_RESULT_TIMEOUT_VALUE =$AGENT_RESULT_TIMEOUT_VALUE,AGENT_CALLBACK_TIMEOUT_VALUE=$AGENT_CALLBACK_TIMEOUT_VALUE")
        return this
    }

    override fun destroy() {
        LogUtils.d(TAG, "destroy ")
        // Opens a pending bind latch so a wait on the worker ends now instead of running the full
        // 1000 ms.
        mCountDownLatch?.countDown()
        mCheckBindTimes.set(0)
        // Quitting the timeout thread discards its queued messages, so no timeout fires after
        // destroy.
        mTimeoutHandler.quit()
        removeAllTimeOutHandler()
        // The unregister and unbind are queued before the thread quits safely, so both still run.
        // Unbound, the unregister would only bind again, so it is left out.
        if (mIsBound) mTaskRequest?.let { unregisterClientObserver(it) }
        // When no worker exists, it unbinds inline on the calling thread.
        mHandler?.post { unbinderGptService() } ?: unbinderGptService()
        mHandlerThread?.quitSafely()
        mHandlerThread = null
        // Cleared after the quit; null-safe posts made later do nothing until build runs again.
        mHandler = null
        mObserver = null
        mHadRegisteredObserver.set(false)
        mInitBindTryAgain.set(false)
    }

    /**
     * Fails at once when build has not set a context; otherwise it binds through bindInitService.
     */
    override fun initBindService(callback: IBindCallback) {
        if (mContext == null) callback.onFail("BindService ERROR: Context is NULL")
        mContext?.let {
            LogUtils.i(TAG, "initBindService bindService")
            bindInitService(it, callback)
        }
    }

    /**
     * Process-wide state shared by every instance: the last built context, the pending bind latch,
     * the worker thread and Handler, and the connection state. mIsBound and mRemoteService are
     * volatile because the main thread, binder threads and the worker all read and write them.
     */
    companion object {
        const val TAG = "TaskClientRemoteWebSocketOptic"
        private var mContext: Context? = null
        private var mCountDownLatch: CountDownLatch? = null
        private var mHandler: Handler? = null
        private var mHandlerThread: HandlerThread? = null
        @Volatile
        private var mIsBound = false
        @Volatile
        private var mRemoteService: ITaskManagerService? = null
    }
}
