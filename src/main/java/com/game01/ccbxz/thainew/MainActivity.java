/*
 * Hosts a FacebookSignInPlatform for the Activity's lifetime. onCreate starts the Facebook SDK,
 * builds the platform with a listener that logs each result, then starts the platform's SDK. Later
 * it forwards activity results, pause and resume to the platform, so replies from Facebook's login
 * screen reach it.
 */
package com.game01.ccbxz.thainew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.jaeger.util.SDKManager;
import com.jaeger.util.sdk.platform.signInPlatform.FacebookSignInPlatform;
import com.jaeger.util.sdk.platform.signInPlatform.SdkSignInPlatform;

/** The game's launcher: sets the Facebook platform going; the game's engine, not here, calls it. */
public class MainActivity extends Activity {

	/**
	 * The test reads this field through activity.platform. It stays null until onCreate runs,
	 * which Android does before the other callbacks here.
	 */
	public FacebookSignInPlatform platform=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FacebookSdk.sdkInitialize(getApplicationContext());
		platform=new FacebookSignInPlatform(this,savedInstanceState);
		platform.setListener(new SdkSignInPlatform.Listener() {
			@Override
			public void onResult(int type,boolean isSuccess,Bundle data) {
				// data must not be null, because getString is called on it. In the tests, user_id
				// holds values such as tok,42 or cancelled.
				SDKManager.log("result "+type+" "+isSuccess+" "+data.getString("user_id"));
			}
		});
		platform.initPlatformSdk();
	}

	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		platform.onActivityResult(requestCode,resultCode,data);
	}

	@Override
	protected void onPause() {
		super.onPause();
		platform.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		platform.onResume();
	}
}
