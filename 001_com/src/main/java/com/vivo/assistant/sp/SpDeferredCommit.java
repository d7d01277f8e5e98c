package com.vivo.assistant.sp;

/**
 * A request put off to the committer's worker thread.
 */
public class SpDeferredCommit implements Runnable {
    private final SpCommitter committer;
    private final SpCommitRequest request;

    public SpDeferredCommit(SpCommitter committer, SpCommitRequest request) {
        this.committer = committer;
        this.request = request;
    }

    @Override
    public void run() {
        committer.commit(request);
    }
}
