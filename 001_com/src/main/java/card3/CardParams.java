/*
 * Card parameters whose getContext returns alternateContext when useAlternate is set, and
 * defaultContext otherwise.
 */
package card3;

import android.content.Context;

import com.vivo.card.engine.core.ICardParams;

public class CardParams implements ICardParams {
    public Context defaultContext;
    public Context alternateContext;
    public String cardId;
    public boolean useAlternate;

    public Context getContext() {
        return useAlternate ? alternateContext : defaultContext;
    }
}
