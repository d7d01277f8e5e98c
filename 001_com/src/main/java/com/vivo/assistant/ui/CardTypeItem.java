package com.vivo.assistant.ui;

import android.content.Context;
import android.content.Intent;

/**
 * One entry of the card type choice: its title and the form it opens.
 */
class CardTypeItem {
    final Context context;
    final String title;
    final Intent intent;

    CardTypeItem(Context context, String title, Intent intent) {
        this.context = context;
        this.title = title;
        this.intent = intent;
    }

    void start() {
        context.startActivity(intent);
    }
}
