/*
 * Two-plan cashier screen that shows a monthly plan at 38 and a lifetime plan at 88, and lets the
 * user choose between WeChat Pay and Alipay. initView2 fills the view arrays, selects the lifetime
 * plan and WeChat by default, and then routes clicks to selectPlan or selectPayMethod. Those two
 * methods recolour the views and set price, suitId and payWay. The dialog reads these through
 * getSelectedPrice, getOriginalPrice and payWay when it starts payment.
 */
package app.cashier;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.solnero.videoedit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.ui.binding.FragmentToutiaoSetmealBinding;
import app.util3.SensorsTracker;

public class ToutiaoSetMealFragment extends BaseCashierFragment<FragmentToutiaoSetmealBinding> {

    /**
     * selectPlan compares each view's id with the clicked id, so this array must be filled before
     * the first selectPlan call.
     */
    public View[] planButtons;

    public View[] payMethodViews;
    /**
     * Numeric text that the dialog later passes to Float.parseFloat. It stays null until
     * selectPlan runs.
     */
    public String price;
    /**
     * Package id that getOriginalPrice returns and the dialog parses with Integer.parseInt.
     */
    public String suitId;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_toutiao_setmeal;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);

        // 计划按钮
        planButtons = new View[]{binding.planContainer, binding.monthlyContainer};

        // 支付方式视图
        payMethodViews = new View[]{
                binding.footerLayout,
                binding.yearlyContainer
        };

        // 默认选中"终身会员"和微信支付
        selectPlan(R.id.btn_vip_forever, false);
        // Sets the feature line to the two-year text with the lifetime price "88".
        binding.featureText.setText(getString(R.string.tv_price_two_year, "88"));
        // setFlags replaces all paint flags, so anti-aliasing is added again next to
        // strike-through to keep the text smooth.
        binding.buttonText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        selectPayMethod(R.id.layout_wechat_pay);

        // 点击事件监听
        binding.setFirstClickListener(view -> {
            // Every click on a plan view is routed by its view id, with notify set to true.
            selectPlan(view.getId(), true);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.setSecondClickListener(v -> {
            selectPayMethod(v.getId());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Records the task as "原生收银台_N1收银台".
        SensorsTracker.trackTask(getCashierTitle() + "收银台");
    }

    @Override
    public String getCashierTitle() {
        return "原生收银台_N1";
    }

    @Override
    public String getPayChannel() {
        return "N";
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    /**
     * 选择计划
     */
    private void selectPlan(int planId, boolean notify) {
        // 更新选中状态
        for (View button : planButtons) {
            // At most one view ends up selected: the view whose id equals planId.
            button.setSelected(button.getId() == planId);
        }

        int brown = Color.parseColor("#6E3715");
        int black = Color.parseColor("#333333");
        int grey = Color.parseColor("#666666");
        int textBE8A = Color.parseColor("#FFBE8A55");

        // Any id other than btn_vip_month falls into the lifetime branch, so an unknown id selects
        // 88 and package 670.
        if (planId == R.id.btn_vip_month) {
            //月度会员
            binding.subtitleText.setTextColor(brown);
            binding.priceText.setTextColor(brown);
            binding.noteText.setTextColor(brown);
            binding.tagText.setTextColor(brown);

            binding.titleText.setTextColor(grey);
            binding.originalPriceText.setTextColor(black);
            binding.discountText.setTextColor(black);
            binding.periodText.setTextColor(black);
            binding.featureText.setTextColor(Color.parseColor("#FF999999"));
            binding.buttonText.setTextColor(Color.parseColor("#FF999999"));

            // The monthly plan stores price "38" and package "479" for the later PayPackParam.
            price = "38";
            suitId = "479";

            // The listener is optional, so the colours and price still update when it has not been
            // set.
            if (upgradeListener != null)
                upgradeListener.onUpgradeSelected("¥38 立即升级", null);
        } else {// 终身会员
            binding.subtitleText.setTextColor(grey);
            binding.priceText.setTextColor(black);
            binding.noteText.setTextColor(black);
            binding.tagText.setTextColor(grey);

            binding.titleText.setTextColor(brown);
            binding.originalPriceText.setTextColor(brown);
            binding.discountText.setTextColor(brown);
            binding.periodText.setTextColor(brown);
            binding.featureText.setTextColor(textBE8A);
            binding.buttonText.setTextColor(textBE8A);

            price = "88";
            suitId = "670";

            if (upgradeListener != null)
                upgradeListener.onUpgradeSelected("¥88 立即升级", "￥20");
        }
    }

    private void selectPayMethod(int methodId) {
        // 更新选中状态
        for (View view : payMethodViews) {
            view.setSelected(view.getId() == methodId);
        }

        // Any id other than layout_wechat_pay is treated as Alipay.
        if (methodId == R.id.layout_wechat_pay) {
            // 选中微信支付
            binding.checkIcon.setImageResource(R.drawable.icon_unpick);
            binding.crownIcon.setImageResource(R.drawable.icon_pick);

            payWay = 1;
        } else {
            // 选中支付宝
            binding.checkIcon.setImageResource(R.drawable.icon_pick);
            binding.crownIcon.setImageResource(R.drawable.icon_unpick);

            payWay = 2;
        }
    }

    @Override
    public String getSelectedPrice() {
        return price;
    }

    @Override
    public String getOriginalPrice() {
        return suitId;
    }
}
