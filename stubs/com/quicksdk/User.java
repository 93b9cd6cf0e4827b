// Stand-in for the QuickSDK SDK's accounts: one account, signed in by signIn in place of the SDK's screen.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {
    private static final User instance = new User();

    private UserInfo account;

    public static User getInstance() {
        return instance;
    }

    /**
     * What the player signs in with at the SDK's screen; null signs nobody in.
     */
    public void signIn(UserInfo account) {
        this.account = account;
    }

    public void login(Activity activity) {
        if (account == null) {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        } else {
            QuickSDK.getInstance().getLoginNotifier().onSuccess(account);
        }
    }

    public void logout(Activity activity) {
        if (account == null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed("not logged in", "");
        } else {
            account = null;
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreate) {
        Log.i("QuickSDK", "setGameRoleInfo create=" + isCreate + " server=" + role.getServerID()
                + " role=" + role.getGameRoleID() + " name=" + role.getGameRoleName()
                + " level=" + role.getGameUserLevel());
    }
}
