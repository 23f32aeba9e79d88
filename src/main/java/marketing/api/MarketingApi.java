/*
 * Declares the marketing operations offered to callers: finding campaigns, listing vouchers for an
 * order, reserving and then using a voucher, issuing a common voucher, and getting location and
 * time. Each method returns nothing and hands its result to the given HdResponseCallBack, which is
 * typed to the model it yields.
 */
package marketing.api;

import android.content.Context;

import com.jallalin.marketing.model.Campaign;
import com.jallalin.marketing.model.CommonVoucher;
import com.jallalin.marketing.model.SolneroOrder;
import com.jallalin.marketing.model.SolneroUser;
import com.jallalin.marketing.model.LocationAndTime;
import com.jallalin.marketing.model.ReadyUseVoucher;
import com.jallalin.marketing.model.Voucher;
import com.jallalin.marketing.network.HdResponseCallBack;

import java.util.List;

public interface MarketingApi {

    /**
     * 查询营销活动
     */
    void inquirePromotions(Context context, SolneroUser user, HdResponseCallBack<List<Campaign>> callBack);

    /**
     * 查询营销活动,含utmSource
     */
    void inquirePromotions(Context context, SolneroUser user, String utmSource, HdResponseCallBack<List<Campaign>> callBack);


    /**
     * 查询优惠券
     */
    void inquireVouchers(Context context, SolneroUser user, SolneroOrder order, HdResponseCallBack<List<Voucher>> callBack);

    /**
     * 预使用优惠券
     */
    void readyUseVoucher(Context context, SolneroUser user, Voucher voucher, SolneroOrder order, HdResponseCallBack<ReadyUseVoucher> call);

    /**
     * 使用优惠券
     */
    public void useVoucher(Context context, SolneroUser user, Voucher voucher, SolneroOrder order, HdResponseCallBack callBack);

    /**
     * Issues the common voucher for one campaign code and hands the parsed voucher to the
     * callback.
     */
    void inquireCommonVoucher(Context context, SolneroUser user, int campaignCode, HdResponseCallBack<CommonVoucher> callBack);

    /**
     * Needs only a context; no user is passed.
     */
    void getLocationAndTime(Context context, HdResponseCallBack<LocationAndTime> call);

}
