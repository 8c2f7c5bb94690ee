/*
 * Drives FacebookSignInPlatform through a MainActivity built by Robolectric and replaces its
 * logging listener with one that records each result as "type success user_id". Login is simulated
 * by catching the Intent that login() starts for FacebookActivity and feeding a reply back through
 * the Activity. Login results therefore pass through MainActivity.onActivityResult and the
 * platform before they reach the listener.
 */
package com.jaeger.util.sdk.platform.signInPlatform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginResults;
import com.game01.ccbxz.thainew.MainActivity;
import com.jaeger.util.ShareSdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Launches the game's Activity and runs login, logout, change of account and app events through the real Facebook SDK. */
@RunWith(RobolectricTestRunner.class)
public class FacebookSignInPlatformTest {

	private static final String APP_ID="1234567890123456";
	/**
	 * Built with the token string tok and the user id 42, which the platform reports as tok,42.
	 */
	private final AccessToken token=new AccessToken("tok",APP_ID,"42",null,null,null,null,null);
	private MainActivity activity;
	private FacebookSignInPlatform platform;
	private String result;

	@Before
	public void setUp() {
		// No Google Play services here: the SDK's advertising-id lookup must find none.
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
		activity=Robolectric.buildActivity(MainActivity.class).setup().get();
		platform=activity.platform;
		// Cleared after setup, so a token left by an earlier test cannot turn a cancelled login
		// into a success.
		AccessToken.setCurrentAccessToken(null);
		platform.setListener(new SdkSignInPlatform.Listener() {
			@Override
			public void onResult(int type,boolean isSuccess,Bundle data) {
				result=type+" "+isSuccess+" "+data.getString("user_id");
			}
		});
	}

	/** Calls login() and returns the Intent it started Facebook's login screen with. */
	private Intent login() {
		platform.login();
		Intent started=shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(FacebookActivity.class.getName(),started.getComponent().getClassName());
		return started;
	}

	/**
	 * Runs a full login round trip whose reply carries the given result code and data.
	 */
	private void loginReturns(int resultCode,Intent data) {
		shadowOf(activity).receiveResult(login(),resultCode,data);
	}

	@Test
	public void startHandsActivityAndCallbackManagerToShareSdkManager() {
		assertSame(activity,ShareSdkManager.getInstance().activity);
		assertSame(platform.callbackManager,ShareSdkManager.getInstance().callbackManager);
	}

	@Test
	public void loginSuccessGivesTokenAndUserId() {
		Intent started=login();
		shadowOf(activity).receiveResult(started,Activity.RESULT_OK,LoginResults.success(started,token));
		assertEquals("2 true tok,42",result);
		assertEquals("tok,42",platform.getAccessInfo());
	}

	@Test
	public void loginCancelAndError() {
		loginReturns(Activity.RESULT_CANCELED,null);
		assertEquals("2 false cancelled",result);
		// With a current token, a cancelled login still reports success with that token. The next
		// two assertions show this, and show that RESULT_OK without data counts as an error.
		AccessToken.setCurrentAccessToken(token);
		loginReturns(Activity.RESULT_CANCELED,null);
		assertEquals("2 true tok,42",result);
		loginReturns(Activity.RESULT_OK,null);
		assertEquals("2 false error",result);
	}

	@Test
	public void logoutAndChangeAccountClearToken() {
		AccessToken.setCurrentAccessToken(token);
		platform.logout();
		assertNull(platform.getAccessInfo());
		AccessToken.setCurrentAccessToken(token);
		platform.changeAccount();
		assertNull(platform.getAccessInfo());
	}

	@Test
	public void resumeActivatesAppEvents() throws Exception {
		SharedPreferences prefs=activity.getSharedPreferences("com.facebook.sdk.attributionTracking",0);
		// The ping key appears asynchronously after resume, so this polls up to 100 times, 100 ms
		// apart, waiting about ten seconds at most.
		for(int i=0;i<100&&!prefs.contains(APP_ID+"ping");i++)
			Thread.sleep(100);
		assertTrue(prefs.contains(APP_ID+"ping"));
	}
}
