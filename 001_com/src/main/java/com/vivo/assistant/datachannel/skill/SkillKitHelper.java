/*
 * Process-wide helper that sends intent-extraction and skill requests to the GPTKit intention
 * engine, launches deep links and calls a skill client. bindState records whether engine init has
 * succeeded. While it is false, each invoke call first runs GPTKit init and starts the request
 * from onSuccess; once it is true, calls go straight to the matching real method. The intention
 * handle is fetched lazily from GPTKit and kept after the first non-null result. Outcomes return
 * through SkillResponses or ExtractIntentionResponses, using SkillKitCode values or codes passed
 * through from the engine.
 */
package com.vivo.assistant.datachannel.skill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.vivo.ai.gpt.kit.core.GPTKit;
import com.vivo.ai.gpt.kit.core.init.GPTEngineType;
import com.vivo.ai.gpt.kit.core.init.InitListener;
import com.vivo.ai.gpt.kit.intent.IIntention;
import com.vivo.ai.gpt.kit.intent.bean.SkillResult;
import com.vivo.ai.gpt.kit.intent.callback.IIntentCallback;
import com.vivo.ai.gpt.kit.intent.callback.ISkillCallback;
import com.vivo.ai.skillkit.client.ISkillClient;
import com.vivo.assistant.baseapp.sdk.ISdkContext;

import app.service2.SdkServiceRegistry;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util3.Logger;

public class SkillKitHelper {

    private static final String TAG = "SkillKitHelper";

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    public volatile static SkillKitHelper instance;
    /**
     * Holds the context from the first getInstance call; later calls ignore their argument.
     */
    public Context context;
    public IIntention intention;
    /**
     * Set back to false on init error, so the next call retries init.
     */
    public AtomicBoolean bindState = new AtomicBoolean(false);
    /**
     * Created lazily by callSkillClient from the registry's app context, not from the context
     * field.
     */
    public ISkillClient skillClient;

    public SkillKitHelper(Context context) {
        this.context = context;
    }

