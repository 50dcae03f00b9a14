// Stand-in for Google's AdMob library (an ad service, not rebuilt here): the banner sizes that are used.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize()
	{
	}
}
