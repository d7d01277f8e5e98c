/*
 * Routes date, time and timezone broadcasts to the DateChangeChecker singleton. The platform date
 * and time actions and four custom actions call checkAndSendDateChangeEvent with false, and a
 * timezone change calls it with true. CHECK_DATE_IS_RIGHT asks checkDateIsRight and only logs a
 * false result.
 */
package com.vivo.lib.step.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.step.DateChangeChecker;

import app.util3.Logger;

public class DateChangeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.error("vz-DateChangeBroadcastReceiver", "onReceive " + action + "#" + hashCode());
        // TextUtils.isEmpty also covers a null action, so an intent without an action is logged
        // and dropped before the switch, which would otherwise throw on a null string.
        if (TextUtils.isEmpty(action)) {
            Logger.error("vz-DateChangeBroadcastReceiver", "onReceive error action is empty");
            return;
        }

        switch (action) {
            case Intent.ACTION_DATE_CHANGED:
            case Intent.ACTION_TIME_CHANGED:
            case "DATE_CHANGED_BY_ACTIVE":
            case "com.vivo.action.calendar.DATE_CHANGE":
            case "ACTION_DATE_CHANGED":
            case "DATE_CHANGE_BY_ALARM":
                DateChangeChecker.getInstance().checkAndSendDateChangeEvent(false);
                break;
            case Intent.ACTION_TIMEZONE_CHANGED:
                DateChangeChecker.getInstance().checkAndSendDateChangeEvent(true);
                break;
            case "CHECK_DATE_IS_RIGHT": {
                boolean dateIsRight
                        = DateChangeChecker.getInstance().checkDateIsRight(action);
                if (!dateIsRight) {
                    Logger.error("vz-DateChangeBroadcastReceiver", "CHECK_DATE_IS_RIGHT current time is error");
                }
                break;
            }
            default:
                break;
        }
    }
}
