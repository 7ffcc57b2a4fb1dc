// Stand-in for the RevMob SDK, which no registry serves for this build: see README.
package com.revmob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.revmob.ads.banner.RevMobBanner;
import com.revmob.ads.interstitial.RevMobFullscreen;

/**
 * A RevMob session. The session start and every ad load answer later on the main looper, never
 * inside the call: started, or received, when the app id is non-empty; not started, or not
 * received, when it is empty.
 */
public class RevMob {
	private final String appId;

	private RevMob(String appId) {
		this.appId = appId;
	}

	private boolean hasAppId() {
		return appId != null && !appId.isEmpty();
	}

	public static RevMob startWithListener(Activity activity, final RevMobAdsListener listener, String appId) {
		final RevMob session = new RevMob(appId);
		later(new Runnable() {
			@Override
			public void run() {
				if (session.hasAppId())
					listener.onRevMobSessionStarted();
				else
					listener.onRevMobSessionNotStarted("no app id");
			}
		});
		return session;
	}

	public RevMobFullscreen createFullscreen(Activity activity, RevMobAdsListener listener) {
		return load(new RevMobFullscreen(listener, false), listener);
	}

	public RevMobFullscreen createRewardedVideo(Activity activity, RevMobAdsListener listener) {
		return load(new RevMobFullscreen(listener, true), listener);
	}

	public RevMobBanner preLoadBanner(Activity activity, final RevMobAdsListener listener) {
		answer(new Runnable() {
			@Override
			public void run() {
				listener.onRevMobAdReceived();
			}
		}, listener);
		return new RevMobBanner(activity);
	}

	private RevMobFullscreen load(final RevMobFullscreen ad, RevMobAdsListener listener) {
		answer(new Runnable() {
			@Override
			public void run() {
				ad.loaded();
			}
		}, listener);
		return ad;
	}

	/** Posts an ad load's answer: received when the app id is non-empty, else not received. */
	private void answer(final Runnable received, final RevMobAdsListener listener) {
		later(new Runnable() {
			@Override
			public void run() {
				if (hasAppId())
					received.run();
				else
					listener.onRevMobAdNotReceived("no app id");
			}
		});
	}

	private static void later(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
