/*
 * Opens Options the way Main's settings item does and checks its list against the stored options,
 * then checks that touched checkboxes are saved on Back. Options loads and saves on threads of its
 * own, so every wait goes through await, which sleeps and idles the main looper so that posted UI
 * updates run. Row positions match SITES because the list is in name order: position 2 is flickr,
 * 6 gowalla and 8 twitter. After the save, the test reads the database and builds Main from the
 * restart intent to confirm the tabs follow the new statuses.
 */
package com.quaterio.socialme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	/**
	 * The nine default sites in name order; an index here is a list position.
	 */
	private static final String[] SITES = { "brightkite", "facebook", "flickr", "formspring",
			"foursquare", "friendfeed", "gowalla", "linkedin", "twitter" };

	/** Runs the main looper until done holds: Options loads and saves on threads of its own. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		// At most 1000 rounds of 10 ms, about ten seconds, before the assertion below fails.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** Opens Options as Main's settings item does, with its rows loaded. */
	private static Options open() throws Exception {
		Intent settings = MainTest.select(MainTest.launch(), R.id.set);
		Options options = Robolectric.buildActivity(Options.class, settings).setup().get();
		// An empty adapter means the background load has not finished yet.
		await(() -> options.getListAdapter().getCount() > 0);
		return options;
	}

	private static View row(Options options, int position) {
		// A null convertView makes the adapter build a new row, so rows that are not on screen can
		// be checked too.
		return options.getListAdapter().getView(position, null, options.getListView());
	}

	/** Touches the checkbox of a shown row: a tap ends in ACTION_UP, a gesture that the list takes over in ACTION_CANCEL. */
	private static void touch(Options options, int position, int lastAction) {
		// getChildAt counts from the first visible row; the list has not been scrolled here, so
		// the child index equals the position.
		View box = options.getListView().getChildAt(position).findViewById(R.id.option_status);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, lastAction }) {
			// Both events hit point (1, 1) inside the box, with event times of 0 and no meta
			// state.
			box.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
		}
		// Runs whatever the checkbox and list posted before the next touch starts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsEveryStoredSiteInNameOrderWithItsStatus() throws Exception {
		Options options = open();
		assertEquals(SITES.length, options.getListAdapter().getCount());
		for (int i = 0; i < SITES.length; i++) {
			View row = row(options, i);
			assertEquals(SITES[i], ((TextView) row.findViewById(R.id.option_name)).getText().toString());
			boolean enabled = SITES[i].matches("facebook|foursquare|twitter");
			assertEquals(SITES[i], enabled, ((CheckBox) row.findViewById(R.id.option_status)).isChecked());
		}
	}

	@Test
	public void backSavesTouchedChoicesAndRestartsMainWithThem() throws Exception {
		Options options = open();
		// flickr (unchecked) is tapped on, twitter (checked) off; a touch on gowalla becomes a scroll.
		touch(options, 2, MotionEvent.ACTION_UP);
		touch(options, 8, MotionEvent.ACTION_UP);
		touch(options, 6, MotionEvent.ACTION_CANCEL);
		// Only a Back key-down is dispatched; that alone starts the save.
		options.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The progress dialog stays up while the save thread runs.
		assertEquals("Saving...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		// Options finishes only after the save completes, so the database reads below see the new
		// values.
		await(options::isFinishing);

		// A new manager opens the same database file that Options wrote to.
		OptionManager om = new OptionManager(options);
		assertEquals("1", om.getOption("flickr").getStatus());
		assertEquals("0", om.getOption("twitter").getStatus());
		assertEquals("0", om.getOption("gowalla").getStatus());
		Intent restart = shadowOf(options).getNextStartedActivity();
		// Main is built from the intent Options started, so its tabs reflect the saved statuses.
		TabHost tabHost = Robolectric.buildActivity(Main.class, restart).setup().get().getTabHost();
		assertNotNull(shadowOf(tabHost).getSpecByTag("flickr"));
		assertNull(shadowOf(tabHost).getSpecByTag("twitter"));
		assertNull(shadowOf(tabHost).getSpecByTag("gowalla"));
	}
}
