package com.facebook.login;

import android.content.Intent;

import com.facebook.AccessToken;

/** Builds the Intent that Facebook's login screen returns on success, for the request it was started with. */
public class LoginResults {

	public static Intent success(Intent started,AccessToken token) {
		LoginClient.Request request=started.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable("request");
		return new Intent().putExtra(LoginFragment.RESULT_KEY,LoginClient.Result.createTokenResult(request,token));
	}
}
