package com.vivo.assistant.ui;

import android.content.Intent;
import android.view.View;

/**
 * The "more" footer under the hot questions: opens the full question lists.
 */
class MoreClickListener implements View.OnClickListener {
    private final HotQuestion preference;

    MoreClickListener(HotQuestion preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(preference.getContext(), MoreHelpActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        preference.getContext().startActivity(intent);
    }
}
