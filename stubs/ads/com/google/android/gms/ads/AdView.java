// Stand-in for the AdMob SDK, which no registry serves for this build: see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner view. A loaded ad is a plain "Ad" strip inside it: pause() and resume() stop and start
 * that content, destroy() removes it.
 */
public class AdView extends FrameLayout {
	private String adUnitId;
	private AdSize adSize;
	private AdListener listener;
	private TextView content;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.answer(adUnitId, new Runnable() {
			@Override
			public void run() {
				if (content == null) {
					content = new TextView(getContext());
					content.setText("Ad");
					content.setTextColor(Color.BLACK);
					content.setBackgroundColor(Color.LTGRAY);
					addView(content, new LayoutParams(adSize.width, adSize.height));
				}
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

	public void pause() {
		if (content != null)
			content.setEnabled(false);
	}

	public void resume() {
		if (content != null)
			content.setEnabled(true);
	}

	public void destroy() {
		removeAllViews();
		content = null;
		listener = null;
	}
}
