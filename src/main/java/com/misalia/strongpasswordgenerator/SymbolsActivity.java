/*
 * Lists the custom symbols, one ticked box per row, and saves each tick to the private "data"
 * preferences as soon as it changes. onCreate inflates the layout, initialize finds the list and
 * opens the preferences, and initializeLogic attaches the adapter; that order is needed because
 * the adapter reads the preferences while it builds rows. The row for symbol index i uses key i +
 * 1, so keys run from "1" to "27".
 */
package com.misalia.strongpasswordgenerator;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The setup page for custom symbols. Row n shows the symbol that MainActivity guards with
 * preference key n + 1, ticked unless that key holds "false".
 */
public class SymbolsActivity extends Activity {
	
	/**
	 * Order matters: position i maps to preference key i + 1, so "#" is key 12 and "$" is key 13.
	 */
	private ArrayList<String> symbols = new ArrayList<>(Arrays.asList("!", "-", "(", ")", ".", "?", "[", "]", "_", "`", "~", "#", "$", "^", "&", "*", "+", "=", "@", "%", ":", ";", "{", "}", "/", "\\", ","));
	
	private ListView symbols_list;
	
	private SharedPreferences data;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.symbols);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		symbols_list = findViewById(R.id.symbols_list);
		data = getSharedPreferences("data", Activity.MODE_PRIVATE);
	}
	
	private void initializeLogic() {
		// The adapter gets this list itself, so the rows always show these 27 symbols in this
		// order.
		symbols_list.setAdapter(new Symbols_listAdapter(symbols));
	}
	
	public class Symbols_listAdapter extends BaseAdapter {
		
		ArrayList<String> _data;
		
		public Symbols_listAdapter(ArrayList<String> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public String getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			View _view = _v;
			// A recycled row is reused as is; only fresh rows are inflated.
			if (_view == null) {
				_view = getLayoutInflater().inflate(R.layout.symbols_item, null);
			}
			
			final CheckBox checkbox1 = _view.findViewById(R.id.checkbox1);
			
			// The listener is cleared first, so ticking a reused row does not store its old key.
			checkbox1.setOnCheckedChangeListener(null);
			checkbox1.setText(_data.get(_position));
			// An unset key reads as "", which is not "false", so every symbol starts ticked until
			// the user unticks it.
			checkbox1.setChecked(!data.getString(String.valueOf(_position + 1), "").equals("false"));
			checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
					// Stores "true" or "false" as text under the row's key, with commit writing it
					// before the call returns, so a screen that reads it next sees the new value.
					data.edit().putString(String.valueOf(_position + 1), String.valueOf(_isChecked)).commit();
				}
			});
			
			return _view;
		}
	}
}
