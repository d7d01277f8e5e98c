/*
 * One shared instance wraps a single TextToSpeech engine, and every public instance method locks
 * that instance. setState swaps the current state, runs its exit and enter hooks and tells the
 * state listeners. onEvent tells the event listeners, passing the state name seen at that moment.
 * Creating the engine moves the manager from NotInit to Initializing, and the engine's init answer
 * moves it to Idle or back to NotInit. Speaking, stopping and the utterance callbacks then move it
 * between Speaking and Idle.
 */
package com.vivo.speakengine.speak;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import com.vivo.common.log.CommonLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Speaks text through the phone's text-to-speech engine. Commands (HandleEvent) and engine answers
 * (CallbackEvent) move it through the states NotInit, Initializing, Idle, Speaking; listeners hear
 * each event and each state change. Text asked for before the engine is ready is kept and spoken
 * once it is.
 */
public class SpeakManager {
    private static final String TAG = "SpeakManager";

    private static volatile SpeakManager sInstance;

    private final Context mContext;
    private final List<ISpeakEventListener> mEventListeners = new ArrayList<>();
    private final List<ISpeakStateChangeListener> mStateListeners = new ArrayList<>();
    private final List<String> mPending = new ArrayList<>();
    private TextToSpeech mTts;
    private BaseState mState = new NotInit();
    private String mSpeaker;
    /**
     * Counter behind the utterance ids: "SpeakManager0", then "SpeakManager1", and so on.
     */
    private int mUtteranceId;

