package com.vivo.assistant.ui;

import android.view.View;

/**
 * Told when a SportProgressButton has been held until its progress is full.
 */
public interface ProgressClickListener {
    void onLongClick(View view);
}
