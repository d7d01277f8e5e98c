package com.vivo.assistant.ui;

import android.view.View;

/**
 * Told when a SportBtnView has been held until its ring is full.
 */
public interface SportBtnLongClickListener {
    void onLongClick(View view);
}
