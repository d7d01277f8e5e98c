package com.vivo.assistant.ui;

import android.content.Intent;
import android.view.View;

/**
 * Title bar button of the bind screen: look a parcel up by its number instead of binding.
 */
class TitleQueryClickListener implements View.OnClickListener {
    private final ExpressBindImplActivity activity;

    TitleQueryClickListener(ExpressBindImplActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ExpressSearch.class));
    }
}
