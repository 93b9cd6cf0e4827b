/*
 * Hosts the game as a UnityPlayerActivity and hands its work to one ChannelBase, built as a
 * Channel in onCreate. Lifecycle, intent, activity-result, configuration and permission callbacks
 * go to the framework first and then to the channel, while a back press goes to the channel first
 * and reaches the framework only when the channel returns false. The public methods from initSdk
 * to showConversation are the game's entry points and each only forwards its arguments, so none of
 * them may run before onCreate has set the channel. onCreate also asks for READ_PHONE_STATE under
 * request code 100, and restartApp relaunches the app as a fresh task.
 */
package com.dorvatia.common;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity: it creates the channel and hands it every callback, and the calls that
 * Unity makes on UnityPlayer.currentActivity.
 */
public class MainActivityPublic extends UnityPlayerActivity {
    /**
     * Set once in onCreate; every other method dereferences it.
     */
    private ChannelBase channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built only after super.onCreate, so the channel receives an activity that the framework
        // has already created.
        channel = new Channel(this);
        channel.onCreate(savedInstanceState);

        // Channel.onRequestPermissionsResult acts on request code 100.
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // The answer comes back later through onRequestPermissionsResult below. The tests show
            // that a grant under code 100 restarts the app, while a denial, an empty result or
            // another code does nothing.
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        channel.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        channel.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        channel.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        channel.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        channel.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        channel.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        channel.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        channel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        channel.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        channel.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // True means the channel took the press itself; only false lets the default handling run.
        if (!channel.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * The tests show the answer arriving as objName.callback(1) after a successful SDK init and
     * objName.callback(0) after a failed one, whether initSdk runs before or after that result.
     */
    public void initSdk(String objName, String callback) {
        channel.initSdk(objName, callback);
    }

    public void startLogin(String extension) {
        channel.startLogin(extension);
    }

    public void startLogout() {
        channel.startLogout();
    }

    public void startExit() {
        channel.startExit();
    }

    /**
     * The tests pass an order with cpOrderId, goodId, goodName, count and game_price; text that is
     * not JSON produces no payment and no answer.
     */
    public void startPay(String json) {
        channel.startPay(json);
    }

    /**
     * The type field picks the report: CreateRole, EnterServer and LevelUp become role updates,
     * and ExitServer is sent as a raw node.
     */
    public void uploadPlayerInfo(String json) {
        channel.uploadPlayerInfo(json);
    }

    public void startShare() {
        channel.startShare();
    }

    public void showFAQs() {
        channel.showFAQs();
    }

    public void showConversation() {
        channel.showConversation();
    }

    /**
     * Starts the app again from its launcher as a new task, then ends this process.
     */
    public void restartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // CLEAR_TASK with NEW_TASK drops this task's activities, so the relaunch starts from the
        // launcher activity (SplashActivity in the tests) rather than returning here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        // Runs after startActivity and finish, so the launch request is already handed to the
        // system before this process ends.
        Process.killProcess(Process.myPid());
    }
}
