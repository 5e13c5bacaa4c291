/*
 * Robolectric tests that drive the launcher activity through its lifecycle, clicks on its
 * three-row list, and headset plug broadcasts. Results are checked through toasts, started
 * intents, view visibility and the "Ads" log lines that the ad stubs write. Each test builds the
 * activity from the package's launch intent, so the manifest's launcher entry is tested as well.
 * After a broadcast or a lifecycle step, the main looper must be idled so that receivers and
 * posted callbacks run before the assertions.
 */
package com.jalnoro.hc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/** Builds the activity that the manifest's launcher intent names, as a launcher does. */
	private ActivityController<? extends Activity> launcher() throws Exception {
		// This returns null when the manifest declares no launcher activity for the package, so a
		// missing entry fails here with a NullPointerException.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.jalnoro.hc");
		Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, launch);
	}

	private Activity startMain() throws Exception {
		// setup() runs create, start, postCreate, resume and visible, so the activity is fully
		// shown.
		return launcher().setup().get();
	}

	/** Checks that each of the views shows text in the app's asset font. */
	private static void assertTextInAssetFont(Activity activity, int... ids) {
		Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/rcl.ttf");
		for (int id : ids) {
			TextView text = activity.findViewById(id);
			// Requiring non-empty text stops a blank view from passing just because it has the
			// font.
			assertTrue(text.getText().length() > 0);
			assertEquals(font, text.getTypeface());
		}
	}

	private static void click(Activity main, int position) {
		ListView list = main.findViewById(R.id.list);
		// The view is null and the position doubles as the id, so positions 0, 1 and 2 are the
		// three rows listed in the first test.
		list.performItemClick(null, position, position);
	}

	private static Intent headset(Integer state) {
		Intent intent = new Intent(Intent.ACTION_HEADSET_PLUG);
		// A null state leaves the extra out, which models a broadcast that carries no plug state.
		if (state != null) {
			intent.putExtra("state", state.intValue());
		}
		return intent;
	}

	private static List<String> adLog() {
		List<String> lines = new ArrayList<>();
		// Only messages under the "Ads" tag are kept, which is the tag every ad stub logs under,
		// and the tag is dropped from each line.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
			lines.add(item.msg);
		}
		return lines;
	}

	@Test
	public void launcherOpensMainWithTitlesInAssetFontAndMenu() throws Exception {
		Activity main = startMain();
		assertTrue(main instanceof Main);
		assertTextInAssetFont(main, R.id.head, R.id.byline, R.id.note);
		ListView list = main.findViewById(R.id.list);
		String[] rows = { "Select Custom Apps", "About", "Exit" };
		assertEquals(rows.length, list.getAdapter().getCount());
		for (int i = 0; i < rows.length; i++) {
			TextView row = (TextView) list.getAdapter().getView(i, null, list);
			assertEquals(rows[i], row.getText().toString());
		}
	}

	@Test
	public void adsInitialiseOnceAndTopBannerShowsOnlyAfterItsLoad() throws Exception {
		// This stops short of visible() and of idling the looper, so the banner's posted load
		// callback has not yet run and the top banner must still be GONE.
		ActivityController<? extends Activity> controller = launcher().create().start().resume();
		View top = controller.get().findViewById(R.id.home_top);
		assertEquals(View.GONE, top.getVisibility());
		controller.visible();
		// Idling runs the posted onAdLoaded callbacks, and only after that may the top banner
		// become visible.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, top.getVisibility());
		List<String> log = adLog();
		assertEquals(1, log.stream().filter(l -> l.startsWith("initialized")).count());
		assertEquals(1, log.stream().filter(l -> l.startsWith("interstitial load")).count());
		// One initialise, one interstitial load and two banner loads mean the SDK is set up once
		// while each of two banners loads once.
		assertEquals(2, log.stream().filter(l -> l.startsWith("banner load")).count());
	}

	@Test
	public void customAppsRowSaysComingSoon() throws Exception {
		Activity main = startMain();
		click(main, 0);
		assertEquals("Coming Soon!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutRowOpensAboutScreenInAssetFont() throws Exception {
		Activity main = startMain();
		click(main, 1);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(About.class.getName(), started.getComponent().getClassName());
		Activity about = Robolectric.buildActivity(About.class, started).setup().get();
		assertTextInAssetFont(about, R.id.head2, R.id.ver, R.id.thank);
	}

	@Test
	public void exitRowFinishesMain() throws Exception {
		Activity main = startMain();
		click(main, 2);
		assertTrue(main.isFinishing());
	}

	@Test
	public void pluggedHeadsetToastsAndStartsMusicPlayer() throws Exception {
		Activity main = startMain();
		main.sendBroadcast(headset(1));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Headset is Plugged!", ShadowToast.getTextOfLatestToast());
		// A plug both toasts and starts an activity by the MUSIC_PLAYER action.
		assertEquals("android.intent.action.MUSIC_PLAYER",
				shadowOf(main).getNextStartedActivity().getAction());

		// With no music player installed, plugging in still toasts and does not crash.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		main.sendBroadcast(headset(1));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void unpluggedHeadsetShowsInterstitialAndToasts() throws Exception {
		Activity main = startMain();
		main.sendBroadcast(headset(0));
		shadowOf(Looper.getMainLooper()).idle();
		// The interstitial stub logs "shown" only if loadAd ran first, so this also proves the
		// interstitial was loaded during setup.
		assertTrue(adLog().contains("interstitial shown ca-app-pub-0000000000000000/0000000000"));
		assertEquals("Headset is Unplugged!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void stickyStateActsOnResumeOnlyWhenChangedAndMissingStateDoesNothing()
			throws Exception {
		ActivityController<? extends Activity> controller = launcher().setup();
		Activity main = controller.get();
		// With no state extra, the broadcast must give neither a toast nor a started activity.
		main.sendBroadcast(headset(null));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ShadowToast.shownToastCount());
		assertNull(shadowOf(main).getNextStartedActivity());

		main.sendStickyBroadcast(headset(1));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
		// Re-registering on resume delivers the sticky plug intent again, and the count stays 1
		// because the state matches the one already acted on.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());

		// A paused Main hears nothing; on resume it gets the state that changed meanwhile.
		controller.pause();
		// Main is paused and not listening, so this unplug gives no toast until it resumes.
		main.sendStickyBroadcast(headset(0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
		controller.resume();
		shadowOf(Looper.getMainLooper()).idle();
		// On resume the sticky unplug is delivered, and because it differs from the last state,
		// Main acts on it.
		assertEquals("Headset is Unplugged!", ShadowToast.getTextOfLatestToast());
	}
}
