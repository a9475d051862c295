/*
 * Adapts a success callback to the completion interface: for a successful task it hands a
 * SuccessDelivery to its executor, and for a failed or pending task it does nothing.
 */
package com.google.android.play.core.f;

import java.util.concurrent.Executor;

final class OnSuccessCompletionListener<ResultT> implements CompletionListener<ResultT> {
    final Object lock = new Object();
    private final Executor executor;
    OnSuccessListener<? super ResultT> listener;

    public OnSuccessCompletionListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<ResultT> task) {
        if(task.isSuccessful()) {
            synchronized(lock) {
                // A null listener means there is nothing to deliver; SuccessDelivery checks again
                // under the same lock when it runs.
                if(listener == null) {
                    return;
                }
            }

            executor.execute(new SuccessDelivery(this, task));
        }

    }
}
