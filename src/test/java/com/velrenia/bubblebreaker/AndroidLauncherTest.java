/*
 * Robolectric creates AndroidLauncher and carries it through its lifecycle. The tests read its
 * AdMobAds and RevMobAds helpers by reflection and check the layout, the banner visibility and the
 * order in which full-page and reward ads are tried. Ad loads answer through posts to the main
 * looper, never inside the load call, so a test idles that looper whenever it needs those answers
 * delivered.
 */
package com.velrenia.bubblebreaker;

import static com.velrenia.screen.GameWindow.field;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.revmob.ads.interstitial.RevMobFullscreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/** The Android start as Robolectric launches it, with the ad stand-ins answering on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
	private ActivityController<AndroidLauncher> controller;
	private AndroidLauncher launcher;
	private AdMobAds adMob;
	private RevMobAds revMob;

	@Before
	public void launch() {
		// setup() runs the activity from create through resume, so onCreate has built the layout
		// and asked for every ad before any test body runs.
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
		// GameWindow.field looks the name up with getDeclaredField on the launcher's own class, so
		// these must be fields declared in AndroidLauncher itself.
		adMob = (AdMobAds) field(launcher, "adMobAds");
		revMob = (RevMobAds) field(launcher, "revmobads");
		// Delivers the load answers queued during onCreate; without it no ad would report loaded
		// and the banners would have no content child.
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchFillsTheFullScreenLayoutAndLifecycleReachesTheBanners() {
		assertSame(launcher.layout, ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0));
		// The game's surface comes first and the top and bottom banners after it, so the banners
		// draw above the game.
		assertEquals(3, launcher.layout.getChildCount());
		assertTrue(launcher.layout.getChildAt(0) instanceof SurfaceView);
		assertSame(adMob.topAdView, launcher.layout.getChildAt(1));
		assertSame(adMob.bottomAdView, launcher.layout.getChildAt(2));
		assertEquals(View.GONE, adMob.topAdView.getVisibility());
		assertEquals(View.VISIBLE, adMob.bottomAdView.getVisibility());
		assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// A load succeeds only for a non-empty unit id, so this resource is what gives the banner
		// its content.
		assertEquals(launcher.getString(R.string.app_admob_banner), adMob.strAdMobBanner);
		assertNotNull(revMob.revMobObj);
		assertTrue(revMob.isFullPageLoaded);

		// This is the loaded ad's content view, present because launch() idled; pause and resume
		// are checked through its enabled flag.
		View ad = adMob.bottomAdView.getChildAt(0);
		controller.pause();
		assertFalse(ad.isEnabled());
		controller.resume();
		assertTrue(ad.isEnabled());
		// Destroying the activity must reach both banners, whose destroy() removes their content.
		controller.pause().stop().destroy();
		assertEquals(0, adMob.topAdView.getChildCount());
		assertEquals(0, adMob.bottomAdView.getChildCount());
	}

	@Test
	public void bannersShowAndHideOnceLoaded() {
		launcher.showHideBannerAdMob(true, false);
		assertEquals(View.VISIBLE, adMob.topAdView.getVisibility());
		assertEquals(View.GONE, adMob.bottomAdView.getVisibility());
		launcher.showHideBannerAdMob(false, true);
		assertEquals(View.GONE, adMob.topAdView.getVisibility());
		assertEquals(View.VISIBLE, adMob.bottomAdView.getVisibility());
	}

	/**
	 * AdMob's interstitial object is replaced after each show, so assertNotSame tells which
	 * network showed. The launcher still reports loaded after the first show because RevMob's ad
	 * is ready. After the second show, AdMob's new ad has had no answer yet and RevMob's is spent,
	 * so the launcher reports false and a third show changes nothing until the looper runs.
	 */
	@Test
	public void interstitialComesFromAdMobThenRevMobThenNothingAndIsLoadedAgain() {
		InterstitialAd adMobAd = adMob.fullPageAdObj;
		RevMobFullscreen revMobAd = revMob.revMobFullPageObj;
		assertTrue(launcher.isAdMobInterstitialLoaded());

		launcher.showInterstitialAdMob();
		assertNotSame(adMobAd, adMob.fullPageAdObj);
		assertSame(revMobAd, revMob.revMobFullPageObj);
		assertTrue(launcher.isAdMobInterstitialLoaded());

		launcher.showInterstitialAdMob();
		assertNotSame(revMobAd, revMob.revMobFullPageObj);
		assertFalse(launcher.isAdMobInterstitialLoaded());
		adMobAd = adMob.fullPageAdObj;
		revMobAd = revMob.revMobFullPageObj;
		launcher.showInterstitialAdMob();
		assertSame(adMobAd, adMob.fullPageAdObj);
		assertSame(revMobAd, revMob.revMobFullPageObj);

		idle();
		assertTrue(adMob.isAdMobInterstitialLoaded());
		assertTrue(revMob.isFullPageLoaded);
	}

	/**
	 * Unlike the interstitial, AdMob's reward object is kept and reloaded in place, which the
	 * final assertSame checks; only RevMob's object is replaced after a show.
	 */
	@Test
	public void rewardVideoComesFromAdMobThenRevMobThenNothingAndIsLoadedAgain() {
		RewardedVideoAd adMobVideo = adMob.rewardVideoObj;
		RevMobFullscreen revMobVideo = revMob.revMobRewardObj;
		assertTrue(adMob.isAdMobRewardLoaded());

		launcher.showAdMobRewardVideo();
		assertFalse(adMob.isAdMobRewardLoaded());
		assertSame(revMobVideo, revMob.revMobRewardObj);
		assertTrue(launcher.isAdMobRewardVideoLoaded());

		launcher.showAdMobRewardVideo();
		assertNotSame(revMobVideo, revMob.revMobRewardObj);
		assertFalse(launcher.isAdMobRewardVideoLoaded());
		revMobVideo = revMob.revMobRewardObj;
		launcher.showAdMobRewardVideo();
		assertSame(revMobVideo, revMob.revMobRewardObj);

		idle();
		assertSame(adMobVideo, adMob.rewardVideoObj);
		assertTrue(adMob.isAdMobRewardLoaded());
		assertTrue(launcher.isAdMobRewardVideoLoaded());
		assertTrue(revMob.isRewardVideoLoaded);
	}

	@Test
	public void linksComeFromTheStore() {
		assertEquals("https://play.google.com/store/apps/details?id=com.velrenia.bubblebreaker", launcher.getRateUrl());
		assertEquals("https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en", launcher.getDefaultUrl());
		// The second constructor argument changes the links: with 1 the rate link doubles as the
		// default link, and with 2 both are the same fixed address.
		SignInDetails amazon = new SignInDetails(launcher, 1, 109);
		assertTrue(amazon.getRateLink().startsWith("https://www.amazon.com/"));
		assertEquals(amazon.getRateLink(), amazon.getDefaultLink());
		SignInDetails slideMe = new SignInDetails(launcher, 2, 109);
		assertEquals("http://slideme.org/", slideMe.getRateLink());
		assertEquals("http://slideme.org/", slideMe.getDefaultLink());
	}

	@Test
	public void revMobBannersAreAddedThenShownOrHidden() {
		// Banners must be loaded and their answers delivered before addBannerInView, which appends
		// them after the three views built at launch, hence indexes 3 and 4.
		revMob.loadRevMobBannerAd();
		idle();
		revMob.addBannerInView();
		assertEquals(5, launcher.layout.getChildCount());
		assertSame(revMob.bannerTopObj, launcher.layout.getChildAt(3));
		assertSame(revMob.bannerBottomObj, launcher.layout.getChildAt(4));
		assertEquals(View.GONE, revMob.bannerTopObj.getVisibility());
		assertEquals(View.VISIBLE, revMob.bannerBottomObj.getVisibility());

		revMob.showHideBannerAd(true, false);
		assertEquals(View.VISIBLE, revMob.bannerTopObj.getVisibility());
		assertEquals(View.GONE, revMob.bannerBottomObj.getVisibility());
	}
}
