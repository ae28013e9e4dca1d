/*
 * Drives the generator screen through clicks and checks its settings, strength label, generated
 * list, clipboard copy and custom-symbol setup. Each test gets a fresh, fully started activity
 * from start, along with the same "data" preferences the app uses. Helpers click views, read
 * texts, write symbol ticks and press Generate. The generated list is read only after the main
 * looper has run its queued work.
 */
package com.misalia.strongpasswordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private SharedPreferences data;
	
	@Before
	public void start() {
		// buildActivity(...).setup() creates, starts and resumes the activity; the controller is
		// kept so a test can run later lifecycle steps.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		data = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
	}
	
	private void click(int id, int times) {
		for (int i = 0; i < times; i++) {
			activity.findViewById(id).performClick();
		}
	}
	
	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
	
	/**
	 * The switches start on, so one click each turns off upper case, lower case and numbers and
	 * leaves only symbols.
	 */
	private void symbolsOnly() {
		click(R.id.upper_case_switch, 1);
		click(R.id.lower_case_switch, 1);
		click(R.id.numbers_switch, 1);
	}
	
	/**
	 * Writes all 27 keys, "true" for the listed ones and "false" for the rest, so no earlier tick
	 * survives; with no arguments every symbol is unticked.
	 */
	private void tickOnly(String... keys) {
		SharedPreferences.Editor editor = data.edit();
		for (int key = 1; key <= 27; key++) {
			editor.putString(String.valueOf(key), String.valueOf(Arrays.asList(keys).contains(String.valueOf(key))));
		}
		editor.commit();
	}
	
	private ListView generate() {
		click(R.id.generate_button, 1);
		// Runs the main looper's pending tasks so rows posted by Generate exist before the list is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.findViewById(R.id.passwords_list);
	}
	
	private String password(ListView list, int row) {
		// Each adapter item is a HashMap whose "password" entry holds the generated text.
		return ((HashMap<?, ?>) list.getAdapter().getItem(row)).get("password").toString();
	}
	
	private String clipboard() {
		return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
	}
	
	@Test
	public void generateRefusesWithNoTypeOnAndFillsTheListWithEveryType() {
		// Clicking all four switches turns every type off, so Generate must refuse and leave the
		// list empty.
		int[] types = {R.id.upper_case_switch, R.id.lower_case_switch, R.id.numbers_switch, R.id.symbols_switch};
		for (int id : types) {
			click(id, 1);
		}
		assertEquals(0, generate().getAdapter().getCount());
		assertEquals("Select what the password should contain", ShadowToast.getTextOfLatestToast());
		for (int id : types) {
			click(id, 1);
		}
		// Three increases from the default of 1 give 4 rows, each checked for length 8 and one
		// character of every class.
		click(R.id.increase_passwords, 3);
		ListView list = generate();
		assertEquals(4, list.getAdapter().getCount());
		for (int row = 0; row < 4; row++) {
			String p = password(list, row);
			assertEquals(p, 8, p.length());
			assertTrue(p, p.matches(".*[A-Z].*") && p.matches(".*[a-z].*") && p.matches(".*[0-9].*") && p.matches(".*[^A-Za-z0-9].*"));
		}
	}
	
	@Test
	public void lengthStepperStopsAtOneAndMovesTheStrength() {
		// Seven decreases take the length from 8 to 1, where the minus button turns off; 16
		// increases then reach 17.
		click(R.id.decrease_length, 7);
		assertEquals("1", text(R.id.length_disp));
		assertFalse(activity.findViewById(R.id.decrease_length).isEnabled());
		assertEquals("Very weak", text(R.id.strength_disp));
		click(R.id.increase_length, 16);
		assertEquals("17", text(R.id.length_disp));
		assertTrue(activity.findViewById(R.id.decrease_length).isEnabled());
		assertEquals("Very strong", text(R.id.strength_disp));
	}
	
	@Test
	public void countStepperStopsAtOneAndSetsTheRows() {
		click(R.id.increase_passwords, 2);
		assertEquals("3", text(R.id.passwords_disp));
		assertTrue(activity.findViewById(R.id.decrease_passwords).isEnabled());
		click(R.id.decrease_passwords, 2);
		assertEquals("1", text(R.id.passwords_disp));
		assertFalse(activity.findViewById(R.id.decrease_passwords).isEnabled());
		click(R.id.increase_passwords, 1);
		assertEquals(2, generate().getAdapter().getCount());
	}
	
	@Test
	public void typeSwitchesSetTheFirstCharacterChoices() {
		// With numbers and upper case off, the spinner offers "Any" plus the two remaining types,
		// in the order asserted.
		click(R.id.numbers_switch, 1);
		click(R.id.upper_case_switch, 1);
		Spinner spinner = activity.findViewById(R.id.first_char_spinner);
		assertEquals(3, spinner.getCount());
		assertEquals("Any", spinner.getItemAtPosition(0));
		assertEquals("Lower case", spinner.getItemAtPosition(1));
		assertEquals("Symbol", spinner.getItemAtPosition(2));
	}
	
	@Test
	public void firstCharacterChoiceStartsEveryPassword() {
		((Spinner) activity.findViewById(R.id.first_char_spinner)).setSelection(3);
		click(R.id.increase_passwords, 7);
		ListView list = generate();
		for (int row = 0; row < 8; row++) {
			assertTrue(password(list, row), Character.isDigit(password(list, row).charAt(0)));
		}
	}
	
	@Test
	public void strengthFollowsTheSwitchesAndLength() {
		// Leaves lower case and numbers at length 16, rated "Strong"; turning lower case off
		// leaves only numbers at length 16, rated "Weak".
		click(R.id.upper_case_switch, 1);
		click(R.id.symbols_switch, 1);
		click(R.id.increase_length, 8);
		assertEquals("Strong", text(R.id.strength_disp));
		// getCurrentTextColor returns an ARGB int, so the expected colour is written with its
		// alpha byte.
		assertEquals(0xFF4CAF50, ((TextView) activity.findViewById(R.id.strength_disp)).getCurrentTextColor());
		click(R.id.lower_case_switch, 1);
		assertEquals("Weak", text(R.id.strength_disp));
		assertEquals(0xFFF44336, ((TextView) activity.findViewById(R.id.strength_disp)).getCurrentTextColor());
	}
	
	@Test
	public void strengthForLowerWithSymbols() {
		// Leaves lower case and symbols: length 8 is "Weak", and 12 increases to length 20 make it
		// "Very strong".
		click(R.id.upper_case_switch, 1);
		click(R.id.numbers_switch, 1);
		assertEquals("Weak", text(R.id.strength_disp));
		click(R.id.increase_length, 12);
		assertEquals("Very strong", text(R.id.strength_disp));
	}
	
	@Test
	public void symbolsOnlyPasswordsKeepTheLengthWithoutSpaces() {
		symbolsOnly();
		// Twenty symbols-only passwords; each must still be 8 characters with no space in it.
		click(R.id.increase_passwords, 19);
		ListView list = generate();
		for (int row = 0; row < 20; row++) {
			assertEquals(password(list, row), 8, password(list, row).length());
			assertFalse(password(list, row), password(list, row).contains(" "));
		}
	}
	
	@Test
	public void copyIconCopiesThePasswordAndVibrates() {
		ListView list = generate();
		list.getChildAt(0).findViewById(R.id.imageview1).performClick();
		assertEquals(((TextView) list.getChildAt(0).findViewById(R.id.textview1)).getText().toString(), clipboard());
		assertEquals("Password copied", ShadowToast.getTextOfLatestToast());
		// The Robolectric vibrator shadow records the length of the last vibration, here 30 ms.
		assertEquals(30, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}
	
	@Test
	public void clearClipboardClearsOnlyTheLatestCopyTwentySecondsLater() throws InterruptedException {
		// Switches clearing on; the first copy is at about 0 s and the second at about 10 s. At
		// about 21 s the clipboard still holds row 1's password, and at about 31 s it is empty.
		click(R.id.clear_clipboard_swch, 1);
		click(R.id.increase_passwords, 1);
		ListView list = generate();
		list.getChildAt(0).findViewById(R.id.imageview1).performClick();
		Thread.sleep(10000);
		list.getChildAt(1).findViewById(R.id.imageview1).performClick();
		Thread.sleep(11000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(password(list, 1), clipboard());
		Thread.sleep(10000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", clipboard());
	}
	
	@Test
	public void setupPageStoresTicks() {
		// The symbol icon should start SymbolsActivity; that intent is then used to build the
		// setup page.
		click(R.id.symbol_image, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SymbolsActivity.class.getName(), started.getComponent().getClassName());
		Activity setup = Robolectric.buildActivity(SymbolsActivity.class, started).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Each row is the CheckBox itself, so the first child is read as a TextView showing "!",
		// which maps to key "1".
		TextView first = (TextView) ((ListView) setup.findViewById(R.id.symbols_list)).getChildAt(0);
		assertEquals("!", first.getText().toString());
		// Each click flips the tick, and its listener commits the new state at once.
		first.performClick();
		assertEquals("false", data.getString("1", ""));
		first.performClick();
		assertEquals("true", data.getString("1", ""));
	}
	
	@Test
	public void customSymbolsLimitTheSymbolsUsed() {
		// Keys 12 and 13 are "#" and "$", so five symbols-only passwords may contain only those
		// two characters.
		tickOnly("12", "13");
		symbolsOnly();
		click(R.id.use_custom_switch, 1);
		click(R.id.increase_passwords, 4);
		ListView list = generate();
		for (int row = 0; row < 5; row++) {
			assertTrue(password(list, row), password(list, row).matches("[#$]+"));
		}
	}
	
	@Test
	public void customSymbolsTurnOffWhenNoneAreTicked() {
		Switch custom = activity.findViewById(R.id.use_custom_switch);
		// With every key "false", turning on custom symbols is refused and shows the toast.
		tickOnly();
		custom.performClick();
		assertFalse(custom.isChecked());
		assertEquals("Cannot use custom symbols because none are ticked, check the setup page", ShadowToast.getTextOfLatestToast());
		// Ticking key 5 (".") is enough for the switch to stay on.
		data.edit().putString("5", "true").commit();
		custom.performClick();
		assertTrue(custom.isChecked());
		data.edit().putString("5", "false").commit();
		// After key 5 is unticked again, a full stop and restart should turn the switch off when
		// the activity comes back.
		controller.pause().stop().restart().start().resume();
		assertFalse(custom.isChecked());
	}
}
