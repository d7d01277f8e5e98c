/*
 * Runs one MediaPlayer for the white noise tracks from a lazily created singleton that holds the
 * music list, the current track id, the play and loading flags, the timer and the pending
 * encouragement record. Operations come in as JSON through handleOperation, which routes them to
 * play, pause or stopCountDown. play first asks each callback whether to go ahead, then reuses or
 * builds the player, arms either the user timer or the automatic stop, and reports back through
 * the callbacks. When the timer runnable fires it only sends a broadcast, and stopping is done by
 * whoever receives it. stopPlay keeps the encouragement record only if setTimerFinished(true) came
 * first, and finishEncourage then stores it. Each pause, switch and stop writes the time listened
 * to NoiseDataManager, and tracks played on Wi-Fi are downloaded to a cache file that later plays
 * replace the URL with.
 */
package com.vivo.assistant.whitenoise.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.thread.ThreadManager;
import com.vivo.assistant.utils.NetworkUtils;
import com.vivo.assistant.whitenoise.R;
import com.vivo.assistant.whitenoise.db.NoiseDataManager;
import com.vivo.assistant.whitenoise.db.bean.LabelRequestBean;
import com.vivo.assistant.whitenoise.db.bean.NoiseEncourageRecord;
import com.vivo.assistant.whitenoise.db.bean.NoiseOperationBean;
import com.vivo.assistant.whitenoise.db.bean.WhiteNoiseMusicInfoBean;

import org.brivirel.card.sdk.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The white noise player: the music list, the current track and label, play, pause, switch and
 * stop (operations come as NoiseOperationBean JSON: 139 play or pause, 141 play another track, 142
 * end the timer), the timer, the cache of played tracks, the notification and the listening
 * records and encouragement after a timed listening.
 */
public class NoiseManager {
    private static final String TAG = "NoiseManager";
    private static final String PREFS = "white_noise_player";
    private static final String CHANNEL_ID = "white_noise";
    private static final int NOTIFICATION_ID = 1007;
    /** Without a timer the music stops by itself after 90 minutes. */
    private static final long AUTO_STOP_TIME = 90L * 60 * 1000;
    /**
     * The default cache limit, 50 MiB, which is 52,428,800 bytes.
     */
    private static final long DEFAULT_CACHE_LIMIT = 50L * 1024 * 1024;

    public static final int MSG_PLAY = 139;
    public static final int MSG_SWITCH = 141;
    public static final int MSG_STOP_TIMER = 142;
    /** getConnectState: no network, Wi-Fi, mobile data. */
    public static final int CONNECT_NONE = 0;
    public static final int CONNECT_WIFI = 1;
    public static final int CONNECT_MOBILE = 2;

    /**
     * volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private static volatile NoiseManager sInstance;

    /** Told how the playing goes. */
    public interface MusicPlayCallback {
        void onMusicLoading(String musicId);

        void onMusicPlay(String musicId, long countDownTime, int msgFrom);

        void onMusicPause(String musicId);

        void onMusicStop();

        void onMusicSlide(String musicId, int msgFrom);

        void onCountDownStart(long countDownTime);

        /** Asked before a track is played; false stops it. */
        boolean onMuiscPre(NoiseOperationBean operationBean);

        void onLabelUpdate(String label);
    }

    /** Told when a timer starts or ends (the main page). */
    public interface NoiseStateListener {
        void onCountDownActive();

        void onCountDownInactive();

        /** The page's context, for the notices shown while it is open. */
        Context getContext();
    }

