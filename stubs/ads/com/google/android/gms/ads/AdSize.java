// Stand-in for the AdMob SDK, which no registry serves for this build: see README.
package com.google.android.gms.ads;

/** A banner's size; SMART_BANNER is as wide as the screen. */
public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize(-1, -2);

	final int width, height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
