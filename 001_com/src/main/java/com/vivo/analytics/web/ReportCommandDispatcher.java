/*
 * Maps a page's function name to a report command class, builds a new command with the context and
 * callback, and has it parse the JSON parameters. A failure at either step reaches the caller only
 * through the callback: catchErrorByLocal for a name with no command, showWebErrorMsg for an
 * exception while building or parsing.
 */
package com.vivo.analytics.web;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.analytics.util.LogUtil;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a page's invokeLocal call into a report command: the function name is the command's
 * class name without "Command", e.g. "reportTrace" runs ReportTraceCommand.
 */
final class ReportCommandDispatcher {
    private static final String TAG = "ReportCommandDispatcher";

    /**
     * Filled once when the class loads and only read afterwards.
     */
    private static final Map<String, Class<? extends BaseReportCommand>> COMMANDS = new HashMap<>();

    static {
        COMMANDS.put("reportSingleDelay", ReportSingleDelayCommand.class);
        COMMANDS.put("reportSingleImme", ReportSingleImmeCommand.class);
        COMMANDS.put("reportTrace", ReportTraceCommand.class);
    }

    void dispatch(Context context, String funName, String params,
            BaseReportCommand.OnCommandExcuteCallback callback) {
        // A null or empty name counts as unknown, as does any name other than the three keys
        // above, e.g. "reportFoo".
        Class<? extends BaseReportCommand> commandClass = TextUtils.isEmpty(funName) ? null : COMMANDS.get(funName);
        if (commandClass == null) {
            LogUtil.e(TAG, "dispatch, unknown command: " + funName);
            callback.catchErrorByLocal();
            return;
        }
        try {
            // Some commands keep their constructor private to this bridge.
            Constructor<? extends BaseReportCommand> constructor = commandClass.getDeclaredConstructor(
                    Context.class, BaseReportCommand.OnCommandExcuteCallback.class);
            constructor.setAccessible(true);
            // Each call gets its own command instance, so no state carries over between page
            // calls.
            constructor.newInstance(context, callback).parse(params);
        } catch (Exception e) {
            LogUtil.e(TAG, "dispatch " + funName + " failed", e);
            callback.showWebErrorMsg(e.getMessage());
        }
    }
}
