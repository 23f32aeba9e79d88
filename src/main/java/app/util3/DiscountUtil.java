/*
 * Queries the marketing client for campaigns and vouchers on behalf of the current app user. Each
 * request first fetches the user through UserManager.fetchUser and wraps it as successful Data. It
 * then moves delivery from an IO thread to the main thread, and in the DataCallback success hook
 * converts the user with createSolneroUser before calling AppClient. The caller's
 * HdResponseCallBack gets the marketing result. A failed user fetch and any exception thrown while
 * the request is built are only logged here and are not passed to that callback.
 */
package app.util3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jallalin.marketing.core.AppClient;
import com.jallalin.marketing.model.Campaign;
import com.jallalin.marketing.model.SolneroOrder;
import com.jallalin.marketing.model.SolneroUser;
import com.jallalin.marketing.model.ReadyUseVoucher;
import com.jallalin.marketing.model.Voucher;
import com.jallalin.marketing.network.HdResponseCallBack;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.common.data.setting.User;
import com.telrolin.frame.exception.AppException;

import app.net.callback.DataCallback;
import app.rxbus.RxSchedulers;
import app.ui.kit.CacheStore;

import io.reactivex.functions.Function;

import java.util.List;

public class DiscountUtil {

    public static SolneroUser buildSolneroUser(User user) {
        return createSolneroUser(user);
    }

    /**
     * Maps the app user onto the marketing user; buildSolneroUser is only a pass-through to this
     * method.
     */
    public static SolneroUser createSolneroUser(User user) {
        // Builds a fresh marketing user on each call, copying identity, contact and avatar fields
        // from the app user.
        SolneroUser r = new SolneroUser();
        r.setId(user.getUid());
        // Integer.parseInt throws NumberFormatException when the account type is null or not a
        // number; in getCampaigns and getVouchers that happens inside their try blocks, so it is
        // logged and no request is sent.
        r.setType(Integer.parseInt(user.getAccounttype()));

        r.setName(user.getUsername());
        r.setNickname(user.getNickname());
        r.setPortrait(user.getHead_portrait());

        r.setMobilephone(user.getBindmobile());
        r.setEmail(user.getBindemail());
        // The device id comes from DeviceUtils, not from the User object.
        r.setDeviceId(DeviceUtils.getDeviceId());
        // The VIP value is sent as text, so level 3 becomes "3".
        int level = user.getVipAuthValue();
        r.setVipLevel("" + level);
        return r;
    }

    /**
     * Looks up promotions for the current user. When a non-empty "balanceAdd" value is stored in
     * CacheStore, it is passed as an extra argument to inquirePromotions; otherwise the overload
     * without it is used.
     */
    @SuppressLint("CheckResult")
    public static void getCampaigns(Context context, HdResponseCallBack<List<Campaign>> cb) {
        UserManager.fetchUser().map(new Function<User, Data<User>>() {
            @Override
            public Data<User> apply(User user) throws Exception {
                // Wrapping the user in successful Data lets DataCallback, which works on Data,
                // route it to onSuccess.
                return Data.successData(user);
            }
        })
                .compose(RxSchedulers.ioToMainScheduler())
                .subscribe(new DataCallback<User>() {
                    @Override
                    public void onSuccess(final User user) throws Exception {
                        // The base callback runs first so its own success handling is kept before
                        // the promotion request starts.
                        super.onSuccess(user);
                        try {
                            String balanceAdd = CacheStore.getString(context, "balanceAdd", "");
                            if (!TextUtils.isEmpty(balanceAdd)) {
                                AppClient.getInstance().inquirePromotions(context, buildSolneroUser(user), balanceAdd, cb);
                            } else {
                                AppClient.getInstance().inquirePromotions(context, buildSolneroUser(user), cb);
                            }
                        } catch (Exception e) {
                            Log.e("DiscountUtil", "getCampaign onSuccess error!!!" + e.getMessage());
                        }

                    }

                    @Override
                    public void onFail(AppException e) {
                        super.onFail(e);
                        Log.e("DiscountUtil", "getCampaign " + e.getMessage());
                    }
                });
    }

    /**
     * Asks for vouchers that fit an order built here from a fixed suit id and the caller's amount;
     * the amount is final because the anonymous callback reads it later on the main thread.
     */
    @SuppressLint("CheckResult")
    public static void getVouchers(Context context, final float amount, HdResponseCallBack<List<Voucher>> cb) {
        UserManager.fetchUser().map(new Function<User, Data<User>>() {
            @Override
            public Data<User> apply(User user) throws Exception {
                return Data.successData(user);
            }
        })
                .compose(RxSchedulers.ioToMainScheduler())
                .subscribe(new DataCallback<User>() {
                    @Override
                    public void onSuccess(final User user) throws Exception {
                        super.onSuccess(user);
                        Log.e("DiscountUtil", "getVouchers onSuccess");
                        try {
                            SolneroOrder order = new SolneroOrder();
                            // The suit id is a constant, so every voucher query in this method is
                            // made for the same item, whatever the caller buys.
                            order.setSuitId("339");
                            order.setOriginalAmount(amount);
                            AppClient.getInstance().inquireVouchers(context, buildSolneroUser(user), order, cb);
                        } catch (Exception e) {
                            Log.e("DiscountUtil", "getVouchers onSuccess error!!!" + e.getMessage());
                        }

                    }

                    @Override
                    public void onFail(AppException e) {
                        super.onFail(e);
                        Log.e("DiscountUtil", "getVouchers " + e.getMessage());
                    }
                });
    }

    /**
     * Instance method, unlike the other two. It still fetches the app user first, but only as a
     * gate: the voucher request goes out only after that fetch succeeds, and it sends the caller's
     * solneroUser rather than one built from the fetched user.
     */
    @SuppressLint("CheckResult")
    public void readyUseVoucher2(Context context, SolneroUser solneroUser, Voucher voucher, SolneroOrder order, HdResponseCallBack<ReadyUseVoucher> cb) {
        UserManager.fetchUser().map(new Function<User, Data<User>>() {
            @Override
            public Data<User> apply(User user) throws Exception {
                return Data.successData(user);
            }
        })
                .compose(RxSchedulers.ioToMainScheduler())
                .subscribe(new DataCallback<User>() {
                    @Override
                    public void onSuccess(final User user) throws Exception {
                        super.onSuccess(user);
                        Log.e("DiscountUtil", "getVouchers onSuccess");
                        try {

                            // Voucher, order and marketing user are passed to AppClient exactly as
                            // the caller gave them.
                            AppClient.getInstance().readyUseVoucher(context, solneroUser, voucher, order, cb);
                        } catch (Exception e) {
                            Log.e("DiscountUtil", "getVouchers onSuccess error!!!" + e.getMessage());
                        }

                    }

                    @Override
                    public void onFail(AppException e) {
                        super.onFail(e);
                        Log.e("DiscountUtil", "getVouchers " + e.getMessage());
                    }
                });
    }


}
