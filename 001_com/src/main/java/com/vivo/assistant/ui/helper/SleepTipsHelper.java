package com.vivo.assistant.ui.helper;

/**
 * The tips shown before the sleep switch can be turned on: until the user has agreed to the sleep
 * permission, turning the switch on shows them instead.
 */
public interface SleepTipsHelper {

    /** What the user answered to the tips. */
    interface Callback {
        void onTipsAgreed();

        void onTipsRefused();
    }

    boolean needShowTips();

    void showTips();

    void release();
}
