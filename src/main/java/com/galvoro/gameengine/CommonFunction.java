/*
 * Static bridge between the game engine and the Android activity. init stores a context, and
 * nearly every other method casts it to Activity, so init must be called first and given an
 * Activity. Dialogs, web views, the share sheet, ads and interstitials are posted to the UI thread
 * with runOnUiThread. The query methods read device, package and locale data directly. Of the
 * lifecycle hooks, only onResume and onPause do work, forwarding to the banner that initAdmob
 * creates. The web view helpers create singletons through MyWebView and WebViewIcon and reach them
 * later via getInstance, so each init call must come before the matching show, hide or gravity
 * call.
 */
package com.galvoro.gameengine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.playhaven.android.PlayHaven;
import com.playhaven.android.PlayHavenException;
import com.playhaven.android.view.FullScreen;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;

public class CommonFunction {
	
	/**
	 * Set by init and shared by all methods. Methods that cast it to Activity throw
	 * ClassCastException if a non-Activity context was stored, and most methods throw
	 * NullPointerException if init has not run.
	 */
	static Context myContext = null;
	public static void init(Context pContext)
	{
		myContext = pContext;
	}
	
	public static void onCreate(Bundle savedInstanceState)
	{
		
	}
	public static void onStart()
	{
	
	}
	public static void onStop()
	{
	
	}
	public static void onResume()
	{
		// The banner exists only after the runnable posted by initAdmob has run, so before that
		// both pause and resume do nothing.
		if(myAdmob != null)
		{
			myAdmob.resume();
		}
	}
	public static void onPause()
	{
		if(myAdmob != null)
		{
			myAdmob.pause();
		}
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data)
	{

	}

	public static String getPackageName()
	{
		return Cocos2dxHelper.getCocos2dxPackageName();
	}

	public static String getApplicationLanguage() {
		// Returns the configuration locale's name as displayed in the default locale, for example
		// "English (United States)" on an English device.
		return myContext.getResources()
				.getConfiguration().locale.getDisplayName();
	}

	public static String getPackageVersion() {
		// Stays empty if the package lookup throws, so callers get "" instead of an exception.
		String packageVersion = "";
		try {
			PackageInfo pInfo = myContext.getPackageManager().getPackageInfo(
					Cocos2dxHelper.getCocos2dxPackageName(), 0);
			packageVersion = pInfo.versionName;
		} catch (Exception e) {
		}
		return packageVersion;
	}

	public static String getOSVersion() {
		return String.valueOf(Build.VERSION.RELEASE);
	}

	public static String getModelName() {
		// Caps model names at 25 characters: a 30-character name yields its first 25, and a
		// 10-character name is returned unchanged.
		return Build.MODEL.length() >= 25 ? (Build.MODEL.substring(0, 25))
				: Build.MODEL;
	}

	public static void openUrl(String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        myContext.startActivity(intent);
    }

	public static long getCurrentTime()
	{
		// Unix time in whole seconds; integer division drops the milliseconds, so
		// 1,700,000,001,999 ms becomes 1,700,000,001.
		return System.currentTimeMillis() / 1000;
	}
	
