/*
 * Runs one whole session end to end as the game would: launches the splash, lets its two seconds
 * pass, starts MainActivity from the intent the splash sent, and idles so that init is answered.
 * It then calls the game's entry points in order through UnityPlayer.currentActivity. It makes no
 * assertions; the log printed to standard output is the result.
 */
package com.dorvatia.zjbb.ql;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorvatia.common.MainActivityPublic;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app on Robolectric, its host here, and plays the game's side of a session:
 * mvn -q test -Dtest=StartGame. What reached the game shows as the lines tagged Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() {
        // Sends every log line to standard output so that the Unity and QuickSDK lines are
        // visible.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent main = shadowOf(splash).getNextStartedActivity();
        // Uses the intent the splash started, so MainActivity begins as it would after a real
        // launch.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // The UnityPlayerActivity stub sets currentActivity in onCreate, so this is the
        // MainActivity just built.
        MainActivityPublic game = (MainActivityPublic) UnityPlayer.currentActivity;
        game.initSdk("GameRoot", "OnSdkInit");
        // Signing in first makes the login below succeed instead of cancel, and also lets the
        // later logout succeed.
        User.getInstance().signIn(new UserInfo("10001", "player", "token-10001"));
        game.startLogin("");
        game.uploadPlayerInfo("{\"type\":\"EnterServer\",\"serverId\":\"1\",\"gameUserId\":\"r1\","
                + "\"gameUsername\":\"player\",\"gameUserLevel\":\"1\"}");
        game.startPay("{\"cpOrderId\":\"order-1\",\"goodId\":\"gem60\",\"goodName\":\"60 gems\","
                + "\"count\":1,\"game_price\":6}");
        game.startLogout();
        game.startExit();
    }
}
