/*
 * Sets up mobile ads for an activity: two smart banners added to a RelativeLayout, one
 * interstitial and one rewarded video. The constructor initializes MobileAds and then starts
 * loading all of them. Each unit's listener keeps a loaded flag that callers read through the
 * isAdMob methods. Closing the interstitial or the rewarded video starts a new load. Every request
 * registers the two test device ids read from string resources.
 */
package com.velrenia.bubblebreaker;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdMobAds {
	private Activity activity;
	
	AdView topAdView,bottomAdView;
	/**
	 * These flags are written only in listener callbacks and read by showHideBannerAdMob and the
	 * isAdMob getters.
	 */
	private boolean isTopBannerLoaded,isBottomBannerLoaded,isRewardLoaded,isInterstitialLoaded;
	InterstitialAd fullPageAdObj;
	public RewardedVideoAd rewardVideoObj;
	RelativeLayout layout;
	public String strAdmobid;
	public String strAdMobBanner,strAdMobInterstitial,strAdMobReward;
	String strEmu="",strPhone="";
	

	public AdMobAds(Activity act,RelativeLayout lay) {
		activity=act;
		layout=lay;
		// All unit ids come from string resources, so they can change without touching code.
		strAdmobid=activity.getString(R.string.app_id);
		strAdMobBanner=activity.getString(R.string.app_admob_banner);
		strAdMobInterstitial=activity.getString(R.string.app_admob_interstitial);
		strAdMobReward=activity.getString(R.string.app_admob_reward);
		
		strEmu=activity.getString(R.string.app_emu);
		strPhone=activity.getString(R.string.app_mobile);
		
		// Initialization comes before the load calls below, which issue the first requests.
		MobileAds.initialize(activity,strAdmobid);
		System.out.println(" starting admob session ");
		showToast(" starting admob session");
		loadBanner();
		loadInterstitial();
		loadRewardVideo();
	}
	private void loadBanner()
	{
		topAdView=new AdView(activity);
		topAdView.setAdUnitId(strAdMobBanner);
		topAdView.setAdSize(AdSize.SMART_BANNER);
		// The top banner starts hidden and the bottom one starts visible.
		topAdView.setVisibility(AdView.GONE);

		// One request is reused for both banners.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(strEmu).addTestDevice(strPhone).build();
		topAdView.loadAd(adRequest);
		
		RelativeLayout.LayoutParams topAdParam= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Aligning to both parent edges stretches the view across the width. With no vertical
		// rule, RelativeLayout places it at the top.
		topAdParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		topAdParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout.addView(topAdView, topAdParam);
		topAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				isTopBannerLoaded=true;
				showToast("load banner top  of admob");
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				isTopBannerLoaded=false;
				showToast("failed to load banner top  of admob");
			}
			@Override
			public void onAdOpened() {
			}
			@Override
			public void onAdLeftApplication() {
				
			}
			@Override
			public void onAdClosed() {
				// Clearing the flag makes showHideBannerAdMob leave this banner alone until it
				// loads again.
				isTopBannerLoaded=false;
			}
		});
		
		bottomAdView=new AdView(activity);
		bottomAdView.setAdUnitId(strAdMobBanner);
		bottomAdView.setAdSize(AdSize.SMART_BANNER);
		bottomAdView.loadAd(adRequest);
		bottomAdView.setVisibility(AdView.VISIBLE);
		
		RelativeLayout.LayoutParams bottomAdParam= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bottomAdParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		bottomAdParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// This extra rule is what pins the second banner to the bottom edge.
		bottomAdParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(bottomAdView, bottomAdParam);
		bottomAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				isBottomBannerLoaded=true;
				showToast("load banner bottom  of admob");
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				isBottomBannerLoaded=false;
				showToast("failed to load banner bottom  of admob");
			}
			@Override
			public void onAdOpened() {
			}
			@Override
			public void onAdLeftApplication() {
				
			}
			@Override
			public void onAdClosed() {
				isBottomBannerLoaded=false;
			}
		});
	}
	private void loadInterstitial()
	{
    	// Each call creates a new InterstitialAd and replaces fullPageAdObj.
    	fullPageAdObj=new InterstitialAd(activity);
    	fullPageAdObj.setAdUnitId(strAdMobInterstitial);
    	AdRequest adReq=new AdRequest.Builder().addTestDevice(strEmu).addTestDevice(strPhone).build();
    	fullPageAdObj.loadAd(adReq);
    	fullPageAdObj.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				isInterstitialLoaded=true;
				showToast(" interstitial loaded of admob");
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				isInterstitialLoaded=false;
				showToast("failed to load interstitial  of admob");
			}
			@Override
			public void onAdOpened() {
			}
			@Override
			public void onAdLeftApplication() {
				
			}
			@Override
			public void onAdClosed() {
				isInterstitialLoaded=false;
				// A shown interstitial cannot be shown again, so closing it starts a fresh one.
				// isInterstitialLoaded stays false until that one's onAdLoaded fires.
				loadInterstitial();
			}
		});
	}
    private void loadRewardVideo()
    {
    	// The rewarded instance is tied to the activity; it is loaded again in place after each
    	// close.
    	rewardVideoObj=MobileAds.getRewardedVideoAdInstance(activity);
    	AdRequest adRequest = new AdRequest.Builder().addTestDevice(strEmu).addTestDevice(strPhone).build();

    	rewardVideoObj.loadAd(strAdMobReward, adRequest);
    	rewardVideoObj.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			
			@Override
			public void onRewardedVideoStarted() {
				showToast(" admob video started ");
			}
			
			@Override
			public void onRewardedVideoAdOpened() {
				
			}
			
			@Override
			public void onRewardedVideoAdLoaded() {
				showToast("admob video has been loaded ");
				isRewardLoaded=true;
			}
			
			@Override
			public void onRewardedVideoAdLeftApplication() {
			}
			
			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode) {
				showToast(" admob reward video failed to load ");
				isRewardLoaded=false;
			}
			
			@Override
			public void onRewardedVideoAdClosed() {
				isRewardLoaded=false;
				// The same instance is reloaded with a new request, so rewardVideoObj keeps
				// pointing at a usable object.
				rewardVideoObj.loadAd(strAdMobReward,
		          		  new AdRequest.Builder().addTestDevice(strEmu).addTestDevice(strPhone).build());
			}
			
			@Override
			public void onRewarded(RewardItem arg0) {
			}
		});	
    }
	/**
	 * The host activity forwards its lifecycle here, and only the banner views receive it.
	 */
	public void onPause() {
		if(topAdView!=null)
			topAdView.pause();
		if(bottomAdView!=null)
			bottomAdView.pause();
	}
	public void onResume() {
		if(topAdView!=null)
			topAdView.resume();
		if(bottomAdView!=null)
			bottomAdView.resume();
	}
	public void onDestroy() {
		if(topAdView!=null)
			topAdView.destroy();
		if(bottomAdView!=null)
			bottomAdView.destroy();
	}
	/**
	 * Visibility changes are posted to the UI thread because callers may run on the game thread. A
	 * banner whose flag is false keeps its state. For example, calling (false, true) before the
	 * top banner loads leaves it GONE and does nothing for it.
	 */
	public void showHideBannerAdMob(final boolean isTop ,final boolean isBottom )
	{
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			if(isTopBannerLoaded)
				topAdView.setVisibility(isTop?AdView.VISIBLE:AdView.GONE);
			if(isBottomBannerLoaded)
				bottomAdView.setVisibility(isBottom?AdView.VISIBLE:AdView.GONE);
			}
		});
	}
	/**
	 * Reports the last listener result: true from onAdLoaded, false after a failure or a close.
	 */
	public boolean isAdMobInterstitialLoaded()
	{
		return isInterstitialLoaded;
	}
	public boolean isAdMobRewardLoaded()
	{
		return isRewardLoaded;
	}
	public void showToast(final String str)
	{
		
	}
	
}
