/*
 * Producer side of a task: the first setResult or setException completes it and notifies its
 * listeners, and later calls return false.
 */
package com.google.android.play.core.f;

public final class TaskCompletionSource<ResultT> {
    private final TaskImpl<ResultT> task = new TaskImpl<>();

    public final boolean setResult(ResultT result) {
        return task.trySetResult(result);
    }

    public final boolean setException(Exception ex) {
        return task.trySetException(ex);
    }

    public final Task<ResultT> getTask() {
        return task;
    }
}
