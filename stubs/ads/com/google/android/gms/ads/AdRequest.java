// Stand-in for the AdMob SDK, which no registry serves for this build: see README.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** One ad request. The stand-in answers a load later on the main looper, never inside the call. */
public class AdRequest {
	/** The code the stand-in reports when a load has no ad unit id. */
	static final int ERROR_CODE_INVALID_REQUEST = 1;

	/** Posts the load's answer to the main looper: loaded for a non-empty unit id, else failed. */
	static void answer(String adUnitId, final Runnable loaded, final Runnable failed) {
		final boolean isLoaded = adUnitId != null && !adUnitId.isEmpty();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				(isLoaded ? loaded : failed).run();
			}
		});
	}

	/** Test devices only matter to the real network: every request here is a test. */
	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
