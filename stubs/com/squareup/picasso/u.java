package com.squareup.picasso;

import android.content.Context;

/**
 * Stand-in for a hidden ad start-up call: it does nothing.
 */
public class u {

	public static u a() {
		return new u();
	}

	public void a(Context context, String placementId) {
	}
}
