/*
 * Declares event dispatch and stop with boolean results, plus a white list keyed by package name.
 */
package com.vivo.assistant.datachannel.obrivik.api;

import com.vivo.assistant.datachannel.obrivik.bean.ObriVikEvent;

public interface IObriVikDispatch {

    boolean dispatch(ObriVikEvent event);

    boolean stop();

    void addWhiteList(String packageName);

    void removeWhiteList(String packageName);
}
