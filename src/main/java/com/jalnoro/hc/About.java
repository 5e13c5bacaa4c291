/*
 * Shows the about screen without a title bar and sets one font, loaded from the app's assets, on
 * its three text views.
 */
package com.jalnoro.hc;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class About extends Activity {
	TextView head,ver,thank;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);
		
		head = findViewById(R.id.head2);
		ver = findViewById(R.id.ver);
		thank = findViewById(R.id.thank);
		
		// Loaded once here and shared by all three views, so the file is read a single time.
		Typeface face = Typeface.createFromAsset(getAssets(),"fonts/rcl.ttf");
		
		head.setTypeface(face);
		ver.setTypeface(face);
		thank.setTypeface(face);

	}

}
