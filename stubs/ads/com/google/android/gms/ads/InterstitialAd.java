// Stand-in for the AdMob SDK, which no registry serves for this build: see README.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-page ad, shown once: show() of a loaded ad reports it opened and then closed. */
public class InterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private boolean isLoaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.answer(adUnitId, new Runnable() {
			@Override
			public void run() {
				isLoaded = true;
				if (listener != null)
					listener.onAdLoaded();
			}
		}, new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
			}
		});
	}

	public void show() {
		if (!isLoaded)
			return;
		isLoaded = false;
		if (listener != null) {
			listener.onAdOpened();
			listener.onAdClosed();
		}
	}
}
