/*
 * Thin static wrappers over ApiClient.getMainApi: checkOrder asks an order's state by order number
 * and user name, and getUserInfo fetches the user's info by name and token, each as the API's
 * Flowable.
 */
package app.cashier;

import com.solnero.videoedit.common.data.NetData;
import com.solnero.videoedit.common.data.setting.NetDataUser;

import app.net.ApiClient;

import io.reactivex.Flowable;

/**
 * Order state and the user's VIP state after a payment.
 */
public class PayApi {

    public static Flowable<NetData<String>> checkOrder(String orderNo, String username) {
        return ApiClient.getMainApi().checkOrder(orderNo, username);
    }

    public static Flowable<NetDataUser> getUserInfo(String username, String usertoken) {
        return ApiClient.getMainApi().fetchUserInfo(username, usertoken);
    }
}
