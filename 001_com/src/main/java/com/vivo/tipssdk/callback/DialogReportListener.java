/*
 * Gives each overridden PromptListener callback an empty body, so clicks and show or gone events
 * from the prompt's continue and know-more parts do nothing here.
 */
package com.vivo.tipssdk.callback;

import android.view.View;

import ui.prompt.PromptListener;

public class DialogReportListener implements PromptListener{
    @Override
    public void continueClick(View v) {

    }

    @Override
    public void continueShow() {

    }

    @Override
    public void knowMoreClick(View v) {

    }

    @Override
    public void knowMoreShow() {

    }

    @Override
    public void knowMoreGone() {

    }
}
