/*
 * Application class whose onCreate only defers to the QuickSdkApplication superclass.
 */
package com.dorvatia.zjbb.ql;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication {
	@Override
	public void onCreate() {
        super.onCreate();
	}
}
