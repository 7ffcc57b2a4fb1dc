// Stand-in for the AdMob SDK, which no registry serves for this build: see README.
package com.google.android.gms.ads;

/** Callbacks of a banner or an interstitial; each does nothing unless overridden. */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdLeftApplication() {
	}

	public void onAdClosed() {
	}
}
