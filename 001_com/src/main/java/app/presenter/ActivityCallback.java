/*
 * Declares an abstract AccountTask callback that receives a boolean action flag, an Activity and
 * an ActivityHolder.
 */
package app.presenter;

import android.app.Activity;

import app.account2.ActivityHolder;

import device.id.AccountTask;

public abstract class ActivityCallback implements AccountTask {

    public abstract void onActivityAction(
            boolean action, Activity a, ActivityHolder call);
}
