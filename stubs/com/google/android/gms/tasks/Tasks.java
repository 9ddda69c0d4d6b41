// Stand-in for Google Play services Tasks: com.google.android.gms.tasks.Tasks (only the members used).
package com.google.android.gms.tasks;

/** Factory for tasks. */
public final class Tasks {
  private Tasks() {
  }

  /** A task already completed with the given result. */
  public static <TResult> Task<TResult> forResult(TResult result) {
    Task<TResult> task = new Task<>();
    task.complete(result, null);
    return task;
  }
}
