// Stand-in for the RevMob SDK, which no registry serves for this build: see README.
package com.revmob.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** A banner view, a plain "Ad" strip; show() and hide() set its visibility. */
public class RevMobBanner extends TextView {

	public RevMobBanner(Context context) {
		super(context);
		setText("Ad");
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}
}
