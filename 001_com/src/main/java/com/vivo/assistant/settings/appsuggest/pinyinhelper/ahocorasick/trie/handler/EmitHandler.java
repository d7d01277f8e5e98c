/*
 * Callback that receives each emitted KeywordInterval through one emit call.
 */
package com.vivo.assistant.settings.appsuggest.pinyinhelper.ahocorasick.trie.handler;

import app.search.hit.KeywordInterval;

public interface EmitHandler
{

    public void emit(KeywordInterval interval);
}
