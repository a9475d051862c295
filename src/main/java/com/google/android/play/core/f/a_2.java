package com.google.android.play.core.f;

public interface a_2<ResultT> {
  void aE(ResultT result);
}
