/*
 * Handles lifecycle events through the androidx OnLifecycleEvent annotation, with one method each
 * for create, start, resume, pause, stop and destroy. An instance added to a LifecycleOwner's
 * Lifecycle receives each event as the owner moves through that state. The methods share no state
 * and need no call order of their own, and they differ only in the error code each one logs.
 */
package com.symevex.android42.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.core.AppException;
import errors.ErrorMessages;
import app.log.Logger2;

/**
 * Each callback catches any Exception from its body and hands it to Logger2.error, wrapped in an
 * AppException with a coded message and the cause. Nothing is rethrown to the lifecycle caller.
 */
class J42LifeCycleObserver_ProcessObserver implements LifecycleObserver {
	/**
	 * This is the only handler that takes the LifecycleOwner; the annotation allows it as an
	 * optional single parameter, and the other handlers declare none.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void onDestroy(final LifecycleOwner owner) {
		try {

		} catch (final Exception t) {
			// Each failure builds a new StringBuilder that starts with this handler's code, so no
			// text carries over from one logged error to the next.
			Logger2.error(new AppException(ErrorMessages.describe(t, new StringBuilder("J42LO0047E:")), t));
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onStart() {
		try {

		} catch (final Exception t) {
			Logger2.error(new AppException(ErrorMessages.describe(t, new StringBuilder("J42LO0073E:")), t));
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	public void onCreate() {
		try {

		} catch (final Exception t) {
			Logger2.error(new AppException(ErrorMessages.describe(t, new StringBuilder("J42LO0073E:")), t));
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void onStop() {
		try {

		} catch (final Exception t) {
			Logger2.error(new AppException(ErrorMessages.describe(t, new StringBuilder("J42LO0082E:")), t));
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	public void onPause() {
		try {

		} catch (final Exception t) {
			Logger2.error(new AppException(ErrorMessages.describe(t, new StringBuilder("J42LO0055E:")), t));
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public void onResume() {
		try {
		} catch (final Exception t) {
			Logger2.error(new AppException(ErrorMessages.describe(t, new StringBuilder("J42LO0064E:")), t));
		}
	}
}