	public static boolean isAppInstalled(String packageName)
	{
		boolean flag = false;
		final PackageManager pm = myContext.getPackageManager();
		// Scans every installed package for an exact, case-sensitive name match and stops at the
		// first hit.
		final List<PackageInfo> packs = pm.getInstalledPackages(0);
		for (int i = 0; i < packs.size(); i++) {
			final PackageInfo p = packs.get(i);
			if (p.packageName.compareTo(packageName) == 0) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	public static void showDialogAds(final String title, final String desc, final String cancelBtnText, final String installBtnText, final String link)
	{
		((Activity) myContext).runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(myContext);
				alertBuilder.setMessage(desc);
				alertBuilder.setTitle(title);
				alertBuilder.setPositiveButton(installBtnText,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								String url = "http://" + link;
								openUrl(url);
							}
						});
				alertBuilder.setNegativeButton(cancelBtnText,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				AlertDialog alert = alertBuilder.create();
				alert.show();
			}
		});		
	}
	
	public static void initWebViewIcon()
	{
		((Activity) myContext).runOnUiThread(new Runnable()
		{
			public void run()
			{
				// The constructor registers the singleton that showWebViewIcon, hideWebViewIcon
				// and setWebViewGravity use, so those calls need this runnable to have run first.
				WebViewIcon webViewIcon = new WebViewIcon( myContext );
				webViewIcon.init((Activity) myContext, Gravity.BOTTOM);
			}
		});
	}
	
	public static void showWebViewIcon()
	{
		WebViewIcon.getInstance().show();
	}
	
	public static void hideWebViewIcon()
	{
		WebViewIcon.getInstance().hide();
	}
	
	public static void setWebViewGravity(int toTop)
	{
		// Only 0 (bottom) and 1 (top) are handled; any other value leaves the gravity unchanged.
		if(toTop == 0)
		{
			WebViewIcon.getInstance().setGravity(Gravity.BOTTOM);
		}
		else if(toTop == 1)
		{
			WebViewIcon.getInstance().setGravity(Gravity.TOP);
		}
		
	}
	
	public static void initWebView()
	{
		((Activity) myContext).runOnUiThread(new Runnable()
		{
			public void run()
			{
				// Registers the MyWebView singleton; hideWebView and isWebViewVisible depend on it
				// existing.
				MyWebView webView = new MyWebView( myContext );
				webView.init((Activity) myContext);
			}
		});
	}
	
	public static void hideWebView()
	{
		((Activity) myContext).runOnUiThread(new Runnable()
		{
			public void run()
			{
				MyWebView.getInstance().removeView();
			}
		});
	}
	
	public static boolean isWebViewVisible()
	{
		// Reads the visibility directly from the calling thread; both the instance and its web
		// view are null until initWebView's runnable has run.
		return MyWebView.getInstance().myWebView.getVisibility() == View.VISIBLE;
	}
	
	public static void initGameShare() {

	}

	public static void showGameShare() {
		((Activity) myContext).runOnUiThread(new Runnable() {
			public void run() {
				final Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				// Uses the text stored by setGameShareInfo; before that call, both the extra text
				// and the chooser title are null.
				intent.putExtra(Intent.EXTRA_TEXT, myGameShareDesc);
				myContext.startActivity(Intent.createChooser(intent,
						myGameShareTitle));
			}
		});
	}

	static String myGameShareTitle;
	static String myGameShareDesc;

	public static void setGameShareInfo(String shareTitle, String shareDesc,
			String iTunesURL, String thumbnailURL) {
		myGameShareTitle = shareTitle;
		// The store URL is appended after a single space, so the shared text reads as the
		// description followed by the link.
		myGameShareDesc = shareDesc + " " + iTunesURL;
	}

	public static void addRanking(int score, String leaderBoardId) {
	}

	public static void showLeaderboard(String leaderBoardId)
	{
	}

	static String SecurityCode;
	static int AppID;
	public static void initPlayHaven(final String appToken, final String secret)
	{
    	((Activity) myContext).runOnUiThread(new Runnable()
		{
			public void run() {
				// Wrap the configuration of PlayHaven in a try-catch in case of
				// failure
				try
				{
					// A configuration failure is only printed and is not reported to the caller.
					PlayHaven.configure(myContext, appToken, secret);
				} catch (PlayHavenException e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	public static void showPlacement(final String placementName)
	{
    	((Activity) myContext).runOnUiThread(new Runnable()
		{
			public void run() {
				   // Start the Interstitial
				   myContext.startActivity(
				   FullScreen.createIntent(myContext, placementName)
				   );
			}
		});
	}
	
	/**
	 * Created by initAdmob, and read by onResume and onPause to pause and resume ad loading.
	 */
	static AdView myAdmob;
	public static void initAdmob(final String admobId)
	{
		((Activity) myContext).runOnUiThread(new Runnable() {
			public void run() {
				LinearLayout fLayout = new LinearLayout(myContext);
				fLayout.setOrientation(LinearLayout.VERTICAL);
				// A new full-screen vertical layout is laid over the existing content, and its
				// gravity pins the banner to the bottom centre. Calling initAdmob again adds
				// another layout and replaces myAdmob, so only the latest banner gets pause and
				// resume.
				fLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER);

				((Activity) myContext).addContentView(fLayout,
						new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.MATCH_PARENT));

				myAdmob = new AdView(myContext);
				myAdmob.setAdSize(AdSize.SMART_BANNER);
				myAdmob.setAdUnitId(admobId);
				fLayout.addView(myAdmob);

				AdRequest adRequest = new AdRequest.Builder().build();
				myAdmob.loadAd(adRequest);				
			}
		});
	}
}
