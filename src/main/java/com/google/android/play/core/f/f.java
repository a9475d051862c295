package com.google.android.play.core.f;

import java.util.concurrent.Executor;

final class f<ResultT> implements g<ResultT> {
    final Object b = new Object();
    private final Executor avc;
    a_2<? super ResultT> avf;

    public f(Executor executor, a_2<? super ResultT> listener) {
        this.avc = executor;
        this.avf = listener;
    }

    @Override
    public final void a(c<ResultT> task) {
        if(task.tJ()) {
            synchronized(b) {
                if(avf == null) {
                    return;
                }
            }

            avc.execute(new e(this, task));
        }

    }
}
