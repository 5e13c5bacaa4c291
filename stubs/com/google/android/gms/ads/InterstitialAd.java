// Stand-in for the Google Mobile Ads SDK: an interstitial that fetches nothing and only logs
// whether a loaded ad was shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i(MobileAds.TAG, "interstitial load " + adUnitId);
		// This marks the ad loaded at once, whereas the real SDK loads asynchronously and may
		// fail.
		loaded = true;
	}

	public void show() {
		Log.i(MobileAds.TAG, loaded ? "interstitial shown " + adUnitId : "no interstitial loaded");
	}
}
