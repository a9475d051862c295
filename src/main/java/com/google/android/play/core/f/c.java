package com.google.android.play.core.f;

public abstract class c<ResultT> {
  public abstract ResultT getResult();

  public abstract boolean tJ();

  public abstract c<ResultT> a(a_2<? super ResultT> listener);
}
