package com.squareup.picasso;

import android.content.Context;

/**
 * Stand-in for a hidden ad start-up call: it does nothing.
 */
public class d {

	public static void c(Context context) {
	}
}
