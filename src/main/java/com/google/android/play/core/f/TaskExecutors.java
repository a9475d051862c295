/*
 * Executors used to deliver task listener callbacks.
 */
package com.google.android.play.core.f;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    /**
     * Posts to the main looper's queue, so commands run later on the main thread even when execute
     * is called from that thread.
     */
    public static final Executor MAIN_THREAD = new MainThreadExecutor();
    /**
     * Runs commands inline on the caller's thread.
     */
    static final Executor IMMEDIATE = new ImmediateExecutor();

    static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public MainThreadExecutor() {
        }

        @Override
        public final void execute(Runnable command) {
            handler.post(command);
        }
    }

}
