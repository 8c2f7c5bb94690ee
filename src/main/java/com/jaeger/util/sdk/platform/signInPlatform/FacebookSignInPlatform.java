/*
 * Connects Facebook sign-in to the shared sign-in platform base class. facebookInit creates a
 * custom LoginButton and a CallbackManager, registers a login callback on the LoginManager
 * singleton, and gives that same CallbackManager to ShareSdkManager. login, logout and
 * changeAccount all go through facebookSignIn. Login results come back through onActivityResult,
 * then the callback, then loginCallBack, which reports them with setListenerCallbakResult.
 * initPlatformSdk must run first, because loginButton and callbackManager stay null until
 * facebookInit sets them.
 */
package com.jaeger.util.sdk.platform.signInPlatform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.LoginAuthorizationType;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.game01.ccbxz.thainew.R;
import com.jaeger.util.SDKManager;
import com.jaeger.util.ShareSdkManager;

import java.util.List;

public class FacebookSignInPlatform extends SdkSignInPlatform{

	private LoginManager loginManager;

	/**
	 * Kept from the constructor only so facebookInit can pass it to ShareSdkManager.
	 */
	Bundle savedInstanceState=null;     
    private String loginLogoutEventName = "fb_login_view_usage";
    public facebookLoginButton loginButton=null;
	public FacebookSignInPlatform(Context context ,Bundle savedInstanceState) {
		super(context);
		this.savedInstanceState=savedInstanceState;
	}

	@Override
	public void initPlatformSdk() {
		SDKManager.log("facebook-initPlatformSdk");
		facebookInit();
	}

	@Override
	public void login() {
		super.login();
		SDKManager.log("facebook-login");
		// Passing true starts a LoginManager login. The outcome arrives later through the callback
		// registered in facebookInit.
		loginButton.facebookSignIn(true);
	}
	@Override
	public void logout() {
		super.logout();
		SDKManager.log("facebook-logout");
		loginButton.facebookSignIn(false);
	}
	
	@Override
	public void changeAccount() {
		super.changeAccount();
		// Only logs out; the user gets a new sign-in only when login is called again.
		loginButton.facebookSignIn(false);
		SDKManager.log("facebook-changeAccount");
	}
	
	/**
	 * onActivityResult feeds this manager, so an activity result before facebookInit would
	 * dereference null.
	 */
	CallbackManager callbackManager=null;
	//分享插件初始化
	public void facebookInit(){		
		//初始化
		isShowProgress(false);//登录逻辑不要等待动画		
		loginButton =new facebookLoginButton(_context);
		//Facebook 登录用		
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
            	SDKManager.log("facebook登录成功 = getAccessToken()");
            	loginCallBack(true,getAccessInfo());
        		
            }
            @Override
            public void onCancel() {
            	
				// A cancel can still leave a current token from an earlier session, which is then
				// reported as success.
				String data = getAccessInfo();
				
            	SDKManager.log("facebook取消登录 = "+data);
				if(data==null){
					loginCallBack(false,"cancelled");
				}else{
					// 已有有效令牌时仍按登录成功返回
					loginCallBack(true,data);
				}
            }
            @Override
            public void onError(FacebookException exception) {            	
            	SDKManager.log("facebook登录错误 "+exception.toString());
            	loginCallBack(false,"error");
            }
        });
		
		// Login results and share results both flow through this single CallbackManager.
		ShareSdkManager.getInstance().setContext(_activity,savedInstanceState,callbackManager);		
	}
	
	/**
	 * loginCallBack 登录返回
	 * @param isSuccess 是否成功
	 * @param data 附加数据
	 */
	public void loginCallBack(boolean isSuccess,String data){
		if(isSuccess){
			SDKManager.log("facebook登录成功");
		}else{
			SDKManager.log("facebook登录失败");
		}
		//返回data
		 Bundle result = new Bundle();
		 // The "user_id" key holds "token,userId" on success, for example "abc,42" for token "abc"
		 // and user 42. On failure it holds "cancelled" or "error", and on success it can be null
		 // if no token is present.
		 result.putString("user_id", data);			
		 setListenerCallbakResult(2, isSuccess, result);		
	}
	
	
    AccessToken accessToken;  
	public String getAccessInfo(){
		// Reads the SDK's current token on every call and also caches it in the field.
		accessToken = AccessToken.getCurrentAccessToken();
		if(accessToken ==null)
			return null;		
		else
			return accessToken.getToken()+","+accessToken.getUserId();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without this forwarding, the registered FacebookCallback would never receive login
		// results.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPause() {
    	SDKManager.log("AppEventsLogger.deactivateApp");
		// The app id comes from a string resource and must match the one used in onResume.
		AppEventsLogger.deactivateApp(_context,_context.getResources().getString(R.string.facebook_app_id));
	}

	@Override
	public void onResume() {
    	SDKManager.log("AppEventsLogger.activateApp");
		AppEventsLogger.activateApp(_context,_context.getResources().getString(R.string.facebook_app_id));
	}
	
	
    class facebookLoginButton extends LoginButton {
    	private List<String> permissions;
        private LoginAuthorizationType authorizationType;
        public facebookLoginButton(Context context) {
            super(context);
        }
        
        public void facebookSignIn(boolean isLogin){
            if (!isLogin) {
                LoginManager.getInstance().logOut();
            } else {
                LoginManager manager = LoginManager.getInstance();

                // Copies the button's own audience and login-behaviour settings onto the shared
                // manager.
                manager.setDefaultAudience(getDefaultAudience());
                manager.setLoginBehavior(getLoginBehavior());
                // When authorizationType is null, equals returns false and the read-permission
                // branch runs.
                if (LoginAuthorizationType.PUBLISH.equals(authorizationType)) {
                	SDKManager.log("2222222222222222222");
                    manager.logInWithPublishPermissions(getActivity(), permissions);
                } else {
                	SDKManager.log("4444444444444444444");
                    manager.logInWithReadPermissions(getActivity(), permissions);
                }
            }

            AppEventsLogger logger = AppEventsLogger.newLogger(_context);
            Bundle parameters = new Bundle();
            // 1 when logging in, 0 when logging out.
            parameters.putInt("logging_in", isLogin ? 1 : 0);
            // The event is logged for every call, before any login outcome is known, so it counts
            // attempts rather than successes.
            logger.logSdkEvent(loginLogoutEventName, null, parameters);
		}

	}
	
}
