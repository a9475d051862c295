/*
 * Callback that a task's listener queue invokes once with the finished task.
 */
package com.google.android.play.core.f;

interface CompletionListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
