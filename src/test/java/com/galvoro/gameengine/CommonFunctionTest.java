/*
 * Exercises CommonFunction's static calls under Robolectric against a freshly started AppActivity:
 * app and device info, package lookup, URL and dialog links, the icon and full web views, sharing,
 * PlayHaven placements and the AdMob banner. Outgoing intents are read back from the activity's
 * shadow after the main looper is drained.
 */
package com.galvoro.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.playhaven.android.PlayHaven;
import com.playhaven.android.view.FullScreen;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class CommonFunctionTest {

	/**
	 * Page the icon web view loads; the pn parameter is this app's package, and each test appends
	 * the language as &l=en or &l=ja.
	 */
	static final String ICON_PAGE = "http://ads.example/ad/android/house_top/?pn=com.galvoro.gameengine";

	AppActivity activity;
	ShadowActivity started;

	@Before
	public void start()
	{
		// A new activity per test re-runs CommonFunction.init, so each test's calls act on its own
		// activity and its own record of started intents.
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		started = shadowOf(activity);
	}

	void assertOpened(String url)
	{
		// Idles the main looper so work posted by the call under test has started its activity
		// before the record is read; if nothing was started, intent is null and the next line
		// fails.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = started.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(url), intent.getData());
	}

	static int iconGravity()
	{
		return ((FrameLayout.LayoutParams) WebViewIcon.getInstance().getLayoutParams()).gravity;
	}

	@Test
	public void appAndDeviceInfo()
	{
		ShadowBuild.setModel("A model name of thirty chars!!");
		assertEquals(Locale.getDefault().getDisplayName(), CommonFunction.getApplicationLanguage());
		assertEquals(Build.VERSION.RELEASE, CommonFunction.getOSVersion());
		// The 30-character model comes back cut to its first 25 characters.
		assertEquals("A model name of thirty ch", CommonFunction.getModelName());
		// A one-second delta covers a second boundary falling between the two clock reads.
		assertEquals(System.currentTimeMillis() / 1000, CommonFunction.getCurrentTime(), 1);
	}

	@Test
	public void isAppInstalledOnlyForAnInstalledPackage()
	{
		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.other";
		// Only packages registered with the shadow package manager count as installed.
		shadowOf(activity.getPackageManager()).installPackage(info);
		assertTrue(CommonFunction.isAppInstalled("com.example.other"));
		assertFalse(CommonFunction.isAppInstalled("com.example.missing"));
	}

	@Test
	public void openUrlAsksAndroidToViewIt()
	{
		CommonFunction.openUrl("https://galvoro.example/news");
		assertOpened("https://galvoro.example/news");
	}

	@Test
	public void dialogAdsCancelOnlyClosesAndInstallOpensTheLink()
	{
		// Arguments are title, message, negative label, positive label and link.
		CommonFunction.showDialogAds("New game", "Try it", "Later", "Install", "store.example/game");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Try it", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(started.getNextStartedActivity());

		CommonFunction.showDialogAds("New game", "Try it", "Later", "Install", "store.example/game");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertOpened("http://store.example/game");
	}

	@Test
	public void webViewIconLoadsHiddenAtTheBottomAndOpensLinksOutside()
	{
		CommonFunction.initWebViewIcon();
		WebViewIcon icon = WebViewIcon.getInstance();
		// Under the test's default locale the language code sent is en; the icon then starts
		// invisible at the bottom centre until showWebViewIcon.
		assertEquals(ICON_PAGE + "&l=en", shadowOf(icon).getLastLoadedUrl());
		assertEquals(View.INVISIBLE, icon.getVisibility());
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, iconGravity());
		CommonFunction.showWebViewIcon();
		assertEquals(View.VISIBLE, icon.getVisibility());
		CommonFunction.hideWebViewIcon();
		assertEquals(View.INVISIBLE, icon.getVisibility());

		// Returning true keeps the icon from navigating; the clicked link goes to a view intent
		// instead.
		assertTrue(shadowOf(icon).getWebViewClient().shouldOverrideUrlLoading(icon, "http://galvoro.example/game"));
		assertOpened("http://galvoro.example/game");
		// Starting its own page opens nothing, while starting any other URL hands that URL to a
		// viewer.
		shadowOf(icon).getWebViewClient().onPageStarted(icon, ICON_PAGE + "&l=en", null);
		assertNull(started.getNextStartedActivity());
		shadowOf(icon).getWebViewClient().onPageStarted(icon, "http://other.example/", null);
		assertOpened("http://other.example/");
	}

	@Test
	public void webViewIconGravityMovesToTopAndBack()
	{
		CommonFunction.initWebViewIcon();
		// Gravity 1 pins the icon to the top and 0 to the bottom, both centred horizontally.
		CommonFunction.setWebViewGravity(1);
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, iconGravity());
		CommonFunction.setWebViewGravity(0);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, iconGravity());
	}

	@Test
	public void webViewIconAsksForJapaneseInAJapaneseLocale()
	{
		Locale locale = Locale.getDefault();
		// The default locale changes only around init and is restored in finally so later tests
		// keep theirs; the URL is built at init, so it still carries ja afterwards.
		Locale.setDefault(Locale.JAPAN);
		try
		{
			CommonFunction.initWebViewIcon();
		} finally
		{
			Locale.setDefault(locale);
		}
		assertEquals(ICON_PAGE + "&l=ja", shadowOf(WebViewIcon.getInstance()).getLastLoadedUrl());
	}

	@Test
	public void webViewOpensShowsAndHides()
	{
		CommonFunction.initWebView();
		MyWebView.getInstance().openURL("https://galvoro.example/help");
		assertEquals("https://galvoro.example/help", shadowOf(MyWebView.getInstance().myWebView).getLastLoadedUrl());
		// openURL both loads the page and attaches the view to a parent, and the view then counts
		// as visible until hideWebView.
		assertNotNull(MyWebView.getInstance().myWebView.getParent());
		assertTrue(CommonFunction.isWebViewVisible());
		CommonFunction.hideWebView();
		assertFalse(CommonFunction.isWebViewVisible());
	}

	@Test
	public void gameShareOpensTheChooser()
	{
		CommonFunction.setGameShareInfo("My game", "Play it!", "https://store.example/app", "https://store.example/icon.png");
		CommonFunction.showGameShare();
		Intent chooser = started.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("My game", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// Text and link are joined by one space; the image URL is not part of the shared text.
		assertEquals("Play it! https://store.example/app", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void playHavenConfiguresAndShowsThePlacement()
	{
		CommonFunction.initPlayHaven("token", "secret");
		assertEquals("token", PlayHaven.getToken());
		CommonFunction.showPlacement("level_end");
		Intent intent = started.getNextStartedActivity();
		// The placement is shown by starting the FullScreen activity with its name as an extra.
		assertEquals(FullScreen.class.getName(), intent.getComponent().getClassName());
		assertEquals("level_end", intent.getStringExtra(FullScreen.EXTRA_PLACEMENT));
	}

	@Test
	public void playHavenRefusalIsCaughtAndTheGameGoesOn()
	{
		CommonFunction.initPlayHaven("token", "secret");
		// PlayHaven refuses an empty token by throwing; the test passes only if initPlayHaven
		// keeps that exception in, and the earlier token stays configured.
		CommonFunction.initPlayHaven("", "secret");
		assertEquals("token", PlayHaven.getToken());
	}

	@Test
	public void admobBannerAtTheBottomLoadsARequest()
	{
		CommonFunction.initAdmob("ca-app-pub-unit");
		AdView adView = CommonFunction.myAdmob;
		assertSame(AdSize.SMART_BANNER, adView.getAdSize());
		assertEquals("ca-app-pub-unit", adView.getAdUnitId());
		assertNotNull(adView.getRequest());
		// The banner's parent is a LinearLayout that places it at the bottom centre.
		assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((LinearLayout) adView.getParent()).getGravity());
	}
}
