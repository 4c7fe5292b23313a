/*
 * Stand-in for the ad SDK's banner view (ads are a service that is not rebuilt here).
 * It shows nothing; a() reports a received ad to the listener given to a(cc).
 */
package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private cc listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Keeps the listener that hears of received ads. */
	public void a(cc listener) {
		this.listener = listener;
	}

	/** Reports a received ad to the listener. */
	public void a() {
		if (listener != null) {
			listener.a(this);
		}
	}
}
