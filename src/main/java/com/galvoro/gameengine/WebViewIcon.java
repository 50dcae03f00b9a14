/*
 * A web view subclass that shows a banner-height house page inside its own full-screen FrameLayout
 * over the activity content. init measures the display, builds the page URL from the package name
 * and locale, attaches and hides the view, and then installs a client that sends any other URL to
 * an external viewer. setGravity moves the view between top and bottom by re-adding it with new
 * layout params. show and hide only toggle visibility on the UI thread. The most recently
 * constructed instance is the static singleton.
 */
package com.galvoro.gameengine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxHelper;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewIcon extends WebView
{
	

	private Activity myMainActivity;
	private boolean myLoadedFlag = false;
	private FrameLayout myIconLayout;

	private static WebViewIcon _instance = null;

	/**
	 * Shared by all instances and filled by init from the default display.
	 */
	private static DisplayMetrics m_displaymetrics = new DisplayMetrics();
	private static int myflParamsWidth, myflParamsHeight;
	private int myGravity;

	public static WebViewIcon getInstance()
	{
		return _instance;
	}
	
	public WebViewIcon(Context context) {
		super(context);
		_instance = this;
	}

	public void init(Activity activity, int gravity)
	{
		myMainActivity = activity;

		// 화면 크기 계산 해서 와이드 폭 찾기
		myMainActivity.getWindowManager().getDefaultDisplay()
				.getMetrics(m_displaymetrics);

		myflParamsWidth = FrameLayout.LayoutParams.WRAP_CONTENT;
		// Scales 110 px against a 1136 px reference height: a 1920 px-tall display gives (int)(110
		// * 1920 / 1136) = 185 px.
		myflParamsHeight = (int) (110 * (float) m_displaymetrics.heightPixels / 1136);
		myGravity = gravity;

		// WebView 자바스크립트 실행가능
		getSettings().setJavaScriptEnabled(true);

		try
		{
			// A locale string such as "ja_JP" starts with "ja" and selects Japanese; every other
			// locale gets the English parameter.
			String language = Locale.getDefault().toString();
			
			// The package name is URL-encoded so it can be passed safely as a query value.
			String url = "http://ads.example/ad/android/house_top/?pn=" + URLEncoder.encode(Cocos2dxHelper.getCocos2dxPackageName(), "UTF-8");
			if (language.startsWith("ja"))
			{
				url += "&l=ja";
			}
			else
			{
				url += "&l=en";
			}

			// 웹페이지 로딩
			loadUrl(url);
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}

		// Calls the overridden addView below, which wraps this view in the icon layout. It must
		// come after myGravity is assigned, because addView reads that field.
		addView(this);
		setVisibility(View.INVISIBLE);
		
		// Set whether or not the page has finished loading; show waits only on this flag.
		myLoadedFlag = true;

		setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
					// Open every link in an external viewer
					myMainActivity.runOnUiThread(new Runnable() {
					    public void run() {
					    	Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							myMainActivity.startActivity(i);									
					    }
					});
				// Returning true stops the web view from following the link, since the intent
				// above has already handed it to an external viewer.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				// Only the icon page itself loads inside the web view
				if (url == null || !url.startsWith("http://ads.example/ad/android/house_top/?pn="))
				{
					// Loading stops before the external viewer starts, so the icon area keeps the
					// page it already shows.
					view.stopLoading();
					myMainActivity.runOnUiThread(new Runnable() {
					    public void run() {
					    	Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							myMainActivity.startActivity(i);									
					    }
					});

				}
			}

		});
	}

	/**
	 * Instead of adding a child to this web view, places the given view in a new FrameLayout that
	 * covers the activity content. A view that already has a parent is ignored.
	 */
	@Override
	public void addView(View view)
	{
		if (view.getParent() == null)
		{
			myIconLayout = new FrameLayout(myMainActivity);
			
			FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT);
			fParams.gravity = myGravity;
			myIconLayout.setLayoutParams(fParams);
			
			FrameLayout.LayoutParams tParams = new FrameLayout.LayoutParams(
					myflParamsWidth, myflParamsHeight);
			// The child gravity combines the vertical gravity with horizontal centring, so BOTTOM
			// becomes bottom-centre.
			tParams.gravity = myGravity | Gravity.CENTER_HORIZONTAL;
			
			myIconLayout.addView(view, tParams);
			
			myMainActivity.addContentView(myIconLayout,
					new FrameLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	public void setGravity(int gravity)
	{
		myGravity = gravity;
		setGravity();
	}
	
	/**
	 * Rebuilds both sets of layout params from myGravity on the UI thread. It needs init to have
	 * run, because myIconLayout is only created in addView.
	 */
	public void setGravity()
	{
		myMainActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);
				fParams.gravity = myGravity;
				myIconLayout.setLayoutParams(fParams);
				
				FrameLayout.LayoutParams tParams = new FrameLayout.LayoutParams(
						myflParamsWidth, myflParamsHeight);
				tParams.gravity = myGravity | Gravity.CENTER_HORIZONTAL;
				
				// Removing and re-adding the view is how the new child params take effect within
				// the existing layout.
				myIconLayout.removeView(WebViewIcon.this);
				myIconLayout.addView(WebViewIcon.this, tParams);
				myIconLayout.requestLayout();
				
			}
		});
	}
		
	public void show()
	{
		myMainActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				try
				{
					// Leaves the loop as soon as the loaded flag, set at the end of init, is true.
					while (true)
					{
						if (myLoadedFlag)
							break;
						wait(50);
					}
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				setVisibility(View.VISIBLE);
			}
		});
	}

	public void hide()
	{
		myMainActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				setVisibility(View.INVISIBLE);
			}
		});		
	}
	
}
