/*
 * Connects white-noise playback to system broadcasts, headset keys and the assistant's card.
 * Intents arriving through process become JSON operations for NoiseManager. NoiseManager's
 * playback callbacks and NoiseDataManager replies are written into card 1007 and the playback
 * notification. Three shared flags (screen on, shown in mirafen, shown in Jovi home) decide
 * whether card edits are pushed and whether traffic or network alerts appear. register must run
 * first: it adds the receivers, initializes NoiseManager, adds this object as data listener and
 * playback callback, and asks for the music list; unregister removes these and releases the media
 * session.
 */
package com.vivo.assistant.services.scene.whitenoise;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.session.MediaSession;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.vivo.assistant.R;
import com.vivo.assistant.common.MainThreadHandler;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.sp.SharedPreferencesUtil;
import com.vivo.assistant.ui.priberix.BaseHbCardInfo;
import com.vivo.assistant.ui.priberix.WhiteNoiseHbInfo;
import com.vivo.assistant.utils.ActivityUtils;
import com.vivo.assistant.utils.ScreenStateUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.NetworkUtils;
import com.vivo.assistant.utils.ResourceUtils;
import com.vivo.assistant.vipc.impl.ICardUIDataProducer;
import com.vivo.assistant.vipc.sdkservice.VipcServiceManager;
import com.vivo.assistant.whitenoise.manager.NoiseManager;
import com.vivo.assistant.whitenoise.db.NoiseDataManager;
import com.vivo.assistant.whitenoise.db.bean.NoiseOperationBean;
import com.vivo.assistant.whitenoise.db.bean.WhiteNoiseMusicInfoBean;
import com.vivo.assistant.whitenoise.db.bean.LabelBean;
import com.vivo.assistant.whitenoise.db.bean.LabelRequestBean;
import com.vivo.assistant.whitenoise.db.bean.NoiseEncourageRecord;
import com.vivo.assistant.whitenoise.db.bean.NoiseResponseBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WhitenoiseSceneService extends SceneService implements NoiseManager.MusicPlayCallback, NoiseDataManager.NoiseDataListener{
    private static final String TAG = "WhitenoiseSceneService";
    private static volatile WhitenoiseSceneService mInstance = null;
    /**
     * The message code the handler treats as a queued headset-hook operation; a message with any
     * other code only resets the press counter.
     */
    private final int HEADSETHOOK_CLICK = 1;
    /**
     * Set by SCREEN_ON and cleared by SCREEN_OFF. While it is false, callbacks still set fields on
     * the card info but do not push the card, and no traffic or network-error alert is raised.
     */
    private boolean mIsScreenOn;
    /**
     * Set by movein with src 1 and cleared by moveout with src 1. Either this or mInJoviHome
     * counts as the card being on screen.
     */
    private boolean mInMirafen;
    /**
     * Set and cleared by movein and moveout with any src other than 1, which includes a missing
     * extra, since that defaults to 0.
     */
    private boolean mInJoviHome;
    private SharedPreferencesUtil mSharedPreferences;
    private Context mContext;
    /**
     * Set when the card asks for data, and cleared only once neither mirafen nor Jovi home shows
     * the card. While set, a connectivity change also refreshes the data.
     */
    private boolean mIsExpose = false;

    /**
     * Time of the last non-hook media key accepted in the session callback. Keys that arrive
     * within 1000 ms of it are swallowed. It starts at construction time.
     */
    private long currentTime = System.currentTimeMillis();
    /**
     * Rebuilt on every play by initMedia and released on stop or unregister, so session media keys
     * reach this class only between a play and the next stop.
     */
    protected MediaSession mMediaBrowserSession;

    /**
     * Posted 1000 ms after a connectivity change that leaves Wi-Fi off. Its conditions are read
     * again when it runs, so mobile data that comes back within the delay raises nothing. The
     * error is sent only while the screen is on and the noise UI is visible: the card is in
     * mirafen or Jovi home, or one of the two noise activities is on top.
     */
    private Runnable mNetErrorRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.d(TAG, "!NetworkUtils.whetherMONETConnected()=" + !NetworkUtils.whetherMONETConnected());

            if (!NetworkUtils.whetherMONETConnected() && (mInMirafen || mInJoviHome || TextUtils.equals("com.vivo.assistant.whitenoise.activity.WhiteNoiseMainActivity", ActivityUtils.getTopActivityName(mContext))

                    || TextUtils.equals("com.vivo.assistant.whitenoise.activity.NoiseListActivity", ActivityUtils.getTopActivityName(mContext))) &&
                    mIsScreenOn){
                LogUtils.d(TAG, "MONETConnected is false");
                NoiseManager.getInstance().notifyNetworkError();
            }
        }
    };

    /**
     * Lazy singleton with double-checked locking on a volatile field. Only the first caller's
     * Context is kept; contexts passed on later calls are ignored.
     */
    public static WhitenoiseSceneService getInstance(Context context) {
        if (mInstance == null) {
            synchronized (WhitenoiseSceneService.class) {
                if (mInstance == null) {
                    mInstance = new WhitenoiseSceneService(context);
                }
            }
        }
        return mInstance;
    }
    /**
     * Screen and mirafen state are read once here. After this they change only through the
     * SCREEN_ON/OFF and movein/moveout broadcasts.
     */
    public WhitenoiseSceneService(Context context) {
        mContext = context;
        mSharedPreferences = new SharedPreferencesUtil("whitenoise_info");
        mIsScreenOn = !ScreenStateUtils.isScreenOff();
        mInMirafen = VipcServiceManager.find(ICardUIDataProducer.class).isEnterMirafen();
        // Label seeding runs during construction, before register, and reads resources through
        // mContext, so mContext must be assigned before this call.
        initLabel();
        LogUtils.d(TAG, "isScreenOn:" + mIsScreenOn + ",mInMirafen:" + mInMirafen);
    }


    /**
     * Time of the first hook press in the current sequence. The double-press branch uses it to
     * compute its delay.
     */
    long currentTimeHeadSet = System.currentTimeMillis();
    /**
     * Hook presses seen in the current sequence, from 0 to 3. It goes back to 0 once the handler
     * has processed a queued message.
     */
    int currentTimeHeadSetCount = 0;

    /**
     * Runs on the main looper. It passes the queued JSON to handleOperation. Exceptions are caught
     * and the reset sits in finally, so a failed operation still leaves the counter at 0 for the
     * next sequence.
     */
    final Handler mHandler
            = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != HEADSETHOOK_CLICK){
                resetHeadSetHookClick();
            }else{
                try {
                    NoiseManager.getInstance().handleOperation((String)msg.obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    resetHeadSetHookClick();
                }
            }
        }
    };


    @Override
    public boolean process(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof Intent) {
            String action = ((Intent)obj).getAction();
            LogUtils.d(TAG, "action " + action);
            switch (action) {
                case Intent.ACTION_HEADSET_PLUG:
                    // hasExtra is checked first because getIntExtra returns its default of 0 when
                    // the extra is missing, which would look like an unplug. Only state 0 pauses,
                    // and only if something is playing.
                    if (((Intent) obj).hasExtra("state") && ((Intent) obj).getIntExtra("state", 0) == 0) {
                        if (NoiseManager.getInstance().isPlaying()) {
                            NoiseManager.getInstance().pause();
                        }
                    }
                break;

                case Intent.ACTION_MEDIA_BUTTON:
                    // Media buttons that arrive as a broadcast have no press counting and no
                    // debounce, unlike the session callback. Here a hook press always sends code
                    // 139 for the current music, which is the same code the session sends for a
                    // single press.
                    KeyEvent event = ((KeyEvent) ((Intent) obj).getParcelableExtra("android.intent.extra.KEY_EVENT"));
                    if (event == null){
                        LogUtils.d(TAG, "ACTION_MEDIA_BUTTON" + " KeyEvent IS NULL");
                        return false;
                    }

                    int keyCode = event.getKeyCode();
                    // r stays empty for any key other than next, previous or hook, so such keys
                    // send nothing.
                    String r = "";
                    NoiseOperationBean operationBeanHeadPlug = new NoiseOperationBean();
                    if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
                        operationBeanHeadPlug.musicId = NoiseManager.getInstance().getNextMusicId();
                        operationBeanHeadPlug.msgCode = 141;
                        r = new Gson().toJson(operationBeanHeadPlug);
                    } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                        operationBeanHeadPlug.musicId = NoiseManager.getInstance().getPreviousMusicId();
                        operationBeanHeadPlug.msgCode = 141;
                        r = new Gson().toJson(operationBeanHeadPlug);
                    }  else if(keyCode == KeyEvent.KEYCODE_HEADSETHOOK){
                        operationBeanHeadPlug.musicId = NoiseManager.getInstance().getCurrentMusicId();
                        operationBeanHeadPlug.msgCode = 139;
                        r = new Gson().toJson(operationBeanHeadPlug);
                    }

                    if (!TextUtils.isEmpty(r)) {
                        NoiseManager.getInstance().handleOperation(r);
                    }
                break;
                case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                    int state = ((Intent) obj).getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                    // Only a disconnect pauses playback; the -1 default and every other state are
                    // ignored.
                    if (state == BluetoothProfile.STATE_DISCONNECTED) {
                        if (NoiseManager.getInstance().isPlaying())
                            NoiseManager.getInstance().pause();
                    }
                break;
                case "com.vivo.assistant.action.noise.handle":
                    // The data extra is the JSON operation string. The notify branch below also
                    // reaches here through a local broadcast.
                    NoiseManager.getInstance().handleOperation(((Intent) obj).getStringExtra("data"));
                break;
                case "android.intent.action.SCREEN_ON":
                    mIsScreenOn = true;
                    // The card is pushed again only when it is on screen. Callbacks skip pushing
                    // while the screen is off, so this push sends the card in its current fetched
                    // state.
                    if (mInMirafen || mInJoviHome) {
                        NotificationCard notificationCard = NotificationCardManager.getInstance().getCard("EMOTIONAL_WELLBEING_1007");
                        if (notificationCard != null) {
                            NotificationCardManager.getInstance().updateCard(1007, notificationCard);
                        }
                    }
                    NoiseManager.getInstance().updateNotification(NoiseManager.getInstance().getCurrentMusicId());
                break;
                case "android.intent.action.SCREEN_OFF":
                    mIsScreenOn = false;
                    NoiseManager.getInstance().updateNotification(NoiseManager.getInstance().getCurrentMusicId());
                break;
                case "android.net.conn.CONNECTIVITY_CHANGE":
                    // Refetches only after the card has asked for data through onLoad, and only
                    // until it has left both mirafen and Jovi home. Code 2 is the same code
                    // onMusicStop uses when the card is hidden; onLoad uses 1.
                    if (mIsExpose){
                        NoiseManager.getInstance().requestData(2);
                    }
                    if (NetworkUtils.isWifiConnected()){
                        NoiseManager.getInstance().onWifiConnected();
                    }else {
                        NoiseManager.getInstance().onWifiDisconnected();
                        // The pending check is removed before the new one is posted, so a burst of
                        // changes without Wi-Fi leads to one check, 1000 ms after the last change.
                        MainThreadHandler.getHandler().removeCallbacks(mNetErrorRunnable);
                        MainThreadHandler.getHandler().postDelayed(mNetErrorRunnable, 1000);
                    }
                break;
                case "com.vivo.assistant.action.noise.auto.stop":
                    // An action extra of 1 marks the timer as finished before stopping. Any other
                    // value, the default 0 included, only stops.
                    if (((Intent) obj).getIntExtra("action", 0) == 1) {
                        NoiseManager.getInstance().setTimerFinished(true);
                    }
                    NoiseManager.getInstance().stopPlay(false);
                    break;
                case "com.vivo.assistant.action.noise.notify":
                    // Maps notification buttons: 0 sends code 139 for the current music, 1 and 2
                    // send code 141 for the previous or next music, and 3 closes the notification.
                    // The -1 default matches none of them.
                    int action1 = ((Intent) obj).getIntExtra("action", -1);
                    LogUtils.d(TAG, "notity action:" + action1);
                    NoiseOperationBean operationBean = new NoiseOperationBean();
                    if (action1 == 0) {
                        operationBean.msgCode = 139;
                        operationBean.musicId = NoiseManager.getInstance().getCurrentMusicId();
                    }else if (action1 == 1) {
                        operationBean.msgCode = 141;
                        operationBean.musicId = NoiseManager.getInstance().getPreviousMusicId();
                    }else if (action1 == 2) {
                        operationBean.msgCode = 141;
                        operationBean.musicId = NoiseManager.getInstance().getNextMusicId();
                    }else if (action1 == 3) {
                        // Action 3 pauses through code 139 only when something is playing, but
                        // removes the notification in every case.
                        if (NoiseManager.getInstance().isPlaying()) {
                            operationBean.msgCode = 139;
                            operationBean.musicId = NoiseManager.getInstance().getCurrentMusicId();
                        }
                        NoiseManager.getInstance().removeNotification();
                    }

                    // A message is sent only when a music id was set. Action 3 while idle, an
                    // unknown action, or an empty current id therefore sends nothing. The
                    // operation goes out as a local noise.handle broadcast, which the local filter
                    // in registerBroadCast covers.
                    if (!TextUtils.isEmpty(operationBean.musicId)) {
                        String noiseOperationJsonStr = new Gson().toJson(operationBean);
                        Intent intent = new Intent("com.vivo.assistant.action.noise.handle");
                        intent.putExtra("data", noiseOperationJsonStr);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    }
                    break;

                case "com.vivo.assistant.action.noise.movein":
                    // src 1 means mirafen. Every other value, 0 included, is treated as Jovi home.
                    int src = ((Intent) obj).getIntExtra("src", 0);
                    onMoveIn(src);
                    break;

                case "com.vivo.assistant.action.noise.moveout":
                    // Uses the same src rule as movein: 1 is mirafen and every other value is Jovi
                    // home.
                    int src1 = ((Intent) obj).getIntExtra("src", 0);
                    onMoveOut(src1);
                    break;

                case "com.vivo.assistant.action.noise.request.data":
                    onLoad();
                    break;
                default:
                break;
            }
            return true;
        }
        return false;
    }

    /**
     * Seeds the label table once. It returns early when a label time is already stored, and
     * otherwise stores today's day key and sends the resource label names as request 8.
     */
    private void initLabel() {
        long lastTimeDay = NoiseManager.getInstance().getLastLabelTime();
        Calendar calendar = Calendar.getInstance();
        long year = calendar.get(Calendar.YEAR);
        // Day key is year times 1000 plus day of year. For day 45 the key is year*1000+45. Day of
        // year is at most 366, so it fits in the last three digits.
        long currentTimeDay = year * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
        // Any positive stored value returns here; the key is never compared with today, so seeding
        // happens only while no time has been stored.
        if (lastTimeDay > 0) {
            LogUtils.d(TAG, "initLabel time is not change lastTime is over zero");
            return;
        }
        // The time is stored before the array is read, so an empty or missing array still marks
        // seeding as done and it is not tried again on a later construction.
        NoiseManager.getInstance().setLastLabelTime(currentTimeDay);
        LogUtils.d(TAG, "initLabel start: time is change lastTime is " + lastTimeDay + " currentTime is " + currentTimeDay);
        List<LabelBean> labelBeans = new ArrayList<>();
        String[] labelName = mContext.getResources().getStringArray(R.array.lableName);
        if (labelName == null || labelName.length == 0) {
            LogUtils.d(TAG, "initLabel failed");
            return;
        }
        LogUtils.d(TAG, "initLabel length=" + labelName.length);
        for (int i = 0; i < labelName.length; i++) {
            LabelBean labelBean = new LabelBean();
            labelBean.setName(labelName[i]);
            // Each index follows the array order, and every label starts with update time 0.
            labelBean.setIndex(i);
            labelBean.setUpdateTime(0L);
            labelBeans.add(labelBean);
        }
        LabelRequestBean labelRequestBean = new LabelRequestBean();
        labelRequestBean.setLabelList(labelBeans);
        // onResponse acts only on codes 11 and 16, so this class ignores the reply to request 8.
        NoiseDataManager.getInstance().request(8, labelRequestBean);
    }


    @Override
    public void unregister() {
        LogUtils.i(TAG, "unregister start");
        unRegisterNormalBroadCast();
        unRegisterPermissBroadCast();
        unRegisterLocalBroadCast();
        NoiseManager.getInstance().release();
        NoiseDataManager.getInstance().removeListener(this);
        NoiseManager.getInstance().removeCallback(this);
        NoiseManager.getInstance().removeNotification();
        if (mMediaBrowserSession != null){
            mMediaBrowserSession.release();
            mMediaBrowserSession = null;
        }
        LogUtils.i(TAG, "unregister end");
    }


    @Override
    public void register() {
        registerBroadCast();
        NoiseManager.getInstance().init();
        NoiseDataManager.getInstance().addListener(this);
        LabelRequestBean requestData = new LabelRequestBean();
        NoiseDataManager.getInstance().request(11, requestData);
        NoiseManager.getInstance().addCallback(this);
    }
    private void registerBroadCast() {
        // System broadcasts for wired and Bluetooth headsets and media buttons, all of which go to
        // the matching cases in process.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        registerNormalBroadCast(intentFilter);

        // Actions sent by the timer and the notification buttons; they are registered through the
        // permission-based receiver.
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("com.vivo.assistant.action.noise.auto.stop");
        intentFilter2.addAction("com.vivo.assistant.action.noise.notify");
        registerPermissBroadCast(intentFilter2);

        // Local broadcasts inside the app. noise.handle is also what the notify branch sends, and
        // movein/moveout keep the mirafen and Jovi home flags.
        IntentFilter intentFilter3 = new IntentFilter();
        intentFilter3.addAction("com.vivo.assistant.action.noise.handle");
        intentFilter3.addAction("com.vivo.assistant.action.noise.movein");
        intentFilter3.addAction("com.vivo.assistant.action.noise.moveout");
        registerLocalBroadCast(intentFilter3);
    }

    /**
     * Called when the card asks for data. It marks the card as exposed, so later connectivity
     * changes refetch with code 2, and requests with code 1 now.
     */
    private void onLoad() {
        mIsExpose = true;
        NoiseManager.getInstance().requestData(1);
    }

    /**
     * Only sets the flag. Nothing is pushed or requested until the next callback or onLoad.
     */
    private void onMoveIn(int src) {
        if (src == 1) {
            mInMirafen = true;
        } else {
            mInJoviHome = true;
        }
        LogUtils.d(TAG, "onMoveIn mInMirafen:" + mInMirafen + "," + mInJoviHome);
    }

    /**
     * Clears the flag for the given src. mIsExpose is cleared only when both flags are false. The
     * NoiseManager card hooks run on every moveout, even when the card is still shown in the other
     * place.
     */
    private void onMoveOut(int src) {
        if (src == 1)
            mInMirafen = false;
        else
            mInJoviHome = false;
        if (!mInMirafen && !mInJoviHome)
            mIsExpose = false;
        LogUtils.d(TAG, "onMoveOut mInMirafen:" + mInMirafen + "," + mInJoviHome);
        NoiseManager.getInstance().onCardMoveOut();
        NoiseManager.getInstance().resetCardState();
    }


    @Override
    public void onResponse(int sceneId, NoiseResponseBean responseBean) {
        LogUtils.d(TAG, "onResponse requestCode " + sceneId);
        if (sceneId == 11 || sceneId == 16){
            WhiteNoiseHbInfo whiteNoiseHbInfo = new WhiteNoiseHbInfo();
            if (responseBean != null){
                List<WhiteNoiseMusicInfoBean> musicList = responseBean.getMusicList();
                // The list is stored even when it is null or empty; the check below reads it back
                // from NoiseManager.
                NoiseManager.getInstance().setMusicList(musicList);
                if (musicList != null && musicList.size() > 0) {
                    String musicId = NoiseManager.getInstance().getCurrentMusicId();
                    // A current id that is already set is kept. Otherwise the first entry becomes
                    // current and is saved, so a fresh list starts on its first music.
                    if (TextUtils.isEmpty(musicId)) {
                        musicId = musicList.get(0).getMusicId();
                        NoiseManager.getInstance().setCurrentMusicId(musicId);
                    }
                    String label = NoiseManager.getInstance().getCurrentLabel();
                    whiteNoiseHbInfo.setMusicId(musicId);
                    whiteNoiseHbInfo.setLabel(ResourceUtils.getString(R.string.noise_label) + ": " + label);
                    whiteNoiseHbInfo.setCountDownTime(NoiseManager.getInstance().getCountDownTime());
                    // Only this full rebuild sets musicUpdate to true; every playback callback
                    // below sets it to false.
                    whiteNoiseHbInfo.musicUpdate = true;
                    // Status 1 is what onMusicPlay sets, 0 is what pause and stop set, and 3 is
                    // what onMusicLoading sets.
                    if (NoiseManager.getInstance().isPlaying())
                        whiteNoiseHbInfo.status = 1;
                    else
                        whiteNoiseHbInfo.status = 0;
                    List<WhiteNoiseHbInfo.NoiseHbInfo> infoList = whiteNoiseHbInfo.getNoiseInfoList();
                    for (int i = 0; i < musicList.size(); i++) {
                        WhiteNoiseMusicInfoBean wnb = musicList.get(i);
                        // NoiseHbInfo is an inner class, so each entry is created through this
                        // info object.
                        infoList.add(whiteNoiseHbInfo.new NoiseHbInfo(wnb.getMusicId(), wnb.getMusicName(), wnb.getCardPictureUrl()));
                    }
                }
            }

            // Code 11 with an empty stored list publishes the card with null info. Code 16 in the
            // same case still publishes an info object that has no entries.
            if (sceneId == 11 && (NoiseManager.getInstance().getMusicList() == null || NoiseManager.getInstance().getMusicList().size() == 0)){
                NotificationCard aiNotification = new NotificationCard.NotificationCardBuilder()
                        .setType("EMOTIONAL_WELLBEING")
                        .setTitle(ResourceUtils.getString(R.string.noise_health_title))
                        .setCardInfo((BaseHbCardInfo)null)
                        .build();
                NotificationCardManager.getInstance().updateCard(1007, aiNotification);
                return;
            }
            NotificationCard aiNotification = new NotificationCard.NotificationCardBuilder()
                    .setType("EMOTIONAL_WELLBEING")
                    .setTitle(ResourceUtils.getString(R.string.noise_health_title))
                    .setCardInfo(whiteNoiseHbInfo)
                    .build();
            NotificationCardManager.getInstance().updateCard(1007, aiNotification);
        }
    }



    @Override
    public boolean onMuiscPre(NoiseOperationBean operationResp) {
        if (operationResp == null) {
            LogUtils.e(TAG, "onMuiscPre noiseOperationBean is null!");
            return false;
        }

        WhiteNoiseMusicInfoBean whiteNoiseBean = NoiseManager.getInstance().getMusicInfo(operationResp.musicId);
        if (whiteNoiseBean == null) {
            LogUtils.e(TAG, "onMuiscPre whiteNoiseBean is null!");
            return false;
        }

        String url = whiteNoiseBean.getMusicUrl();

        // Interception is checked before any network test, so an intercepted operation never
        // triggers an alert.
        if (NoiseManager.getInstance().shouldIntercept(operationResp)) {
            return false;
        }

        //屏幕开启且使用流量播放时需要提醒
        if (!NoiseManager.getInstance().hasAlerted() && mIsScreenOn && !NetworkUtils.isWifiConnected() && NetworkUtils.whetherMONETConnected() &&
                (mInMirafen || mInJoviHome ||

                        TextUtils.equals("com.vivo.assistant.whitenoise.activity.WhiteNoiseMainActivity", ActivityUtils.getTopActivityName(mContext)) ||
                        TextUtils.equals("com.vivo.assistant.whitenoise.activity.NoiseListActivity", ActivityUtils.getTopActivityName(mContext))) &&
                !NoiseManager.getInstance().isCached(url)) {
            // Example: never alerted, screen on, card in Jovi home, mobile data connected, URL not
            // cached: playback is paused, the alert is shown and false is returned. With the
            // screen off, the same case falls through to the next test and returns true, so it
            // plays over mobile data.
            if (NoiseManager.getInstance().isPlaying()) {
                NoiseManager.getInstance().pause();
            }
            NoiseManager.getInstance().showTrafficAlert(NoiseManager.getInstance().getConnectState());
            return false;
        }

        // Cached music plays with no network at all. Without Wi-Fi, mobile data or cache, the user
        // is told there is no network.
        if (!NetworkUtils.isWifiConnected() && !NetworkUtils.whetherMONETConnected() && !NoiseManager.getInstance().isCached(url)){
            NoiseManager.getInstance().notifyNoNetwork();
            return false;
        }
        //可以播放
        return true;
    }

    @Override
    public void onMusicPlay(String musicId, long countDownTime, int msgFrom) {
        // A new session is made on each play, and the previous one is released inside initMedia
        // first.
        initMedia();
        NoiseManager.getInstance().updateNotification(musicId);

        NotificationCard aiNotification = NotificationCardManager.getInstance().getCard("EMOTIONAL_WELLBEING_1007");
        LogUtils.d(TAG, "onPlay musicId:" + musicId + " countDownTime:" + countDownTime + " aiNotification:" + aiNotification);
        if (aiNotification != null) {
            // The fields are set on the fetched info even when the card is not pushed; the push
            // happens only with the screen on and the card shown.
            WhiteNoiseHbInfo wnhbi = (WhiteNoiseHbInfo)aiNotification.getCardInfo();
            wnhbi.musicId = musicId;
            wnhbi.countDownTime = countDownTime;
            wnhbi.status = 1;
            wnhbi.musicUpdate = false;
            wnhbi.msgFrom = msgFrom;
            LogUtils.d(TAG, "onMusicPlay mIsScreenOn:" + mIsScreenOn + ",mInMirafen:" + mInMirafen + ",mInJoviHome:" + mInJoviHome + ",msgFrom:" + msgFrom);
            if (mIsScreenOn && (mInMirafen || mInJoviHome)) {
                NotificationCardManager.getInstance().updateCard(1007, aiNotification);
            }
        }
    }

    @Override
    public void onMusicLoading(String musicId) {

        NotificationCard aiNotification = NotificationCardManager.getInstance().getCard("EMOTIONAL_WELLBEING_1007");

        LogUtils.d(TAG, "onMusicLoading musicId:" + musicId);
        if (aiNotification != null) {
            WhiteNoiseHbInfo wnhbi = (WhiteNoiseHbInfo)aiNotification.getCardInfo();
            wnhbi.musicId = musicId;
            wnhbi.status = 3;
            wnhbi.musicUpdate = false;
            LogUtils.d(TAG, "onMusicLoading mIsScreenOn:" + mIsScreenOn + ",mInMirafen:" + mInMirafen + ",mInJoviHome:" + mInJoviHome);
            if (mIsScreenOn && (mInMirafen || mInJoviHome)) {
                NotificationCardManager.getInstance().updateCard(1007, aiNotification);
            }
        }
    }

    @Override
    public void onMusicPause(String musicId) {
        NoiseManager.getInstance().updateNotification(musicId);

        NoiseEncourageRecord noiseEncourageRecord = NoiseManager.getInstance().getEncourageRecord();
        // An encourage record of type 0 ends on pause. Type 1 ends only on stop, in onMusicStop.
        if ( noiseEncourageRecord!= null && noiseEncourageRecord.getType() == 0) {
            NoiseManager.getInstance().finishEncourage();
        }

        NotificationCard aiNotification = NotificationCardManager.getInstance().getCard("EMOTIONAL_WELLBEING_1007");


        if (aiNotification != null) {
            WhiteNoiseHbInfo wnhbi = (WhiteNoiseHbInfo)aiNotification.getCardInfo();
            wnhbi.status = 0;
            wnhbi.musicUpdate = false;
            LogUtils.d(TAG, "onMusicPause mIsScreenOn:" + mIsScreenOn + ",mInMirafen:" + mInMirafen + ",mInJoviHome:" + mInJoviHome);
            if (mIsScreenOn && (mInMirafen || mInJoviHome)) {
                NotificationCardManager.getInstance().updateCard(1007, aiNotification);
            }
        }
    }

    @Override
    public void onMusicStop() {
        if (mMediaBrowserSession != null){
            mMediaBrowserSession.release();
            mMediaBrowserSession = null;
        }
        NoiseEncourageRecord noiseEncourageRecord = NoiseManager.getInstance().getEncourageRecord();
        if (noiseEncourageRecord != null && noiseEncourageRecord.getType() == 1) {
            NoiseManager.getInstance().finishEncourage();
        }


        NotificationCard aiNotification = NotificationCardManager.getInstance().getCard("EMOTIONAL_WELLBEING_1007");

        if (aiNotification != null) {
            WhiteNoiseHbInfo wnhbi = (WhiteNoiseHbInfo)aiNotification.getCardInfo();
            if (wnhbi != null) {
                wnhbi.status = 0;
                // The countdown is cleared on stop but not on pause.
                wnhbi.countDownTime = 0;
                wnhbi.musicUpdate = false;
            }
            LogUtils.d(TAG, "onMusicStop mIsScreenOn:" + mIsScreenOn + ",mInMirafen:" + mInMirafen + ",mInJoviHome:" + mInJoviHome);
            if (mIsScreenOn && (mInMirafen || mInJoviHome)) {
                NotificationCardManager.getInstance().updateCard(1007, aiNotification);
            }
        }

        // When NoiseManager reports abnormal data, it refetches with code 2 if the card is hidden
        // and code 1 if it is shown. These are the same codes the connectivity refresh and onLoad
        // use.
        if (NoiseManager.getInstance().hasAbnormalData()) {
            if (!mInMirafen && !mInJoviHome) {
                NoiseManager.getInstance().requestData(2);
            } else {
                NoiseManager.getInstance().requestData(1);
            }
        }
    }

    @Override
    public void onMusicSlide(String musicId, int msgFrom) {
        NoiseManager.getInstance().updateNotification(musicId);

        NotificationCard aiNotification = NotificationCardManager.getInstance().getCard("EMOTIONAL_WELLBEING_1007");

        if (aiNotification != null) {
            WhiteNoiseHbInfo wnhbi = (WhiteNoiseHbInfo)aiNotification.getCardInfo();
            wnhbi.musicId = musicId;
            wnhbi.musicUpdate = false;
            wnhbi.msgFrom = msgFrom;
            LogUtils.d(TAG, "onMusicSlide mIsScreenOn:" + mIsScreenOn + ",mInMirafen:" + mInMirafen + ",mInJoviHome:" + mInJoviHome + ",msgFrom:" + msgFrom);
            // With msgFrom 1 the fields are still set but the card is not pushed.
            if (msgFrom != 1 && (mIsScreenOn && (mInMirafen || mInJoviHome))) {
                NotificationCardManager.getInstance().updateCard(1007, aiNotification);
            }
        }
    }

    @Override
    public void onCountDownStart(long countDownTime) {
        NoiseManager.getInstance().updateNotification(NoiseManager.getInstance().getCurrentMusicId());

        NotificationCard aiNotification = NotificationCardManager.getInstance().getCard("EMOTIONAL_WELLBEING_1007");

        if (aiNotification != null) {
            WhiteNoiseHbInfo wnhbi = (WhiteNoiseHbInfo)aiNotification.getCardInfo();
            wnhbi.countDownTime = countDownTime;
            wnhbi.musicUpdate = false;
            LogUtils.d(TAG, "onCountDownStart mIsScreenOn:" + mIsScreenOn + ",mInMirafen:" + mInMirafen + ",mInJoviHome:" + mInJoviHome);
            if (mIsScreenOn && (mInMirafen || mInJoviHome)) {
                NotificationCardManager.getInstance().updateCard(1007, aiNotification);
            }
        }
    }

    @Override
    public void onLabelUpdate(String label) {
        if (TextUtils.isEmpty(label)) {
            LogUtils.e(TAG, "label is null");
            return;
        }
        NotificationCard aiNotification = NotificationCardManager.getInstance().getCard("EMOTIONAL_WELLBEING_1007");

        if (aiNotification != null) {
            WhiteNoiseHbInfo wnhbi = (WhiteNoiseHbInfo)aiNotification.getCardInfo();
            if (wnhbi != null) {
                wnhbi.setLabel(ResourceUtils.getString(R.string.noise_label) + ": " + label);
                wnhbi.musicUpdate = false;
            }
            LogUtils.d(TAG, "onLabelUpdate mIsScreenOn:" + mIsScreenOn + ",mInMirafen:" + mInMirafen + ",mInJoviHome:" + mInJoviHome);
            if (mIsScreenOn && (mInMirafen || mInJoviHome)) {
                NotificationCardManager.getInstance().updateCard(1007, aiNotification);
            }
        }
    }

    /**
     * Starts a new press sequence; it is called by the handler after each message and when a
     * fourth press arrives.
     */
    private void resetHeadSetHookClick() {
        currentTimeHeadSet = System.currentTimeMillis();
        currentTimeHeadSetCount = 0;
    }

    /**
     * Replaces any live session with a new one whose callback turns headset and media keys into
     * JSON operations, then activates it so media buttons are routed to it.
     */
    private void initMedia() {
        if (mMediaBrowserSession != null){
            mMediaBrowserSession.release();
            mMediaBrowserSession = null;
        }

        mMediaBrowserSession = new MediaSession(mContext, "iNois_session");
        mMediaBrowserSession.setCallback(new MediaSession.Callback() {

            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
                if (Intent.ACTION_MEDIA_BUTTON.equals(mediaButtonIntent.getAction())) {
                    KeyEvent event = (KeyEvent)mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                    if (event == null){
                        LogUtils.e(TAG, " event is null!");
                        return false;
                    }

                    int keyCode = event.getKeyCode();

                    // Single, double and triple presses of the headset hook are told apart by counting presses
                    if (event.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK){
                        LogUtils.d(TAG, " KeyEvent.KEYCODE_HEADSETHOOK");
                        // First press: records its time and queues code 139 for the current music
                        // 1000 ms later, so a second or third press can still cancel it.
                        if (currentTimeHeadSetCount == 0) {
                            LogUtils.d(TAG, " KeyEvent.KEYCODE_HEADSETHOOK currentTimeHeadSetCount == 0");
                            currentTimeHeadSet = System.currentTimeMillis();
                            currentTimeHeadSetCount++;
                            NoiseOperationBean operationBeanHeadPlug = new NoiseOperationBean();
                            operationBeanHeadPlug.musicId = NoiseManager.getInstance().getCurrentMusicId();
                            operationBeanHeadPlug.msgCode = 139;
                            String r = new Gson().toJson(operationBeanHeadPlug);
                            Message msg = Message.obtain();
                            msg.what = HEADSETHOOK_CLICK;
                            msg.obj = r;
                            mHandler.sendMessageDelayed(msg, 1000);
                        }else if (currentTimeHeadSetCount == 1) {
                            LogUtils.d(TAG, " KeyEvent.KEYCODE_HEADSETHOOK currentTimeHeadSetCount == 1");
                            // Second press: the pending single-press message is dropped and code
                            // 141 for the next music is queued instead.
                            currentTimeHeadSetCount++;
                            mHandler.removeMessages(HEADSETHOOK_CLICK);

                            NoiseOperationBean operationBeanHeadPlug = new NoiseOperationBean();
                            operationBeanHeadPlug.musicId = NoiseManager.getInstance().getNextMusicId();
                            operationBeanHeadPlug.msgCode = 141;
                            String r = new Gson().toJson(operationBeanHeadPlug);

                            Message msg = Message.obtain();
                            msg.what = HEADSETHOOK_CLICK;
                            msg.obj = r;
                            // The delay equals the gap since the first press. With presses 300 ms
                            // apart, the next-music message is queued for 300 ms, and a third
                            // press within that time cancels it. A gap outside 0 to 1000 ms queues
                            // nothing.
                            long msgDelay = System.currentTimeMillis() - currentTimeHeadSet;
                            if (msgDelay > 0 && msgDelay < 1000) {
                                mHandler.sendMessageDelayed(msg, msgDelay);
                            }
                        }else if (currentTimeHeadSetCount == 2) {
                            LogUtils.d(TAG, " KeyEvent.KEYCODE_HEADSETHOOK currentTimeHeadSetCount == 2");
                            // Third press: any pending message is dropped and code 141 for the
                            // previous music is sent at once.
                            currentTimeHeadSetCount++;
                            mHandler.removeMessages(HEADSETHOOK_CLICK);

                            NoiseOperationBean operationBeanHeadPlug = new NoiseOperationBean();
                            operationBeanHeadPlug.musicId = NoiseManager.getInstance().getPreviousMusicId();
                            operationBeanHeadPlug.msgCode = 141;
                            String r = new Gson().toJson(operationBeanHeadPlug);

                            Message msg = Message.obtain();
                            msg.what = HEADSETHOOK_CLICK;
                            msg.obj = r;
                            mHandler.sendMessage(msg);
                        }else{
                            // A fourth press before the handler has run just resets the count, so
                            // it starts no new sequence.
                            resetHeadSetHookClick();
                        }
                        // Hook presses are always reported as handled, whichever branch ran.
                        return true;
                    }

                    // Non-hook keys within 1000 ms of the last accepted one are swallowed but
                    // still reported as handled.
                    if (System.currentTimeMillis() - currentTime < 1000) return true;

                    currentTime = System.currentTimeMillis();
                    String r = "";
                    NoiseOperationBean operationBeanHeadPlug = new NoiseOperationBean();
                    if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
                        operationBeanHeadPlug.musicId = NoiseManager.getInstance().getNextMusicId();
                        operationBeanHeadPlug.msgCode = 141;
                        r = new Gson().toJson(operationBeanHeadPlug);
                    } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                        operationBeanHeadPlug.musicId = NoiseManager.getInstance().getPreviousMusicId();
                        operationBeanHeadPlug.msgCode = 141;
                        r = new Gson().toJson(operationBeanHeadPlug);
                    }  else if(keyCode == KeyEvent.KEYCODE_MEDIA_PLAY || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE){
                        operationBeanHeadPlug.musicId = NoiseManager.getInstance().getCurrentMusicId();
                        operationBeanHeadPlug.msgCode = 139;
                        r = new Gson().toJson(operationBeanHeadPlug);
                    }else if(keyCode == KeyEvent.KEYCODE_MEDIA_STOP){
                        operationBeanHeadPlug.musicId = NoiseManager.getInstance().getCurrentMusicId();
                        // Stop is the only key that sends code 142; play, pause and play-pause
                        // share code 139.
                        operationBeanHeadPlug.msgCode = 142;
                        r = new Gson().toJson(operationBeanHeadPlug);
                    }

                    if (!TextUtils.isEmpty(r)) {
                        NoiseManager.getInstance().handleOperation(r);
                    }
                }

                LogUtils.d(TAG, "onMediaButtonEvent end ");
                // Returns false for non-hook keys once they are handled, and for intents that are
                // not media-button intents.
                return false;
            }

        });

        // The session is activated here because media buttons are routed only to an active
        // session.
        if (!mMediaBrowserSession.isActive()){
            mMediaBrowserSession.setActive(true);
        }
    }

}
