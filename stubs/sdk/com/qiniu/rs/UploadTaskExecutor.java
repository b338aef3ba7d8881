// Stand-in for the upload SDK's running upload (com.qiniu.rs.UploadTaskExecutor, 6.x API): cancel
// stops the transfer, and the callback hears nothing more.
package com.qiniu.rs;

public class UploadTaskExecutor {
    private volatile boolean cancelled;
    private final Thread thread;

    public UploadTaskExecutor(Thread thread) {
        this.thread = thread;
    }

    public void cancel() {
        cancelled = true;
        thread.interrupt();
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
