/*
 * Starts AppActivity under Robolectric, checks the package name and version then readable through
 * CommonFunction, and checks that pausing and resuming the activity pauses and resumes the banner.
 */
package com.galvoro.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void startHandsTheActivityAndItsLifecycleToCommonFunction()
	{
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		assertEquals("com.galvoro.gameengine", CommonFunction.getPackageName());
		assertEquals("1.0", CommonFunction.getPackageVersion());

		// Runs after setup, so the banner belongs to the live activity; pause() and resume() then
		// reach it through onPause and onResume.
		CommonFunction.initAdmob("unit");
		AdView adView = CommonFunction.myAdmob;
		controller.pause();
		assertTrue(adView.isPaused());
		controller.resume();
		assertFalse(adView.isPaused());
	}
}
