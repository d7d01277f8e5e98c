/*
 * Listener that scrollRecyclerToBottom adds before its smooth scroll. It logs each scroll state
 * and, on the first state 0, highlights the earphone card in the fragment's bottom grid, then
 * unregisters itself.
 */
package com.vivo.assistant.settings;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.ui.BottomGridPreference;

import app.log3.JoviLog;

public class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final BaseBizSettingFragment fragment;

    public RecyclerScrollListener(BaseBizSettingFragment baseBizSettingFragment) {
        this.fragment = baseBizSettingFragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        JoviLog.debug(this.fragment.simpleName, "newState:" + i);
        // A destroyed fragment's grid is null, so then only the removal runs.
        if (i == 0) {
            BottomGridPreference gridPreference = this.fragment.bottomGridPreference;
            if (gridPreference != null) {
                gridPreference.highlightItem("_cp_earphone");
            }
            recyclerView.removeOnScrollListener(this);
        }
    }
}
