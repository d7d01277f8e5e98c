package com.vivo.assistant.services.info;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.daltetra.DalteTraHelper;
import app.util3.Logger;
import app.log3.CryptoUtils;
import app.service2.SdkServiceRegistry;
import com.vivo.VivoAssistantApplication;
import com.vivo.aisdk.AISdkApiCallback;
import com.vivo.aisdk.AISdkManager;
import com.vivo.aisdk.model.ApiStat;
import com.vivo.aisdk.nlp.NLPFrame;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.services.info.ais.AisResultBean;
import com.vivo.assistant.vbs.beans.sms.SmsInfoEntity;

import java.util.HashMap;

/**
 * Singleton that sends SMS bundles to the NLP service, binding it before each request and
 * scheduling an unbind two minutes after the most recent result; both delayed actions run on one
 * shared handler.
 */
public class AisServiceHelper {

    /**
     * the interface is for delivering parse result and classify result
     */

    public interface AisSmsParseCallBack {
        void onAisSmsParseBack(SmsInfoEntity smsInfoEntity, AisResultBean resultBean);
    }

    public interface AisSmsClassifyCallBack {
        void onAisSmsClassifyBack(SmsInfoEntity smsInfoEntity, AisResultBean resultBean);
    }

    /**
     * Message codes for the shared handler; unbindWhat is removed and re-posted on each result, so
     * the unbind fires 120 seconds after the latest result rather than the first.
     */
    private final int unbindWhat = 1;
    private final int recheckWhat = 2;

    /**
     * The holder's static INSTANCE is built on first use of the holder, so the private constructor
     * runs once per class load.
     */
    public static class InstanceHolder {
        private static final AisServiceHelper INSTANCE = new AisServiceHelper();

        public static AisServiceHelper getInstance() {
            return INSTANCE;
        }
    }

    public static AisServiceHelper getInstance() {
        return InstanceHolder.getInstance();
    }


    private Handler handler;
    /**
     * Classify requests awaiting a result, keyed by their SHA key; an entry leaves the map when a
     * classify result arrives or when the recheck hands it to InfoManagerService.
     */
    private HashMap<String,SmsInfoEntity> pendingSmsMap = new HashMap<>();

    /**
     * Lazily creates the handler on a business thread named "info_process"; it is also passed to
     * the NLP calls, and both message codes are processed on it.
     */
    private Handler obtainHandler() {
        if (handler == null) {
            IHandlerThread mHandlerThread =
                    SdkServiceRegistry.getService(IHandlerThread.class);
            handler = new Handler(
                    mHandlerThread.generateBusinessHandlerThread("info_process", "info_process")
                            .getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what){
                        case unbindWhat:
                            Logger.debug("AisServiceHelper","unbindService");
                            NLPFrame.unbindService();
                            break;

                        case recheckWhat:
                            Logger.debug("AisServiceHelper","RECHEECK:" + pendingSmsMap.size());
                            // The key comes from the message bundle set in requestSmsClassify; a
                            // missing entry means the classify callback already removed it.
                            String sha = msg.getData().getString("SHA_KEY");
                            SmsInfoEntity smsInfoEntity = pendingSmsMap.get(sha);
                            if (smsInfoEntity != null){
                                Logger.debug("AisServiceHelper","RECHEECK,+++");
                                // If InfoManagerService has no instance yet, the entry stays in
                                // the map and is not retried by this message.
                                if (InfoManagerService.peekInstance() != null) {
                                    InfoManagerService.peekInstance().processSmsEntity(smsInfoEntity);
                                    pendingSmsMap.remove(sha);
                                }
                            }

                            break;
                        default:
                            break;
                    }
                }
            };
        }
        return handler;
    }

    public void requestSmsClassify(final SmsInfoEntity smsInfoEntity, Bundle bundle, final AisSmsClassifyCallBack callback) {
        Logger.debug("AisServiceHelper","requestAisSmsClassify");
        // Hashing the body together with the current time gives identical bodies sent at different
        // milliseconds distinct keys; storing the key on the entity lets the callback remove the
        // same entry.
        final String key = CryptoUtils.sha256(smsInfoEntity.getBody() + System.currentTimeMillis());
        smsInfoEntity.mShaKey = key;
        Logger.debug("AisServiceHelper","key:" + key);
        pendingSmsMap.put(key,smsInfoEntity);
        NLPFrame nlpServices = (NLPFrame) AISdkManager.useNLP();
        if (nlpServices != null) {
            // Cancels any pending unbind before binding, so a delayed unbind from an earlier
            // request cannot drop the binding while this request is in flight.
            obtainHandler().removeMessages(unbindWhat);
            NLPFrame.bindService();
            nlpServices.parseSmsScene(bundle,
                    new AISdkApiCallback() {
                        @Override
                        public void onAiResult(int resultCode, String cacheKey,
                                               int nlpType, ApiStat apiStat, Object... objects) {
                            // Removing the entry here makes the later recheck find nothing, so the
                            // entity is not also passed to processSmsEntity.
                            pendingSmsMap.remove(smsInfoEntity.mShaKey);
                            callback.onAisSmsClassifyBack(smsInfoEntity, new AisResultBean(resultCode, nlpType, objects));
                            obtainHandler().removeMessages(unbindWhat);
                            // 120 * 1000 = 120000 ms, two minutes after this result.
                            obtainHandler().sendEmptyMessageDelayed(unbindWhat, 120 * 1000);
                        }
                    }, 5000, obtainHandler());
        }
        // Re-check later in case no classification result arrived
        Message message = Message.obtain();
        // The recheck is posted even when useNLP returned null, so such an entity still reaches
        // processSmsEntity after 1 * 60 * 1000 = 60000 ms, one minute.
        message.what = recheckWhat;
        Bundle b = new Bundle();
        b.putString("SHA_KEY",key);
        message.setData(b);
        obtainHandler().sendMessageDelayed(message,1*60*1000);
    }


    /**
     * Same bind and delayed-unbind pattern as requestSmsClassify, but with no pending entry or
     * recheck; if useNLP returns null, the callback is never invoked.
     */
    public void requestSmsParse(final SmsInfoEntity smsInfoEntity, Bundle bundle, final AisSmsParseCallBack callback) {
        Logger.debug("AisServiceHelper","requestAisParseSms");
        NLPFrame nlpServices = (NLPFrame) AISdkManager.useNLP();
        if (nlpServices != null) {
            obtainHandler().removeMessages(unbindWhat);
            NLPFrame.bindService();
            nlpServices.parseSms(bundle,
                    new AISdkApiCallback() {
                        @Override
                        public void onAiResult(int resultCode, String cacheKey,
                                               int nlpType, ApiStat apiStat, Object... objects) {
                            callback.onAisSmsParseBack(smsInfoEntity, new AisResultBean(resultCode, nlpType, objects));
                            obtainHandler().removeMessages(unbindWhat);
                            obtainHandler().sendEmptyMessageDelayed(unbindWhat, 120 * 1000);
                        }
                    }, 5000, obtainHandler());
        }
    }

    /**
     * Initialises DalteTraHelper with the application object; runs once, when the holder creates
     * INSTANCE.
     */
    private AisServiceHelper() {
        DalteTraHelper.init(VivoAssistantApplication.getAppFrameApplication());
    }
}
