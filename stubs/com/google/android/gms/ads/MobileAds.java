// Stand-in for the Google Mobile Ads SDK: no ad service is reached; it only logs what was asked.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
	static final String TAG = "Ads";

	public static void initialize(Context context, String applicationCode) {
		Log.i(TAG, "initialized for " + applicationCode);
	}
}
