// Stand-in for the old AdMob SDK's AdSize, so that the app's code builds and runs; it serves no ad.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
