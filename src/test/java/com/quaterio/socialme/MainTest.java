/*
 * Drives the app's Main activity under Robolectric, launched through the package's launcher intent
 * so the manifest's entry point is checked as well. One test checks the tab set against the stored
 * options. Tags must come in name order. A tab's spec carries a label, an icon and a WebActivity
 * intent with "name" and "addr" extras. Each option has a tab exactly when its status is "1". The
 * other tests build the options menu, select an item and inspect the next started activity. launch
 * and select are package-visible statics so the other test classes reuse them.
 */
package com.quaterio.socialme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/** Starts the activity that the manifest's launcher intent names, as Android would. */
	static Main launch() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException if the launcher component is not an Activity, and
		// the cast below fails if the launcher is any activity other than Main.
		Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		// setup drives create, start, resume and visible, so Main's tabs exist by the time it
		// returns.
		return (Main) Robolectric.buildActivity(start, launcher).setup().get();
	}

	@Test
	public void launcherShowsATabPerEnabledSiteInNameOrder() throws Exception {
		Main main = launch();
		TabHost tabHost = main.getTabHost();
		// Expected enabled sites from the default options, in tab index order 0 to 2.
		String[] enabled = { "facebook", "foursquare", "twitter" };
		for (int i = 0; i < enabled.length; i++) {
			tabHost.setCurrentTab(i);
			assertEquals(enabled[i], tabHost.getCurrentTabTag());
		}
		TabHost.TabSpec spec = shadowOf(tabHost).getSpecByTag("twitter");
		assertEquals("twitter", shadowOf(spec).getIndicatorLabel());
		// getCreatedFromResId ties the indicator drawable back to the resource it was loaded from.
		assertEquals(R.drawable.twitter, shadowOf(shadowOf(spec).getIndicatorIcon()).getCreatedFromResId());
		Intent content = shadowOf(spec).getContentAsIntent();
		assertEquals(WebActivity.class.getName(), content.getComponent().getClassName());
		assertEquals("twitter", content.getStringExtra("name"));
		assertEquals("http://mobile.twitter.com/", content.getStringExtra("addr"));
		for (Option o : new OptionManager(main).getAllOptions()) {
			// The option name is the failure message so a mismatch names the site. A spec must
			// exist exactly when the status equals "1", so "0" or any other value means no tab.
			assertEquals(o.getName(), o.getStatus().equals("1"), shadowOf(tabHost).getSpecByTag(o.getName()) != null);
		}
	}

	/**
	 * Builds a fresh menu, lets Main populate it and selects itemId. Both calls must return true,
	 * meaning Main handled them. The result is null if Main started nothing.
	 */
	static Intent select(Main main, int itemId) {
		RoboMenu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertTrue(main.onOptionsItemSelected(menu.findItem(itemId)));
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void settingsItemFinishesMainAndStartsOptions() throws Exception {
		Main main = launch();
		Intent started = select(main, R.id.set);
		// Main finishes itself rather than staying under Options, which is why OptionsTest expects
		// Options to start Main again.
		assertTrue(main.isFinishing());
		assertEquals(Options.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void marketItemViewsThePublishersMarketPage() throws Exception {
		Intent started = select(launch(), R.id.market);
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("https://market.android.com/developer?pub=examplepublisher"), started.getData());
	}
}
