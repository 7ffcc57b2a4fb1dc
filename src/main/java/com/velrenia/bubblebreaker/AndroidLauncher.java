/*
 * Android activity that hosts the game inside a fullscreen RelativeLayout and acts as the
 * AdDetails bridge handed to GameHundred. onCreate adds the game view first, then creates the two
 * ad helpers, which add their views to the same layout. Ad queries return true if either provider
 * has an ad ready. Show calls try AdMobAds first and fall back to RevMobAds. Pause, resume and
 * destroy are forwarded only to AdMobAds.
 */
package com.velrenia.bubblebreaker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.common.AdDetails;
import com.common.GameHundred;
import com.google.android.gms.ads.AdRequest;

public class AndroidLauncher extends AndroidApplication implements AdDetails {
	private AdMobAds adMobAds;
	private RevMobAds revmobads;
	RelativeLayout layout;
	Activity activityObj;
	Context contextObj;
	private SignInDetails signInObj;
	
	AdRequest adReq;
	private String strRevMob;
	boolean iss;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which runs at the end of
		// onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		layout=new RelativeLayout(this);
		activityObj=this;
		contextObj=this;
		
		// Store id 0 falls to the default branch of SignInDetails.getLink, so the links use this
		// app's package name.
		signInObj=new SignInDetails(this,0,109);
		strRevMob=getString(R.string.app_revmob);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useWakelock =  true;
		config.hideStatusBar=true;
		config.useImmersiveMode=true;
		// The game receives this activity as its AdDetails, which routes its ad calls back here.
		View gameView = initializeForView(new GameHundred(this),config);
		// The game view is added before the ad helpers are created, so their views stack above it.
		layout.addView(gameView);
		adMobAds=new AdMobAds(this,layout);
		revmobads=new RevMobAds(this,this,strRevMob,layout);
		setContentView(layout);
	}
	@Override
	public void onPause() {
		adMobAds.onPause();
		super.onPause();
	}
	@Override
	public void onResume() {
		adMobAds.onResume();
		super.onResume();
	}
	@Override
	public void onDestroy() {
		adMobAds.onDestroy();
		super.onDestroy();
	}
	public void showToast(final String str)
	{
		
	}
	@Override
	public String getRateUrl()
	{
		return signInObj.getRateLink();
	}

	@Override
	public String getDefaultUrl() {
		return signInObj.getDefaultLink();
	}
	@Override
	public void showHideBannerAdMob(final boolean isTop ,final boolean isBottom )
	{
		adMobAds.showHideBannerAdMob(isTop, isBottom);
	}
	@Override
	public boolean isAdMobInterstitialLoaded()
	{
		// True if either provider reports a ready interstitial.
		return adMobAds.isAdMobInterstitialLoaded() || revmobads.isFullPageLoaded;
	}
	@Override
	public void showInterstitialAdMob()
	{
		// The check and show run on the UI thread. RevMobAds only shows an ad once its own loaded
		// flag is set.
		activityObj.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(adMobAds.isAdMobInterstitialLoaded())
					adMobAds.fullPageAdObj.show();
				else if(revmobads!=null)
					revmobads.showFullPageAd();
			}
		});
	}
	@Override
	public boolean isAdMobRewardVideoLoaded()
	{
		// As with interstitials, either provider's flag counts as ready.
		return adMobAds.isAdMobRewardLoaded() || revmobads.isRewardVideoLoaded;
	}
	@Override
	public void showAdMobRewardVideo()
	{
		activityObj.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(adMobAds.isAdMobRewardLoaded())
				adMobAds.rewardVideoObj.show();
				else if(revmobads!=null)
					revmobads.showRewardVideo();
			}
		});
	}
}
