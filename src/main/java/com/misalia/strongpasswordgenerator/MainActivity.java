/*
 * Generates random passwords on an Android screen from the character types the user switches on,
 * with a chosen length, count and first-character type, and shows them in a list with a copy
 * button on each row. A Generate click builds a pool of allowed characters, draws each password
 * with SecureRandom, and redraws it until every enabled type appears; results go into a list that
 * backs the list adapter. Per-type lists built by _generate_lists supply the first character and
 * the completeness check. Those lists and the symbol pool both read per-symbol ticks stored under
 * keys "1" to "27" in the "data" preferences. Switch and length changes refresh a strength label,
 * and an optional timer clears the clipboard after a copy.
 */
package com.misalia.strongpasswordgenerator;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds all screen state in fields shared by the listeners and helper methods below, so a method's
 * result often depends on which helper ran before it. For example, _generate_password reads
 * characters_list and the per-type lists, and those must already be filled.
 */
public class MainActivity extends Activity {
	
	/**
	 * One Timer thread is created for the activity's life and reused for every delayed clipboard
	 * clear; each copy schedules a new TimerTask on it.
	 */
	private Timer _timer = new Timer();
	/**
	 * The single generator behind _secure_random, and so behind every character chosen for a
	 * password.
	 */
	private final SecureRandom secure_random = new SecureRandom();
	
	/**
	 * The password length is kept as a double and cast with (int) or (long) wherever it is used.
	 * It starts at 8, and the decrease button stops it at 1.
	 */
	private double password_length = 0;
	private String password_string = "";
	private double random_number = 0;
	private String random_character = "";
	private double shuffle_random = 0;
	/**
	 * How many passwords one Generate click produces. It starts at 1, and its decrease button is
	 * disabled at 1.
	 */
	private double number_of_passwords = 0;
	
	/**
	 * Per-attempt result flags. _check_password only ever sets them to true, so every caller
	 * resets all five to false before each attempt; otherwise a flag left over from an earlier
	 * password would let an incomplete one pass.
	 */
	private boolean password_ok = false;
	private double index = 0;
	private String character = "";
	/**
	 * For each type whose switch is off, _check_password sets that type's flag to true, so that
	 * type never blocks a password.
	 */
	private boolean upper_ok = false;
	private boolean lower_ok = false;
	private boolean numbers_ok = false;
	private boolean symbols_ok = false;
	/**
	 * Mirrors the clear-clipboard switch. It is read only when a row's copy icon is tapped.
	 */
	private boolean clear_clipboard = false;
	
	/**
	 * Counter and cursor for the scan of stored symbol ticks under the keys "1" to "27", used by
	 * the custom-symbols listener and by onStart.
	 */
	private double custom_symbol_count = 0;
	private double custom_index = 0;
	private String random_type = "";
	
	/**
	 * Pool for every character after the first. It is cleared and refilled from the checked
	 * switches on each Generate click, so it reflects the switches at click time, not when they
	 * were toggled.
	 */
	private ArrayList<String> characters_list = new ArrayList<>();
	private ArrayList<String> temp_list = new ArrayList<>();
	/**
	 * The list view shows passwords_map, so an entry must be added there for a password to appear;
	 * passwords receives the same strings in the same order.
	 */
	private ArrayList<String> passwords = new ArrayList<>();
	/**
	 * Each map holds one password under the key "password". The adapter reads that key.
	 */
	private ArrayList<HashMap<String, Object>> passwords_map = new ArrayList<>();
	/**
	 * Per-type lists rebuilt by _generate_lists. They supply the first character for a chosen
	 * type, and _check_password scans them for type coverage.
	 */
	private ArrayList<String> upper_list = new ArrayList<>();
	private ArrayList<String> lower_list = new ArrayList<>();
	private ArrayList<String> numbers_list = new ArrayList<>();
	private ArrayList<String> symbols_list = new ArrayList<>();
	private ArrayList<String> first_char_list = new ArrayList<>();
	
	/**
	 * A single Intent reused to open SymbolsActivity from the symbol icon.
	 */
	private Intent intent = new Intent();
	
	private LinearLayout overall_linear;
	private LinearLayout main_linear;
	private LinearLayout ad_linear;
	private LinearLayout linear17;
	private LinearLayout linear35;
	private ListView passwords_list;
	private ScrollView vscroll1;
	private LinearLayout linear18;
	private LinearLayout linear25;
	private LinearLayout linear36;
	private LinearLayout linear16;
	private LinearLayout linear26;
	private LinearLayout linear31;
	private LinearLayout linear20;
	private LinearLayout linear28;
	private LinearLayout linear32;
	private Button generate_button;
	private TextView strength_text;
	private LinearLayout linear37;
	private TextView strength_disp;
	private TextView length_text;
	private LinearLayout linear19;
	private ImageView decrease_length;
	private TextView length_disp;
	private ImageView increase_length;
	private TextView generate_number_text;
	private LinearLayout linear27;
	private ImageView decrease_passwords;
	private TextView passwords_disp;
	private ImageView increase_passwords;
	private TextView first_char_text;
	private Spinner first_char_spinner;
	private LinearLayout linear21;
	private LinearLayout linear22;
	private LinearLayout linear23;
	private LinearLayout linear24;
	private TextView upper_case_text;
	private TextView lower_case_text;
	private Switch upper_case_switch;
	private Switch lower_case_switch;
	private TextView numbers_text;
	private TextView symbols_text;
	private Switch numbers_switch;
	private Switch symbols_switch;
	private LinearLayout linear30;
	private LinearLayout linear29;
	private TextView clear_clipboard_text;
	private Switch clear_clipboard_swch;
	private LinearLayout linear33;
	private LinearLayout linear34;
	private TextView use_custom_text;
	private ImageView symbol_image;
	private Switch use_custom_switch;
	private AdView adview2;
	
	private Vibrator vibrate;
	/**
	 * The "data" preferences store the custom-symbol ticks. A symbol is excluded only when its key
	 * holds exactly "false".
	 */
	private SharedPreferences data;
	/**
	 * The pending clipboard-clear task, if any. It is kept so that a later copy can cancel it
	 * before scheduling a new one.
	 */
	private TimerTask timer;
	
