package com.google.android.play.core.f;

public final class h<ResultT> {
    private final l<ResultT> avg = new l<>();

    public final boolean aF(ResultT result) {
        return avg.b(result);
    }

    public final boolean d(Exception ex) {
        return avg.e(ex);
    }

    public final c<ResultT> tK() {
        return avg;
    }
}