    public static SkillKitHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SkillKitHelper.class) {
                if (instance == null) {
                    instance = new SkillKitHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Success is reported as soon as startActivity returns. Any exception, such as a malformed URI
     * from parseUri or no matching activity, is reported as CODE_PARAM_ERROR (10000). NEW_TASK is
     * needed to start from a non-activity context, and CLEAR_TASK clears the target task first.
     */
    public void startDeepLink(String deepLink, String packageName, SkillResponses responses) {
        try {
            Intent intent = Intent.parseUri(deepLink, 0);
            intent.setPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            responses.callSuccess(SkillKitCode.CODE_SUCCESS, null);
        } catch (Exception e) {
            Logger.error(TAG, "invokeDp error:" + e.getMessage());
            responses.callFailure(SkillKitCode.CODE_PARAM_ERROR, "get intent failed");
        }
    }

    /**
     * responses may be null here; every callback site checks it.
     */
    public void invokeExtractIntention(final String requestJson, final Bundle bundle, final ExtractIntentionResponses responses) {
        if (bindState.get()) {
            Logger.debug(TAG, "invokeExtractIntention has bind");
            realExtractIntention(requestJson, bundle, responses);
        } else {
            Logger.debug(TAG, "invokeExtractIntention begin init");
            // The request runs only from onSuccess; onError clears bindState, logs and reports the error.
            GPTKit.INSTANCE.init(context, GPTEngineType.ENGINE_AGENT, new HashMap<>(), new InitListener() {
                @Override
                public void onError(int i, @NonNull String s) {
                    bindState.getAndSet(false);
                    Logger.debug(TAG, "initSdk onError code=" + i + ", errMsg=" + s);
                    if (responses != null) {
                        responses.callResult(SkillKitCode.CODE_INIT_ERROR, s);
                    }
                }

                @Override
                public void onSuccess() {
                    // Setting the flag before the request means later calls skip init and go
                    // straight to realExtractIntention.
                    bindState.getAndSet(true);
                    Logger.debug(TAG, "initSdk onSuccess");
                    realExtractIntention(requestJson, bundle, responses);
                }
            });
        }
    }

    /**
     * Same flow as invokeExtractIntention, but responses is used without null checks, so callers
     * must pass one. An init failure arrives as callFailure(CODE_INIT_ERROR, engine message).
     */
    public void invokeSkill(final String requestJson, final Bundle bundle, final SkillResponses responses) {
        if (bindState.get()) {
            Logger.debug(TAG, "invokeSkill has bind");
            realInvokeSkill(requestJson, bundle, responses);
        } else {
            Logger.debug(TAG, "invokeSkill begin init");
            GPTKit.INSTANCE.init(context, GPTEngineType.ENGINE_AGENT, new HashMap<>(), new InitListener() {
                @Override
                public void onError(int i, @NonNull String s) {
                    bindState.getAndSet(false);
                    Logger.debug(TAG, "initSdk onError code=" + i + ", errMsg=" + s);
                    responses.callFailure(SkillKitCode.CODE_INIT_ERROR, s);
                }

                @Override
                public void onSuccess() {
                    bindState.getAndSet(true);
                    Logger.debug(TAG, "initSdk onSuccess");
                    realInvokeSkill(requestJson, bundle, responses);
                }
            });
        }
    }

    /**
     * Runs synchronously and returns the client's Bundle directly; the client is created once and
     * reused.
     */
    public Bundle callSkillClient(String action, Bundle content) {
        if (skillClient == null) {
            skillClient = ISkillClient.Companion.getInst(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
        }
        return skillClient.call(action, content, false);
    }

    /**
     * A null handle from GPTKit ends in CODE_INIT_ERROR with the text "intention == null".
     * Otherwise the engine's code and string are passed through unchanged.
     */
    public final void realExtractIntention(String requestJson, @NonNull Bundle bundle, final ExtractIntentionResponses responses) {
        if (intention == null) {
            intention = GPTKit.INSTANCE.getIntent();
        }
        if (intention == null) {
            Logger.debug(TAG, "realInvokeExtractIntention intention is null");
            if (responses != null) {
                responses.callResult(SkillKitCode.CODE_INIT_ERROR, "intention == null");
            }
            return;
        }
        Logger.debug(TAG, "realInvokeExtractIntention requestJson=" + requestJson);
        intention.extractIntention(requestJson, bundle, new IIntentCallback() {
            @Override
            public void onResult(int code, @NonNull String intention) {
                if (responses != null) {
                    responses.callResult(code, intention);
                }
            }
        });
    }

    /**
     * Only code 200 counts as success. For example, code 10002 becomes callFailure(10002, result
     * message), and 200 becomes callSuccess(200, result bundle).
     */
    public final void realInvokeSkill(final String requestJson, @NonNull Bundle bundle, final SkillResponses responses) {
        if (intention == null) {
            intention = GPTKit.INSTANCE.getIntent();
        }
        if (intention == null) {
            Logger.error(TAG, "realInvokeSkill intention is null");
            responses.callFailure(SkillKitCode.CODE_INIT_ERROR, "intention == null");
            return;
        }
        Logger.debug(TAG, "realInvokeSkill requestJson=" + requestJson);
        intention.intentionSkillOpt(requestJson, bundle, new ISkillCallback() {
            @Override
            public void onResult(int code, @NonNull SkillResult result) {
                if (code == SkillKitCode.CODE_SUCCESS) {
                    responses.callSuccess(code, result.getResultBundle());
                } else {
                    responses.callFailure(code, result.getMessage());
                }
            }
        });
    }

    /**
     * Each result branch in this class calls one of these two methods.
     */
    public interface SkillResponses {

        void callSuccess(int code, Bundle skillResult);

        void callFailure(int code, String errorMsg);

    }

    /**
     * A single method carries both outcomes; the code tells success from failure.
     */
    public interface ExtractIntentionResponses {

        void callResult(int code, String intention);

    }

}
