// Stand-in for the RevMob SDK, which no registry serves for this build: see README.
package com.revmob.ads.interstitial;

import com.revmob.RevMobAdsListener;

/**
 * A fullscreen ad or a rewarded video. show() of a loaded one reports it displayed and dismissed,
 * or, for a video, started, completed and dismissed.
 */
public class RevMobFullscreen {
	private final RevMobAdsListener listener;
	private final boolean isVideo;
	private boolean isLoaded;

	public RevMobFullscreen(RevMobAdsListener listener, boolean isVideo) {
		this.listener = listener;
		this.isVideo = isVideo;
	}

	/** Called by the session when the ad has arrived. */
	public void loaded() {
		isLoaded = true;
		if (isVideo)
			listener.onRevMobRewardedVideoLoaded();
		else
			listener.onRevMobAdReceived();
	}

	public void show() {
		if (!isLoaded)
			return;
		isLoaded = false;
		if (isVideo) {
			listener.onRevMobRewardedVideoStarted();
			listener.onRevMobRewardedVideoCompleted();
			listener.onRevMobAdDismissed();
		} else {
			listener.onRevMobAdDisplayed();
			listener.onRevMobAdDismissed();
		}
	}
}
