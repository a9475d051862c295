/*
 * Read side of an asynchronous result: query its outcome or register success callbacks.
 */
package com.google.android.play.core.f;

public abstract class Task<ResultT> {
  public abstract ResultT getResult();

  public abstract boolean isSuccessful();

  public abstract Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener);
}
