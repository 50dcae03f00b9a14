/*
 * Holds one JavaScript-enabled WebView for the activity. The view stays hidden until openURL loads
 * a page, attaches the view as full-screen content once and makes it visible. removeView only
 * hides the view again. getInstance returns the most recently constructed instance, and init must
 * run before any other method.
 */
package com.galvoro.gameengine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

@SuppressLint("SetJavaScriptEnabled")
public class MyWebView
{
	

	private Activity myMainActivity;
	public WebView myWebView;

	private static MyWebView _instance = null;

	public static MyWebView getInstance()
	{
		return _instance;
	}
	
	public MyWebView(Context context)
	{
		// Registers this object as the singleton; the context argument is not kept.
		_instance = this;
	}

	public void init(Activity mainActivity)
	{
		myMainActivity = mainActivity;
		myWebView = new WebView(mainActivity);
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.setVisibility(View.INVISIBLE);
		myWebView.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Returning false lets the web view load clicked links itself instead of handing
				// them to another app.
				return false;
			}
		});
	}

	public void addView(View view)
	{
		// The parent check keeps repeated openURL calls from attaching the same view twice, which
		// Android rejects.
		if (view.getParent() == null)
		{
			myMainActivity
					.addContentView(view, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	public void removeView()
	{
		myMainActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				myWebView.setVisibility(View.INVISIBLE);
			}
		});
	}

	public void openURL(final String url)
	{
		myMainActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				try
				{
					myWebView.loadUrl(url);
					addView(myWebView);
					myWebView.setVisibility(View.VISIBLE);
					// WebView 자바스크립트 실행가능
					myWebView.getSettings().setJavaScriptEnabled(true);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
}
