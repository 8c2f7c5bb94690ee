/*
 * Writes debug messages to Logcat under the fixed tag SDKManager.
 */
package com.jaeger.util;

import android.util.Log;

public class SDKManager {

	public static void log(String msg) {
		Log.d("SDKManager", msg);
	}
}
