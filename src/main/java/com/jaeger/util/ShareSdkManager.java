/*
 * Keeps one shared instance that stores the Activity, the saved state and the Facebook
 * CallbackManager given to setContext, so other code can reach them through getInstance.
 */
package com.jaeger.util;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.CallbackManager;

public class ShareSdkManager {

	private static ShareSdkManager instance=null;
	public Activity activity=null;
	public Bundle savedInstanceState=null;
	public CallbackManager callbackManager=null;

	public static ShareSdkManager getInstance() {
		if(instance==null)
			instance=new ShareSdkManager();
		return instance;
	}

	/**
	 * Each call replaces all three fields, so the last caller's values win.
	 */
	public void setContext(Activity activity,Bundle savedInstanceState,CallbackManager callbackManager) {
		this.activity=activity;
		this.savedInstanceState=savedInstanceState;
		this.callbackManager=callbackManager;
	}
}
