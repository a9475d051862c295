package com.google.android.play.core.f;

interface g<ResultT> {
    void a(c<ResultT> task);
}
