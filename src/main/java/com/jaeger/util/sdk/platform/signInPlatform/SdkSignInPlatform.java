/*
 * Base for sign-in platforms. Subclasses must implement initPlatformSdk and may override the
 * login, account and Activity callbacks, which do nothing here. Subclasses report results by
 * calling setListenerCallbakResult, which passes them to the single listener last set.
 */
package com.jaeger.util.sdk.platform.signInPlatform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class SdkSignInPlatform {

	/** Receives each result, the game's side of setListenerCallbakResult. */
	public interface Listener {
		void onResult(int type,boolean isSuccess,Bundle data);
	}

	protected Context _context;
	protected Activity _activity;
	protected boolean _isShowProgress=true;
	private Listener listener=null;

	/**
	 * context must be an Activity, or the cast throws ClassCastException.
	 */
	public SdkSignInPlatform(Context context) {
		_context=context;
		_activity=(Activity)context;
	}

	public void setListener(Listener listener) {
		this.listener=listener;
	}

	public abstract void initPlatformSdk();

	public void login() {
	}

	public void logout() {
	}

	public void changeAccount() {
	}

	public void isShowProgress(boolean isShow) {
		_isShowProgress=isShow;
	}

	/**
	 * With no listener set, the result is silently dropped.
	 */
	public void setListenerCallbakResult(int type,boolean isSuccess,Bundle data) {
		if(listener!=null)
			listener.onResult(type,isSuccess,data);
	}

	public void onActivityResult(int requestCode,int resultCode,Intent data) {
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
