/*
 * Stand-in for the ad SDK's settings class (ads are a service that is not rebuilt here).
 */
package com.admob.android.ads;

public final class az {
	private static String[] testDevices = new String[0];

	/** Sets the devices that get test ads. */
	public static void a(String[] devices) {
		testDevices = devices;
	}
}
