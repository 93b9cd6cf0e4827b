// Stand-in for the QuickSDK SDK: init answers on the main looper; lifecycle calls are only logged.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    /**
     * The answer is posted, not given inside init, as the SDK's is.
     */
    public void init(Activity activity, String productCode, String productKey) {
        Log.i("QuickSDK", "init " + productCode);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                QuickSDK.getInstance().getInitNotifier().onSuccess();
            }
        });
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().getExitNotifier().onSuccess();
    }

    /**
     * This and each lifecycle call below only log, where the SDK hands them on to the channel's
     * own SDK.
     */
    public void onCreate(Activity activity) {
        Log.i("QuickSDK", "onCreate");
    }

    public void onStart(Activity activity) {
        Log.i("QuickSDK", "onStart");
    }

    public void onRestart(Activity activity) {
        Log.i("QuickSDK", "onRestart");
    }

    public void onPause(Activity activity) {
        Log.i("QuickSDK", "onPause");
    }

    public void onResume(Activity activity) {
        Log.i("QuickSDK", "onResume");
    }

    public void onStop(Activity activity) {
        Log.i("QuickSDK", "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.i("QuickSDK", "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.i("QuickSDK", "onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i("QuickSDK", "onActivityResult " + requestCode);
    }
}
