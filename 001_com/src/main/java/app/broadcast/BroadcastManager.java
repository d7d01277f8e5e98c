/*
 * Multiplexes local broadcast receivers onto one platform receiver per action. The first local
 * registration of an action posts a task to the shared handler thread that registers a proxy
 * receiver with the Context. When a proxy fires, resolveIntent matches the intent against every
 * local filter for that action, queues the matches and sends message 1 to the handler thread.
 * flushPending then posts each onReceive call to the main thread. The receiverFilters monitor
 * guards the registration maps and the pending queue, while actionTargets is touched only inside
 * runnables on the handler thread; unregistering the last local receiver of an action removes its
 * proxy.
 */
package app.broadcast;

import android.annotation.Nullable;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;

import app.service2.SdkServiceRegistry;

import app.calendar2.ComponentUtils;

import app.util3.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public final class BroadcastManager {
    /**
     * Application context from getInstance; every delivered onReceive gets it, and registration
     * and MIME type resolution go through it.
     */
    final Context context;
    /**
     * Volatile so the unlocked first check in getInstance sees a fully built instance.
     */
    private static volatile BroadcastManager instance;
    /**
     * Matched intents waiting for flushPending; only changed while holding the receiverFilters
     * lock.
     */
    private final ArrayList<PendingBroadcast> pendingBroadcasts = new ArrayList<>();
    /**
     * Maps each local receiver to every filter registered for it; its monitor is also the lock for
     * actionReceivers and pendingBroadcasts.
     */
    private final HashMap<BroadcastReceiver, ArrayList<IntentFilter>> receiverFilters = new HashMap<>();
    /**
     * Maps an action to its local entries; a key is present exactly while a proxy for that action
     * has been requested and not removed.
     */
    private final HashMap<String, ArrayList<ReceiverEntry>> actionReceivers = new HashMap<>();
    /**
     * Maps an action to the proxy receiver registered with the Context; read and written only in
     * runnables posted to handler.
     */
    private final HashMap<String, ReceiverEntry> actionTargets = new HashMap<>();
    /**
     * Local receivers are always invoked on the main looper, whatever thread the proxy received
     * on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the global handler thread from SdkServiceRegistry; it runs addAction and
     * removeAction tasks in posting order and handles message 1, which drains the pending queue.
     */
    final Handler handler = new Handler(SdkServiceRegistry.getService(IHandlerThread.class).getGlobalHandlerThread().getLooper()) {
        public void handleMessage(Message msg) {
            if (msg.what != 1) {
                super.handleMessage(msg);
                return;
            }
            try {
                BroadcastManager.this.flushPending();
            } catch (Throwable e) {
                Logger.debug("BroadcastManager", e.getMessage());
            }
        }
    };

    static final class ReceiverEntry {
        final IntentFilter filter;
        final BroadcastReceiver receiver;
        // set while one intent is being resolved, so an entry is collected only once
        boolean registered;

        ReceiverEntry(IntentFilter _filter, BroadcastReceiver _receiver) {
            this.filter = _filter;
            this.receiver = _receiver;
        }
    }

    static final class PendingBroadcast {
        final Intent intent;
        final ArrayList<ReceiverEntry> matchedReceivers;

        PendingBroadcast(Intent _intent, ArrayList<ReceiverEntry> _receivers) {
            this.intent = _intent;
            this.matchedReceivers = _receivers;
        }
    }

    private BroadcastManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking: the fast path skips the lock once built, and the second check inside
     * the lock stops two threads from both creating an instance. It stores the application
     * context, not the passed one.
     */
    public static BroadcastManager getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        synchronized (BroadcastManager.class) {
            if (instance == null) {
                instance = new BroadcastManager(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * Drains the queue in batches: it copies and clears the list under the lock, then posts the
     * deliveries outside it, so resolveIntent can keep queuing meanwhile. The loop repeats until a
     * check finds the queue empty. For example, two pending broadcasts with 3 and 1 matched
     * receivers post 4 runnables to the main thread.
     */
    private void flushPending() {
        while (true) {
            int N;
            PendingBroadcast[] pend;
            synchronized (this.receiverFilters) {
                N = this.pendingBroadcasts.size();
                if (N <= 0) {
                    return;
                }
                pend = new PendingBroadcast[N];
                this.pendingBroadcasts.toArray(pend);
                this.pendingBroadcasts.clear();
            }
            for (int i = 0; i < N; i++) {
                final PendingBroadcast pb = pend[i];
                for (int j = 0; j < pb.matchedReceivers.size(); j++) {
                    // A final copy of the index lets the runnable read the entry when it runs; the
                    // list was built fresh in resolveIntent and is not changed after queuing.
                    final int i4 = j;
                    this.mainHandler.post(new Runnable() {
                        public void run() {
                            pb.matchedReceivers.get(i4).receiver.onReceive(BroadcastManager.this.context, pb.intent);
                        }
                    });
                }
            }
        }
    }

    /**
     * Runs on the handler thread, outside the receiverFilters lock. It creates the proxy, records
     * it in actionTargets, then registers it with the Context: with flags on Android 13 and above,
     * through the two-argument overload below that. Any exception is logged, not thrown.
     */
    private void addAction(final String actionName, final IntentFilter filter, final int flags2) {
        this.handler.post(new Runnable() {
            public void run() {
                try {
                    // The proxy only forwards each platform intent to resolveIntent; matching
                    // against local filters happens there.
                    ReceiverEntry target = new ReceiverEntry(filter, new BroadcastReceiver() {
                        public void onReceive(Context context, Intent intent) {
                            BroadcastManager.this.resolveIntent(intent);
                        }
                    });
                    BroadcastManager.this.actionTargets.put(actionName, target);
                    if (ComponentUtils.isAboveAndroid13()) {
                        BroadcastManager.this.context.registerReceiver(target.receiver, target.filter, flags2);
                    } else {
                        BroadcastManager.this.context.registerReceiver(target.receiver, target.filter);
                    }
                    Logger.debug("BroadcastManager", "addAction:" + actionName);
                } catch (Exception e) {
                    Logger.errorWithThrowable("BroadcastManager", "addAction Exception:", e);
                }
            }
        });
    }

    /**
     * Same as addAction but registers with a permission and a scheduler Handler; per the Android
     * API, a null scheduler makes the proxy receive on the main thread.
     */
    private void addActionWithPermission(final String actionName, final IntentFilter filter, @Nullable final String permission, @Nullable final Handler scheduler, final int flags2) {
        this.handler.post(new Runnable() {
            public void run() {
                try {
                    ReceiverEntry target = new ReceiverEntry(filter, new BroadcastReceiver() {
                        public void onReceive(Context context, Intent intent) {
                            BroadcastManager.this.resolveIntent(intent);
                        }
                    });
                    BroadcastManager.this.actionTargets.put(actionName, target);
                    if (ComponentUtils.isAboveAndroid13()) {
                        BroadcastManager.this.context.registerReceiver(target.receiver, target.filter, permission, scheduler, flags2);
                    } else {
                        BroadcastManager.this.context.registerReceiver(target.receiver, target.filter, permission, scheduler);
                    }
                    Logger.debug("BroadcastManager", "addAction:" + actionName);
                } catch (Exception e) {
                    Logger.errorWithThrowable("BroadcastManager", "addAction Exception:", e);
                }
            }
        });
    }

    /**
     * Returns true only when at least one local entry matched and the intent was queued. An empty
     * or null action, or an action with no local entries, gives false.
     */
    private boolean resolveIntent(Intent intent) {
        synchronized (this.receiverFilters) {
            if (TextUtils.isEmpty(intent.getAction())) {
                return false;
            }
            Logger.debug("BroadcastManager", "Resolving action: " + intent.getAction());
            ArrayList<ReceiverEntry> entries = this.actionReceivers.get(intent.getAction());
            ArrayList<ReceiverEntry> receivers = null;
            if (entries != null) {
                for (int i = 0; i < entries.size(); i++) {
                    ReceiverEntry receiver = entries.get(i);
                    // Because of this flag, an entry listed twice under one action, as when its
                    // filter repeats that action, is collected once.
                    if (receiver.registered) {
                        Logger.debug("BroadcastManager", "  Filter's target already added");
                    } else {
                        // Checks the full original filter, including authorities and paths that
                        // the proxy copy omits; IntentFilter.match returns a negative value on
                        // mismatch. The type is resolved through the content resolver when needed.
                        int match = receiver.filter.match(intent.getAction(), intent.resolveTypeIfNeeded(this.context.getContentResolver()), intent.getScheme(), intent.getData(), intent.getCategories(), "BroadcastManager");
                        if (match >= 0) {
                            if (receivers == null) {
                                receivers = new ArrayList<>();
                            }
                            receivers.add(receiver);
                            receiver.registered = true;
                        }
                    }
                }
                if (receivers != null) {
                    // The flags are cleared before returning, so the next intent starts with every
                    // entry unmarked.
                    for (int i2 = 0; i2 < receivers.size(); i2++) {
                        receivers.get(i2).registered = false;
                    }
                    this.pendingBroadcasts.add(new PendingBroadcast(intent, receivers));
                    // At most one message 1 is queued at a time; a single flushPending pass
                    // delivers everything queued up to then.
                    if (!this.handler.hasMessages(1)) {
                        this.handler.sendEmptyMessage(1);
                    }
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Copies the action, the data schemes, the categories and the data types. Authorities and the
     * rest are checked later against each local filter in resolveIntent.
     */
    private IntentFilter copyFilterForAction(String actionName, IntentFilter filter) {
        // Each copy holds a single action, so each proxy only listens for the action it is keyed
        // by.
        IntentFilter newFilter = new IntentFilter(actionName);
        int s = filter.countDataSchemes();
        for (int is = 0; is < s; is++) {
            newFilter.addDataScheme(filter.getDataScheme(is));
        }
        int c = filter.countCategories();
        for (int ic = 0; ic < c; ic++) {
            newFilter.addCategory(filter.getCategory(ic));
        }
        int t = filter.countDataTypes();
        for (int it = 0; it < t; it++) {
            // A partial type such as "image/*" is reported without its "/*" suffix.
            String type = filter.getDataType(it);
            try {
                newFilter.addDataType(type.indexOf('/') < 0 ? type + "/*" : type);
            } catch (IntentFilter.MalformedMimeTypeException e) {
                Logger.errorWithThrowable("BroadcastManager", "copyFilterForAction Exception:", e);
            }
        }
        return newFilter;
    }

    /**
     * Posted to the same handler as addAction, so it runs after an earlier add for the same
     * action. If no target is stored, the null dereference is caught and logged.
     */
    private void removeAction(final String actionName) {
        this.handler.post(new Runnable() {
            public void run() {
                try {
                    Logger.debug("BroadcastManager", "removeAction:" + actionName);
                    BroadcastManager.this.context.unregisterReceiver(BroadcastManager.this.actionTargets.get(actionName).receiver);
                    BroadcastManager.this.actionTargets.remove(actionName);
                } catch (Exception e) {
                    Logger.errorWithThrowable("BroadcastManager", "removeAction Exception:", e);
                }
            }
        });
    }

    /**
     * Uses Context.RECEIVER_EXPORTED on Android 13 and above and no flags before.
     */
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (ComponentUtils.isAboveAndroid13()) {
            registerReceiverWithFlags(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiverWithFlags(receiver, filter, 0);
        }
    }

    /**
     * One ReceiverEntry is shared by all actions of the filter. The flags matter only when this
     * call creates an action's proxy; later registrations for that action reuse the existing proxy
     * and its original flags.
     */
    public void registerReceiverWithFlags(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        synchronized (this.receiverFilters) {
            ReceiverEntry entry = new ReceiverEntry(filter, receiver);
            // One receiver may add several filters; all of them are kept so unregisterReceiver
            // can undo each one.
            ArrayList<IntentFilter> filters = this.receiverFilters.get(receiver);
            if (filters == null) {
                filters = new ArrayList<>(1);
                this.receiverFilters.put(receiver, filters);
            }
            filters.add(filter);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<ReceiverEntry> entries = this.actionReceivers.get(action);
                if (entries == null) {
                    // A proxy is requested only the first time an action is seen; later filters
                    // for it just add entries.
                    IntentFilter newFilter = copyFilterForAction(action, filter);
                    addAction(action, newFilter, flags);
                    entries = new ArrayList<>();
                    this.actionReceivers.put(action, entries);
                }
                entries.add(entry);
            }
        }
    }

    /**
     * Passes flags 2 on Android 13 and above and 0 before.
     */
    public void registerReceiverWithPermission(@Nullable BroadcastReceiver receiver, IntentFilter filter, @Nullable String permission, @Nullable Handler scheduler) {
        if (ComponentUtils.isAboveAndroid13()) {
            registerReceiverWithPermissionAndFlags(receiver, filter, permission, scheduler, 2);
        } else {
            registerReceiverWithPermissionAndFlags(receiver, filter, permission, scheduler, 0);
        }
    }

    /**
     * Works like registerReceiverWithFlags; the permission and scheduler apply only to proxies
     * this call creates.
     */
    public void registerReceiverWithPermissionAndFlags(@Nullable BroadcastReceiver receiver, IntentFilter filter, @Nullable String permission, @Nullable Handler scheduler, int flags) {
        synchronized (this.receiverFilters) {
            ReceiverEntry entry = new ReceiverEntry(filter, receiver);
            ArrayList<IntentFilter> filters = this.receiverFilters.get(receiver);
            if (filters == null) {
                filters = new ArrayList<>(1);
                this.receiverFilters.put(receiver, filters);
            }
            filters.add(filter);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<ReceiverEntry> entries = this.actionReceivers.get(action);
                if (entries == null) {
                    IntentFilter newFilter = copyFilterForAction(action, filter);
                    addActionWithPermission(action, newFilter, permission, scheduler, flags);
                    entries = new ArrayList<>();
                    this.actionReceivers.put(action, entries);
                }
                entries.add(entry);
            }
        }
    }

    /**
     * Drops every filter of the receiver and, for each of their actions, every entry of that
     * receiver. When an action's list becomes empty, its proxy removal is posted and the key is
     * dropped, so a later registration creates a new proxy. An unknown receiver returns at once.
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (this.receiverFilters) {
            ArrayList<IntentFilter> filters = this.receiverFilters.remove(receiver);
            if (filters == null) {
                return;
            }
            for (int i = 0; i < filters.size(); i++) {
                IntentFilter filter = filters.get(i);
                for (int is = 0; is < filter.countActions(); is++) {
                    String action = filter.getAction(is);
                    ArrayList<ReceiverEntry> entries = this.actionReceivers.get(action);
                    if (entries != null) {
                        int j = 0;
                        while (j < entries.size()) {
                            if (entries.get(j).receiver == receiver) {
                                entries.remove(j);
                                // Offsets the j++ below, so the element shifted into index j is
                                // checked too.
                                j--;
                            }
                            j++;
                        }
                        if (entries.size() <= 0) {
                            removeAction(action);
                            this.actionReceivers.remove(action);
                        }
                    }
                }
            }
        }
    }

    /**
     * Goes through Context.sendBroadcast rather than local delivery; failures are logged, not
     * thrown.
     */
    public void sendRemoteBroadcast(Intent intent) {
        try {
            this.context.sendBroadcast(intent);
        } catch (Exception e) {
            Logger.errorWithThrowable("BroadcastManager", "sendRemoteBroadcast Exception:", e);
        }
    }
}
