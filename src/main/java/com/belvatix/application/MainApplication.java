/*
 * Initializes the Twitter SDK when the application process starts, with debug logging and an auth
 * config built from the two constants below.
 */
package com.belvatix.application;

import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;

public class MainApplication extends MultiDexApplication {

	private static final String TWITTER_KEY="YOUR_TWITTER_KEY";
    private static final String TWITTER_SECRET="YOUR_TWITTER_SECRET";

	@Override
	public void onCreate() {
		// The parent setup runs before this application object is handed to the SDK as its
		// context.
		super.onCreate();
		TwitterAuthConfig authConfig = new TwitterAuthConfig(TWITTER_KEY,TWITTER_SECRET);

		TwitterConfig config=new TwitterConfig.Builder(this)
				.logger(new DefaultLogger(Log.DEBUG))
				.twitterAuthConfig(authConfig)
				.debug(true)
				.build();

		// Registers the config globally, so later Twitter SDK calls in the app use these
		// credentials and logger.
		Twitter.initialize(config);
	}
	
}
