/*
 * Runnable, posted by OnSuccessCompletionListener, that passes the task's result to that
 * listener's callback.
 */
package com.google.android.play.core.f;

final class SuccessDelivery implements Runnable {
    private final OnSuccessCompletionListener completionListener;
    private final Task task;

    SuccessDelivery(OnSuccessCompletionListener dispatcher, Task task) {
        this.completionListener = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        // Holds the listener's lock during the callback and checks for null again, since the
        // delivery may run well after it was queued.
        synchronized(completionListener.lock) {
            if(completionListener.listener != null) {
                completionListener.listener.onSuccess(task.getResult());
            }

        }
    }
}
