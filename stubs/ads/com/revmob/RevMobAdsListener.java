// Stand-in for the RevMob SDK, which no registry serves for this build: see README.
package com.revmob;

/** Callbacks of a RevMob session and its ads; each does nothing unless overridden. */
public abstract class RevMobAdsListener {
	public void onRevMobSessionStarted() {
	}

	public void onRevMobSessionNotStarted(String message) {
	}

	public void onRevMobAdReceived() {
	}

	public void onRevMobAdNotReceived(String message) {
	}

	public void onRevMobAdDisplayed() {
	}

	public void onRevMobAdDismissed() {
	}

	public void onRevMobAdClicked() {
	}

	public void onRevMobRewardedVideoLoaded() {
	}

	public void onRevMobRewardedVideoStarted() {
	}

	public void onRevMobRewardedVideoCompleted() {
	}
}
