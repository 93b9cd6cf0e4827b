// Stand-in for the QuickSDK SDK: the SDK's Application.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
