/*
 * Receives the result of a task that finished without an exception.
 */
package com.google.android.play.core.f;

public interface OnSuccessListener<ResultT> {
  void onSuccess(ResultT result);
}
