// Stand-in for Google Play services Tasks: com.google.android.gms.tasks.OnCompleteListener.
package com.google.android.gms.tasks;

/** Called when a Task completes, successfully or not. */
public interface OnCompleteListener<TResult> {
  void onComplete(Task<TResult> task);
}
