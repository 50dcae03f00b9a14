/*
 * Prints what the game's native side would read through CommonFunction once AppActivity has
 * started: app and device info and whether this app's own package counts as installed, then
 * triggers a share and prints the chooser's title and the shared text.
 */
package com.galvoro.gameengine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The README's start: Android (Robolectric) launches AppActivity, then the game's native code
// makes a few calls through CommonFunction. Plain `mvn test` does not run it.
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run()
	{
		// setup() runs onCreate, which hands the activity to CommonFunction; the calls below go
		// through that activity.
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		System.out.println("package:  " + CommonFunction.getPackageName());
		System.out.println("version:  " + CommonFunction.getPackageVersion());
		System.out.println("language: " + CommonFunction.getApplicationLanguage());
		System.out.println("os:       " + CommonFunction.getOSVersion());
		System.out.println("model:    " + CommonFunction.getModelName());
		System.out.println("time:     " + CommonFunction.getCurrentTime());
		System.out.println("installed com.galvoro.gameengine: " + CommonFunction.isAppInstalled("com.galvoro.gameengine"));

		CommonFunction.setGameShareInfo("My game", "Play it!", "https://store.example/app", "https://store.example/icon.png");
		CommonFunction.showGameShare();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The share intent itself travels inside the chooser as its EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		System.out.println("share:    " + chooser.getStringExtra(Intent.EXTRA_TITLE) + " / " + share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
