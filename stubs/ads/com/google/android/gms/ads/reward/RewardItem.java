// Stand-in for the AdMob SDK, which no registry serves for this build: see README.
package com.google.android.gms.ads.reward;

/** The reward a finished video grants. */
public interface RewardItem {
}
