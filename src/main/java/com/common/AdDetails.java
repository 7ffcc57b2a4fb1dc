package com.common;

/**
 * What the game asks of the platform's ads and store links. The Android start implements it;
 * GameHundred holds it in adObj, which may be null where there are no ads.
 */
public interface AdDetails {

	String getRateUrl();

	String getDefaultUrl();

	void showHideBannerAdMob(boolean isTop, boolean isBottom);

	boolean isAdMobInterstitialLoaded();

	void showInterstitialAdMob();

	boolean isAdMobRewardVideoLoaded();

	void showAdMobRewardVideo();
}
