// Stand-in for the old AdMob SDK's Ad, so that the app's code builds and runs; it serves no ad.
package com.google.ads;

public interface Ad {
}
