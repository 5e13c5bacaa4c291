// Stand-in for the Google Mobile Ads SDK: a plain banner view that fetches nothing. A load ends
// later on the main thread and tells the listener set by then.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.i(MobileAds.TAG, "banner load " + getId());
		// This always reports a successful load and never a failure, unlike the real SDK, where a
		// load can fail.
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}
}
