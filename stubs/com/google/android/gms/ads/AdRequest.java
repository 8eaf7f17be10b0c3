// Stand-in for the AdMob SDK's AdRequest (an ad service that can't be had here): it carries no
// targeting, only what AdmobHandler builds with AdRequest.Builder().build().
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
