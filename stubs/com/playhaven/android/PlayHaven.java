// Stand-in for the PlayHaven SDK (an ad service, not rebuilt here): it keeps the app's
// token, and refuses an empty token or secret. It reaches no server.
package com.playhaven.android;

import android.content.Context;

public class PlayHaven {

	private static String sToken;

	public static void configure(Context context, String token, String secret) throws PlayHavenException
	{
		if (token == null || token.isEmpty() || secret == null || secret.isEmpty())
		{
			throw new PlayHavenException("PlayHaven needs a token and a secret");
		}
		sToken = token;
	}

	public static String getToken()
	{
		return sToken;
	}
}
