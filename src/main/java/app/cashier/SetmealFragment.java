/*
 * Payment panel with two plans and two pay methods; it feeds price and channel values to its
 * cashier base class. initView2 fills planViews and payViews before the first selectPlan and
 * selectPayMethod calls, since both loop over those arrays. It then selects the forever plan and
 * the layout_wechat_pay method, sets fixed price labels, and tracks the screen. selectPlan stores
 * the chosen id and prices and notifies upgradeListener, and refreshPrice re-derives price from
 * that id. onPause hands the stored VIP-day seconds to VipDayUtils.
 */
package app.cashier;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.solnero.videoedit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ui.binding.FragmentQsSetmealBinding;
import app.home2.VipDayUtils;
import app.util3.SensorsTracker;

import java.text.DecimalFormat;

public class SetmealFragment extends BaseCashierFragment<FragmentQsSetmealBinding> {
    /**
     * Price string for the chosen plan, returned by getSelectedPrice: "88" for the forever plan
     * and "38" for btn_vip_month.
     */
    public String price;
    public String originalPrice;
    /**
     * Seconds read from VipDayUtils when the view is set up, and written back on every pause.
     */
    public int pendingToken;
    /**
     * Id of the last plan passed to selectPlan; refreshPrice reads it.
     */
    public int selectedPlanId;


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_qs_setmeal;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);

        planViews = new View[]{binding.rowOne, binding.rowTwo};
        payViews = new View[]{binding.rowFive, binding.rowThree};
        // Runs after the arrays are assigned because selectPlan loops over planViews.
        selectPlan(R.id.btn_vip_forever, false);
        selectPayMethod(R.id.layout_wechat_pay);
        binding.setPlanClick(view -> {
            selectPlan(view.getId(), true);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.setPayClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                selectPayMethod(view.getId());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Runs after selectPlan so that selectedPlanId is already set.
        refreshPrice();
        binding.priceOne.setText(getString(R.string.tv_price_two_year, "88"));
        // setFlags replaces all of the paint's flags; strike-through plus anti-alias shows
        // priceTwo as a crossed-out price.
        binding.priceTwo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.setRefreshClick(view -> {
            refreshPrice();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Today's VIP-day window starts with the plan page; onPause keeps its seconds for the
        // cashier.
        pendingToken = VipDayUtils.getRemainingSeconds(true);

        SensorsTracker.trackTask(getCashierTitle() + "收银台");
    }

    @Override
    public String getSelectedPrice() {
        return price;
    }

    @Override
    public String getOriginalPrice() {
        return originalPrice;
    }

    @Override
    public String getPayChannel() {
        return "N";
    }

    @Override
    public String getCashierTitle() {
        return "原生收银台_N";
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public void initData() {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Uses the looper of the thread that builds the fragment; onPause clears its pending work.
     */
    public final Handler handler = new Handler();

    @Override
    public void onPause() {
        super.onPause();
        VipDayUtils.setCashierSeconds(pendingToken);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    private void refreshPrice() {
        // titleFive shows 88 split over 24 with two decimals: 88 / 24.0 = 3.666..., shown as
        // "3.67".
        DecimalFormat format = new DecimalFormat("0.00");
        binding.priceThree.setText("38");
        String dataStr = format.format(Integer.parseInt("88") / 24.0F);
        binding.titleFive.setText(dataStr);
        // An id that matches neither plan leaves price unchanged.
        if (selectedPlanId == R.id.btn_vip_forever) {
            price = "88";
        } else if (selectedPlanId == R.id.btn_vip_month) {
            price = "38";
        }
    }
    private void selectPayMethod(int payId) {
        for (View view : payViews) {
            view.setSelected(view.getId() == payId);
        }
        // layout_wechat_pay sets payWay to 1 and swaps the two pick icons; any other id sets
        // payWay to 2.
        if (payId == R.id.layout_wechat_pay) {
            binding.iconOne.setImageResource(R.drawable.icon_unpick);
            binding.iconTwo.setImageResource(R.drawable.icon_pick);
            payWay = 1;
        } else {
            binding.iconOne.setImageResource(R.drawable.icon_pick);
            binding.iconTwo.setImageResource(R.drawable.icon_unpick);
            payWay = 2;
        }
    }

    private void selectPlan(int planId, boolean alpha) {
        for (View view : planViews) {
            view.setSelected(view.getId() == planId);
        }
        selectedPlanId = planId;
        int active = Color.parseColor("#955723");
        int color1 = Color.parseColor("#666666");
        Color.parseColor("#6E3715");
        int grey = Color.parseColor("#999999");
        String payType;
        // The month plan highlights its own title and price views and greys the forever plan's. It
        // sends its label to upgradeListener with no extra text.
        if (planId == R.id.btn_vip_month) {
            binding.titleTwo.setTextColor(active);
            binding.titleThree.setTextColor(active);
            binding.priceThree.setTextColor(active);
            binding.priceFour.setTextColor(active);
            binding.titleOne.setTextColor(grey);
            binding.titleFour.setTextColor(grey);
            binding.titleFive.setTextColor(grey);
            binding.titleSix.setTextColor(grey);
            binding.priceOne.setTextColor(Color.parseColor("#FF999999"));
            binding.priceTwo.setTextColor(Color.parseColor("#FF999999"));

            payType = "¥38 立即升级";
            price = "38";
            originalPrice = "479";
            if (upgradeListener != null) {
                upgradeListener.onUpgradeSelected(payType, null);
            }
        } else {
            // Any other id is styled as the forever plan, priced "88" against "670", and passes
            // "￥20" as extra upgrade text.
            binding.titleTwo.setTextColor(grey);
            binding.titleThree.setTextColor(color1);
            binding.priceThree.setTextColor(color1);
            binding.priceFour.setTextColor(color1);
            binding.titleOne.setTextColor(active);
            binding.titleFour.setTextColor(active);
            binding.titleFive.setTextColor(active);
            binding.titleSix.setTextColor(Color.parseColor("#BE8A55"));

            binding.priceOne.setTextColor(Color.parseColor("#FFBE8A55"));
            binding.priceTwo.setTextColor(Color.parseColor("#FFBE8A55"));
            payType = "¥88 立即升级";
            price = "88";
            originalPrice = "670";
            if (upgradeListener != null) {
                upgradeListener.onUpgradeSelected(payType, "￥20");
            }
        }
    }

    /**
     * Rows for the two plans, assigned in initView2; a row is selected when its id matches the
     * chosen plan id.
     */
    public View[] planViews;
    //支付方式
    public View[] payViews;
}