	/**
	 * initialize must run before initializeLogic, because the latter uses the view fields and
	 * listeners that initialize sets up. The ad is loaded in initializeLogic, after
	 * MobileAds.initialize.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		MobileAds.initialize(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		overall_linear = findViewById(R.id.overall_linear);
		main_linear = findViewById(R.id.main_linear);
		ad_linear = findViewById(R.id.ad_linear);
		linear17 = findViewById(R.id.linear17);
		linear35 = findViewById(R.id.linear35);
		passwords_list = findViewById(R.id.passwords_list);
		vscroll1 = findViewById(R.id.vscroll1);
		linear18 = findViewById(R.id.linear18);
		linear25 = findViewById(R.id.linear25);
		linear36 = findViewById(R.id.linear36);
		linear16 = findViewById(R.id.linear16);
		linear26 = findViewById(R.id.linear26);
		linear31 = findViewById(R.id.linear31);
		linear20 = findViewById(R.id.linear20);
		linear28 = findViewById(R.id.linear28);
		linear32 = findViewById(R.id.linear32);
		generate_button = findViewById(R.id.generate_button);
		strength_text = findViewById(R.id.strength_text);
		linear37 = findViewById(R.id.linear37);
		strength_disp = findViewById(R.id.strength_disp);
		length_text = findViewById(R.id.length_text);
		linear19 = findViewById(R.id.linear19);
		decrease_length = findViewById(R.id.decrease_length);
		length_disp = findViewById(R.id.length_disp);
		increase_length = findViewById(R.id.increase_length);
		generate_number_text = findViewById(R.id.generate_number_text);
		linear27 = findViewById(R.id.linear27);
		decrease_passwords = findViewById(R.id.decrease_passwords);
		passwords_disp = findViewById(R.id.passwords_disp);
		increase_passwords = findViewById(R.id.increase_passwords);
		first_char_text = findViewById(R.id.first_char_text);
		first_char_spinner = findViewById(R.id.first_char_spinner);
		linear21 = findViewById(R.id.linear21);
		linear22 = findViewById(R.id.linear22);
		linear23 = findViewById(R.id.linear23);
		linear24 = findViewById(R.id.linear24);
		upper_case_text = findViewById(R.id.upper_case_text);
		lower_case_text = findViewById(R.id.lower_case_text);
		upper_case_switch = findViewById(R.id.upper_case_switch);
		lower_case_switch = findViewById(R.id.lower_case_switch);
		numbers_text = findViewById(R.id.numbers_text);
		symbols_text = findViewById(R.id.symbols_text);
		numbers_switch = findViewById(R.id.numbers_switch);
		symbols_switch = findViewById(R.id.symbols_switch);
		linear30 = findViewById(R.id.linear30);
		linear29 = findViewById(R.id.linear29);
		clear_clipboard_text = findViewById(R.id.clear_clipboard_text);
		clear_clipboard_swch = findViewById(R.id.clear_clipboard_swch);
		linear33 = findViewById(R.id.linear33);
		linear34 = findViewById(R.id.linear34);
		use_custom_text = findViewById(R.id.use_custom_text);
		symbol_image = findViewById(R.id.symbol_image);
		use_custom_switch = findViewById(R.id.use_custom_switch);
		adview2 = findViewById(R.id.adview2);
		vibrate = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// The private "data" file is the same store that _add_symbols, _generate_lists and the
		// custom-switch listener read.
		data = getSharedPreferences("data", Activity.MODE_PRIVATE);
		
		// Generate does nothing but show a message unless at least one type switch is on.
		// Otherwise it clears the earlier results, fills the pool from the checked switches, and
		// then draws the requested number of passwords.
		generate_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_vibration();
				if (upper_case_switch.isChecked() || lower_case_switch.isChecked() || numbers_switch.isChecked() || symbols_switch.isChecked()) {
					// Clearing passwords_map first makes each click replace the displayed list
					// instead of appending to it.
					characters_list.clear();
					passwords.clear();
					passwords_map.clear();
					password_string = "";
					// The pool must be complete before the loop, because _generate_password draws
					// from characters_list. With upper and numbers on, it holds 26 + 10 = 36
					// characters.
					if (upper_case_switch.isChecked()) {
						_add_upper();
					}
					if (lower_case_switch.isChecked()) {
						_add_lower();
					}
					if (numbers_switch.isChecked()) {
						_add_numbers();
					}
					if (symbols_switch.isChecked()) {
						_add_symbols();
					}
					// Each pass resets the string and the five flags before one call. For example,
					// a count of 3 gives exactly three list entries, because a call adds its
					// password only once that password passes.
					for(int _repeat = 0; _repeat < (int)(number_of_passwords); _repeat++) {
						password_string = "";
						password_ok = false;
						upper_ok = false;
						lower_ok = false;
						numbers_ok = false;
						symbols_ok = false;
						// The loop only adds to passwords_map, so the notify call after it is what
						// makes the list view show the new rows.
						_generate_password(password_length);
					}
					((BaseAdapter)passwords_list.getAdapter()).notifyDataSetChanged();
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Select what the password should contain");
				}
			}
		});
		
		// Each tap lowers the length by one and re-rates strength. The button turns itself off on
		// reaching 1, so taps cannot take the length to 0 or below.
		decrease_length.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				password_length--;
				length_disp.setText(String.valueOf((long)(password_length)));
				if (password_length == 1) {
					decrease_length.setEnabled(false);
				}
				_update_strength();
			}
		});
		
		// Increasing the length re-enables the decrease button, so length 1 can be left again and
		// lowered again later.
		increase_length.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				password_length++;
				length_disp.setText(String.valueOf((long)(password_length)));
				decrease_length.setEnabled(true);
				_update_strength();
			}
		});
		
		// Same pattern as the length buttons. The count stops at 1 because the button disables
		// itself there, and it starts disabled in initializeLogic to match the initial count of 1.
		decrease_passwords.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				number_of_passwords--;
				passwords_disp.setText(String.valueOf((long)(number_of_passwords)));
				if (number_of_passwords == 1) {
					decrease_passwords.setEnabled(false);
				}
			}
		});
		
		// Any increase makes the count at least 2, so decreasing becomes valid again.
		increase_passwords.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				number_of_passwords++;
				passwords_disp.setText(String.valueOf((long)(number_of_passwords)));
				decrease_passwords.setEnabled(true);
			}
		});
		
		// Each type switch does two things: it rebuilds the first-character choices to match the
		// enabled types, and it re-rates strength. The other three switches below work the same
		// way.
		upper_case_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_rebuild_first_char();
				_update_strength();
			}
		});
		
		lower_case_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_rebuild_first_char();
				_update_strength();
			}
		});
		
		numbers_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_rebuild_first_char();
				_update_strength();
			}
		});
		
		symbols_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				_rebuild_first_char();
				_update_strength();
			}
		});
		
		// This only records the choice. A clear already scheduled by an earlier copy is not
		// affected.
		clear_clipboard_swch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				if (_isChecked) {
					clear_clipboard = true;
				}
				else {
					clear_clipboard = false;
				}
			}
		});
		
		// Opens the symbol setup screen. When the user returns, onStart rebuilds the lists from
		// the stored ticks.
		symbol_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), SymbolsActivity.class);
				startActivity(intent);
			}
		});
		
		// Turning custom symbols on counts the ticked symbols first. With none ticked, the switch
		// is forced back off. In every case the per-type lists are rebuilt, so symbols_list
		// matches the switch.
		use_custom_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				if (_isChecked) {
					custom_index = 1;
					custom_symbol_count = 0;
					// Checks keys "1" to "27", one per custom symbol. Only a stored value of
					// exactly "false" leaves a symbol out; any other value, or no stored value,
					// counts it.
					for(int _repeat = 0; _repeat < 27; _repeat++) {
						if (!data.getString(String.valueOf((long)(custom_index)), "").equals("false")) {
							custom_symbol_count++;
						}
						custom_index++;
					}
					if (custom_symbol_count == 0) {
						// Setting the switch to false runs this listener again with false, which
						// rebuilds the lists using the default symbol set. The outer call then
						// rebuilds them once more, with the same result.
						use_custom_switch.setChecked(false);
						SketchwareUtil.showMessage(getApplicationContext(), "Cannot use custom symbols because none are ticked, check the setup page");
					}
				}
				_generate_lists();
			}
		});
	}
	
	/**
	 * Sets the starting values (length 8, one password, no clipboard clearing), styles the
	 * controls, connects the adapters, loads the ad, and shows an initial strength rating.
	 */
	private void initializeLogic() {
		password_length = 8;
		number_of_passwords = 1;
		clear_clipboard = false;
		decrease_length.setColorFilter(0xFFE0F2F1, PorterDuff.Mode.MULTIPLY);
		increase_length.setColorFilter(0xFFE0F2F1, PorterDuff.Mode.MULTIPLY);
		decrease_passwords.setColorFilter(0xFFE0F2F1, PorterDuff.Mode.MULTIPLY);
		increase_passwords.setColorFilter(0xFFE0F2F1, PorterDuff.Mode.MULTIPLY);
		symbol_image.setColorFilter(0xFFE0F2F1, PorterDuff.Mode.MULTIPLY);
		// Gives the button a rounded background with a corner radius of 70 and the same colour as
		// the icon tints above.
		generate_button.setBackground(new GradientDrawable() { public GradientDrawable getIns(int radius, int color) { setCornerRadius(radius); setColor(color); return this; } }.getIns(70, 0xFFE0F2F1));
		decrease_passwords.setEnabled(false);
		// The adapter keeps a reference to passwords_map itself. Clearing or adding to that list,
		// followed by notifyDataSetChanged, is what updates the rows.
		passwords_list.setAdapter(new Passwords_listAdapter(passwords_map));
		_set_font();
		adview2.loadAd(new AdRequest.Builder().build());
		// The spinner starts with all five choices, whatever the switches show. The list is
		// trimmed to the enabled types only when a type switch changes.
		first_char_list.add("Any");
		first_char_list.add("Upper case");
		first_char_list.add("Lower case");
		first_char_list.add("Number");
		first_char_list.add("Symbol");
		first_char_spinner.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, first_char_list));
		((ArrayAdapter)first_char_spinner.getAdapter()).notifyDataSetChanged();
		
		// This adapter replaces the one set just above. Both wrap the same first_char_list, which
		// _rebuild_first_char edits in place. The overrides give the closed spinner and its
		// dropdown rows different text colours, both at size 14.
		first_char_spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, first_char_list){
		  @Override
		  public View getView(int position, View convertView, ViewGroup parent){
		   TextView tv=(TextView) super.getView(position, convertView, parent);
		   
		   tv.setTextColor(0xFFB2DFDB);
		   
		   tv.setTextSize(14);
		   return tv; }
		  @Override
		  public View getDropDownView(int position, View convertView, ViewGroup parent){
		   TextView tv=(TextView) super.getDropDownView(position, convertView, parent);
		   
		   tv.setTextColor(0xFF000000);
		   
		   tv.setTextSize(14);
		   return tv; }
		  });
		// Rates the starting length of 8 against whichever switches the layout starts with.
		_update_strength();
	}
	
	/**
	 * onStart runs each time the screen becomes visible, including after returning from
	 * SymbolsActivity. Ticks may have changed, so the custom switch is rechecked and the lists and
	 * strength label are rebuilt from the stored values.
	 */
	@Override
	public void onStart() {
		super.onStart();
		custom_index = 1;
		custom_symbol_count = 0;
		for(int _repeat = 0; _repeat < 27; _repeat++) {
			if (!data.getString(String.valueOf((long)(custom_index)), "").equals("false")) {
				custom_symbol_count++;
			}
			custom_index++;
		}
		// If no symbol is ticked, custom mode is switched off. The switch listener fires only when
		// the state actually changes, so this has no effect when the switch is already off.
		if (custom_symbol_count == 0) {
			use_custom_switch.setChecked(false);
		}
		_generate_lists();
		_update_strength();
	}
	
	/**
	 * The AdView is destroyed, paused and resumed along with the activity's own lifecycle. The
	 * null checks cover a view that was not found.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adview2 != null) {
			adview2.destroy();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (adview2 != null) {
			adview2.pause();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (adview2 != null) {
			adview2.resume();
		}
	}
	
	
	/**
	 * Adds the 26 upper-case letters to the generation pool. The lower-case and digit helpers
	 * below do the same with 26 and 10 characters.
	 */
	public void _add_upper() {
		characters_list.add("A");
		characters_list.add("B");
		characters_list.add("C");
		characters_list.add("D");
		characters_list.add("E");
		characters_list.add("F");
		characters_list.add("G");
		characters_list.add("H");
		characters_list.add("I");
		characters_list.add("J");
		characters_list.add("K");
		characters_list.add("L");
		characters_list.add("M");
		characters_list.add("N");
		characters_list.add("O");
		characters_list.add("P");
		characters_list.add("Q");
		characters_list.add("R");
		characters_list.add("S");
		characters_list.add("T");
		characters_list.add("U");
		characters_list.add("V");
		characters_list.add("W");
		characters_list.add("X");
		characters_list.add("Y");
		characters_list.add("Z");
	}
	
	
	public void _add_lower() {
		characters_list.add("a");
		characters_list.add("b");
		characters_list.add("c");
		characters_list.add("d");
		characters_list.add("e");
		characters_list.add("f");
		characters_list.add("g");
		characters_list.add("h");
		characters_list.add("i");
		characters_list.add("j");
		characters_list.add("k");
		characters_list.add("l");
		characters_list.add("m");
		characters_list.add("n");
		characters_list.add("o");
		characters_list.add("p");
		characters_list.add("q");
		characters_list.add("r");
		characters_list.add("s");
		characters_list.add("t");
		characters_list.add("u");
		characters_list.add("v");
		characters_list.add("w");
		characters_list.add("x");
		characters_list.add("y");
		characters_list.add("z");
	}
	
	
	public void _add_numbers() {
		characters_list.add("0");
		characters_list.add("1");
		characters_list.add("2");
		characters_list.add("3");
		characters_list.add("4");
		characters_list.add("5");
		characters_list.add("6");
		characters_list.add("7");
		characters_list.add("8");
		characters_list.add("9");
	}
	
	
	/**
	 * Adds symbols to the pool. In custom mode only ticked symbols are added, using the same
	 * key-to-symbol pairs as _generate_lists, so the pool and symbols_list hold the same symbols.
	 * Otherwise all 27 defaults are added.
	 */
	public void _add_symbols() {
		if (use_custom_switch.isChecked()) {
			if (!data.getString("1", "").equals("false")) {
				characters_list.add("!");
			}
			if (!data.getString("2", "").equals("false")) {
				characters_list.add("-");
			}
			if (!data.getString("3", "").equals("false")) {
				characters_list.add("(");
			}
			if (!data.getString("4", "").equals("false")) {
				characters_list.add(")");
			}
			if (!data.getString("5", "").equals("false")) {
				characters_list.add(".");
			}
			if (!data.getString("6", "").equals("false")) {
				characters_list.add("?");
			}
			if (!data.getString("7", "").equals("false")) {
				characters_list.add("[");
			}
			if (!data.getString("8", "").equals("false")) {
				characters_list.add("]");
			}
			if (!data.getString("9", "").equals("false")) {
				characters_list.add("_");
			}
			if (!data.getString("10", "").equals("false")) {
				characters_list.add("`");
			}
			if (!data.getString("11", "").equals("false")) {
				characters_list.add("~");
			}
			if (!data.getString("12", "").equals("false")) {
				characters_list.add("#");
			}
			if (!data.getString("13", "").equals("false")) {
				characters_list.add("$");
			}
			if (!data.getString("14", "").equals("false")) {
				characters_list.add("^");
			}
			if (!data.getString("15", "").equals("false")) {
				characters_list.add("&");
			}
			if (!data.getString("16", "").equals("false")) {
				characters_list.add("*");
			}
			if (!data.getString("17", "").equals("false")) {
				characters_list.add("+");
			}
			if (!data.getString("18", "").equals("false")) {
				characters_list.add("=");
			}
			if (!data.getString("19", "").equals("false")) {
				characters_list.add("@");
			}
			if (!data.getString("20", "").equals("false")) {
				characters_list.add("%");
			}
			if (!data.getString("21", "").equals("false")) {
				characters_list.add(":");
			}
			if (!data.getString("22", "").equals("false")) {
				characters_list.add(";");
			}
			if (!data.getString("23", "").equals("false")) {
				characters_list.add("{");
			}
			if (!data.getString("24", "").equals("false")) {
				characters_list.add("}");
			}
			if (!data.getString("25", "").equals("false")) {
				characters_list.add("/");
			}
			if (!data.getString("26", "").equals("false")) {
				characters_list.add("\\");
			}
			if (!data.getString("27", "").equals("false")) {
				characters_list.add(",");
			}
		}
		else {
			// The default set holds the same 27 symbols as the custom keys, in a different order.
			// The order does not matter because every pick is a uniform random index.
			characters_list.add("!");
			characters_list.add("(");
			characters_list.add(")");
			characters_list.add("-");
			characters_list.add(".");
			characters_list.add("?");
			characters_list.add("[");
			characters_list.add("]");
			characters_list.add("_");
			characters_list.add("`");
			characters_list.add("~");
			characters_list.add("#");
			characters_list.add("$");
			characters_list.add("^");
			characters_list.add("&");
			characters_list.add("*");
			characters_list.add("+");
			characters_list.add("=");
			characters_list.add("@");
			characters_list.add("%");
			characters_list.add(",");
			characters_list.add(":");
			characters_list.add(";");
			characters_list.add("{");
			characters_list.add("}");
			characters_list.add("/");
			characters_list.add("\\");
		}
	}
	
	
	/**
	 * A 30 ms vibration gives feedback when Generate or a copy icon is tapped.
	 */
	public void _vibration() {
		vibrate.vibrate(30);
	}
	
	
	/**
	 * Applies the font asset from the app's assets to each label. Each call loads the typeface
	 * again from the same asset path.
	 */
	public void _set_font() {
		generate_button.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/opensansregular.ttf"), Typeface.NORMAL);
		strength_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/opensansregular.ttf"), Typeface.NORMAL);
		strength_disp.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/opensansregular.ttf"), Typeface.NORMAL);
		length_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/opensansregular.ttf"), Typeface.NORMAL);
		length_disp.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/opensansregular.ttf"), Typeface.NORMAL);
		generate_number_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/opensansregular.ttf"), Typeface.NORMAL);
		passwords_disp.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/opensansregular.ttf"), Typeface.NORMAL);
		upper_case_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/opensansregular.ttf"), Typeface.NORMAL);
		lower_case_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/opensansregular.ttf"), Typeface.NORMAL);
		numbers_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/opensansregular.ttf"), Typeface.NORMAL);
		symbols_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/opensansregular.ttf"), Typeface.NORMAL);
		clear_clipboard_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/opensansregular.ttf"), Typeface.NORMAL);
		first_char_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/opensansregular.ttf"), Typeface.NORMAL);
		use_custom_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/opensansregular.ttf"), Typeface.NORMAL);
	}
	
	
	/**
	 * Decides whether a password holds at least one character of every enabled type by scanning
	 * that type's list with contains. For example, with lower and numbers on, "ab3kd9xq" sets all
	 * four flags, while "abkdxqzz" leaves numbers_ok false. The result goes only into the shared
	 * flags, which start false for each attempt.
	 */
	public void _check_password(final String _password) {
		// The shared index is reset before each type's scan, so every scan starts at position 0 of
		// its own list.
		index = 0;
		if (upper_case_switch.isChecked()) {
			for(int _repeat = 0; _repeat < upper_list.size(); _repeat++) {
				character = upper_list.get((int)(index));
				if (_password.contains(character)) {
					upper_ok = true;
				}
				index++;
			}
		}
		else {
			// Marking a disabled type as satisfied lets the final four-way test depend only on the
			// enabled types.
			upper_ok = true;
		}
		index = 0;
		if (lower_case_switch.isChecked()) {
			for(int _repeat = 0; _repeat < lower_list.size(); _repeat++) {
				character = lower_list.get((int)(index));
				if (_password.contains(character)) {
					lower_ok = true;
				}
				index++;
			}
		}
		else {
			lower_ok = true;
		}
		index = 0;
		if (numbers_switch.isChecked()) {
			for(int _repeat = 0; _repeat < numbers_list.size(); _repeat++) {
				character = numbers_list.get((int)(index));
				if (_password.contains(character)) {
					numbers_ok = true;
				}
				index++;
			}
		}
		else {
			numbers_ok = true;
		}
		index = 0;
		if (symbols_switch.isChecked()) {
			for(int _repeat = 0; _repeat < symbols_list.size(); _repeat++) {
				character = symbols_list.get((int)(index));
				if (_password.contains(character)) {
					symbols_ok = true;
				}
				index++;
			}
		}
		else {
			symbols_ok = true;
		}
		// password_ok is only ever set to true here. If any flag is false, it keeps the false
		// value the caller set.
		if (upper_ok && lower_ok && numbers_ok && symbols_ok) {
			password_ok = true;
		}
	}
	
	
	/**
	 * Builds one password and adds it to the result lists once it passes. The first character
	 * comes from the spinner's chosen type; the rest come from the whole pool. A failed check
	 * resets the state and calls this method again.
	 */
	public void _generate_password(final double _password_length) {
		// The spinner position is turned back into its label through first_char_list.
		// _rebuild_first_char keeps that list and the spinner adapter the same object, and resets
		// the selection when entries change.
		if (first_char_list.get(first_char_spinner.getSelectedItemPosition()).equals("Any")) {
			random_number = _secure_random(0, characters_list.size()-1);
			random_character = characters_list.get((int)random_number);
			password_string = random_character;
		}
		if (first_char_list.get(first_char_spinner.getSelectedItemPosition()).equals("Upper case")) {
			random_number = _secure_random(0, upper_list.size()-1);
			random_character = upper_list.get((int)random_number);
			password_string = random_character;
		}
		if (first_char_list.get(first_char_spinner.getSelectedItemPosition()).equals("Lower case")) {
			random_number = _secure_random(0, lower_list.size()-1);
			random_character = lower_list.get((int)random_number);
			password_string = random_character;
		}
		if (first_char_list.get(first_char_spinner.getSelectedItemPosition()).equals("Number")) {
			random_number = _secure_random(0, numbers_list.size()-1);
			random_character = numbers_list.get((int)random_number);
			password_string = random_character;
		}
		if (first_char_list.get(first_char_spinner.getSelectedItemPosition()).equals("Symbol")) {
			random_number = _secure_random(0, symbols_list.size()-1);
			random_character = symbols_list.get((int)random_number);
			password_string = random_character;
		}
		// Adds length minus 1 further characters. For length 8 that is 7 draws from
		// characters_list, giving 8 characters in total with the first.
		for(int _repeat = 0; _repeat < (int)(_password_length - 1); _repeat++) {
			random_number = _secure_random(0, characters_list.size()-1);
			random_character = characters_list.get((int)random_number);
			password_string = password_string.concat(random_character);
		}
		// Lengths of 3 or less are accepted as drawn. Without this branch, a length of 3 with all
		// four types on could never contain every type, and the retry would never end.
		if (password_length > 3) {
			_check_password(password_string.trim());
		}
		else {
			password_ok = true;
		}
		// On success, the same trimmed string goes into passwords and, as a map, into the list
		// shown by the adapter.
		if (password_ok) {
			passwords.add(password_string.trim());
			HashMap<String, Object> map = new HashMap<>();
			map.put("password", password_string.trim());
			passwords_map.add(map);
		}
		else {
			// Retry until every selected character type appears in the password
			password_string = "";
			password_ok = false;
			upper_ok = false;
			lower_ok = false;
			numbers_ok = false;
			symbols_ok = false;
			_generate_password(_password_length);
		}
	}
	
	
	/**
	 * Returns an integer from _min to _max, both included. For example, (0, 25) calls nextInt(26)
	 * and gives 0 to 25, so passing size minus 1 as _max covers every index of a list.
	 */
	private int _secure_random(int _min, int _max) {
		return secure_random.nextInt(_max - _min + 1) + _min;
	}
	
	
	/**
	 * Rebuilds the four per-type lists from scratch. They are cleared first, so repeated calls
	 * from onStart and the custom-switch listener do not add duplicates.
	 */
	public void _generate_lists() {
		upper_list.clear();
		lower_list.clear();
		numbers_list.clear();
		symbols_list.clear();
		upper_list.add("A");
		upper_list.add("B");
		upper_list.add("C");
		upper_list.add("D");
		upper_list.add("E");
		upper_list.add("F");
		upper_list.add("G");
		upper_list.add("H");
		upper_list.add("I");
		upper_list.add("J");
		upper_list.add("K");
		upper_list.add("L");
		upper_list.add("M");
		upper_list.add("N");
		upper_list.add("O");
		upper_list.add("P");
		upper_list.add("Q");
		upper_list.add("R");
		upper_list.add("S");
		upper_list.add("T");
		upper_list.add("U");
		upper_list.add("V");
		upper_list.add("W");
		upper_list.add("X");
		upper_list.add("Y");
		upper_list.add("Z");
		lower_list.add("a");
		lower_list.add("b");
		lower_list.add("c");
		lower_list.add("d");
		lower_list.add("e");
		lower_list.add("f");
		lower_list.add("g");
		lower_list.add("h");
		lower_list.add("i");
		lower_list.add("j");
		lower_list.add("k");
		lower_list.add("l");
		lower_list.add("m");
		lower_list.add("n");
		lower_list.add("o");
		lower_list.add("p");
		lower_list.add("q");
		lower_list.add("r");
		lower_list.add("s");
		lower_list.add("t");
		lower_list.add("u");
		lower_list.add("v");
		lower_list.add("w");
		lower_list.add("x");
		lower_list.add("y");
		lower_list.add("z");
		numbers_list.add("0");
		numbers_list.add("1");
		numbers_list.add("2");
		numbers_list.add("3");
		numbers_list.add("4");
		numbers_list.add("5");
		numbers_list.add("6");
		numbers_list.add("7");
		numbers_list.add("8");
		numbers_list.add("9");
		// symbols_list follows the same tick rules as _add_symbols, so the first character and the
		// completeness check use the same symbols as the pool.
		if (use_custom_switch.isChecked()) {
			if (!data.getString("1", "").equals("false")) {
				symbols_list.add("!");
			}
			if (!data.getString("2", "").equals("false")) {
				symbols_list.add("-");
			}
			if (!data.getString("3", "").equals("false")) {
				symbols_list.add("(");
			}
			if (!data.getString("4", "").equals("false")) {
				symbols_list.add(")");
			}
			if (!data.getString("5", "").equals("false")) {
				symbols_list.add(".");
			}
			if (!data.getString("6", "").equals("false")) {
				symbols_list.add("?");
			}
			if (!data.getString("7", "").equals("false")) {
				symbols_list.add("[");
			}
			if (!data.getString("8", "").equals("false")) {
				symbols_list.add("]");
			}
			if (!data.getString("9", "").equals("false")) {
				symbols_list.add("_");
			}
			if (!data.getString("10", "").equals("false")) {
				symbols_list.add("`");
			}
			if (!data.getString("11", "").equals("false")) {
				symbols_list.add("~");
			}
			if (!data.getString("12", "").equals("false")) {
				symbols_list.add("#");
			}
			if (!data.getString("13", "").equals("false")) {
				symbols_list.add("$");
			}
			if (!data.getString("14", "").equals("false")) {
				symbols_list.add("^");
			}
			if (!data.getString("15", "").equals("false")) {
				symbols_list.add("&");
			}
			if (!data.getString("16", "").equals("false")) {
				symbols_list.add("*");
			}
			if (!data.getString("17", "").equals("false")) {
				symbols_list.add("+");
			}
			if (!data.getString("18", "").equals("false")) {
				symbols_list.add("=");
			}
			if (!data.getString("19", "").equals("false")) {
				symbols_list.add("@");
			}
			if (!data.getString("20", "").equals("false")) {
				symbols_list.add("%");
			}
			if (!data.getString("21", "").equals("false")) {
				symbols_list.add(":");
			}
			if (!data.getString("22", "").equals("false")) {
				symbols_list.add(";");
			}
			if (!data.getString("23", "").equals("false")) {
				symbols_list.add("{");
			}
			if (!data.getString("24", "").equals("false")) {
				symbols_list.add("}");
			}
			if (!data.getString("25", "").equals("false")) {
				symbols_list.add("/");
			}
			if (!data.getString("26", "").equals("false")) {
				symbols_list.add("\\");
			}
			if (!data.getString("27", "").equals("false")) {
				symbols_list.add(",");
			}
		}
		else {
			// With custom mode off, all 27 symbols are included, whatever the stored ticks say.
			symbols_list.add("!");
			symbols_list.add("(");
			symbols_list.add(")");
			symbols_list.add("-");
			symbols_list.add(".");
			symbols_list.add("?");
			symbols_list.add("[");
			symbols_list.add("]");
			symbols_list.add("_");
			symbols_list.add("`");
			symbols_list.add("~");
			symbols_list.add("#");
			symbols_list.add("$");
			symbols_list.add("^");
			symbols_list.add("&");
			symbols_list.add("*");
			symbols_list.add("+");
			symbols_list.add("=");
			symbols_list.add("@");
			symbols_list.add("%");
			symbols_list.add(",");
			symbols_list.add(":");
			symbols_list.add(";");
			symbols_list.add("{");
			symbols_list.add("}");
			symbols_list.add("/");
			symbols_list.add("\\");
		}
	}
	
	
	/**
	 * Rebuilds the first-character choices. "Any" is always first, followed by one entry per
	 * enabled type, in the fixed order upper, lower, number, symbol.
	 */
	public void _rebuild_first_char() {
		first_char_list.clear();
		first_char_list.add("Any");
		if (upper_case_switch.isChecked()) {
			first_char_list.add("Upper case");
		}
		if (lower_case_switch.isChecked()) {
			first_char_list.add("Lower case");
		}
		if (numbers_switch.isChecked()) {
			first_char_list.add("Number");
		}
		if (symbols_switch.isChecked()) {
			first_char_list.add("Symbol");
		}
		((ArrayAdapter)first_char_spinner.getAdapter()).notifyDataSetChanged();
		// Removing entries shifts positions, so the selection is reset to "Any" at position 0;
		// otherwise an old position could point to a different type or past the end.
		first_char_spinner.setSelection(0);
	}
	
	
	/**
	 * Rates strength from the set of enabled types and the length. There are fifteen separate
	 * tests, one for each non-empty combination of the four switches, so exactly one test sets the
	 * label when any switch is on. With no switch on, the label keeps its previous text.
	 */
	public void _update_strength() {
		// Numbers only has just two levels: below 12 it is "Very weak", otherwise "Weak". Each
		// level's label uses a fixed colour: both weak levels share one, Moderate has another, and
		// Strong and Very strong share a third.
		if (numbers_switch.isChecked() && (!upper_case_switch.isChecked() && (!lower_case_switch.isChecked() && !symbols_switch.isChecked()))) {
			if (password_length < 12) {
				strength_disp.setText("Very weak");
				strength_disp.setTextColor(0xFFF44336);
			}
			else {
				strength_disp.setText("Weak");
				strength_disp.setTextColor(0xFFF44336);
			}
		}
		// Each single-letter-case or symbol-only set uses the cut-offs 9, 15, 18 and 21. For
		// example, length 16 is below 18 but not below 15, so the label is "Moderate".
		if (lower_case_switch.isChecked() && (!upper_case_switch.isChecked() && (!numbers_switch.isChecked() && !symbols_switch.isChecked()))) {
			if (password_length < 9) {
				strength_disp.setText("Very weak");
				strength_disp.setTextColor(0xFFF44336);
			}
			else {
				if (password_length < 15) {
					strength_disp.setText("Weak");
					strength_disp.setTextColor(0xFFF44336);
				}
				else {
					if (password_length < 18) {
						strength_disp.setText("Moderate");
						strength_disp.setTextColor(0xFFFFEB3B);
					}
					else {
						if (password_length < 21) {
							strength_disp.setText("Strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
						else {
							strength_disp.setText("Very strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
					}
				}
			}
		}
		if (upper_case_switch.isChecked() && (!lower_case_switch.isChecked() && (!numbers_switch.isChecked() && !symbols_switch.isChecked()))) {
			if (password_length < 9) {
				strength_disp.setText("Very weak");
				strength_disp.setTextColor(0xFFF44336);
			}
			else {
				if (password_length < 15) {
					strength_disp.setText("Weak");
					strength_disp.setTextColor(0xFFF44336);
				}
				else {
					if (password_length < 18) {
						strength_disp.setText("Moderate");
						strength_disp.setTextColor(0xFFFFEB3B);
					}
					else {
						if (password_length < 21) {
							strength_disp.setText("Strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
						else {
							strength_disp.setText("Very strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
					}
				}
			}
		}
		if (symbols_switch.isChecked() && (!upper_case_switch.isChecked() && (!lower_case_switch.isChecked() && !numbers_switch.isChecked()))) {
			if (password_length < 9) {
				strength_disp.setText("Very weak");
				strength_disp.setTextColor(0xFFF44336);
			}
			else {
				if (password_length < 15) {
					strength_disp.setText("Weak");
					strength_disp.setTextColor(0xFFF44336);
				}
				else {
					if (password_length < 18) {
						strength_disp.setText("Moderate");
						strength_disp.setTextColor(0xFFFFEB3B);
					}
					else {
						if (password_length < 21) {
							strength_disp.setText("Strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
						else {
							strength_disp.setText("Very strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
					}
				}
			}
		}
		// Two-type sets use lower cut-offs than single types. For example, upper plus lower at the
		// default length 8 is not below 7 but is below 12, so it reads "Weak".
		if (lower_case_switch.isChecked() && (upper_case_switch.isChecked() && (!numbers_switch.isChecked() && !symbols_switch.isChecked()))) {
			if (password_length < 7) {
				strength_disp.setText("Very weak");
				strength_disp.setTextColor(0xFFF44336);
			}
			else {
				if (password_length < 12) {
					strength_disp.setText("Weak");
					strength_disp.setTextColor(0xFFF44336);
				}
				else {
					if (password_length < 15) {
						strength_disp.setText("Moderate");
						strength_disp.setTextColor(0xFFFFEB3B);
					}
					else {
						if (password_length < 18) {
							strength_disp.setText("Strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
						else {
							strength_disp.setText("Very strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
					}
				}
			}
		}
		if (lower_case_switch.isChecked() && (numbers_switch.isChecked() && (!upper_case_switch.isChecked() && !symbols_switch.isChecked()))) {
			if (password_length < 8) {
				strength_disp.setText("Very weak");
				strength_disp.setTextColor(0xFFF44336);
			}
			else {
				if (password_length < 13) {
					strength_disp.setText("Weak");
					strength_disp.setTextColor(0xFFF44336);
				}
				else {
					if (password_length < 16) {
						strength_disp.setText("Moderate");
						strength_disp.setTextColor(0xFFFFEB3B);
					}
					else {
						if (password_length < 19) {
							strength_disp.setText("Strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
						else {
							strength_disp.setText("Very strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
					}
				}
			}
		}
		if (lower_case_switch.isChecked() && (symbols_switch.isChecked() && (!upper_case_switch.isChecked() && !numbers_switch.isChecked()))) {
			if (password_length < 7) {
				strength_disp.setText("Very weak");
				strength_disp.setTextColor(0xFFF44336);
			}
			else {
				if (password_length < 12) {
					strength_disp.setText("Weak");
					strength_disp.setTextColor(0xFFF44336);
				}
				else {
					if (password_length < 15) {
						strength_disp.setText("Moderate");
						strength_disp.setTextColor(0xFFFFEB3B);
					}
					else {
						if (password_length < 18) {
							strength_disp.setText("Strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
						else {
							strength_disp.setText("Very strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
					}
				}
			}
		}
		if (numbers_switch.isChecked() && (upper_case_switch.isChecked() && (!lower_case_switch.isChecked() && !symbols_switch.isChecked()))) {
			if (password_length < 8) {
				strength_disp.setText("Very weak");
				strength_disp.setTextColor(0xFFF44336);
			}
			else {
				if (password_length < 13) {
					strength_disp.setText("Weak");
					strength_disp.setTextColor(0xFFF44336);
				}
				else {
					if (password_length < 16) {
						strength_disp.setText("Moderate");
						strength_disp.setTextColor(0xFFFFEB3B);
					}
					else {
						if (password_length < 19) {
							strength_disp.setText("Strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
						else {
							strength_disp.setText("Very strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
					}
				}
			}
		}
		if (symbols_switch.isChecked() && (upper_case_switch.isChecked() && (!numbers_switch.isChecked() && !lower_case_switch.isChecked()))) {
			if (password_length < 7) {
				strength_disp.setText("Very weak");
				strength_disp.setTextColor(0xFFF44336);
			}
			else {
				if (password_length < 12) {
					strength_disp.setText("Weak");
					strength_disp.setTextColor(0xFFF44336);
				}
				else {
					if (password_length < 15) {
						strength_disp.setText("Moderate");
						strength_disp.setTextColor(0xFFFFEB3B);
					}
					else {
						if (password_length < 18) {
							strength_disp.setText("Strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
						else {
							strength_disp.setText("Very strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
					}
				}
			}
		}
		if (symbols_switch.isChecked() && (numbers_switch.isChecked() && (!upper_case_switch.isChecked() && !lower_case_switch.isChecked()))) {
			if (password_length < 8) {
				strength_disp.setText("Very weak");
				strength_disp.setTextColor(0xFFF44336);
			}
			else {
				if (password_length < 13) {
					strength_disp.setText("Weak");
					strength_disp.setTextColor(0xFFF44336);
				}
				else {
					if (password_length < 16) {
						strength_disp.setText("Moderate");
						strength_disp.setTextColor(0xFFFFEB3B);
					}
					else {
						if (password_length < 19) {
							strength_disp.setText("Strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
						else {
							strength_disp.setText("Very strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
					}
				}
			}
		}
		if (lower_case_switch.isChecked() && (upper_case_switch.isChecked() && (numbers_switch.isChecked() && !symbols_switch.isChecked()))) {
			if (password_length < 7) {
				strength_disp.setText("Very weak");
				strength_disp.setTextColor(0xFFF44336);
			}
			else {
				if (password_length < 12) {
					strength_disp.setText("Weak");
					strength_disp.setTextColor(0xFFF44336);
				}
				else {
					if (password_length < 14) {
						strength_disp.setText("Moderate");
						strength_disp.setTextColor(0xFFFFEB3B);
					}
					else {
						if (password_length < 17) {
							strength_disp.setText("Strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
						else {
							strength_disp.setText("Very strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
					}
				}
			}
		}
		if (lower_case_switch.isChecked() && (upper_case_switch.isChecked() && (symbols_switch.isChecked() && !numbers_switch.isChecked()))) {
			if (password_length < 6) {
				strength_disp.setText("Very weak");
				strength_disp.setTextColor(0xFFF44336);
			}
			else {
				if (password_length < 11) {
					strength_disp.setText("Weak");
					strength_disp.setTextColor(0xFFF44336);
				}
				else {
					if (password_length < 13) {
						strength_disp.setText("Moderate");
						strength_disp.setTextColor(0xFFFFEB3B);
					}
					else {
						if (password_length < 16) {
							strength_disp.setText("Strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
						else {
							strength_disp.setText("Very strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
					}
				}
			}
		}
		if (lower_case_switch.isChecked() && (symbols_switch.isChecked() && (numbers_switch.isChecked() && !upper_case_switch.isChecked()))) {
			if (password_length < 7) {
				strength_disp.setText("Very weak");
				strength_disp.setTextColor(0xFFF44336);
			}
			else {
				if (password_length < 12) {
					strength_disp.setText("Weak");
					strength_disp.setTextColor(0xFFF44336);
				}
				else {
					if (password_length < 14) {
						strength_disp.setText("Moderate");
						strength_disp.setTextColor(0xFFFFEB3B);
					}
					else {
						if (password_length < 17) {
							strength_disp.setText("Strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
						else {
							strength_disp.setText("Very strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
					}
				}
			}
		}
		if (symbols_switch.isChecked() && (upper_case_switch.isChecked() && (numbers_switch.isChecked() && !lower_case_switch.isChecked()))) {
			if (password_length < 7) {
				strength_disp.setText("Very weak");
				strength_disp.setTextColor(0xFFF44336);
			}
			else {
				if (password_length < 12) {
					strength_disp.setText("Weak");
					strength_disp.setTextColor(0xFFF44336);
				}
				else {
					if (password_length < 14) {
						strength_disp.setText("Moderate");
						strength_disp.setTextColor(0xFFFFEB3B);
					}
					else {
						if (password_length < 17) {
							strength_disp.setText("Strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
						else {
							strength_disp.setText("Very strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
					}
				}
			}
		}
		// With all four types on, the cut-offs are 7, 11, 14 and 17. A length of 12 fails the
		// first two tests and is below 14, so it reads "Moderate".
		if (lower_case_switch.isChecked() && (upper_case_switch.isChecked() && (numbers_switch.isChecked() && symbols_switch.isChecked()))) {
			if (password_length < 7) {
				strength_disp.setText("Very weak");
				strength_disp.setTextColor(0xFFF44336);
			}
			else {
				if (password_length < 11) {
					strength_disp.setText("Weak");
					strength_disp.setTextColor(0xFFF44336);
				}
				else {
					if (password_length < 14) {
						strength_disp.setText("Moderate");
						strength_disp.setTextColor(0xFFFFEB3B);
					}
					else {
						if (password_length < 17) {
							strength_disp.setText("Strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
						else {
							strength_disp.setText("Very strong");
							strength_disp.setTextColor(0xFF4CAF50);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Shows a short toast with the given message.
	 */
	@Deprecated
	public void showMessage(String _message) {
		Toast.makeText(getApplicationContext(), _message, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the view's x position in its window; getLocationY below returns the y position the
	 * same way.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Returns an integer from _min to _max inclusive, creating a new SecureRandom on each call
	 * instead of using the shared field.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		return new SecureRandom().nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects the positions whose checked value is true, converted to doubles, in the order the
	 * sparse array stores them.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts a value in density-independent pixels into pixels for the current display.
	 */
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Shows one row per entry in the password maps, each with the password text and a copy icon.
	 */
	public class Passwords_listAdapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		/**
		 * Stores the caller's list, not a copy, so later changes to that list show up after
		 * notifyDataSetChanged.
		 */
		public Passwords_listAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		/**
		 * Reuses a recycled row if one is given, otherwise inflates the custom_list layout. Every
		 * call sets the text and a fresh click listener, so a recycled row always copies the
		 * password at its current position.
		 */
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			View _view = _v;
			if (_view == null) {
				_view = getLayoutInflater().inflate(R.layout.custom_list, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final LinearLayout linear4 = _view.findViewById(R.id.linear4);
			final LinearLayout linear5 = _view.findViewById(R.id.linear5);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			
			// Reads passwords_map directly, which is the same list the adapter was built with.
			textview1.setText(passwords_map.get(_position).get("password").toString());
			textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/opensansregular.ttf"), Typeface.NORMAL);
			imageview1.setColorFilter(0xFFB2DFDB, PorterDuff.Mode.MULTIPLY);
			// The copy icon vibrates, shows a message, and puts this row's password on the
			// clipboard as plain text labelled "clipboard".
			imageview1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					_vibration();
					SketchwareUtil.showMessage(getApplicationContext(), "Password copied");
					((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard",passwords_map.get(_position).get("password").toString()));
					// Each copy schedules its own clear after 20000 ms (20 s), first cancelling
					// the one still pending from an earlier copy. The flag is read at copy time,
					// so switching it off later does not stop a clear already scheduled.
					if (clear_clipboard) {
						if (timer != null) {
							timer.cancel();
						}
						// The task runs on the Timer's background thread, so it posts the
						// clipboard change to the UI thread with runOnUiThread.
						timer = new TimerTask() {
							@Override
							public void run() {
								// When it runs, the task replaces the primary clip with new plain
								// text so the copied password is no longer on the clipboard.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard",""));
									}
								});
							}
						};
						_timer.schedule(timer, 20000);
					}
				}
			});
			// The text size follows the current length setting, not the row's own password.
			// Because the length is a whole number, exactly one test matches: up to 17 uses size
			// 20, and 18 or more uses 16.
			if (password_length < 18) {
				textview1.setTextSize(20);
			}
			if (password_length > 17) {
				textview1.setTextSize(16);
			}
			
			return _view;
		}
	}
}
