/*
 * Base class for per-intention business handlers. register files the handler in SuggestManager
 * under getIntentionId, send issues active requests through it, and handle answers requests routed
 * to that id.
 */
package com.vivo.assistant.datachannel.suggest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SuggestHandler {

    public final void register() {
        SuggestManager.getInstance().register(this);
    }

    public final void send(@NonNull Command command, @Nullable Command.ResultListener resultListener) {
        SuggestManager.getInstance().send(this, command, resultListener);
    }

    /**
     * 业务统一处理，继承者必须实现，区分CMD,BusinessAction
     *
     * @param command
     * @return 处理结果
     */
    @NonNull
    public abstract SuggestResult handle(@NonNull Command command);

    /**
     * Must be non-null before register, which calls value() on it; a later handler with the same
     * id replaces an earlier one.
     */
    public abstract IntentionId getIntentionId();
}
