package com.google.android.play.core.f;

final class l<ResultT> extends c<ResultT> {
    private final Object a = new Object();
    private final i<ResultT> avi = new i<>();
    private boolean c;
    private ResultT avj;
    private Exception avk;

    public final boolean b(ResultT result) {
        synchronized (a) {
            if (c) {
                return false;
            }
            c = true;
            avj = result;
        }
        avi.a(this);
        return true;
    }

    public final boolean e(Exception exception) {
        synchronized (a) {
            if (c) {
                return false;
            }
            c = true;
            avk = exception;
        }
        avi.a(this);
        return true;
    }

    @Override
    public final ResultT getResult() {
        synchronized (a) {
            return avj;
        }
    }

    @Override
    public final boolean tJ() {
        synchronized (a) {
            return c && avk == null;
        }
    }

    @Override
    public final c<ResultT> a(a_2<? super ResultT> listener) {
        avi.a(new f<ResultT>(d.avb, listener));
        synchronized (a) {
            if (!c) {
                return this;
            }
        }
        avi.a(this);
        return this;
    }
}
