package com.vivo.assistant.ui.mirafen;

/**
 * Told when the negative screen's cards should be refreshed; from names the caller.
 */
public interface MiraFenRefreshCallback {
    void refreshMiraFen(String from);
}
