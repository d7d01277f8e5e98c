/*
 * Supplies the JoviConfig whose authorized and open flags decide whether CardUIDataDispatcherImp
 * forwards a card.
 */
package com.vivo.assistant.datachannel.carduidata;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;

public interface  ICardUiDataContextInterface extends ContextInterfaceManager.IContextInterface {
    @NonNull
    JoviConfig getJoviConfig();
}
