/*
 * Stand-in for the ad SDK's listener base class (ads are a service that is not rebuilt here).
 */
package com.admob.android.ads;

public class cc {
	/** Called when an ad was received. */
	public void a(AdView adView) {
	}
}
