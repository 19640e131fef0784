package com.squareup.picasso;

import android.content.Context;

/**
 * Stand-in for a hidden ad start-up call: it does nothing.
 */
public class o {

	public static void a(Context context, String placementId) {
	}
}
