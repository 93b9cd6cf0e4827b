/*
 * Splash screen with a white background that launches MainActivity once the splash stops.
 */
package com.dorvatia.zjbb.ql;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public void onSplashStop() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        // Finish so that pressing Back from MainActivity does not return here.
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;//设置闪屏的背景色
    }

}
