// Stand-in for Google Play services Tasks: com.google.android.gms.tasks.Task (only the members the app calls).
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of an asynchronous operation. As in Play services, listeners added without an executor
 * run on the main thread: each is posted to a main-looper Handler, also when the task is already
 * complete.
 */
public class Task<TResult> {
  private final Object lock = new Object();
  private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
  private boolean complete;
  private TResult result;
  private Exception exception;

  public boolean isSuccessful() {
    synchronized (lock) {
      return complete && exception == null;
    }
  }

  /** The result; throws IllegalStateException while pending and RuntimeExecutionException after a failure. */
  public TResult getResult() {
    synchronized (lock) {
      if (!complete) {
        throw new IllegalStateException("Task is not yet complete");
      }
      if (exception != null) {
        throw new RuntimeExecutionException(exception);
      }
      return result;
    }
  }

  public Exception getException() {
    synchronized (lock) {
      return exception;
    }
  }

  public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
    synchronized (lock) {
      if (!complete) {
        listeners.add(listener);
        return this;
      }
    }
    post(listener);
    return this;
  }

  void complete(TResult value, Exception e) {
    List<OnCompleteListener<TResult>> toCall;
    synchronized (lock) {
      if (complete) {
        // A second completion throws a plain IllegalStateException; the real SDK throws
        // DuplicateTaskCompletionException, a subclass of it.
        throw new IllegalStateException("Task is already complete");
      }
      complete = true;
      result = value;
      exception = e;
      toCall = new ArrayList<>(listeners);
      listeners.clear();
    }
    for (OnCompleteListener<TResult> listener : toCall) {
      post(listener);
    }
  }

  private void post(final OnCompleteListener<TResult> listener) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        listener.onComplete(Task.this);
      }
    });
  }
}
