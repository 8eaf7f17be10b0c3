package com.evlatro.games.BigHeadBuddha;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Wraps one banner and one interstitial ad; the interstitial is shown as soon as it finishes
 * loading.
 */
public class AdmobHandler {
	public static final boolean  sIsEnableAdmob       = true;
	public static final boolean  sIsTestingMode       = false;
	public static       String sFullScreenAdId = "ca-app-pub-0000000000000000/0000000000";
	
	private       InterstitialAd mInterstitial = null ;
	private AdRequest         adRequest   = null ;
	
	public AdmobHandler(AdView adview, Context context, boolean isNeedFullScreen)
	{
		adview.setVisibility(View.VISIBLE);

		// Create the interstitial.
		mInterstitial =  new InterstitialAd(context);
		mInterstitial.setAdUnitId(sFullScreenAdId);

		// Create ad request.
		adRequest =  new AdRequest.Builder().build();

		adview.loadAd(adRequest);

		// With isNeedFullScreen false the interstitial is created but not loaded until
		// showInterstitial is called.
		if (isNeedFullScreen ) {

			// Begin loading your interstitial.
			mInterstitial.loadAd(adRequest);

			// Set Ad Listener to use the callbacks below
			mInterstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					if (mInterstitial.isLoaded()) {
						mInterstitial.show();
					}
				}
			});
		}
	}
	
	public void showInterstitial(){
		// When the ad is not ready yet, a load starts and the listener shows it as soon as it
		// loads.
		if(mInterstitial != null && mInterstitial.isLoaded()) {
			mInterstitial.show() ;
		}
		else {
			// Begin loading your interstitial.
			mInterstitial.loadAd(adRequest);

			// Set Ad Listener to use the callbacks below
			mInterstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					if (mInterstitial.isLoaded()) {
						mInterstitial.show();
					}
				}
			});
		}
	}
}
