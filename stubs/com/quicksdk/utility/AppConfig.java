// Stand-in for the QuickSDK SDK: the app's channel settings.
package com.quicksdk.utility;

public class AppConfig {
    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * The stand-in has one channel.
     */
    public int getChannelType() {
        return 1;
    }
}
