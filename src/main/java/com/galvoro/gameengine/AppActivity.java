/*
 * Hosts the game as an Android activity: on creation it initializes the engine helper and
 * CommonFunction with itself, then forwards each lifecycle callback shown, plus activity results,
 * to CommonFunction, each time after the superclass call.
 */
package com.galvoro.gameengine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxHelper;

public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.init(this);
		// Runs before the saved state is forwarded, so CommonFunction already holds this activity
		// when onCreate reaches it.
		CommonFunction.init(this);
		CommonFunction.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		CommonFunction.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		CommonFunction.onStop();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		CommonFunction.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		CommonFunction.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		CommonFunction.onActivityResult(requestCode, resultCode, data);
	}
}
