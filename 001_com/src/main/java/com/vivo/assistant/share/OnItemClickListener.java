package com.vivo.assistant.share;

/**
 * Told which target of the share dialog was clicked (one of the SharePicDialog.SHARE_ types).
 */
public interface OnItemClickListener {
    void itemClick(int type);
}
