// Stand-in for the old AdMob SDK's AdRequest, so that the app's code builds and runs; it serves no ad.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
	}

	public void setTesting(boolean testing) {
	}
}
