/*
 * Shared base for the health controllers: it checks the IPC connection, runs insert and delete
 * requests on a worker thread, sends them to the remote data manager in a Bundle, and reports the
 * outcome to the caller's ResultCallback on the main thread. A request passes through
 * checkConnected, a task's run, the remote sendData and the task's result callback, in that order.
 * Subclasses hook in through prepareOperation, which is called only for inserts just before
 * serialisation. They also hook in through hasError, which decides whether a remote result is
 * cached instead of delivered.
 */
package health.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.vivo.healthservice.kit.bean.Permission;
import com.vivo.healthservice.kit.bean.data.Record;
import com.vivo.healthservice.kit.bean.dbOperation.BaseOperation;
import com.vivo.healthservice.kit.bean.dbOperation.RequestData;
import com.vivo.healthservice.kit.bean.dbOperation.ResponseData;
import com.vivo.healthservice.kit.bean.dbOperation.WorkoutInsert;

import app.altatia.CallResult;
import app.altatia.HdLog;
import app.altatia.ResultCallback;
import app.health.ipc.MelriLixIpc;
import app.healthdata.PermissionUtil;
import app.healthdata.ResultUtil;
import app.threads.ThreadPoolManager;
import calviza.IDataManager;
import calviza.IRemoteCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class BaseController {
    Context context;
    /**
     * Bound to the main looper so every caller callback runs on the UI thread, whichever thread
     * produced the result.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    MelriLixIpc manager;

    /**
     * Per-controller caches used when hasError flags a remote result; entries are keyed by a
     * request id generated for each send.
     */
    private CallbackCache<ResultCallback<Void>> insertCallbacks = new CallbackCache<>();
    private CallbackCache<ResultCallback<List<Record>>> queryCallbacks = new CallbackCache<>();
    private CallbackCache<ResultCallback<Void>> deleteCallbacks = new CallbackCache<>();
    private CallbackCache cache = new CallbackCache();

    MessageCallbacks.Listener callbackListener = new MessageCallbacks.Listener(){};

    BaseController(MelriLixIpc manager) {
        this.context = manager.getContext();
        this.manager = manager;
    }

    /**
     * These static accessors give the nested static classes access to this controller's private
     * caches and to hasError.
     */
    static CallbackCache<ResultCallback<Void>> getInsertCallbacks(BaseController controller) {
        return controller.insertCallbacks;
    }

    static CallbackCache<ResultCallback<Void>> getDeleteCallbacks(BaseController controller) {
        return controller.deleteCallbacks;
    }

    static boolean handleResult(BaseController controller, CallResult result) {
        return controller.hasError(result);
    }

    static MessageCallbacks getEmptyCallbacks(BaseController controller) {
        return null;
    }

    void runOnWorker(@NonNull Runnable runnable) {
        ThreadPoolManager.getInstance().execute(runnable);
    }

    void runOnMain(@NonNull Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Posts delivery to the main thread; a null callback makes the posted task do nothing, so
     * callers may pass null.
     */
    void notifyCallback(ResultCallback callback, CallResult result) {
        runOnMain(new Runnable() {
            public void run() {
                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onResult(result);
                }
            }
        });
    }

    boolean checkConnected(ResultCallback callback) {
        // When manager.init() reports false, the request stops here: the caller gets the -147
        // result and no task is queued.
        if (manager.init()) {
            return true;
        }
        notifyCallback(callback, ResultUtil.createResult(-147));
        return false;
    }

    /**
     * 删除指定条件的一条或多数据
     *
     * @param callback 删除结果回调
     */
    void delete(BaseOperation operation, ResultCallback<Void> callback) {
        // Runs asynchronously. The callback may be invoked later on the main thread, or not at all
        // if the remote side answers with a null bundle.
        if(checkConnected(callback)){
            runOnWorker(new DeleteTask(this, callback, operation));
        }
    }

    /**
     * 插入一条数据（可部分成功）
     *
     * @param callback 插入结果回调
     */
    void insert(BaseOperation operation, ResultCallback<Void> callback) {
        // Same flow as delete, except that InsertTask calls prepareOperation before building the
        // request.
        if(checkConnected(callback)){
            runOnWorker(new InsertTask(this, callback, operation));
        }
    }

    <T> boolean hasError(CallResult<T> result) {
        // The base version treats every result as success. Unless a subclass overrides this, the
        // remote result goes straight to the callback and the caches stay empty.
        return false;
    }

    /**
     * Empty hook that InsertTask runs on the worker thread before serialisation; subclasses
     * override it to alter the operation in place.
     */
    void prepareOperation(BaseOperation operation){

    }

    /**
     * Carries one delete request from the worker thread to the remote data manager. The checks run
     * in order, so a missing data manager (-121) is reported before a null operation (-142).
     */
    private static class DeleteTask implements Runnable {
        private final BaseController controller;
        private final ResultCallback<Void> callback;
        private final BaseOperation operation;

        DeleteTask(BaseController controller, ResultCallback<Void> callback, BaseOperation operation) {
            this.controller = controller;
            this.callback = callback;
            this.operation = operation;
        }

        @Override
        public void run() {
            // The data manager is fetched on the worker thread at run time, so a disconnect after
            // checkConnected still yields -121.
            final IDataManager dataManager = controller.manager.getDataManager();
            if (dataManager == null) {
                controller.notifyCallback(callback, ResultUtil.createResult(-121));
                return;
            }
            if (operation == null) {
                controller.notifyCallback(callback, ResultUtil.createResult(-142));
                return;
            }
            Bundle bundle = new Bundle();
            // Sets the loader the Bundle uses to unparcel the kit's bean classes.
            bundle.setClassLoader(WorkoutInsert.class.getClassLoader());

            RequestData requestData = ResultUtil.createRequestData();
            requestData.setParamsType(operation.getDataRecordType());
            requestData.setMemoryData(operation);
            // Payloads whose data length exceeds 0xA00000 (10,485,760) are rejected with -140
            // before anything is sent.
            if (requestData.getDataLength() > 0xA00000) {
                controller.notifyCallback(callback, ResultUtil.createResult(-140));
                return;
            }
            requestData.setPkgName(controller.context.getPackageName());
            requestData.setPermissions((ArrayList) PermissionUtil.createReadPermissions(operation));
            requestData.setAction("delete");
            bundle.putParcelable("healthRequest", requestData);

            try {
                String requestId = UUID.randomUUID().toString();
                // The fresh UUID becomes the cache key if the result is later cached. A
                // RemoteException or any other failure from sendData is reported as -122.
                dataManager.sendData("delete", bundle, new DeleteResultCallback(this, requestData, requestId));
            } catch (Exception e) {
                HdLog.logErrorWithTag("BaseController", "delete error e: " + e);
                controller.notifyCallback(callback, ResultUtil.createResult(-122));
            }
        }

        /**
         * Receives the remote answer, then either caches the request or posts the result to the
         * caller on the main thread.
         */
        private static class DeleteResultCallback extends IRemoteCallback.RemoteCallbackStub {
            private final DeleteTask task;
            private final RequestData requestData;
            private final String requestId;

            DeleteResultCallback(DeleteTask task, RequestData requestData, String requestId) {
                this.task = task;
                this.requestData = requestData;
                this.requestId = requestId;
            }

            @Override
            public void onResult(Bundle bundle) {
                // The request data is closed before the bundle is examined, so it is released even
                // when the answer is empty.
                if (requestData != null) {
                    requestData.close();
                }
                if (bundle == null) {
                    return;
                }
                // Uses the kit's loader so the healthResponse parcelable can be read back.
                bundle.setClassLoader(Permission.class.getClassLoader());
                ResponseData responseData = (ResponseData) bundle.getParcelable("healthResponse");
                CallResult result = ResultUtil.createResultWithMessage(responseData.getCode(), responseData.getMsg());
                // On an error result, the operation, callback and request id are stored in the
                // delete cache instead of calling back. add returns the entry only after the same
                // id has repeated more than five times.
                if (handleResult(task.controller, result)) {
                    if (getDeleteCallbacks(task.controller).add(
                            new CallbackCache.CacheEntry<>(task.operation, task.callback, requestId)) == null) {
                        getEmptyCallbacks(task.controller);
                    }
                } else {
                    task.controller.runOnMain(new DeleteDeliverResult(this, result));
                }
            }

            /**
             * Runs on the main thread and reads the callback through the owning task, so a null
             * callback is skipped.
             */
            private static class DeleteDeliverResult implements Runnable {
                private final DeleteResultCallback owner;
                private final CallResult result;

                DeleteDeliverResult(DeleteResultCallback owner, CallResult result) {
                    this.owner = owner;
                    this.result = result;
                }
                @Override
                public void run() {
                    ResultCallback<Void> callback = owner.task.callback;
                    if (callback != null) {
                        callback.onResult(result);
                    }
                }
            }
        }
    }

    /**
     * Mirror of DeleteTask for inserts; it differs in calling prepareOperation and in using the
     * insert action, cache and log message.
     */
    private static class InsertTask implements Runnable {
        private final BaseController controller;
        private final ResultCallback<Void> callback;
        private final BaseOperation operation;

        InsertTask(BaseController controller, ResultCallback<Void> callback, BaseOperation operation) {
            this.controller = controller;
            this.callback = callback;
            this.operation = operation;
        }

        @Override
        public void run() {
            final IDataManager dataManager = controller.manager.getDataManager();
            Bundle bundle;
            if (dataManager == null) {
                controller.notifyCallback(callback, ResultUtil.createResult(-121));
                return;
            }
            if (operation == null) {
                controller.notifyCallback(callback, ResultUtil.createResult(-142));
                return;
            }
            bundle = new Bundle();
            bundle.setClassLoader(WorkoutInsert.class.getClassLoader());

            // Must run before RequestData captures the operation, so that changes a subclass
            // makes, such as packed fingerprints, are part of what is sent.
            controller.prepareOperation(operation);

            RequestData requestData = ResultUtil.createRequestData();
            requestData.setParamsType(operation.getDataRecordType());
            requestData.setMemoryData(operation);
            HdLog.logD("BaseController", "insert DataLength :" + requestData.getDataLength());
            if (requestData.getDataLength() > 0xA00000) {
                controller.notifyCallback(callback, ResultUtil.createResult(-140));
                return;
            }
            requestData.setPkgName(controller.context.getPackageName());
            requestData.setPermissions((ArrayList) PermissionUtil.createReadPermissions(operation));
            requestData.setAction("insert");
            bundle.putParcelable("healthRequest", requestData);

            try {
                String requestId = UUID.randomUUID().toString();
                dataManager.sendData("insert", bundle, new InsertResultCallback(this, requestData, requestId));
            } catch (Exception e) {
                HdLog.logErrorWithTag("BaseController", "insert error e: " + e);
                controller.notifyCallback(callback, ResultUtil.createResult(-122));
            }
        }

        /**
         * Same handling as DeleteResultCallback, with results cached in the insert cache.
         */
        private static class InsertResultCallback extends IRemoteCallback.RemoteCallbackStub {
            private final InsertTask task;
            private final RequestData requestData;
            private final String requestId;

            InsertResultCallback(InsertTask task, RequestData requestData, String requestId) {
                this.task = task;
                this.requestData = requestData;
                this.requestId = requestId;
            }

            @Override
            public void onResult(Bundle bundle) {
                if (requestData != null) {
                    requestData.close();
                }
                if (bundle == null) {
                    return;
                }
                bundle.setClassLoader(Permission.class.getClassLoader());
                ResponseData responseData = (ResponseData) bundle.getParcelable("healthResponse");
                CallResult result = ResultUtil.createResultWithMessage(responseData.getCode(), responseData.getMsg());
                // hasError decides between caching under the request id and delivering on the main
                // thread.
                if (handleResult(task.controller, result)) {
                    if (getInsertCallbacks(task.controller).add(
                            new CallbackCache.CacheEntry<>(task.operation, task.callback, requestId)) == null) {
                        getEmptyCallbacks(task.controller);
                    }
                } else {
                    task.controller.runOnMain(new InsertDeliverResult(this, result));
                }
            }

            private static class InsertDeliverResult implements Runnable {
                private final InsertResultCallback owner;
                private final CallResult result;

                InsertDeliverResult(InsertResultCallback owner, CallResult result) {
                    this.owner = owner;
                    this.result = result;
                }

                @Override
                public void run() {
                    ResultCallback<Void> callback = owner.task.callback;
                    if (callback != null) {
                        callback.onResult(result);
                    }
                }
            }
        }
    }
}
