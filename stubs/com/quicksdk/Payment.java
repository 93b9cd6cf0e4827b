// Stand-in for the QuickSDK SDK's billing: it answers unpaid unless a test sets it to pay.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();

    private boolean paid;
    private int orders;

    public static Payment getInstance() {
        return instance;
    }

    /**
     * For tests only.
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i("QuickSDK", "pay cpOrderID=" + order.getCpOrderID() + " goodsID=" + order.getGoodsID()
                + " goodsName=" + order.getGoodsName() + " count=" + order.getCount()
                + " amount=" + order.getAmount());
        // Answers at once from the flag, not after a payment screen as the SDK does; IDs run SDK1,
        // SDK2.
        if (paid) {
            QuickSDK.getInstance().getPayNotifier().onSuccess("SDK" + (++orders), order.getCpOrderID(),
                    order.getExtrasParams());
        } else {
            QuickSDK.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "unpaid", "");
        }
    }
}
