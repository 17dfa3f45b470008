// Stand-in for the ad service's banner view: an empty view that "loads" with no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(final Context pContext) {
		super(pContext);
	}

	public void loadAd(final AdRequest pAdRequest) {
	}
}
