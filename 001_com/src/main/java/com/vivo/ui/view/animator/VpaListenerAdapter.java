package com.vivo.ui.view.animator;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * Listener of the item animations (start, end, cancel of a view's property animation) whose
 * callbacks do nothing until overridden.
 */
public class VpaListenerAdapter extends ViewPropertyAnimatorListenerAdapter {
}
