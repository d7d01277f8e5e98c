/*
 * Adapts the shared OkHttpSse object to the SSE engine contract, tracking its own initialized
 * flag. init refuses to proceed without both appId and appKey; sendChat refuses while
 * uninitialized. Cancelling and config updates go straight to OkHttpSse.
 */
package com.vivo.ai.gpt.kit.sse

import com.vivo.ai.gpt.kit.core.init.InitListener
import com.vivo.ai.gpt.kit.core.utils.KitLogUtils
import com.vivo.ai.gpt.kit.sse.http.GptKitQuestion
import com.vivo.ai.gpt.kit.sse.http.ISseListener
import com.vivo.ai.gpt.kit.sse.http.OkHttpSse

/**
 * SSE engine of the kit: configures OkHttpSse and sends through it while initialized.
 */
class OkHttpSseImpl : IOkHttpSseStream {
    @Volatile
    private var mIsInit = false

    override fun init(paramsMap: HashMap<String, String>, initListener: InitListener?) {
        // A missing or empty appId or appKey fails with -2001, and OkHttpSse is not touched.
        if (paramsMap["appId"].isNullOrEmpty() || paramsMap["appKey"].isNullOrEmpty()) {
            KitLogUtils.e(TAG, "init appId or appKey is empty")
            initListener?.onError(ERROR_PARAMS, "appId or appKey is empty")
            return
        }
        OkHttpSse.init(paramsMap)
        mIsInit = true
        initListener?.onSuccess()
    }

    override fun isInit(): Boolean = mIsInit

    override fun resetConfig(paramsMap: HashMap<String, String>) {
        // The config is passed on without validation and without changing the initialized flag.
        OkHttpSse.updateConfig(paramsMap)
    }

    override fun unInit() {
        // Any running chat is cancelled before the flag is cleared.
        OkHttpSse.cancel()
        mIsInit = false
    }

    override fun sendChat(question: GptKitQuestion, sseListener: ISseListener) {
        if (!mIsInit) {
            // The error comes back synchronously, with code -2002, the question's request_id and
            // an empty map.
            sseListener.onChatError(ERROR_NOT_INIT, "sse engine is not initialized", question.request_id, mapOf())
            return
        }
        OkHttpSse.send(question, sseListener)
    }

    override fun cancelChat() {
        OkHttpSse.cancel()
    }

    companion object {
        private const val TAG = "OkHttpSseImpl"
        const val ERROR_PARAMS = -2001
        const val ERROR_NOT_INIT = -2002
    }
}
