// Stand-in for Google's ad service, which is not rebuilt here: it shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	
	public static void initialize(Context _context) {
	}
}
