// Stand-in for the PlayHaven SDK (an ad service, not rebuilt here): a refused configuration.
package com.playhaven.android;

public class PlayHavenException extends Exception {

	public PlayHavenException(String message)
	{
		super(message);
	}
}
