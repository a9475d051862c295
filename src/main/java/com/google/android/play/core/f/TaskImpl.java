/*
 * Completes once, with either a result or an exception, guarding that state with its own lock and
 * passing callbacks to a ListenerQueue that is flushed outside the lock.
 */
package com.google.android.play.core.f;

final class TaskImpl<ResultT> extends Task<ResultT> {
    private final Object lock = new Object();
    private final ListenerQueue<ResultT> listenerQueue = new ListenerQueue<>();
    private boolean complete;
    private ResultT result;
    private Exception exception;

    /**
     * Only the first completion wins; the flush happens after the lock is released, so listeners
     * may call back into this task.
     */
    public final boolean trySetResult(ResultT result) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
        }
        listenerQueue.flush(this);
        return true;
    }

    public final boolean trySetException(Exception exception) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.exception = exception;
        }
        listenerQueue.flush(this);
        return true;
    }

    /**
     * Null while the task is pending and after it failed.
     */
    @Override
    public final ResultT getResult() {
        synchronized (lock) {
            return result;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    @Override
    public final Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        // The listener is queued before completion is checked, so if the task completes in
        // between, that completion's flush delivers it and no listener is missed; success
        // callbacks always go through the main-thread executor.
        listenerQueue.add(new OnSuccessCompletionListener<ResultT>(TaskExecutors.MAIN_THREAD, listener));
        synchronized (lock) {
            if (!complete) {
                return this;
            }
        }
        listenerQueue.flush(this);
        return this;
    }
}