    private final Context context;
    /**
     * Main-thread handler; the timer and automatic stop run through it, so timerRunnable always
     * runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by its own monitor; callbacks() hands out copies to iterate over.
     */
    private final List<MusicPlayCallback> callbacks = new ArrayList<>();
    private NoiseStateListener stateListener;
    private List<WhiteNoiseMusicInfoBean> musicList = new ArrayList<>();
    private MediaPlayer player;
    private String currentMusicId;
    private boolean playing;
    private boolean loading;
    /**
     * Set once the mobile data toast was shown; cleared by onWifiConnected and resetCardState.
     */
    private boolean alerted;
    /**
     * Set from outside through setTimerFinished and read and cleared by stopPlay.
     */
    private boolean timerFinished;
    /**
     * countDownTime is the length of the running user timer in milliseconds, 0 without one;
     * countDownEnd is its deadline on the elapsedRealtime clock.
     */
    private long countDownTime;
    private long countDownEnd;
    /**
     * Wall-clock start of the stretch of playing not yet recorded; 0 once it has been recorded,
     * which keeps a stretch from being saved twice.
     */
    private long playStartTime;
    /**
     * Created when a user timer starts; dropped on a user stop or a stop without a finished timer,
     * and taken by finishEncourage.
     */
    private NoiseEncourageRecord encourageRecord;

    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent("com.vivo.assistant.action.noise.auto.stop");
            // The extra is 1 when a user timer ran out and 0 for the automatic stop; only the
            // automatic stop also raises the auto stop notice flag.
            intent.putExtra("action", countDownTime > 0 ? 1 : 0);
            if (countDownTime <= 0) {
                setShowAutoStopNotice(true);
            }
            // The scene service stops the music on this broadcast
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    };

    private NoiseManager(Context context) {
        // Keeps the application context, so the singleton holds on to no page.
        this.context = context.getApplicationContext();
    }

    public static NoiseManager getInstance() {
        // First check without the lock for speed, second inside it so two threads cannot both
        // create an instance.
        if (sInstance == null) {
            synchronized (NoiseManager.class) {
                if (sInstance == null) {
                    sInstance = new NoiseManager(VivoAssistantApplication.getInstance());
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Reads the stored track and music list. */
    public void init() {
        // The track id is read at once; the list is read on a background thread and handed back on
        // the main thread.
        currentMusicId = prefs().getString("current_music_id", null);
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final List<WhiteNoiseMusicInfoBean> list = NoiseDataManager.getInstance().getMusicList();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A list set through setMusicList before this load finishes is kept and
                        // not overwritten.
                        if (musicList.isEmpty()) {
                            musicList = list;
                        }
                    }
                });
            }
        }, 1);
    }

    /** Asks for the music list: 1 the first load of the card, 2 a refresh. */
    public void requestData(int type) {
        // The answer reaches NoiseDataManager's listeners, not the callbacks of this class.
        NoiseDataManager.getInstance().request(type == 1 ? NoiseDataManager.REQUEST_MUSIC_LIST
                : NoiseDataManager.REQUEST_MUSIC_REFRESH, new LabelRequestBean());
    }

    // ---- callbacks ----

    public void addCallback(MusicPlayCallback callback) {
        synchronized (callbacks) {
            // Null and duplicate callbacks are ignored.
            if (callback != null && !callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    public void removeCallback(MusicPlayCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    public void registerCallback(MusicPlayCallback callback) {
        addCallback(callback);
    }

    public void registerMusicPlayCallback(MusicPlayCallback callback) {
        addCallback(callback);
    }

    public void unregisterCallback(MusicPlayCallback callback) {
        removeCallback(callback);
    }

    private List<MusicPlayCallback> callbacks() {
        synchronized (callbacks) {
            return new ArrayList<>(callbacks);
        }
    }

    public void setNoiseStateListener(NoiseStateListener listener) {
        stateListener = listener;
    }

    /** The main page stopped: it no longer follows the timer. */
    public void onPageStop() {
        // Clears the listener whichever page set it.
        stateListener = null;
    }

    // ---- music list ----

    public List<WhiteNoiseMusicInfoBean> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<WhiteNoiseMusicInfoBean> list) {
        // Stored as well, so init can restore the list after a restart.
        musicList = list != null ? list : new ArrayList<WhiteNoiseMusicInfoBean>();
        NoiseDataManager.getInstance().saveMusicList(musicList);
    }

    /** True when a track of the list lacks its music address. */
    public boolean hasAbnormalData() {
        // An empty list also counts as abnormal.
        if (musicList.isEmpty()) {
            return true;
        }
        for (WhiteNoiseMusicInfoBean bean : musicList) {
            if (bean == null || TextUtils.isEmpty(bean.getMusicUrl())) {
                return true;
            }
        }
        return false;
    }

    public WhiteNoiseMusicInfoBean getMusicInfo(String musicId) {
        for (WhiteNoiseMusicInfoBean bean : musicList) {
            if (bean != null && TextUtils.equals(bean.getMusicId(), musicId)) {
                return bean;
            }
        }
        return null;
    }

    public String getCurrentMusicId() {
        return currentMusicId;
    }

    public void setCurrentMusicId(String musicId) {
        currentMusicId = musicId;
        prefs().edit().putString("current_music_id", musicId).apply();
    }

    private int indexOf(String musicId) {
        for (int i = 0; i < musicList.size(); i++) {
            if (TextUtils.equals(musicList.get(i).getMusicId(), musicId)) {
                return i;
            }
        }
        return -1;
    }

    public String getNextMusicId() {
        if (musicList.isEmpty()) {
            return null;
        }
        // indexOf gives -1 for an unknown current id, so (-1 + 1) % size selects the first track;
        // from the last of 5 tracks, (4 + 1) % 5 wraps to 0.
        return musicList.get((indexOf(currentMusicId) + 1) % musicList.size()).getMusicId();
    }

    public String getPreviousMusicId() {
        if (musicList.isEmpty()) {
            return null;
        }
        int index = indexOf(currentMusicId);
        // From the first track or an unknown id this goes to the last track (size - 1); from index
        // 3 it goes to 2.
        return musicList.get((index <= 0 ? musicList.size() : index) - 1).getMusicId();
    }

    // ---- labels and stored values ----

    public String getCurrentLabel() {
        return prefs().getString("current_label", context.getString(R.string.noise_label_relax));
    }

    public void setCurrentLabel(String label) {
        prefs().edit().putString("current_label", label).apply();
        // saveListenRecord reads the label at saving time, so the stretch that is playing during a
        // change is recorded under the new label.
        for (MusicPlayCallback callback : callbacks()) {
            callback.onLabelUpdate(label);
        }
    }

    public long getLastLabelTime() {
        return prefs().getLong("last_label_time", 0L);
    }

    public void setLastLabelTime(long time) {
        prefs().edit().putLong("last_label_time", time).apply();
    }

    public long getLastPermissionRequestTime() {
        return prefs().getLong("last_permission_time", 0L);
    }

    public void setLastPermissionRequestTime(long time) {
        prefs().edit().putLong("last_permission_time", time).apply();
    }

    public boolean isShowAutoStopNotice() {
        return prefs().getBoolean("show_auto_stop", false);
    }

    public void setShowAutoStopNotice(boolean show) {
        prefs().edit().putBoolean("show_auto_stop", show).apply();
    }

    public boolean isShowEncourage() {
        return prefs().getBoolean("show_encourage", false);
    }

    public void setShowEncourage(boolean show) {
        prefs().edit().putBoolean("show_encourage", show).apply();
    }

    // ---- playing ----

    public boolean isPlaying() {
        return playing;
    }

    public boolean isLoading() {
        return loading;
    }

    /** True for a play of the track that is loading already, which would only start it again. */
    public boolean shouldIntercept(NoiseOperationBean bean) {
        // Only a plain play of the loading track is caught; timer requests and timer stops always
        // pass.
        return bean != null && loading && TextUtils.equals(bean.musicId, currentMusicId)
                && bean.msgCode != MSG_STOP_TIMER && bean.countTime <= 0;
    }

    /** Runs an operation given as NoiseOperationBean JSON. */
    public void handleOperation(String json) {
        NoiseOperationBean bean;
        try {
            // Bad JSON is logged and ignored.
            bean = new Gson().fromJson(json, NoiseOperationBean.class);
        } catch (Exception e) {
            LogUtils.error(TAG, "handleOperation bad data " + json, e);
            return;
        }
        if (bean == null) {
            return;
        }
        LogUtils.info(TAG, "handleOperation " + bean);
        switch (bean.msgCode) {
            case MSG_PLAY:
                // A play with a timer always goes to play, even for the playing track, so the
                // timer starts; without one, the playing track toggles to pause.
                if (bean.countTime > 0) {
                    play(bean);
                } else if (playing && TextUtils.equals(bean.musicId, currentMusicId)) {
                    pause();
                } else {
                    play(bean);
                }
                break;
            case MSG_SWITCH:
                // Callbacks hear of the slide before play runs, even when play then stops because
                // the track is unknown or a callback refuses.
                for (MusicPlayCallback callback : callbacks()) {
                    callback.onMusicSlide(bean.musicId, bean.msgFrom);
                }
                play(bean);
                break;
            case MSG_STOP_TIMER:
                // A user stop of the timer drops the encouragement record and leaves the music
                // playing.
                stopCountDown(true);
                break;
            default:
                LogUtils.warn(TAG, "unknown operation " + bean.msgCode);
        }
    }

    private void play(final NoiseOperationBean bean) {
        // An id missing from the list does nothing, with no callback.
        final WhiteNoiseMusicInfoBean music = getMusicInfo(bean.musicId);
        if (music == null) {
            return;
        }
        for (MusicPlayCallback callback : callbacks()) {
            // The first callback that answers false stops the play; callbacks after it are not
            // asked.
            if (!callback.onMuiscPre(bean)) {
                return;
            }
        }
        // Worked out before setCurrentMusicId changes the id; a player that is still loading is
        // not prepared, so it cannot simply be started.
        boolean sameTrack = TextUtils.equals(bean.musicId, currentMusicId) && player != null && !loading;
        if (playing) {
            // The stretch so far is recorded before playStartTime restarts in onStarted.
            saveListenRecord();
        }
        setCurrentMusicId(bean.musicId);
        // A new user timer replaces any running one; without one, the 90-minute automatic stop is
        // armed only when no user timer is running, so it never cuts a timer short.
        if (bean.countTime > 0) {
            startCountDown(bean.countTime);
        } else if (countDownTime <= 0) {
            handler.removeCallbacks(timerRunnable);
            handler.postDelayed(timerRunnable, AUTO_STOP_TIME);
        }
        if (sameTrack) {
            // Resumes the paused player from where it stopped; no loading callback is sent on this
            // path.
            player.start();
            onStarted(bean.msgFrom);
            return;
        }
        // Any old player is stopped and released before a new one is built.
        releasePlayer();
        playing = false;
        loading = true;
        for (MusicPlayCallback callback : callbacks()) {
            callback.onMusicLoading(bean.musicId);
        }
        try {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            File cached = cacheFile(music.getMusicUrl());
            // A cached file of the URL is played in place of the network address.
            player.setDataSource(cached.exists() ? cached.getPath() : music.getMusicUrl());
            // Looping keeps the track playing until a pause, a stop or a timer ends it.
            player.setLooping(true);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    loading = false;
                    mp.start();
                    onStarted(bean.msgFrom);
                    // Caching starts only after a successful prepare, so tracks that fail to play
                    // are never downloaded.
                    cacheInBackground(music.getMusicUrl());
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtils.warn(TAG, "play error " + what + "," + extra);
                    // Called before stopPlay, since stopPlay clears playing and loading and the
                    // toast shows only while one of them is set.
                    notifyNetworkError();
                    stopPlay(false);
                    return true;
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            LogUtils.error(TAG, "play", e);
            loading = false;
            stopPlay(false);
        }
    }

    private void onStarted(int msgFrom) {
        playing = true;
        // Wall-clock time, as the listening records use it.
        playStartTime = System.currentTimeMillis();
        // 0 when no user timer runs.
        long left = getCountDownLeftTime();
        for (MusicPlayCallback callback : callbacks()) {
            callback.onMusicPlay(currentMusicId, left, msgFrom);
        }
    }

    public void pause() {
        if (player != null && playing) {
            player.pause();
        }
        // Callbacks and the record only follow a real change from playing to paused; pausing twice
        // reports once.
        boolean wasPlaying = playing;
        playing = false;
        if (wasPlaying) {
            saveListenRecord();
            for (MusicPlayCallback callback : callbacks()) {
                callback.onMusicPause(currentMusicId);
            }
        }
    }

    /** Stops the music and the timer; fromUser is logged only. */
    public void stopPlay(boolean fromUser) {
        LogUtils.info(TAG, "stopPlay fromUser " + fromUser + " timerFinished " + timerFinished);
        // Recorded before the flags are cleared, while playStartTime still holds the stretch.
        if (playing) {
            saveListenRecord();
        }
        playing = false;
        loading = false;
        releasePlayer();
        // Cancels both the user timer and the automatic stop.
        handler.removeCallbacks(timerRunnable);
        // Only a timer that ran out completes the timed listening
        if (encourageRecord != null) {
            // After a timer that ran out, the record gets its end time and waits for
            // finishEncourage; any other stop drops it.
            if (timerFinished) {
                encourageRecord.setEndTime(System.currentTimeMillis());
            } else {
                encourageRecord = null;
            }
        }
        countDownTime = 0;
        countDownEnd = 0;
        timerFinished = false;
        // The page is told the timer is inactive on every stop, even when no timer ran.
        if (stateListener != null) {
            stateListener.onCountDownInactive();
        }
        for (MusicPlayCallback callback : callbacks()) {
            callback.onMusicStop();
        }
    }

    private void saveListenRecord() {
        // The values are captured now because the write runs later on another thread, when they
        // may have changed.
        final long start = playStartTime;
        final long end = System.currentTimeMillis();
        final String label = getCurrentLabel();
        final String musicId = currentMusicId;
        // A zero start means the stretch was recorded already or never started, as with a stop
        // right after a pause.
        if (start <= 0) {
            return;
        }
        // Reset at once, so a second call before the background write cannot add the same stretch
        // again.
        playStartTime = 0;
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                NoiseDataManager.getInstance().addListenRecord(label, musicId, start, end);
            }
        }, 1);
    }

    /**
     * Records the time played so far of the music playing now, for the statistics pages; the
     * listening goes on and is recorded from now on.
     */
    public void recordPlayingTime() {
        if (!playing || playStartTime <= 0) {
            return;
        }
        long now = System.currentTimeMillis();
        // Written on the calling thread, under NoiseDataManager's lock.
        NoiseDataManager.getInstance().addListenRecord(getCurrentLabel(), currentMusicId, playStartTime, now);
        // The next stretch starts now, so the time just saved is not counted again.
        playStartTime = now;
    }

    private void releasePlayer() {
        if (player != null) {
            try {
                // Caught so release still runs when the player is in a state where stop is not
                // allowed.
                player.stop();
            } catch (IllegalStateException e) {
                LogUtils.warn(TAG, "stop " + e.getMessage());
            }
            player.release();
            player = null;
        }
    }

    /** Stops the music and drops the notification and callbacks' player. */
    public void release() {
        stopPlay(false);
        removeNotification();
    }

    // ---- timer ----

    private void startCountDown(long time) {
        countDownTime = time;
        // The deadline uses elapsedRealtime, so changing the wall clock does not move it.
        countDownEnd = SystemClock.elapsedRealtime() + time;
        handler.removeCallbacks(timerRunnable);
        handler.postDelayed(timerRunnable, time);
        // Each timer start replaces any pending record and starts it with type 1.
        encourageRecord = new NoiseEncourageRecord();
        encourageRecord.setLabelName(getCurrentLabel());
        encourageRecord.setStartTime(System.currentTimeMillis());
        encourageRecord.setType(1);
        if (stateListener != null) {
            stateListener.onCountDownActive();
        }
        for (MusicPlayCallback callback : callbacks()) {
            callback.onCountDownStart(time);
        }
    }

    /** Ends the timer; the music plays on until the automatic stop. */
    private void stopCountDown(boolean byUser) {
        countDownTime = 0;
        countDownEnd = 0;
        handler.removeCallbacks(timerRunnable);
        // Only a user stop drops the record.
        if (byUser) {
            encourageRecord = null;
        }
        // The automatic stop is armed only while playing.
        if (playing) {
            handler.postDelayed(timerRunnable, AUTO_STOP_TIME);
        }
        if (stateListener != null) {
            stateListener.onCountDownInactive();
        }
    }

    public long getCountDownTime() {
        return countDownTime;
    }

    public long getCountDownLeftTime() {
        if (countDownEnd <= 0) {
            return 0;
        }
        // Clamped at 0 once the deadline has passed.
        return Math.max(0, countDownEnd - SystemClock.elapsedRealtime());
    }

    /** The timer ran out (not stopped by the user): the next stop ends with encouragement. */
    public void setTimerFinished(boolean finished) {
        timerFinished = finished;
    }

    public NoiseEncourageRecord getEncourageRecord() {
        return encourageRecord;
    }

    /** Completes the timed listening: it is kept for the encouragement card of the main page. */
    public void finishEncourage() {
        // Taken and cleared first, so a second call does nothing.
        final NoiseEncourageRecord record = encourageRecord;
        encourageRecord = null;
        if (record == null) {
            return;
        }
        // stopPlay sets the end time after a finished timer; without it, now is used.
        if (record.getEndTime() <= 0) {
            record.setEndTime(System.currentTimeMillis());
        }
        // Example: start 1,000,000 and end 2,500,000 give a use time of 1,500,000 ms.
        record.setUseTime(record.getEndTime() - record.getStartTime());
        // The flag tells the main page to show the encouragement card.
        setShowEncourage(true);
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                NoiseDataManager.getInstance().saveEncourageRecord(record);
            }
        }, 1);
    }

    // ---- cache ----

    private File cacheDir() {
        return new File(context.getCacheDir(), "white_noise");
    }

    private File cacheFile(String url) {
        // The file name is the hex String.hashCode of the URL; a null URL hashes as the string
        // "null".
        return new File(cacheDir(), Integer.toHexString(String.valueOf(url).hashCode()));
    }

    public boolean isCached(String url) {
        return !TextUtils.isEmpty(url) && cacheFile(url).exists();
    }

    public long getCacheLimit() {
        return prefs().getLong("cache_limit", DEFAULT_CACHE_LIMIT);
    }

    public void setCacheLimit(long limit) {
        prefs().edit().putLong("cache_limit", limit).apply();
    }

    private long cacheSize() {
        long size = 0;
        // listFiles gives null when the folder does not exist, which counts as size 0; leftover
        // .tmp files are counted too.
        File[] files = cacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
        return size;
    }

    public String getCacheSizeText() {
        return Formatter.formatFileSize(context, cacheSize());
    }

    public void clearCache() {
        File[] files = cacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.delete()) {
                    LogUtils.warn(TAG, "clearCache cannot delete " + file);
                }
            }
        }
    }

    /** Keeps a played track for playing without network, while the cache stays under its limit. */
    private void cacheInBackground(final String url) {
        // Downloads only on Wi-Fi, and only tracks that are not cached yet.
        if (TextUtils.isEmpty(url) || isCached(url) || !NetworkUtils.isWifiConnected()) {
            return;
        }
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File dir = cacheDir();
                if (!dir.exists() && !dir.mkdirs()) {
                    return;
                }
                // The download goes to a .tmp file that is renamed only when complete, so play
                // never picks up a partial track.
                File tmp = new File(dir, cacheFile(url).getName() + ".tmp");
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    long length = connection.getContentLengthLong();
                    // An unknown length (-1) or a file that would pass the limit is skipped; with
                    // 45 MiB cached, an 8 MiB track over a 50 MiB limit is not stored.
                    if (length <= 0 || cacheSize() + length > getCacheLimit()) {
                        return;
                    }
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }
                    }
                    if (!tmp.renameTo(cacheFile(url))) {
                        LogUtils.warn(TAG, "cache rename failed");
                    }
                } catch (Exception e) {
                    LogUtils.warn(TAG, "cache " + e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    // After a successful rename the .tmp file is gone, so this deletes only what a
                    // failed or skipped download left behind.
                    if (tmp.exists() && !tmp.delete()) {
                        LogUtils.warn(TAG, "cache tmp left");
                    }
                }
            }
        }, 1);
    }

    // ---- network ----

    public int getConnectState() {
        // Wi-Fi is checked first, so with both connected the answer is CONNECT_WIFI.
        if (NetworkUtils.isWifiConnected()) {
            return CONNECT_WIFI;
        }
        return NetworkUtils.whetherMONETConnected() ? CONNECT_MOBILE : CONNECT_NONE;
    }

    /** Whether the mobile data notice was shown since the card was last left. */
    public boolean hasAlerted() {
        return alerted;
    }

    /** Tells that playing goes over mobile data; the next play goes ahead. */
    public void showTrafficAlert(int connectState) {
        if (connectState != CONNECT_MOBILE) {
            return;
        }
        alerted = true;
        // Shown on the open page's context when there is one.
        Toast.makeText(noticeContext(), R.string.flow_service_title, Toast.LENGTH_SHORT).show();
    }

    /** The open main page shows the notices, else the application. */
    private Context noticeContext() {
        NoiseStateListener listener = stateListener;
        Context page = listener != null ? listener.getContext() : null;
        // A page that reports no context falls back to the application context.
        return page != null ? page : context;
    }

    public void notifyNoNetwork() {
        Toast.makeText(noticeContext(), R.string.no_network, Toast.LENGTH_SHORT).show();
    }

    public void notifyNetworkError() {
        // Shown only while a track plays or loads.
        if (playing || loading) {
            Toast.makeText(noticeContext(), R.string.network_exception_hint_toast, Toast.LENGTH_SHORT).show();
        }
    }

    /** On Wi-Fi the mobile data notice is due again for the next switch to mobile data. */
    public void onWifiConnected() {
        alerted = false;
    }

    /** Off Wi-Fi a track that is not cached cannot go on loading. */
    public void onWifiDisconnected() {
        WhiteNoiseMusicInfoBean music = getMusicInfo(currentMusicId);
        // Stops only a load that depends on the network when mobile data is not connected either;
        // cached tracks and playing tracks go on.
        if (loading && music != null && !isCached(music.getMusicUrl()) && !NetworkUtils.whetherMONETConnected()) {
            stopPlay(false);
        }
    }

    public void onCardMoveOut() {
        LogUtils.info(TAG, "onCardMoveOut playing " + playing);
    }

    /** The card was left: the mobile data notice shows again next time. */
    public void resetCardState() {
        alerted = false;
    }

    // ---- notification ----

    /** Shows or refreshes the notification of the track while it plays or is paused. */
    public void updateNotification(String musicId) {
        WhiteNoiseMusicInfoBean music = getMusicInfo(musicId);
        // A paused track keeps its player, so its notification stays; it is removed only when
        // nothing plays, loads or is held.
        if (music == null || (!playing && !loading && player == null)) {
            removeNotification();
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Creating a channel that exists already is allowed, so this runs on every update.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.noise_health_title), NotificationManager.IMPORTANCE_LOW));
        Notification.Builder builder = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(playing ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(music.getMusicName())
                .setContentText(getCurrentLabel())
                .setOngoing(playing)
                .addAction(new Notification.Action.Builder(null, "\u2190", notifyIntent(1)).build())
                .addAction(new Notification.Action.Builder(null, playing ? "||" : "\u25b6", notifyIntent(0)).build())
                .addAction(new Notification.Action.Builder(null, "\u2192", notifyIntent(2)).build())
                .setDeleteIntent(notifyIntent(3));
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    private PendingIntent notifyIntent(int action) {
        Intent intent = new Intent("com.vivo.assistant.action.noise.notify");
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", action);
        // The action is also the request code; PendingIntent identity ignores extras, so one
        // shared code would make all four buttons share a single intent whose extra
        // FLAG_UPDATE_CURRENT overwrites.
        return PendingIntent.getBroadcast(context, action, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void removeNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }
}
