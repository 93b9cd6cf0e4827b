/*
 * Robolectric tests that drive MainActivity and the stub SDK singletons and check two log tags:
 * Unity holds what the channel sent to the game, and QuickSDK holds what reached the SDK. Tests
 * trigger the SDK's answers either through the stubs' switches (User.signIn, Payment.setPaid) or
 * by calling a notifier directly. Sdk.init posts its answer to the main looper, so a test sees the
 * init result only after idle(), and started() idles for that reason. Each test builds its own
 * activity, and setUp resets the shared singletons first.
 */
package com.dorvatia.zjbb.ql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;


import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected game message for account u1/ann/t1; channel_type 1 is the stub AppConfig's value.
     * The account-switch test reuses it with the method name replaced.
     */
    private static final String LOGIN = "ChannelManager.Login({\"UID\":\"u1\",\"username\":\"ann\",\"token\":\"t1\",\"channel_type\":1})";

    @Before
    public void setUp() {
        // The User and Payment singletons are static and keep their state between tests, so each
        // test starts signed out (a login cancels) and unpaid (a payment fails).
        User.getInstance().signIn(null);
        Payment.getInstance().setPaid(false);
    }

    /**
     * Returns the message texts logged under the tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    private static void idle() {
        // Runs every task already posted to the main looper, including the init answer that
        // Sdk.init posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity as the app builds it, with the SDK's init answered. */
    private static MainActivity started() {
        // setup() takes the activity through create, start and resume; the idle afterwards
        // delivers the posted init success.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void launchShowsSplashThenStartsMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        View content = ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Color.WHITE, ((ColorDrawable) content.getBackground()).getColor());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Two seconds covers the splash stub's 2000 ms delay, so the delayed onSplashStop has run
        // by the next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void sdkStartSetsLandscapeAndInitsTheSdk() {
        MainActivity activity = started();
        assertTrue(QuickSDK.getInstance().isLandScape());
        assertEquals(activity, UnityPlayer.currentActivity);
        // The SDK's init is the first QuickSDK line, before the channel forwards onCreate.
        assertEquals("init YOUR_PRODUCT_CODE", logs("QuickSDK").get(0));
        assertTrue(logs("QuickSDK").contains("onCreate"));
    }

    @Test
    public void initAnswersWhicheverComesFirst() {
        // create() alone with no idle: the init answer is still queued, so the initSdk call below
        // has no result to report yet.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        activity.initSdk("GameRoot", "OnInit");
        assertEquals(new ArrayList<String>(), logs("Unity"));
        idle();
        // Idling delivers the queued success, and the pending request is answered with 1.
        assertEquals("[GameRoot.OnInit(1)]", logs("Unity").toString());

        started().initSdk("Boot", "Ready");
        assertEquals("Boot.Ready(1)", logs("Unity").get(1));
    }

    @Test
    public void failedInitSendsZero() {
        MainActivity activity = started();
        // Firing onFailed after the earlier success shows that the latest init result is the one
        // reported.
        QuickSDK.getInstance().getInitNotifier().onFailed("no network", "");
        activity.initSdk("GameRoot", "OnInit");
        assertEquals("[GameRoot.OnInit(0)]", logs("Unity").toString());
    }

    @Test
    public void loginSendsTheAccountOrEmptyOnCancel() {
        MainActivity activity = started();
        User.getInstance().signIn(new UserInfo("u1", "ann", "t1"));
        activity.startLogin("");
        User.getInstance().signIn(null);
        // With nobody signed in, the stub cancels and the game gets an empty Login().
        activity.startLogin("");
        assertEquals("[" + LOGIN + ", ChannelManager.Login()]", logs("Unity").toString());
    }

    @Test
    public void logoutTellsTheGame() {
        MainActivity activity = started();
        User.getInstance().signIn(new UserInfo("u1", "ann", "t1"));
        // Logout succeeds only because an account is signed in; with none the stub reports a
        // failure instead.
        activity.startLogout();
        assertEquals("[ChannelManager.LogoutFromChannel()]", logs("Unity").toString());
    }

    @Test
    public void accountSwitchInTheSdkSendsTheNewAccount() {
        started();
        // Calls the notifier directly, because an account switch starts in the SDK's screens and
        // not in the game.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u1", "ann", "t1"));
        assertEquals("[" + LOGIN.replace("Login", "ChangeAccountFromChannel") + "]", logs("Unity").toString());
    }

    @Test
    public void payReachesTheSdkAndAnswersTheGame() {
        MainActivity activity = started();
        String order = "{\"cpOrderId\":\"o1\",\"goodId\":\"g1\",\"goodName\":\"gems\",\"count\":\"2\",\"game_price\":\"600\"}";
        // Unpaid gives Pay(0), paid gives Pay(1), and the non-JSON call gives no Unity line at
        // all.
        activity.startPay(order);
        Payment.getInstance().setPaid(true);
        activity.startPay(order);
        activity.startPay("not json");
        assertEquals("[ChannelManager.Pay(0), ChannelManager.Pay(1)]", logs("Unity").toString());
        List<String> sdk = logs("QuickSDK");
        // The string fields count "2" and game_price "600" reach the order as the numbers 2 and
        // 600.
        assertEquals("pay cpOrderID=o1 goodsID=g1 goodsName=gems count=2 amount=600", sdk.get(sdk.size() - 1));
        // The last two SDK lines are equal, so the non-JSON call added no pay line of its own.
        assertEquals(sdk.get(sdk.size() - 2), sdk.get(sdk.size() - 1));
    }

    @Test
    public void playerInfoReachesTheSdkByType() {
        MainActivity activity = started();
        // Counts earlier SDK lines so that only this test's uploads are compared.
        int before = logs("QuickSDK").size();
        String role = "\"serverId\":\"s1\",\"gameUserId\":\"r1\",\"gameUsername\":\"ann\",\"gameUserLevel\":\"7\"}";
        activity.uploadPlayerInfo("{\"type\":\"CreateRole\"," + role);
        activity.uploadPlayerInfo("{\"type\":\"EnterServer\"," + role);
        activity.uploadPlayerInfo("{\"type\":\"LevelUp\"," + role);
        activity.uploadPlayerInfo("{\"type\":\"ExitServer\"}");
        activity.uploadPlayerInfo("not json");
        String update = "setGameRoleInfo create=false server=s1 role=r1 name=ann level=7";
        // CreateRole sets create=true, while EnterServer and LevelUp send the same update with
        // create=false. ExitServer passes its raw JSON to uploadNode, and non-JSON input logs
        // nothing.
        assertEquals("[" + update.replace("false", "true") + ", " + update + ", " + update
                + ", uploadNode ExitServer {\"type\":\"ExitServer\"}]",
                logs("QuickSDK").subList(before, logs("QuickSDK").size()).toString());
    }

    @Test
    public void exitAndBackFinishTheActivity() {
        MainActivity activity = started();
        // startExit reaches the exit notifier's onSuccess through the stub Sdk.exit, and the
        // activity is expected to finish.
        activity.startExit();
        assertTrue(activity.isFinishing());

        activity = started();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesTheSdk() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Goes through a second full cycle so that onRestart and onNewIntent appear in the
        // expected list.
        controller.pause().stop().restart().resume().newIntent(new Intent());
        shadowOf(controller.get()).callOnActivityResult(5, 0, null);
        controller.pause().stop().destroy();
        // Each callback must reach the SDK once and in the activity's order, after init.
        assertEquals("[init YOUR_PRODUCT_CODE, onCreate, onStart, onResume, onPause, onStop, onRestart, onStart,"
                + " onResume, onNewIntent, onActivityResult 5, onPause, onStop, onDestroy]", logs("QuickSDK").toString());
    }

    @Test
    public void grantedPermissionRestartsTheApp() {
        MainActivity activity = started();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Drains any activity started earlier so that the assertNull below checks only what these
        // calls start.
        shadowOf(activity).getNextStartedActivity();
        String[] phone = {Manifest.permission.READ_PHONE_STATE};

        activity.onRequestPermissionsResult(100, phone, new int[]{PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(100, new String[0], new int[0]);
        activity.onRequestPermissionsResult(7, phone, new int[]{PackageManager.PERMISSION_GRANTED});
        // A denial, an empty result (a cancelled request) and the wrong request code must start
        // nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        activity.onRequestPermissionsResult(100, phone, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent restart = shadowOf(activity).getNextStartedActivity();
        // The restart goes through the launch intent, which resolves to SplashActivity.
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(activity.isFinishing());
    }
}
