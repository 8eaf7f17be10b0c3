// Stand-in for the AdMob SDK's banner view (an ad service that can't be had here): a plain view
// that shows a grey strip once a banner has "loaded".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The request is ignored and nothing is fetched; AdMob's AdView loads a banner over the
	 * network.
	 */
	public void loadAd(AdRequest request) {
		post(new Runnable() {
			public void run() {
				setBackgroundColor(Color.DKGRAY);
				Log.i("AdView", "banner ad loaded");
			}
		});
	}
}
