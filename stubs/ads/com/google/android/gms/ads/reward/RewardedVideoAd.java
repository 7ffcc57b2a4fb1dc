// Stand-in for the AdMob SDK, which no registry serves for this build: see README.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * A rewarded video. A load answers later on the main looper; show() of a loaded video reports it
 * opened, started, rewarded and closed.
 */
public class RewardedVideoAd {
	private RewardedVideoAdListener listener;
	private boolean isLoaded;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(String adUnitId, AdRequest request) {
		final boolean hasUnit = adUnitId != null && !adUnitId.isEmpty();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				isLoaded = hasUnit;
				if (listener == null)
					return;
				if (hasUnit)
					listener.onRewardedVideoAdLoaded();
				else
					listener.onRewardedVideoAdFailedToLoad(1);
			}
		});
	}

	public void show() {
		if (!isLoaded)
			return;
		isLoaded = false;
		if (listener != null) {
			listener.onRewardedVideoAdOpened();
			listener.onRewardedVideoStarted();
			listener.onRewarded(new RewardItem() {
			});
			listener.onRewardedVideoAdClosed();
		}
	}
}
