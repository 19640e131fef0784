package com.facebook.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.ads.internal.api.AdComponentView;

/**
 * Stand-in for the ad library's banner: a plain view of the banner's height. There is no ad
 * service here, so loadAd and destroy do nothing.
 */
public class AdView extends AdComponentView {

	/**
	 * placementId is ignored here, whereas the library keeps it to request ads.
	 */
	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
		int height = (int) (adSize.height * context.getResources().getDisplayMetrics().density);
		parentApi.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
	}

	public void loadAd() {
	}

	public void destroy() {
	}
}
