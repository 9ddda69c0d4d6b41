/*
 * Declares a WorkManager worker built on ListenableWorker; its constructor hands the context and
 * worker parameters straight to the base class, and startWork is the override WorkManager calls to
 * run the work.
 */
package com.symevex.android42.firebase.messaging;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

public class J42FirebaseMessaging_ServiceWorker extends androidx.work.ListenableWorker {
public J42FirebaseMessaging_ServiceWorker(final Context context, final WorkerParameters workerParams) {
super(context, workerParams);
}
@Override
public final ListenableFuture<ListenableWorker.Result> startWork() {
return null;
}
}
