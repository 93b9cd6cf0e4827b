// Stand-in for the QuickSDK SDK: the channel type, and nodes that are only logged.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.utility.AppConfig;

public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return AppConfig.getInstance().getChannelType();
    }

    public void uploadNode(Activity activity, String type, String json) {
        Log.i("QuickSDK", "uploadNode " + type + " " + json);
    }
}
