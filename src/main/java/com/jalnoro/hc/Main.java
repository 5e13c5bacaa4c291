/*
 * Runs the home screen: banner ads, an interstitial, a custom font on three labels, and a
 * three-row menu that shows a toast, opens About or finishes. While the screen is resumed, an
 * inner receiver reacts to headset plugs. Unplugging shows the interstitial and a toast; plugging
 * shows a toast and tries to open a music player. onCreate creates the receiver and loads the
 * interstitial, and onResume, onPause and the receiver then rely on both.
 */
package com.jalnoro.hc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Main extends Activity {

	/**
	 * Registered in onResume and unregistered in onPause; both calls must see this same instance,
	 * so it is created once in onCreate.
	 */
	public HeadSetReceiver myReceiver;
	String[] menuItems = { "Select Custom Apps", "About", "Exit" };
	/**
	 * Loaded once in onCreate and shown by the receiver on each unplug.
	 */
	InterstitialAd unplug;

	TextView head, byline, note;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		MobileAds.initialize(getApplicationContext(),
				"ca-app-pub-0000000000000000~0000000000");
		
		unplug = new InterstitialAd(this);
		unplug.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		unplug.loadAd(new AdRequest.Builder().build());
		
		final AdView home_top = findViewById(R.id.home_top);
		  //set not visible until loaded
		  home_top.loadAd(new AdRequest.Builder().build());
		  // Hidden with GONE so it takes no space until the listener below makes it visible when
		  // an ad loads.
		  home_top.setVisibility(View.GONE);
		  
		  AdView home_bottom = findViewById(R.id.home_bottom);
		  home_bottom.loadAd(new AdRequest.Builder().build());

		  home_top.setAdListener(new AdListener() {
		  	@Override
		  	public void onAdLoaded() {
		  		home_top.setVisibility(View.VISIBLE);
		  	}
		  });
		  

		myReceiver = new HeadSetReceiver();
		head = findViewById(R.id.head);
		byline = findViewById(R.id.byline);
		note = findViewById(R.id.note);

		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/rcl.ttf");

		head.setTypeface(face);
		byline.setTypeface(face);
		note.setTypeface(face);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(Main.this,
				R.layout.item_view, menuItems);

		ListView listView = findViewById(R.id.list);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, final View v,
					int position, long id) {
				
				// Positions follow the order of the menuItems array, so reordering it changes which
				// action each row runs.
				switch(position) {
				case 0:
					Toast.makeText(Main.this, "Coming Soon!", Toast.LENGTH_LONG).show();
					break;
				case 1:
					Intent about = new Intent(Main.this, About.class);
					startActivity(about);
					break;
				case 2:
					finish();
					break;
				}
			}

		});
	}

	@Override
	public void onResume() {
		IntentFilter receiverFilter = new IntentFilter(
				Intent.ACTION_HEADSET_PLUG);
		// This broadcast is sticky, so registering also delivers the current headset state at
		// once, on every resume; the receiver acts on it only when the state has changed.
		registerReceiver(myReceiver, receiverFilter);
		super.onResume();
	}

	@Override
	public void onPause() {
		unregisterReceiver(myReceiver);
		super.onPause();
	}

	public class HeadSetReceiver extends BroadcastReceiver {

		int lastState = -1;

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
				// 0 means unplugged and 1 means plugged; a missing extra yields -1, which matches
				// neither case and only updates lastState.
				int headSetState = intent.getIntExtra("state", -1);
				// On the first resume lastState is -1, so the current state is acted on. If the
				// headset stayed plugged (1) across a pause, the re-delivered 1 equals lastState
				// and is skipped, while an unplug during the pause gives 0 and is handled.
				if (isInitialStickyBroadcast() && headSetState == lastState) {
					return;
				}
				lastState = headSetState;
				switch (headSetState) {
				case 0:
					
						 unplug.show();
						 Toast.makeText(Main.this, "Headset is Unplugged!", Toast.LENGTH_LONG).show();
					break;
				case 1:
					Toast.makeText(Main.this, "Headset is Plugged!", Toast.LENGTH_LONG).show();
					// An implicit intent built from an action string; if no app matches,
					// startActivity throws, and the catch absorbs it.
					Intent music_player = new Intent("android.intent.action.MUSIC_PLAYER");
					try {
						startActivity(music_player);
					} catch (ActivityNotFoundException e) {
						// No music player is installed: there is nothing to open.
					}
					break;
					
				}
			}
		}
	}

}
