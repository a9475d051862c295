package com.google.android.play.core.f;

import java.util.ArrayDeque;
import java.util.Queue;

final class i<ResultT> {
    private final Object a = new Object();
    private Queue<g<ResultT>> avh;
    private boolean c;

    public final void a(c<ResultT> task) {
        synchronized (this.a) {
            if (avh == null || this.c) {
                return;
            }
            this.c = true;
        }

        while (true) {
            g<ResultT> listener;
            synchronized (this.a) {
                listener = avh.poll();
                if (listener == null) {
                    this.c = false;
                    return;
                }
            }

            listener.a(task);
        }
    }

    public final void a(g<ResultT> listener) {
        synchronized (this.a) {
            if (avh == null) {
                avh = new ArrayDeque<>();
            }

            avh.add(listener);
        }
    }
}
