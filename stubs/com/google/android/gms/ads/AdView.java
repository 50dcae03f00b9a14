// Stand-in for Google's AdMob library (an ad service, not rebuilt here): a banner view that
// keeps its size and unit id, takes the request and is paused and resumed. It shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private AdSize mAdSize;
	private String mAdUnitId;
	private AdRequest mRequest;
	private boolean mPaused;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdSize(AdSize adSize)
	{
		mAdSize = adSize;
	}

	public AdSize getAdSize()
	{
		return mAdSize;
	}

	public void setAdUnitId(String adUnitId)
	{
		mAdUnitId = adUnitId;
	}

	public String getAdUnitId()
	{
		return mAdUnitId;
	}

	/**
	 * Only stores the request here; AdMob's loadAd fetches an ad.
	 */
	public void loadAd(AdRequest request)
	{
		mRequest = request;
	}

	public AdRequest getRequest()
	{
		return mRequest;
	}

	public void pause()
	{
		mPaused = true;
	}

	public void resume()
	{
		mPaused = false;
	}

	public boolean isPaused()
	{
		return mPaused;
	}
}
