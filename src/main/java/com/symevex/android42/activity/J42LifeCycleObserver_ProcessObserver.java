package com.symevex.android42.activity;

import androidx.lifecycle.c_2;
import androidx.lifecycle.l_2;

import app.core.AppException;
import errors.ErrorMessages;
import app.log.Logger2;

/**
 * Each callback catches any Exception from its body and hands it to Logger2.f, wrapped in an
 * AppException with a coded message and the cause. Nothing is rethrown to the lifecycle caller.
 */
class J42LifeCycleObserver_ProcessObserver implements c_2 {
	@Override
	public void f(final l_2 owner) {
		try {

		} catch (final Exception t) {
			Logger2.error(new AppException(ErrorMessages.describe(t, new StringBuilder("J42LO0047E:")), t));
		}
	}

	@Override
	public void c() {
		try {

		} catch (final Exception t) {
			Logger2.error(new AppException(ErrorMessages.describe(t, new StringBuilder("J42LO0073E:")), t));
		}
	}

	@Override
	public void a() {
		try {

		} catch (final Exception t) {
			Logger2.error(new AppException(ErrorMessages.describe(t, new StringBuilder("J42LO0073E:")), t));
		}
	}

	@Override
	public void d() {
		try {

		} catch (final Exception t) {
			Logger2.error(new AppException(ErrorMessages.describe(t, new StringBuilder("J42LO0082E:")), t));
		}
	}

	@Override
	public void e() {
		try {

		} catch (final Exception t) {
			Logger2.error(new AppException(ErrorMessages.describe(t, new StringBuilder("J42LO0055E:")), t));
		}
	}

	@Override
	public void g() {
		try {
		} catch (final Exception t) {
			Logger2.error(new AppException(ErrorMessages.describe(t, new StringBuilder("J42LO0064E:")), t));
		}
	}
}
