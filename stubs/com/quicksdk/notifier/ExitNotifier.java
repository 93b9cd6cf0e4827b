// Stand-in for the QuickSDK SDK: the exit confirmation.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String msg, String trace);
}
