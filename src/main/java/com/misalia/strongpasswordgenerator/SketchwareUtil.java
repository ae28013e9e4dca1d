/*
 * Shows a short toast with the given message in the given context.
 */
package com.misalia.strongpasswordgenerator;

import android.content.Context;
import android.widget.Toast;

public class SketchwareUtil {
	
	public static void showMessage(Context _context, String _message) {
		Toast.makeText(_context, _message, Toast.LENGTH_SHORT).show();
	}
}
