package com.facebook.ads;

/**
 * Stand-in for the ad library's banner size: only the height, in dp, that AdView takes.
 */
public class AdSize {

	public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

	/**
	 * The library's AdSize also keeps a width.
	 */
	final int height;

	AdSize(int height) {
		this.height = height;
	}
}
