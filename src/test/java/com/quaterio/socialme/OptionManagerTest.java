/*
 * Exercises OptionManager on a fresh app. Construction alone creates options.db holding nine
 * default rows. An option can then be added, read back by name, updated and deleted. A lookup of
 * an absent name returns null. The final count of nine shows that deletion removed only the added
 * row and left the defaults.
 */
package com.quaterio.socialme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OptionManagerTest {

	@Test
	public void addsFindsUpdatesAndDeletesSitesByName() {
		Context app = RuntimeEnvironment.getApplication();
		OptionManager om = new OptionManager(app);
		assertEquals(9, om.getAllOptions().size());
		assertTrue(app.getDatabasePath("options.db").exists());
		assertNull(om.getOption("myspace"));

		Option o = new Option();
		o.setName("myspace");
		o.setAddr("http://m.myspace.com");
		o.setStatus("0");
		om.addOption(o);
		Option stored = om.getOption("myspace");
		assertEquals("http://m.myspace.com", stored.getAddr());
		assertEquals("0", stored.getStatus());

		o.setStatus("1");
		// Only the status of the same object changed, so the stored row is found again by its
		// unchanged name.
		om.updateOption(o);
		assertEquals("1", om.getOption("myspace").getStatus());

		om.deleteOption("myspace");
		assertNull(om.getOption("myspace"));
		assertEquals(9, om.getAllOptions().size());
	}
}
