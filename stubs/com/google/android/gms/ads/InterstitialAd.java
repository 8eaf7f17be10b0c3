// Stand-in for the AdMob SDK's interstitial ad (an ad service that can't be had here): a load
// completes on the main looper after loadAd returns, then the listener hears onAdLoaded; show()
// only logs, and a shown ad has to be loaded again.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mLoaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	/**
	 * The request is ignored and the load always succeeds, unlike AdMob, where loads can fail.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				mLoaded = true;
				if (mAdListener != null) {
					mAdListener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		mLoaded = false;
		Log.i("InterstitialAd", "interstitial ad shown: " + mAdUnitId);
	}
}
