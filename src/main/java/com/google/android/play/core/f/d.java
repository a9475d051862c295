package com.google.android.play.core.f;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class d {
    public static final Executor avb = new d.a_2();
    static final Executor avc = new k();

    static final class a_2 implements Executor {
        private final Handler a = new Handler(Looper.getMainLooper());

        public a_2() {
        }

        @Override
        public final void execute(Runnable command) {
            a.post(command);
        }
    }

}
