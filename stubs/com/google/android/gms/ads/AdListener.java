// Stand-in for the Google Mobile Ads SDK: told when a banner has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
