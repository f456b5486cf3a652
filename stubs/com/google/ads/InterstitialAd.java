// Stand-in for the old AdMob SDK's InterstitialAd: it serves no ad, so it is never ready.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd {
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
	}
}
