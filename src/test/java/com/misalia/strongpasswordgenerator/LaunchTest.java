/*
 * Starts the app from the launch intent that the package manager reports and checks the opening
 * state of the generator screen. Resolving the class from the intent's component means the test
 * follows the manifest rather than naming a class. It then asserts the defaults: length 8, one
 * password, all four character switches on, five first-character choices, strength "Weak", a
 * custom typeface on the length label, and the count stepper's minus button disabled at 1.
 */
package com.misalia.strongpasswordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher does, through the manifest's launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	
	@Test
	public void launcherIntentStartsWithDefaults() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup drives the activity through create, start and resume, so the views hold their
		// first drawn state.
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		assertTrue(activity instanceof MainActivity);
		assertEquals("8", ((TextView) activity.findViewById(R.id.length_disp)).getText().toString());
		assertEquals("1", ((TextView) activity.findViewById(R.id.passwords_disp)).getText().toString());
		for (int id : new int[] {R.id.upper_case_switch, R.id.lower_case_switch, R.id.numbers_switch, R.id.symbols_switch}) {
			assertTrue(((Switch) activity.findViewById(id)).isChecked());
		}
		// Five entries are "Any" plus one for each of the four switched-on types.
		assertEquals(5, ((Spinner) activity.findViewById(R.id.first_char_spinner)).getCount());
		assertEquals("Weak", ((TextView) activity.findViewById(R.id.strength_disp)).getText().toString());
		// A fresh TextView has the default typeface, so inequality shows the label was given
		// another one.
		assertNotEquals(new TextView(activity).getTypeface(), ((TextView) activity.findViewById(R.id.length_text)).getTypeface());
		assertFalse(activity.findViewById(R.id.decrease_passwords).isEnabled());
		// At length 8 the length can still shrink, so its minus button stays enabled, unlike the
		// count's at 1.
		assertTrue(activity.findViewById(R.id.decrease_length).isEnabled());
	}
}
