/*
 * Stand-in for the analytics SDK's tracker (analytics is a service that is not rebuilt here).
 * It records nothing and sends nothing.
 */
package com.google.android.apps.analytics;

import android.content.Context;

public final class b {
	private static final b INSTANCE = new b();

	/** The single tracker. */
	public static b a() {
		return INSTANCE;
	}

	/** Starts tracking for an account. */
	public void a(String account, Context context) {
	}

	/** Tracks a page view. */
	public void a(String page) {
	}

	/** Tracks an event. */
	public void a(String category, String action, String label) {
	}

	/** Dispatches pending events. */
	public void b() {
	}

	/** Stops tracking. */
	public void d() {
	}
}
