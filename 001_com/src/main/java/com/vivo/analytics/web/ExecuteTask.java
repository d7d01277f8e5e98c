package com.vivo.analytics.web;

/**
 * Runs a parsed report command on the thread it was posted to.
 */
final class ExecuteTask implements Runnable {
    private final BaseReportCommand command;

    ExecuteTask(BaseReportCommand command) {
        this.command = command;
    }

    @Override
    public void run() {
        command.doExcute();
    }
}
