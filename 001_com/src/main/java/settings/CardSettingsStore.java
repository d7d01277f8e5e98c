package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import app.service2.SdkServiceRegistry;

/**
 * The settings kept for a card placed in a widget layout ("assistant_xv42", "assistant_xv22"),
 * one entry per layout and card id, in the app's private preferences.
 */
public final class CardSettingsStore {

    private static final String PREFS_NAME = "card_settings_store";

    private static volatile CardSettingsStore instance;

    private final SharedPreferences prefs;

    private CardSettingsStore(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static CardSettingsStore getInstance() {
        if (instance == null) {
            synchronized (CardSettingsStore.class) {
                if (instance == null) {
                    instance = new CardSettingsStore(
                            SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * The settings stored for the card in the layout, or null when that card has none there.
     */
    public String query(String layoutName, String cardId) {
        return prefs.getString(layoutName + "_" + cardId, null);
    }
}
