package com.google.android.play.core.f;

final class e implements Runnable {
    private final f ave;
    private final c avd;

    e(f dispatcher, c task) {
        this.ave = dispatcher;
        this.avd = task;
    }

    @Override
    public final void run() {
        synchronized(ave.b) {
            if(ave.avf != null) {
                ave.avf.aE(avd.getResult());
            }

        }
    }
}
