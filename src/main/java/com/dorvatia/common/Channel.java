/*
 * Bridges a Unity game to QuickSDK on Android by forwarding Activity lifecycle events, login,
 * logout, exit, payment and role reporting to the SDK. Each SDK call is posted with runOnUiThread,
 * so callers on other threads can use these methods. SDK results come back through notifiers
 * registered in onCreate and are sent to Unity through the ChannelBase send helpers.
 * Initialization needs a handshake: the SDK's init result and Unity's initSdk call may arrive in
 * either order. objName, callback, initResult, hasInit and waitInit, guarded by the instance lock,
 * make sure the result reaches Unity whichever comes first.
 */
package com.dorvatia.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.quicksdk.utility.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

//quickSDK
public class Channel extends ChannelBase {
    /**
     * Static, so every Channel instance shares one Activity, and constructing a new Channel
     * replaces it for all the runnables and notifiers that read it.
     */
    private static Activity activity;

    public Channel(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Writes a verbose log entry under TAG.
     */
    private void log(String msg)
    {
        // Every SDK callback and request in this class is logged at verbose level under TAG.
        Log.v(TAG, msg);
    }

    private final String TAG = "Channel";

    /**
     * Registers the notifiers before posting SDK init to the UI thread, so the init callback
     * always has its InitNotifier in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

		//设置游戏是横屏游戏还是竖屏游戏
		QuickSDK.getInstance().setIsLandScape(true);

        initQkNotifiers();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //初始化sdk
                Sdk.getInstance().init(activity, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
                // Passes the lifecycle creation on to the SDK right after init, inside the same
                // UI-thread runnable.
                Sdk.getInstance().onCreate(activity);
            }
        });
    }

    @Override
    public void onStart() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sdk.getInstance().onStart(activity);
            }
        });
    }

    @Override
    public void onRestart() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sdk.getInstance().onRestart(activity);
            }
        });
    }

    @Override
    public void onPause() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sdk.getInstance().onPause(activity);
            }
        });
    }

    @Override
    public void onResume() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sdk.getInstance().onResume(activity);
            }
        });
    }

    @Override
    public void onStop() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sdk.getInstance().onStop(activity);
            }
        });
    }

    @Override
    public void onDestroy() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sdk.getInstance().onDestroy(activity);
                // Clears the shared static Activity only after the SDK has handled destruction
                // inside the same runnable.
                activity = null;
            }
        });
    }

    @Override
    public void onNewIntent(final Intent _intent) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sdk.getInstance().onNewIntent(_intent);
            }
        });
    }

    /**
     * The request code, result code and Intent are captured as final so the UI-thread runnable can
     * hand them to the SDK unchanged.
     */
    @Override
    public void onActivityResult(final int _requestCode, final int _resultCode, final Intent _data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sdk.getInstance().onActivityResult(activity, _requestCode, _resultCode, _data);
            }
        });
    }

    /**
     * Registers one notifier of each kind on the QuickSDK singleton through chained setters,
     * turning SDK outcomes into Unity messages.
     */
    private void initQkNotifiers()
    {
        //给QuickSDK设置notifier，status为1时表示成功
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                log("初始化成功");
                // Locks the Channel instance, the same lock initSdk holds, so the init result and
                // Unity's registration cannot interleave inside _init.
                synchronized (Channel.this) { _init(objName, callback, "1"); }
            }

            @Override
            public void onFailed(String msg, String trace) {
                log("初始化失败:" + msg);
                synchronized (Channel.this) { _init(objName, callback, "0"); }
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(final UserInfo info) {
                // A null UserInfo on success sends nothing to Unity, not even the empty string
                // used for cancel and failure.
                if (info != null) {
                    log("登陆成功" +
                            "\n\rUserID:  " + info.getUID() +
                            "\n\rUserName:  " + info.getUserName());

                    // Unity receives a JSON object with keys UID, username, token and
                    // channel_type. If a put throws, the keys added so far are still sent.
                    final JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("UID", info.getUID());
                        jsonObject.put("username", info.getUserName());
                        jsonObject.put("token", info.getToken());
                        jsonObject.put("channel_type", Extend.getInstance().getChannelType());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    UnitySendMessageLogin(jsonObject.toString());
                }
            }

            @Override
            public void onCancel() {
                log("取消登陆");
                // An empty string tells Unity that login did not succeed, both here and on
                // failure.
                UnitySendMessageLogin("");
            }

            @Override
            public void onFailed(String msg, String trace) {
                log("登陆失败:" + msg);
                UnitySendMessageLogin("");
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                log("注销成功");
                UnitySendMessageLogout("");
            }

            @Override
            public void onFailed(String msg, String trace) {
                // A failed logout is only logged, and Unity gets no message.
                log("注销失败:" + msg);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo data) {
                if (data != null) {
                    log("切换账号成功" +
                            "\n\rUserID:  " + data.getUID() +
                            "\n\rUserName:  " + data.getUserName());
                    final JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("UID", data.getUID());
                        jsonObject.put("username", data.getUserName());
                        jsonObject.put("token", data.getToken());
                        // Unlike the login path, the channel type here comes from AppConfig rather
                        // than Extend. The JSON keys are otherwise the same.
                        jsonObject.put("channel_type", AppConfig.getInstance().getChannelType());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UnitySendMessageChangeAccount(jsonObject.toString());

                }
            }
            @Override
            public void onFailed(String msg, String trace) {
                log("切换账号失败:" + msg);
            }
            @Override
            public void onCancel() {
                // Cancelling or failing to switch accounts only logs, and Unity gets no message.
                log("取消切换账号");
            }
        }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                log("支付成功，" +
                        "sdkOrderID:" + sdkOrderID +
                        ",cpOrderID:" + cpOrderID);
                // Unity's Pay handler receives "1" on success and "0" for both cancel and failure,
                // without order IDs.
                UnitySendMessagePay("1");
            }

            @Override
            public void onCancel(String cpOrderID) {
                log("支付取消，" +
                        "cpOrderID:" + cpOrderID);
                UnitySendMessagePay("0");
            }

            @Override
            public void onFailed(String cpOrderID, String msg, String trace) {
                log("支付失败:" + "" +
                        "pay failed," +
                        "cpOrderID:" + cpOrderID +
                        ",message:" + msg);
                UnitySendMessagePay("0");
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Finishing the Activity is the only action when the SDK reports a successful
                // exit. Failure is just logged.
                activity.finish();
            }

            @Override
            public void onFailed(String msg, String trace) {
                log("退出失败：" + msg);
            }
        });
    }

    /**
     * Unity object and method to receive the init result, stored when initSdk arrives before the
     * SDK result.
     */
    private String objName;
    private String callback;
    /**
     * Init result ("1" or "0") held while no Unity receiver is known.
     */
    private String initResult;
    /**
     * True once Unity has registered a receiver. waitInit is true once an SDK result is stored and
     * waiting.
     */
    private boolean hasInit = false;
    private boolean waitInit = false;

    @Override
    public synchronized void initSdk(String _objName, String _callback)
    {
        log("initSdk");

        // If the SDK has already finished, the stored result goes straight to the receiver passed
        // in, and nothing is stored. Example: init fails first, so initResult is "0"; then
        // initSdk("Mgr","OnInit") sends "0" to Mgr.OnInit.
        if (waitInit == true) {
            UnitySendMessageChangeInit(_objName, _callback, initResult);
        }
        else {
            objName = _objName;
            callback = _callback;
            hasInit = true;
        }
    }

    /**
     * Runs under the Channel lock from the InitNotifier. It delivers the result to the registered
     * receiver, or parks it for initSdk to deliver.
     */
    private void _init(String _objName, String _callback, String result) {
        if (hasInit) {
            UnitySendMessageChangeInit(_objName, _callback, result);
        }
        else {
            initResult = result;
            waitInit = true;
        }
    }


    @Override
    public void startLogin(String extension)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().login(activity);
            }
        });
    }

    @Override
    public void startLogout()
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(activity);
            }
        });
    }

    @Override
    public void startExit()
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sdk.getInstance().exit(activity);
            }
        });
    }

    /**
     * Builds the role and order from a JSON message and starts SDK payment on the UI thread.
     */
    @Override
    public void startPay(String jsonMsg)
    {
        log("startPay : " + jsonMsg);

        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(jsonMsg);
        }catch (JSONException e){
            e.printStackTrace();
        }

        // On malformed JSON the method returns without paying and without notifying Unity, so no
        // Pay message follows.
        if (jsonObject == null) {
            return;
        }

        // optString returns an empty string for absent keys, so missing fields reach the SDK as ""
        // instead of causing an error.
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(jsonObject.optString("game_area"));//角色所在的服务器ID
        gameRoleInfo.setServerName(jsonObject.optString(""));//角色所在的服务器名称
        gameRoleInfo.setGameRoleName(jsonObject.optString("game_role_name"));//角色名称
        gameRoleInfo.setGameRoleID(jsonObject.optString("game_role_id"));//角色ID
        gameRoleInfo.setGameUserLevel(jsonObject.optString("game_level"));//玩家等级
        gameRoleInfo.setVipLevel(jsonObject.optString(""));//VIP等级
        gameRoleInfo.setGameBalance(jsonObject.optString(""));//用户游戏币余额
        gameRoleInfo.setPartyName(jsonObject.optString(""));//公会(帮派、party)的名称

        final OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(jsonObject.optString("cpOrderId"));//游戏厂商订单号
        orderInfo.setGoodsName(jsonObject.optString("goodName"));//商品名称
        // optInt yields 0 for a missing or non-numeric count or game_price.
        orderInfo.setCount(jsonObject.optInt("count"));//购买商品数量
        orderInfo.setAmount(jsonObject.optInt("game_price"));//订单总金额
        orderInfo.setGoodsID(jsonObject.optString("goodId"));//游戏厂商商品ID
        orderInfo.setExtrasParams(jsonObject.optString("extends_info_data"));//扩展参数

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);
            }
        });
    }

    /**
     * Maps a JSON player report onto GameRoleInfo, then picks the SDK call from its "type" field.
     */
    @Override
    public void uploadPlayerInfo(String jsonMsg)
    {
        log("uploadPlayerInfo : " + jsonMsg);

        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(jsonMsg);
        }catch (JSONException e){
            e.printStackTrace();
        }

        if (jsonObject == null) {
            return;
        }

        final GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(jsonObject.optString("serverId"));//角色所在的服务器ID
        gameRoleInfo.setServerName(jsonObject.optString("serverName"));//角色所在的服务器名称
        gameRoleInfo.setGameRoleName(jsonObject.optString("gameUsername"));//角色名称
        gameRoleInfo.setGameRoleID(jsonObject.optString("gameUserId"));//角色ID
        gameRoleInfo.setGameBalance(jsonObject.optString("diamond"));//用户游戏币余额
        gameRoleInfo.setVipLevel(jsonObject.optString("vip"));//VIP等级
        gameRoleInfo.setGameUserLevel(jsonObject.optString("gameUserLevel"));//玩家等级
        gameRoleInfo.setPartyName(jsonObject.optString("guildName"));//公会(帮派、party)的名称
        gameRoleInfo.setRoleCreateTime(jsonObject.optString("createTime"));//创切角色时间戳
        gameRoleInfo.setPartyId(jsonObject.optString("guildId"));//角色所在公会据点的ID
        // Gender, party role ID, profession ID and friend list are fixed literals, not read from
        // the JSON.
        gameRoleInfo.setGameRoleGender("男");//角色性别
        gameRoleInfo.setGameRolePower(jsonObject.optString("power"));//角色战力
        gameRoleInfo.setPartyRoleId("1");//角色在公会中的ID
        gameRoleInfo.setPartyRoleName(jsonObject.optString(""));  //角色在公会中的名称
        gameRoleInfo.setProfessionId("1");//角色职业ID
        gameRoleInfo.setProfession(jsonObject.optString(""));//角色职业名称
        gameRoleInfo.setFriendlist("无");//角色的好友列表

        final String type = jsonObject.optString("type");
        // CreateRole passes true as the third argument of setGameRoleInfo. EnterServer and LevelUp
        // pass false with otherwise identical calls.
        if (type.equals("CreateRole")) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    User.getInstance().setGameRoleInfo(activity, gameRoleInfo, true);
                }
            });
        } else if (type.equals("EnterServer")) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    User.getInstance().setGameRoleInfo(activity, gameRoleInfo, false);
                }
            });
        } else if (type.equals("LevelUp")) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    User.getInstance().setGameRoleInfo(activity, gameRoleInfo, false);
                }
            });
        } else {
            // Any other type goes to Extend.uploadNode with the raw JSON string. A missing "type"
            // gives "", which also ends up here.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Extend.getInstance().uploadNode(activity, type, jsonMsg);
                }
            });
        }
    }

    @Override
    public void startShare() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionUtils decides which request codes count as granted and calls back only for
        // those.
        PermissionUtils.requestPermissionsResult(activity, requestCode, permissions, grantResults,
                new PermissionUtils.PermissionGrant() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        switch (requestCode) {
                            // Code 100, once granted, restarts the app. This requires the Activity
                            // to be a MainActivityPublic, or the cast throws.
                            case 100:
                                ((MainActivityPublic)activity).restartApp();
                                break;
                        }
                    }
                });
    }


    @Override
    public void showConversation() {
    }

    @Override
    public void showFAQs() {
    }

    private void requestProducts()
    {
    }
}
