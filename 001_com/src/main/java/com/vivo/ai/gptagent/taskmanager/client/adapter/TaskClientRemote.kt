/*
 * Binds to a remote task-manager service and forwards task requests, observer registration and
 * callbacks through its AIDL interface. The binding, context, handler thread and connect latch
 * live in the companion object, so every instance shares them, while each instance keeps its own
 * observer, unique ID and sync-wait latch. build must run first: it starts the handler thread and
 * queues the first bind. Every later call is posted to that thread, where it checks the binding
 * and reposts itself if the service is not connected yet. The synchronous sends block the caller
 * on a latch for up to three seconds, and a binder death clears the connection and starts a
 * rebind.
 */
package com.vivo.ai.gptagent.taskmanager.client.adapter

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import com.vivo.ai.gptagent.taskmanager.aidl.ITaskManagerCallback
import com.vivo.ai.gptagent.taskmanager.aidl.ITaskManagerObserver
import com.vivo.ai.gptagent.taskmanager.aidl.ITaskManagerService
import com.vivo.ai.gptagent.taskmanager.aidl.TaskRequest
import com.vivo.ai.gptagent.taskmanager.aidl.TaskResponse
import com.vivo.ai.gptagent.taskmanager.api.IBindCallback
import com.vivo.ai.gptagent.taskmanager.api.ITaskClientCallback
import com.vivo.ai.gptagent.taskmanager.api.ITaskClientObserver
import com.vivo.ai.gptagent.taskmanager.client.ITaskClient
import org.brivirel.card.sdk.utils.LogUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class TaskClientRemote : TaskClientAdapterBase() {
    companion object {
        /**
         * Set in onServiceConnected and cleared on disconnect or binder death; since it sits in
         * the companion object, all instances talk to the same service.
         */
        private var mRemoteService: ITaskManagerService? = null
        private var mContext: Context? = null
        private var mHandlerThread: HandlerThread? = null
        private var mHandler: Handler? = null
        /**
         * bindService replaces this with a fresh one-count latch before each bind attempt, and
         * onServiceConnected releases it.
         */
        private var mCountDownLatch: CountDownLatch? = null
        private var mIsBound = false
    }

    private val TAG = "TaskClientRemote"
    private var mTaskRequest: TaskRequest? = null
    /**
     * Captured in registerClientObserver and copied into outgoing requests by both the
     * one-argument send and sendSync and by unregisterClientObserver; it stays empty until
     * registration has run on the handler thread.
     */
    private var mUniqueID: String = ""
    private var mObserver: ITaskClientObserver? = null
    private var mTaskResponse: TaskResponse? = null
    /**
     * Holds a count of 1 only while sendSync(TaskRequest) is waiting; the remote observer checks
     * that count to decide whether a response answers the wait.
     */
    private var latchSendSync: CountDownLatch? = null
    private val times = longArrayOf(200, 500, 1000, 1500)

    private var mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            LogUtils.d(TAG, "onServiceConnected ------mIsBound=$mIsBound")
            mRemoteService = ITaskManagerService.Stub.asInterface(service)
            try {
                // Linking lets binderDied reset the shared state and rebind; if linking fails, the
                // failure is only logged and the connection is still marked bound.
                mRemoteService?.asBinder()?.linkToDeath(mDeathRecipient, 0)
            } catch (e: Exception) {
                LogUtils.d(TAG, "message: connection onServiceConnected $name")
            }
            mIsBound = true
            LogUtils.d(TAG, "onServiceConnected mIsBound=$mIsBound")
            // Releases the handler-thread wait in bindService, which would otherwise give up after
            // 500 ms.
            mCountDownLatch?.countDown()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtils.d(TAG, "onServiceDisconnected ------ mIsBound=$mIsBound")
            mIsBound = false
            mRemoteService = null
        }
    }

    private val mDeathRecipient = object : IBinder.DeathRecipient {
        override fun binderDied() {
            LogUtils.d(TAG, "mDeathRecipient binderDied ------")
            mRemoteService?.asBinder()?.unlinkToDeath(this, 0)
            mRemoteService = null
            mIsBound = false
            // A rebind happens only if build has stored a context.
            if (mContext != null) {
                bindService(mContext!!)
            }
        }
    }

    private var mRemoteObserver: ITaskManagerObserver.Stub = object : ITaskManagerObserver.Stub() {
        override fun onReceive(response: TaskResponse?) {
            // While a sync wait is pending, the first response is passed to the client observer,
            // stored as the sync result, and releases the latch. A null response also releases it,
            // and sendSync then falls back to a code-400 response. When no wait is pending,
            // non-null responses only reach the observer.
            if ((latchSendSync?.count ?: 0L) > 0L) {
                if (response != null) {
                    mObserver?.onReceive(response)
                    mTaskResponse = response
                }
                latchSendSync?.countDown()
            } else {
                if (response != null) {
                    mObserver?.onReceive(response)
                }
            }
        }
    }


    private fun bindService(context: Context) {
        // Runs on the shared handler thread; before build or after destroy, mHandler is null and
        // no bind is attempted.
        mHandler?.post() {
            mCountDownLatch = CountDownLatch(1)
            val intent = Intent()
            intent.setClassName("com.vivo.ai.gptagent", "com.vivo.ai.gptagent.GptAgentService")
            intent.setPackage("com.vivo.ai.gptagent")
            intent.action = "com.vivo.ai.gptagent.action.gptagentaction"
            context.startService(intent)
            LogUtils.d(TAG, "bindService start")
            // The service is both started and bound through an explicit component, package and
            // action, and BIND_AUTO_CREATE creates it if needed.
            val flag = context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
            LogUtils.d(TAG, "bindService end flag = $flag")
            try {
                // Holds the handler thread for at most 500 ms waiting for onServiceConnected, so
                // any calls queued behind it wait as well; an interruption is only logged.
                mCountDownLatch?.await(500, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
                LogUtils.e(TAG, "InterruptedException mIsBound=$mIsBound flag=$flag}")
            }
        }

    }

    /**
     * Returns true at once when bound. Otherwise it queues a new bind and returns the current
     * flag. Called from a posted task, that bind runs only after the task ends, so the caller
     * usually sees false and reposts itself.
     */
    private fun checkBindConnected(): Boolean {
        LogUtils.d(TAG, "robin checkBindConnected ------ $mIsBound")
        if (mIsBound) return mIsBound
        if (mContext == null) {
            LogUtils.d(TAG, "mContext is null")
        }
        LogUtils.d(TAG, "checkBindConnected bindService start ------ mIsBound=$mIsBound")
        bindService(mContext!!)
        LogUtils.d(TAG, "checkBindConnected 2------ mIsBound=$mIsBound")
        return mIsBound
    }

    private fun unbindService() {
        LogUtils.d(TAG, "unbindService")
        if (mIsBound) {
            mContext?.unbindService(mConnection)
            mIsBound = false
        }
    }


    /**
     * Stores the context and creates the shared handler thread, named after the package, then
     * queues the first bind and returns this for chaining.
     */
    override fun build(context: Context): ITaskClient {
        LogUtils.d(TAG, "build")
        mContext = context
        mHandlerThread = HandlerThread("taskclient-" + mContext?.packageName)
        mHandlerThread?.start()
        mHandler = mHandlerThread?.looper?.let { Handler(it) }
        bindService(context)
        return this
    }

    override fun destroy() {
        LogUtils.d(TAG, "destroy")
        // Stops the shared thread and drops the handler, so later calls that post to it do nothing
        // until build runs again.
        mHandlerThread?.quit()
        mHandler = null
        mHandlerThread = null
    }

    override fun registerClientObserver(taskRequest: TaskRequest, observer: ITaskClientObserver) {
        LogUtils.d(TAG, "registerClientObserver ------$taskRequest")
        mHandler?.post {
            // If not bound, the call reposts itself and retries on the handler thread until a
            // binding is reported. Once bound, it records the observer and ID for this instance
            // and registers the shared stub with the service.
            if (!checkBindConnected()) {
                registerClientObserver(taskRequest, observer)
                return@post
            }
            this.mObserver = observer
            this.mTaskRequest = taskRequest
            this.mUniqueID = taskRequest.uniqueID
            mRemoteService?.registerObserver(taskRequest, this.mRemoteObserver)
        }
    }

    override fun send(taskRequest: TaskRequest) {
        mHandler?.post {
            if (!checkBindConnected()) {
                send(taskRequest)
                return@post
            }
            // Replaces the request's own ID with the one captured at registration.
            taskRequest.uniqueID = this@TaskClientRemote.mUniqueID
            mRemoteService?.send(taskRequest)
        }
    }

    /**
     * Resets the stored response, arms the latch, and then reuses the asynchronous send, so the
     * reply arrives through mRemoteObserver rather than through a callback. For example, if
     * nothing arrives within 3 s, await returns false, mTaskResponse is still null, and the caller
     * gets a new response carrying the request ID and code 400.
     */
    override fun sendSync(taskRequest: TaskRequest): TaskResponse {
        LogUtils.d(TAG, "sendSync1 ------$taskRequest")
        mTaskResponse = null
        latchSendSync = CountDownLatch(1)
        taskRequest.uniqueID = this.mUniqueID
        send(taskRequest)
        var received = false
        try {
            received = latchSendSync?.await(3, TimeUnit.SECONDS) == true
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } finally {
            if (!received) mTaskResponse?.setCode(400)
        }
        return mTaskResponse ?: TaskResponse.Builder().uniqueID(taskRequest.uniqueID).build()
            .apply { setCode(400) }
    }

    override fun unregisterClientObserver(taskRequest: TaskRequest) {
        LogUtils.d(TAG, "unregisterClientObserver ------$taskRequest")
        mHandler?.post {
            if (!checkBindConnected()) {
                unregisterClientObserver(taskRequest)
                return@post
            }
            taskRequest.uniqueID = this@TaskClientRemote.mUniqueID
            mRemoteService?.unregisterObserver(taskRequest)
        }
    }


    override fun send(taskRequest: TaskRequest, callback: ITaskClientCallback) {
        // The request is sent with its own ID unchanged. A null reply becomes a code-400 response
        // with the request's ID and is reported through onFail with the message "err".
        mHandler?.post {
            if (!checkBindConnected()) {
                send(taskRequest, callback)
                return@post
            }
            mRemoteService?.sendRequest(taskRequest, object : ITaskManagerCallback.Stub() {
                override fun onReceive(response: TaskResponse?) {
                    if (response != null) {
                        callback.onSuccess(response)
                    } else {
                        val taskResponse: TaskResponse =
                            TaskResponse.Builder().uniqueID(taskRequest.uniqueID)
                                .build()
                        taskResponse.setCode(400)
                        callback.onFail("err", taskResponse)
                    }
                }
            })
        }
    }

    override fun sendSync(taskRequest: TaskRequest, callback: ITaskClientCallback?): TaskResponse {
        LogUtils.d(TAG, "sendSync2 ------$taskRequest")
        val latch = CountDownLatch(1)
        // If no reply arrives within 3 s, this empty response is returned with code 400. A reply
        // that arrives later still reaches the caller's optional callback through the wrapper.
        var curTaskResponse: TaskResponse = TaskResponse.Builder().build()
        send(taskRequest, object : ITaskClientCallback {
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
            received = latch.await(3, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } finally {
            if (!received) curTaskResponse.setCode(400)
        }
        return curTaskResponse
    }

    override fun initBindService(callback: IBindCallback) {

    }

}
