package com.velrenia.bubblebreaker;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.banner.RevMobBanner;
import com.revmob.ads.interstitial.RevMobFullscreen;

/**
 * Fallback ad provider. AndroidLauncher reads isFullPageLoaded and isRewardVideoLoaded directly.
 */
public class RevMobAds {
	//ads work
	RevMob revMobObj;
	boolean isFullPageLoaded,isRewardVideoLoaded;
	RevMobFullscreen revMobFullPageObj,revMobRewardObj;
	RevMobBanner bannerTopObj,bannerBottomObj;
	Context context;
	Activity activity;
	String appId;
	RelativeLayout layout;
	public RevMobAds(Activity act,Context con,String id,RelativeLayout layoutPara)
	{
		activity=act;
		context=con;
		appId=id;
		layout=layoutPara;
		startSession();
	}
	//  rev mob ad start
	public void startSession()
	{
		 // Fullscreen and reward ads are requested only after the session starts. If it fails,
		 // both flags stay false and the launcher never picks RevMob.
		 revMobObj=RevMob.startWithListener(activity, new RevMobAdsListener(){
			 @Override
			 public void onRevMobSessionStarted() {
				showToast("RevMob Session Started");
				loadRevMobFullPageAd();
				loadRewardVideo();
		      }
			 @Override
		      public void onRevMobSessionNotStarted(String str) {
		          // RevMob SDK encountered an issue and did not start correctly.
				  showToast("RevMob Session Not Able To Start ");
		      }
		 },appId);
		
		
	}
	public void loadRevMobFullPageAd()
	{
		 revMobFullPageObj = revMobObj.createFullscreen(activity,new RevMobAdsListener() {
		        
			@Override
			public void onRevMobAdReceived() {
				// This flag gates showFullPageAd. Until it is set, show requests are ignored.
				isFullPageLoaded=true;
				System.out.println("rev mob full page ad loaded ");
				
				 showToast("RevMob Full Page Ad Loaded  ");
			}
			 @Override
	        public void onRevMobAdNotReceived(String message) {
	            /* This callback will be called when an Ad is not available with the message describing the reason. */
				System.out.println("rev mob full page ad not  ");
	        	 showToast("RevMob Full Page Not  ");
	        }
			 // After a dismissal, a new fullscreen object replaces revMobFullPageObj and loads the
			 // next ad. A failed load is not retried.
			 @Override
		        public void onRevMobAdDismissed() {
				 isFullPageLoaded=false;
				 loadRevMobFullPageAd();
			 }
			 @Override
		        public void onRevMobAdClicked() {
				 
			 }
			 @Override
		        public void onRevMobAdDisplayed() {				 
		}
		 
    });
	}
	
	public void showFullPageAd()
	{
		 activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A show needs both an object and a received ad. Otherwise the call does nothing.
				if(revMobFullPageObj!=null)
				{
					if(isFullPageLoaded)
						revMobFullPageObj.show();
				}
			}
		});
	}
	/**
	 * Each call replaces revMobRewardObj with a new rewarded video and listener.
	 */
	public void loadRewardVideo()
	{
		 revMobRewardObj = revMobObj.createRewardedVideo(activity,new RevMobAdsListener() {
		        
			@Override
			public void onRevMobRewardedVideoLoaded() {
				isRewardVideoLoaded=true;
				showToast("revmob reward video loaded");
			}
			 @Override
	        public void onRevMobAdNotReceived(String message) {
	            /* This callback will be called when an Ad is not available with the message describing the reason. */
				showToast("revmob reward video not  loaded");
	        }
			@Override
		      public void onRevMobAdClicked() {
		          /* This callback will be called when a Rewarded Loop Video is clicked. */

		      }

		      @Override
		      public void onRevMobRewardedVideoStarted() {
		    	  showToast(" revmob video started ");
		          /* This callback will be called when a Rewarded Loop Video begins. */

		      }
		      @Override
		      public void onRevMobRewardedVideoCompleted() {
		          Log.i("RevMob", "level Rewarded Video completed. You earned a coin!");

		          /* This callback will be called when a Rewarded Loop Video is completed;
		             the next video is loaded right away. */
		    	  isRewardVideoLoaded=false;
		    	  loadRewardVideo();

		      }

		  });

	}
	public void loadRevMobBannerAd()
	{
		 // Banners are only preloaded here. They appear after addBannerInView adds them to the
		 // layout and show() is called.
		 bannerTopObj=revMobObj.preLoadBanner(activity,new RevMobAdsListener() {
			 @Override
		        public void onRevMobAdReceived() {
		            /* This callback will be called when an Ad is received from RevMob.
		             * The Banner will only be visible to the user after the 
		             * bannerRevMob.show() method is called */
				 showToast(" top banner ad received ");
		        }
			 @Override
		        public void onRevMobAdNotReceived(String message) {
		            /* This callback will be called when an Ad is not available with the message describing the reason. */

		        }
		});
		 bannerBottomObj=revMobObj.preLoadBanner(activity,new RevMobAdsListener() {
			 @Override
		        public void onRevMobAdReceived() {
		            /* This callback will be called when an Ad is received from RevMob.
		             * The Banner will only be visible to the user after the 
		             * bannerRevMob.show() method is called */
				 showToast(" bottom banner ad received ");
		        }
			 @Override
		        public void onRevMobAdNotReceived(String message) {
		            /* This callback will be called when an Ad is not available with the message describing the reason. */

		        }
		});
		 	
	}
	public void addBannerInView()
	{
		if(activity!=null)
		{
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Full-width banner, centred and pinned to the top. The bottom one below
					// mirrors it.
					RelativeLayout.LayoutParams topParam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					topParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
					topParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
					if(layout!=null && bannerTopObj!=null)
					layout.addView(bannerTopObj, topParam);
					
					RelativeLayout.LayoutParams bottomParam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					bottomParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
					bottomParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					if(layout!=null && bannerBottomObj!=null)
					layout.addView(bannerBottomObj, bottomParam);
					// Default state after adding: top hidden, bottom shown, the same as the AdMob
					// start.
					showHideBannerAd(false, true);
				}
			});
		}
	}
	public void showHideBannerAd(final boolean isTop,final boolean isBottom)
	{
		if(activity!=null)
		{
			// A banner that has not been preloaded is skipped, and all calls run on the UI thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(isTop && bannerTopObj!=null)
					{
						bannerTopObj.show();
					}
					else if(!isTop && bannerTopObj!=null)
					{
						bannerTopObj.hide();
					}
					if(isBottom && bannerBottomObj!=null)
					{
						bannerBottomObj.show();
					}
					else if(!isBottom && bannerBottomObj!=null)
					{
						bannerBottomObj.hide();
					}
				}
			});
		}
	}
	public void showRewardVideo()
	{
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(revMobRewardObj!=null)
				{
					if(isRewardVideoLoaded)
						revMobRewardObj.show();
				}
			}
		});
	}
	/**
	 * Does nothing, so every status message passed here is discarded.
	 */
	public void showToast(final String str)
	{
	
	}
}
