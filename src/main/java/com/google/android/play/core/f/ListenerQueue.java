/*
 * Queues completion callbacks and drains them for a finished task, removing each listener under
 * the lock but calling it outside the lock; the flushing flag lets only one caller drain at a
 * time.
 */
package com.google.android.play.core.f;

import java.util.ArrayDeque;
import java.util.Queue;

final class ListenerQueue<ResultT> {
    private final Object lock = new Object();
    private Queue<CompletionListener<ResultT>> listeners;
    private boolean flushing;

    public final void flush(Task<ResultT> task) {
        synchronized (this.lock) {
            // A flush that is already running takes any listener added meanwhile, even one added
            // by a listener it is calling.
            if (listeners == null || this.flushing) {
                return;
            }
            this.flushing = true;
        }

        while (true) {
            CompletionListener<ResultT> listener;
            synchronized (this.lock) {
                // Each listener is removed before it runs, so it is called at most once.
                listener = listeners.poll();
                if (listener == null) {
                    this.flushing = false;
                    return;
                }
            }

            listener.onComplete(task);
        }
    }

    public final void add(CompletionListener<ResultT> listener) {
        synchronized (this.lock) {
            // The queue is created on the first add; until then, flush has nothing to do.
            if (listeners == null) {
                listeners = new ArrayDeque<>();
            }

            listeners.add(listener);
        }
    }
}