    public static SpeakManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SpeakManager.class) {
                if (sInstance == null) {
                    // Keeps the application context so the singleton does not hold a shorter-lived
                    // one, falling back to the given context when that is null; later calls ignore
                    // their argument.
                    sInstance = new SpeakManager(context.getApplicationContext() != null
                            ? context.getApplicationContext() : context);
                }
            }
        }
        return sInstance;
    }

    private SpeakManager(Context context) {
        mContext = context;
        init();
    }

    private synchronized void init() {
        // Only a fresh or released manager builds an engine; calls made while initializing or
        // ready do nothing.
        if (!(mState instanceof NotInit)) {
            return;
        }
        // The Init event goes out before the state changes, so listeners receive it with the state
        // name NotInit.
        onEvent(new Init());
        setState(new Initializing());
        mTts = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                onEngineInit(status);
            }
        });
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                onEvent(new OnStart());
            }

            @Override
            public void onDone(String utteranceId) {
                onEvent(new OnDone());
                synchronized (SpeakManager.this) {
                    // Utterances are queued with QUEUE_ADD, so when one finishes while another
                    // waits the engine is still speaking and the state is left unchanged.
                    if (mTts != null && !mTts.isSpeaking()) {
                        setState(new Idle());
                    }
                }
            }

            @Override
            public void onError(String utteranceId) {
                onError(utteranceId, TextToSpeech.ERROR);
            }

            @Override
            public void onError(String utteranceId, int errorCode) {
                onEvent(new OnError(errorCode));
                synchronized (SpeakManager.this) {
                    setState(new Idle());
                }
            }
        });
    }

    private synchronized void onEngineInit(int status) {
        // On failure the waiting texts are dropped and the engine is released back to NotInit, so
        // the next speak builds a new engine.
        if (status != TextToSpeech.SUCCESS) {
            CommonLogger.e(TAG, "tts init failed " + status);
            onEvent(new OnError(status));
            mPending.clear();
            releaseEngine();
            return;
        }
        onEvent(new InitFinished());
        mTts.setLanguage(Locale.CHINA);
        applySpeaker();
        setState(new Idle());
        // Texts kept during initialization are spoken in the order they were asked for, and the
        // list is emptied afterwards.
        for (String content : mPending) {
            doSpeak(content);
        }
        mPending.clear();
    }

    /**
     * Picks the engine voice whose name contains the speaker name; the default voice stays when
     * the engine has none such.
     */
    public synchronized void setSpeaker(String speaker) {
        mSpeaker = speaker;
        applySpeaker();
    }

    private void applySpeaker() {
        // Acts only with an engine and a speaker name, and only in state Idle or Speak; otherwise
        // the name just stays stored in mSpeaker.
        if (mTts == null || mSpeaker == null || !(mState instanceof Idle || mState instanceof Speak)) {
            return;
        }
        Set<Voice> voices = mTts.getVoices();
        if (voices == null) {
            return;
        }
        // getVoices returns a Set, so when several voice names contain the speaker name, which one
        // is chosen depends on its iteration order.
        for (Voice voice : voices) {
            if (voice.getName() != null && voice.getName().contains(mSpeaker)) {
                mTts.setVoice(voice);
                return;
            }
        }
    }

    /** Queues the text after what is being spoken. */
    public synchronized void speak(String content) {
        // The event goes out even for null or empty text, which is then ignored.
        onEvent(new StartSpeakEvent(content));
        if (content == null || content.isEmpty()) {
            return;
        }
        if (mState instanceof NotInit) {
            init();
        }
        // Text asked for while in Initialization waits in mPending for onEngineInit.
        if (mState instanceof Initialization) {
            mPending.add(content);
            return;
        }
        doSpeak(content);
    }

    private void doSpeak(String content) {
        // Speaking is set before the call; a failing speak fires OnError with the returned code
        // and falls back to Idle.
        setState(new Speaking());
        int ret = mTts.speak(content, TextToSpeech.QUEUE_ADD, new Bundle(), TAG + (mUtteranceId++));
        if (ret != TextToSpeech.SUCCESS) {
            onEvent(new OnError(ret));
            setState(new Idle());
        }
    }

    /** Stops speaking and drops what is queued; the engine stays ready. */
    public synchronized void stopSpeak() {
        onEvent(new StopEvent());
        mPending.clear();
        // The engine is stopped and the state set to Idle only when in Speak; otherwise just the
        // event and the cleared pending list remain.
        if (mTts != null && (mState instanceof Speak)) {
            mTts.stop();
            onEvent(new OnStop());
            setState(new Idle());
        }
    }

    /** Stops speaking and shuts the engine down; the next speak starts it again. */
    public synchronized void exitSpeak() {
        onEvent(new ExitEvent());
        mPending.clear();
        if (mTts != null) {
            mTts.stop();
            onEvent(new OnStop());
        }
        releaseEngine();
    }

    /**
     * Nulling mTts makes the null checks elsewhere skip the engine, and NotInit lets init build a
     * new one.
     */
    private void releaseEngine() {
        if (mTts != null) {
            mTts.shutdown();
            mTts = null;
        }
        setState(new NotInit());
    }

    public synchronized boolean isSpeaking() {
        return mState instanceof Speaking;
    }

    public synchronized BaseState getState() {
        return mState.clone();
    }

    public synchronized void addEventListener(ISpeakEventListener listener) {
        if (listener != null && !mEventListeners.contains(listener)) {
            mEventListeners.add(listener);
        }
    }

    public synchronized void removeEventListener(ISpeakEventListener listener) {
        mEventListeners.remove(listener);
    }

    public synchronized void addStateChangeListener(ISpeakStateChangeListener listener) {
        if (listener != null && !mStateListeners.contains(listener)) {
            mStateListeners.add(listener);
        }
    }

    public synchronized void removeStateChangeListener(ISpeakStateChangeListener listener) {
        mStateListeners.remove(listener);
    }

    private void setState(BaseState state) {
        // A change to the same class, such as Idle to Idle, is ignored: there is no exit, enter or
        // listener call.
        if (mState.getClass() == state.getClass()) {
            return;
        }
        mState.exit();
        mState = state;
        mState.enter();
        // Listeners run over a copy, so a listener that adds or removes listeners does not break
        // the loop.
        for (ISpeakStateChangeListener listener : new ArrayList<>(mStateListeners)) {
            listener.onChange(state, state.getName());
        }
    }

    private void onEvent(BaseEvent event) {
        String stateName;
        List<ISpeakEventListener> listeners;
        // The state name and listener list are read under the lock, because the utterance
        // callbacks call this without holding it.
        synchronized (this) {
            stateName = mState.getName();
            listeners = new ArrayList<>(mEventListeners);
        }
        for (ISpeakEventListener listener : listeners) {
            listener.onEvent(event, stateName);
        }
    }
}
