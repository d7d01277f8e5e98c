package com.vivo.assistant.ui.holder.base;

/**
 * A view holder that holds resources (animations, listeners, loaders) to release when its list
 * screen is destroyed.
 */
public interface DestroyableViewHolder {
    void onDestroy();
}
