// Stand-in for the Cocos2d-x engine's Java helper, which this project does not ship:
// only what com.galvoro.gameengine calls. It learns the running app's package at the start.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {

	private static String sPackageName;

	public static void init(final Activity activity)
	{
		sPackageName = activity.getApplicationInfo().packageName;
	}

	public static String getCocos2dxPackageName()
	{
		return sPackageName;
	}
}
